/*
 * Two-level cart list: each outer row holds a nested RecyclerView whose BigGoodListAAdapter is
 * rebuilt on every bind from that group's goods. Inner callbacks carry only item positions, so
 * each listener here captures the group position and forwards the whole group list through one of
 * five optional listener interfaces. Each forward is null-checked, so an unset listener silently
 * drops its event. Checked state lives on the goods beans themselves, which every inner adapter
 * shares. The one-selection rule is enforced here: all groups are cleared before one item is set,
 * then everything is redrawn.
 */
package com.example.haitao.fdc.adapter.shopadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.shopbean.BigGoodsForCartClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 大货购物车：外层一行一个分组，行内用 BigGoodListAAdapter 列出该组的商品。
 * 内层的回调带上分组位置转给 DaHuoFragment（先分组位置，后商品位置）。
 * 大货按单个商品签约，所以一次只能选中一个商品：选中一个时其余全部取消。
 */
public class BigGoodListAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    /**
     * Shared with the caller, so checked flags written here are visible to whoever owns the list.
     */
    private final ArrayList<BigGoodsForCartClass.DataBean.GroupGoodsCartBean> mGroups;
    /**
     * All five listeners start as null and are set through their setters; events that arrive
     * before a listener is set are dropped.
     */
    private BigGoodsCheck mBigGoodsCheck;
    private HttpAGoSign mHttpAGoSign;
    private BigGoodsTake mBigGoodsTake;
    private BigGoodsBig mBigGoodsBig;
    private HttpOnDelete mHttpOnDelete;

    public BigGoodListAdapter(Context context, ArrayList<BigGoodsForCartClass.DataBean.GroupGoodsCartBean> groups) {
        mContext = context;
        mGroups = groups;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_biggoods_item, parent, false);
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int groupPosition) {
        // A fresh inner adapter on each bind, so the listeners below always capture this row's
        // current groupPosition, which is also handed to the inner adapter.
        BigGoodListAAdapter adapter = new BigGoodListAAdapter(mContext, mGroups.get(groupPosition).getGoods(), groupPosition);
        // 选中的商品金额
        adapter.setBigGoodsSelect(new BigGoodListAAdapter.BigGoodsSelect() {
            @Override
            public void getBigGoodsSelect(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean.GoodsBean> goods, int id, String mOrderAmount2) {
                if (mBigGoodsCheck != null) {
                    // Passes the amount string through unchanged, with the group position; the
                    // goods list and id from the inner callback are not forwarded.
                    mBigGoodsCheck.getBigGoodsCheck(mGroups, groupPosition, mOrderAmount2);
                }
            }
        });
        // 选中/取消：选中数量 sumSign（0 或 1），flag 为是否选中
        adapter.setHttpGoSign(new BigGoodListAAdapter.HttpGoSign() {
            @Override
            public void getHttpGoSign(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean.GoodsBean> goods, int mPosition, int position, int sumSign, boolean flag) {
                if (mHttpAGoSign != null) {
                    // Unlike the other forwards, the group position here comes from the inner
                    // adapter's mPosition argument, not from the captured groupPosition.
                    mHttpAGoSign.getHttpAGoSign(mGroups, mPosition, position, sumSign, flag);
                }
            }
        });
        // 选中一个商品时其余全部取消；取消时全部不选
        adapter.setAllDataisFalse(new BigGoodListAAdapter.AllCheckisFlase() {
            @Override
            public void allDataisFlase(int mPosition, int position, boolean b) {
                // Clears the checked flag on every item in every group, not just this one, so
                // afterwards at most the target item is checked.
                for (BigGoodsForCartClass.DataBean.GroupGoodsCartBean group : mGroups) {
                    for (BigGoodsForCartClass.DataBean.GroupGoodsCartBean.GoodsBean goods : group.getGoods()) {
                        goods.setChecked(false);
                    }
                }
                // Then applies the requested state to the one target; passing false leaves nothing
                // checked, e.g. unchecking item 2 of group 1 ends with every item false.
                mGroups.get(mPosition).getGoods().get(position).setChecked(b);
                // A full redraw rebinds every group and rebuilds each inner adapter, so every row
                // shows the cleared flags.
                notifyDataSetChanged();
            }
        });
        adapter.setBigGoodsTakePhoto(new BigGoodListAAdapter.BigGoodsTakePhoto() {
            @Override
            public void getBigGoodsTakePhoto(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean.GoodsBean> goods, int position, ImageView big_goodsImage) {
                if (mBigGoodsTake != null) {
                    // Order is group then item, matching BigGoodsTake's kpo then po parameters;
                    // the tapped ImageView is passed on unchanged.
                    mBigGoodsTake.getBigGoodsTake(mGroups, groupPosition, position, big_goodsImage);
                }
            }
        });
        adapter.setBigGoodsTakeBig(new BigGoodListAAdapter.BigGoodsTakeBig() {
            @Override
            public void getBigGoodsTakeBig(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean.GoodsBean> goods, int position) {
                if (mBigGoodsBig != null) {
                    mBigGoodsBig.BigGoodsBig(mGroups, groupPosition, position);
                }
            }
        });
        adapter.setHttpOnDeleteListener(new BigGoodListAAdapter.HttpOnDeleteListener() {
            @Override
            public void getHttpOnDeleteListener(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean.GoodsBean> goods, int position) {
                if (mHttpOnDelete != null) {
                    mHttpOnDelete.getHttpOnDelete(mGroups, groupPosition, position);
                }
            }
        });
        ((GroupHolder) holder).mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // Reads mGroups directly, so the list given to the constructor must not be null.
        return mGroups.size();
    }

    public void setBigGoodsCheck(BigGoodsCheck bigGoodsCheck) {
        mBigGoodsCheck = bigGoodsCheck;
    }

    public void setHttpAGoSign(HttpAGoSign httpAGoSign) {
        mHttpAGoSign = httpAGoSign;
    }

    public void setBigGoodsTake(BigGoodsTake bigGoodsTake) {
        mBigGoodsTake = bigGoodsTake;
    }

    public void setBigGoodsBig(BigGoodsBig bigGoodsBig) {
        mBigGoodsBig = bigGoodsBig;
    }

    public void setHttpOnDelete(HttpOnDelete httpOnDelete) {
        mHttpOnDelete = httpOnDelete;
    }

    /** 选中商品的金额（两位小数）；po 为分组位置 */
    public interface BigGoodsCheck {
        void getBigGoodsCheck(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean> Group_goods_cart, int po, String all);
    }

    /** 选中状态变化：po 分组位置，kpo 商品位置，SendConut 选中数量，isSelectaLL 是否选中 */
    public interface HttpAGoSign {
        void getHttpAGoSign(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean> Group_goods_cart, int po, int kpo, int SendConut, boolean isSelectaLL);
    }

    /** 给商品上传参考图：kpo 分组位置，po 商品位置 */
    public interface BigGoodsTake {
        void getBigGoodsTake(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean> Group_goods_cart, int kpo, int po, ImageView bigGood_img);
    }

    /** 查看商品大图：分组位置，商品位置 */
    public interface BigGoodsBig {
        void BigGoodsBig(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean> group_goods_cart, int i, int i1);
    }

    /** 长按删除商品：po 分组位置，kpo 商品位置 */
    public interface HttpOnDelete {
        void getHttpOnDelete(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean> group_goods_cart, int po, int kpo);
    }

    /**
     * Holds the nested list; its layout manager is set once here, while its adapter is replaced on
     * every bind.
     */
    private class GroupHolder extends RecyclerView.ViewHolder {
        private final RecyclerView mRecyclerView;

        GroupHolder(View itemView) {
            super(itemView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_biggoods);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }
}
