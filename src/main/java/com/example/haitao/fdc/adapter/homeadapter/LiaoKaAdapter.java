/*
 * Shows two lists of entries as one RecyclerView list, and puts a text header row before each
 * list. The constructor takes the first and second inner lists and fixes the size of the first
 * one. getItemViewType, onBindViewHolder and getItemCount all use that size to map an adapter
 * position to a header or to an index in one of the two lists. Binding an entry row fills its
 * views from the entry and sets a click listener that opens ZaZhiXQActivity1 with the entry's code
 * id as "ActId".
 */
package com.example.haitao.fdc.adapter.homeadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.homebean.HomeLKBBean;
import com.example.haitao.fdc.ui.activity.ZaZhiXQActivity1;
import com.example.haitao.fdc.utils.DateUtils;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

/**
 *
 * 晾卡
 */
public class LiaoKaAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<List<HomeLKBBean.LiaokaEntity>> datas;
    private final List<HomeLKBBean.LiaokaEntity> firstList;
    private final List<HomeLKBBean.LiaokaEntity> secondList;
    /**
     * The size of firstList is read once, here. Later changes to firstList do not move the second
     * header.
     */
    private final int mHeaderOneCount;
    public final int VIEW_TYPE_HEADER=0;
    public final int VIEW_TYPE_REPLY=1;
    private HomeLKBBean.LiaokaEntity mProductInfo,data;

    /**
     * datas must hold at least two inner lists, and only the lists at index 0 and 1 are shown.
     */
    public LiaoKaAdapter(Context context, List<List<HomeLKBBean.LiaokaEntity>> datas) {
        this.context = context;
        this.datas = datas;
        this.firstList = datas.get(0);
        this.secondList = datas.get(1);
        this.mHeaderOneCount = firstList.size();

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header rows get a plain text view in a HanderHolder; reply rows inflate the row layout
        // as a GroupBuyHolder.
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                return new HanderHolder(new TextView(context));
            case VIEW_TYPE_REPLY:
                View view1 = View.inflate(context, R.layout.item_group_liaoka, null);
                return new GroupBuyHolder(view1);
        }
        return null;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                // Position 0 is the first header, so any other header position is the one before
                // secondList.
                if (position==0){
                    ((HanderHolder) holder).stickyTextview.setText("活动进行中");
                }else {
                    ((HanderHolder) holder).stickyTextview.setText("活动预购中");
                }
                break;
            case VIEW_TYPE_REPLY:
                // Rows at positions 1 through mHeaderOneCount come from firstList, shifted by one
                // because of the header at 0.
                if (position <= mHeaderOneCount) {
                    mProductInfo = (HomeLKBBean.LiaokaEntity) firstList.get(position - 1);
                    ((GroupBuyHolder) holder).ll_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(context, ZaZhiXQActivity1.class);
                            // The index is worked out again from the captured position when the
                            // row is tapped, not taken from mProductInfo.
                            intent.putExtra("ActId",firstList.get(position - 1).getCode_id());

                            context.startActivity(intent);

                        }
                    });
                } else {
                    // Skips both headers and all firstList rows. With three entries in firstList,
                    // position 5 is the first row after the header at 4, and 5 - 3 - 2 gives index
                    // 0.
                    int lastPosition = position - firstList.size() - 2;
                    mProductInfo =secondList.get(lastPosition);
                    ((GroupBuyHolder) holder).ll_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(context, ZaZhiXQActivity1.class);
                            intent.putExtra("ActId",secondList.get(position - firstList.size() - 2).getCode_id());

                            context.startActivity(intent);
                        }
                    });
                }
                // mProductInfo is a field shared by all binds, and it was set just above for this
                // position, so the lines below show this row's entry.
                GroupBuyHolder buyHolder = (GroupBuyHolder) holder;
                buyHolder.code_name.setText(mProductInfo.getCode_name());
                buyHolder.tv_time.setText("活动时间："+DateUtils.timet(mProductInfo.getStart_time())+"开始");
                buyHolder.tv_number.setText("商品数量："+"共计"+mProductInfo.getCode_number_type()+"款商品");
                buyHolder.code_tipe.setText("活动类型："+mProductInfo.getCode_type());
                buyHolder.tv_price.setText("¥ "+mProductInfo.getCode_price());
                GlideUtils.LoadImage(context,mProductInfo.getCode_img(),buyHolder.imgv);
                 break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        //设置viewtpe
        return position == 0 || position == mHeaderOneCount + 1 ? VIEW_TYPE_HEADER : VIEW_TYPE_REPLY;
    }

    @Override
    public int getItemCount() {
        // One row for each entry in both lists, plus the two header rows.
        return firstList.size() + secondList.size() + 2;
    }

    private class GroupBuyHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item;
        private ImageView imgv;
        private TextView code_name,tv_time,tv_number,code_tipe,tv_price;

        public GroupBuyHolder(View view) {
            super(view);
            ll_item=view.findViewById(R.id.ll_item);
            imgv = (ImageView) view.findViewById(R.id.imgv);
            code_name = (TextView) view.findViewById(R.id.code_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            code_tipe = (TextView) view.findViewById(R.id.code_tipe);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
        }
    }

    private class HanderHolder extends RecyclerView.ViewHolder {
        private TextView stickyTextview;

        public HanderHolder(View view) {
            super(view);
            // The whole header item is this TextView, as built in onCreateViewHolder.
            stickyTextview = (TextView) view;
        }
    }

}
