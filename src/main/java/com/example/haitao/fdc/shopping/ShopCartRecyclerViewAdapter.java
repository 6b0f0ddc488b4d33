/*
 * Shows shopping cart items as rows, with a shop header only on the first row of each run of
 * same-shop items. Minus, plus and an input dialog change an item's count in the caller's list,
 * report it to the edit listener and redraw; minus and the dialog keep it at or above a minimum
 * parsed from getPromote_start_date. Item and shop selection flags live in the beans, so toggling
 * one recomputes the other, and each bind tells the refresh listener whether all items are
 * selected. Deletes post to a server; image and upload taps go to owner-set listeners.
 */
package com.example.haitao.fdc.shopping;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.App;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.TextBean;
import com.example.haitao.fdc.bean.shopbean.ShopCartNewClass;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.utils.OtherUtils;
import com.example.haitao.fdc.utils.SharedPreferencesUtils;
import com.example.haitao.fdc.utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.SoftReference;
import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;

/**
 * describe:购物车适配器
 */

public class ShopCartRecyclerViewAdapter extends RecyclerView.Adapter<ShopCartRecyclerViewAdapter.mViewHoder> {
    /**
     * The caller's list itself is held, not a copy, so counts and selection flags changed here are
     * visible to the owner, and removals by the owner must be followed by a redraw.
     */
    private List<ShopCartNewClass.CartlistBean> data;
    private OnEditClickListener mOnEditClickListener;
    private OnDeleteClickListener mOnDeleteClickListener;
    private OnResfreshListener mOnResfreshListener;
    private LayoutInflater mInflater;
    private Context context;
    private HttpshopCarImageListener mHttpshopCarImageListener;//图片网络请求Listener
    private HttpTakePhoto mHttpTakePhoto;//mHttpTakePhoto网络请求回调
    /**
     * Assigned on every bind; the delete dialog reads user_id from it, which works because a
     * delete can only start from a row that has been bound.
     */
    public SharedPreferencesUtils sharedPreferencesUtils;
    private String userId;

    public ShopCartRecyclerViewAdapter(Context context, List<ShopCartNewClass.CartlistBean> data, String userId) {
        this.context = context;
        this.data = data;
        this.userId = userId;
        mInflater = LayoutInflater.from(context);
    }

    /*数量变化的监听*/
    public interface OnEditClickListener {
        /**
         * Receives the row position, the item's getId value and the count after the change; every
         * quantity path sets the count in the list around this call.
         */
        void onEditClick(int position, int id, double num);
    }

    /*删除的监听*/
    public interface OnDeleteClickListener {
        /**
         * Called only after the server answers code 10000; the adapter does not remove the row
         * itself, so the listener is where removal (for example via removeItem) belongs.
         */
        void onDeleteClick(int position, int id);
    }

    /*刷新的回调*/
    public interface OnResfreshListener {
        /**
         * Receives true only when the list is non-empty and every item is selected; it fires once
         * per bound row.
         */
        void onResfresh(boolean b);
    }


    @Override
    @NonNull
    public mViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_shopcart, parent, false);
        mViewHoder mViewHoder = new mViewHoder(v);
        return mViewHoder;
    }

    @Override
    public void onBindViewHolder(@NonNull final mViewHoder viewHolder, final int position) {
        // Recreated per bind so the field is set before any long press can open the delete dialog.
        sharedPreferencesUtils = new SharedPreferencesUtils(App.mInstance, "fdc_sp");
        final ShopCartNewClass.CartlistBean entity = (ShopCartNewClass.CartlistBean) data.get(position);
        // The header shows only when the shop differs from the previous row: shop ids 7, 7, 9 at
        // positions 0, 1, 2 give a header at 0 and 2 and none at 1, so items of one shop must sit
        // next to each other in the list.
        if (position > 0) {
            if (entity.getShopId() == data.get(position - 1).getShopId()) {
                viewHolder.llShopCartHeader.setVisibility(View.GONE);
            } else {
                viewHolder.llShopCartHeader.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.llShopCartHeader.setVisibility(View.VISIBLE);
        }
        viewHolder.ivShopCartShopSel.setVisibility(View.VISIBLE);
        viewHolder.tv_intro_number.setText("面料序号:".concat(entity.getColor()));
        viewHolder.tv_name.setText("面料编号:" + entity.getProductName());
        double count = entity.getCount();
        // The pattern gives at least one integer digit and exactly two decimals, with Java's
        // default half-even rounding: 2.5 shows as "2.50" and 0 as "0.00".
        final DecimalFormat df = new DecimalFormat("#####0.00");
        viewHolder.etShopCartClothNum.setText(df.format(count));
        // When the conversion flag is null the conversion label is hidden, so a recycled holder
        // does not keep the previous row's visibility and text.
        if (entity.getFormula_transform() != null) {
            // Only flag "1" shows a converted length, count times getFormula_ratio: count 10 with
            // ratio 0.9 gives "约9.00米" when the unit is "1" and "约9.00码" otherwise.
            if (entity.getFormula_transform().equals("1")) {
                viewHolder.mTv_mi.setVisibility(View.VISIBLE);
                double v = count * entity.getFormula_ratio();
                DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
                String format = decimalFormat.format(v);
                if (entity.getFormula_unit().equals("1")) {
                    viewHolder.mTv_mi.setText("约" + format + "米");
                } else {
                    viewHolder.mTv_mi.setText("约" + format + "码");
                }
            } else {
                viewHolder.mTv_mi.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mTv_mi.setVisibility(View.GONE);
        }
        // Every view below is set on every bind, so a recycled holder never keeps the previous
        // row's values.
        viewHolder.tv_number_unit.setText(entity.getUnit_type());
        GlideUtils.LoadImage(context, entity.getDefaultPic(), viewHolder.iv_adapter_list_pic);
        viewHolder.tvShopCartShopName.setText(entity.getShopName());
        viewHolder.tv_price.setText("￥".concat(entity.getPrice()));

        viewHolder.mReal_shopcar_upload.setVisibility(View.VISIBLE);

        /**
         * 输入数据
         */
        viewHolder.etShopCartClothNum.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showInputDialog(position, viewHolder);
            }
        });

        /**
         * 减少数量
         */
        viewHolder.ivShopCartClothMinus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                minNum(position, viewHolder);
            }
        });
        /**
         * 增加数量
         */
        viewHolder.ivShopCartClothAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addnum(position, viewHolder);
            }
        });

        /**
         * 切换商品选中状态
         */
        viewHolder.ivShopCartClothSel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shopGoodsAllSelect(position);
            }
        });

        /**
         * 店铺全选点击事件
         */
        viewHolder.ivShopCartShopSel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GoodsSelect(position);
            }
        });

        viewHolder.ll_shop_details.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(position);
                // Returning true consumes the long press, so the normal click handler does not
                // also run.
                return true;
            }
        });
        viewHolder.ll_shop_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the detail screen for this row, passing its goods id under the "goodsId"
                // extra.
                context.startActivity(new SoftReference<>(new Intent(context, ShopDetailActivity.class).putExtra("goodsId", data.get(position).getGoods_id())).get());
            }
        });

        /**
         * 所有item都选中时，全选的按钮也要变成选中状态
         */
        if (mOnResfreshListener != null) {
            // Starts false for an empty list, so an empty cart never reports "all selected"; one
            // unselected item is enough to stop the scan.
            boolean b = !data.isEmpty();
            for (int i = 0; i < data.size(); i++) {
                if (!data.get(i).getIsSelect()) {
                    b = false;
                    break;
                }
            }
            mOnResfreshListener.onResfresh(b);
        }
        // The icons are drawn from the bean flags, which the selection methods change before
        // redrawing.
        if (data.get(position).getIsSelect()) {
            viewHolder.ivShopCartClothSel.setImageDrawable(context.getResources().getDrawable(R.drawable.gouwuchexuanzhong));
        } else {
            viewHolder.ivShopCartClothSel.setImageDrawable(context.getResources().getDrawable(R.drawable.gouwucheweixuanzhong));
        }
        if (data.get(position).getIsShopSelect()) {
            viewHolder.ivShopCartShopSel.setImageDrawable(context.getResources().getDrawable(R.drawable.gouwuchexuanzhong));
        } else {
            viewHolder.ivShopCartShopSel.setImageDrawable(context.getResources().getDrawable(R.drawable.gouwucheweixuanzhong));
        }
    }

    /**
     * 删除提示框
     */
    private void showDeleteDialog(final int position) {
        // Confirming posts the row's rec_id and the stored user id; cancelling only closes the
        // dialog.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage("是否删除该商品");
        dialog.setButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg) {
                OkHttpUtils.post()
                        .url("https://www.shop.example/group_user.php?act=delete_cart")
                        .addParams("rec_id", data.get(position).getRecID())
                        .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    LogUtil.e("-" + response);
                                    Gson gson = new Gson();
                                    TextBean textBean = gson.fromJson(response, TextBean.class);
                                    String code = textBean.getCode();
                                    // On success the listener is given the position and item id
                                    // before the redraw, so its removal is shown right away; any
                                    // other code shows the server's message.
                                    if ("10000".equals(code)) {
                                        if (mOnDeleteClickListener != null) {
                                            mOnDeleteClickListener.onDeleteClick(position, data.get(position).getId());
                                        }
                                        notifyDataSetChanged();
                                        ToastUtil.To("删除成功");
                                    } else {
                                        Toast.makeText(context, "" + textBean.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
        dialog.setButton2("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show();

    }

    /**
     * 店铺下面商品全选或全不选
     *
     * @param position
     */
    private void GoodsSelect(int position) {
        // Only the row flagged first of its shop acts: it flips its own shop flag and copies the
        // new value to every item with the same shop id, so tapping the shop icon on shop 7's
        // first row selects or clears all shop 7 items.
        if (data.get(position).getIsFirst() == 1) {
            data.get(position).setShopSelect(!data.get(position).getIsShopSelect());
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getShopId() == data.get(position).getShopId()) {
                    data.get(i).setSelect(data.get(position).getIsShopSelect());
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 切换商品选中状态，并更新各店铺的全选状态
     *
     * @param position
     */
    private void shopGoodsAllSelect(int position) {
        // After flipping one item, each first-of-shop row gets its shop flag set true only if
        // every item of that shop is selected; for shop 7 with items A (first) and B, clearing B
        // makes A's shop flag false. The scan is quadratic in list size.
        data.get(position).setSelect(!data.get(position).getIsSelect());
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getIsFirst() == 1) {
                for (int j = 0; j < data.size(); j++) {
                    if (data.get(j).getShopId() == data.get(i).getShopId() && !data.get(j).getIsSelect()) {
                        data.get(i).setShopSelect(false);
                        break;
                    } else {
                        data.get(i).setShopSelect(true);
                    }
                }
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Does nothing at all when no edit listener is set; otherwise the listener gets the new count
     * before it is stored.
     */
    private void addnum(int position, mViewHoder holder) {
        ShopCartNewClass.CartlistBean entity = (ShopCartNewClass.CartlistBean) data.get(position);
        if (mOnEditClickListener != null) {
            double num = data.get(position).getCount() + 1;
            mOnEditClickListener.onEditClick(position, data.get(position).getId(), num);
            data.get(position).setCount(num);
            if (entity.getFormula_transform() != null) {
                if (entity.getFormula_transform().equals("1")) {
                    holder.mTv_mi.setVisibility(View.VISIBLE);
                    double v = entity.getFormula_ratio() * num;
                    DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
                    String format = decimalFormat.format(v);
                    // The length label is recomputed from the new count, with getFormula_unit()
                    // appended as is.
                    holder.mTv_mi.setText("约" + format + entity.getFormula_unit());
                } else {
                    holder.mTv_mi.setVisibility(View.GONE);
                }
            }
            // This unformatted text (for example "6.0") is soon replaced, because the redraw below
            // rebinds the row with the two-decimal format.
            holder.etShopCartClothNum.setText(String.valueOf(data.get(position).getCount()));
            notifyDataSetChanged();
        }
    }

    private void minNum(int position, mViewHoder holder) {
        ShopCartNewClass.CartlistBean entity = (ShopCartNewClass.CartlistBean) data.get(position);
        double count = entity.getCount();
        String promote_start_date = entity.getPromote_start_date();
        // The minimum comes from parsing a string, so a non-numeric value throws
        // NumberFormatException.
        double d = Double.valueOf(promote_start_date);
        // Decrements only while the result stays above the minimum: with minimum 3, count 5
        // becomes 4.00, but count 4 fails the test and falls to the else branch.
        if (d < count - 1) {
            if (mOnEditClickListener != null) {
                double v = count - 1;
                final DecimalFormat df = new DecimalFormat("#####0.00");
                // Formatting and parsing back cuts floating-point residue from the subtraction, so
                // the stored count has at most two decimals.
                String format = df.format(v);
                mOnEditClickListener.onEditClick(position, data.get(position).getId(), Double.parseDouble(format));
                data.get(position).setCount(Double.parseDouble(format));
                holder.etShopCartClothNum.setText(format);
                if (entity.getFormula_transform() != null) {
                    if (entity.getFormula_transform().equals("1")) {
                        holder.mTv_mi.setVisibility(View.VISIBLE);
                        double v1 = entity.getFormula_ratio() * count;
                        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
                        String format1 = decimalFormat.format(v1);
                        holder.mTv_mi.setText("约" + format1 + entity.getFormula_unit());
                    } else {
                        holder.mTv_mi.setVisibility(View.GONE);
                    }
                }
                notifyDataSetChanged();
            }
        } else {
            // Below or at the limit the count is forced to the minimum, and the edit listener is
            // told about this change.
            entity.setCount(Double.valueOf(promote_start_date));
            if (mOnEditClickListener != null) {
                mOnEditClickListener.onEditClick(position, data.get(position).getId(), d);
            }
            holder.etShopCartClothNum.setText(String.valueOf(data.get(position).getCount()));
            notifyDataSetChanged();
            Toast.makeText(context, "数量最低为".concat(promote_start_date), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up each row view once; the image and upload handlers are set here and read the
     * position at tap time with getAdapterPosition.
     */
    class mViewHoder extends RecyclerView.ViewHolder {
        private final LinearLayout llShopCartHeader;
        private final ImageView ivShopCartClothSel;
        private final ImageView ivShopCartShopSel;
        private ImageView ivShopCartClothMinus;
        private ImageView ivShopCartClothAdd;
        private TextView etShopCartClothNum;
        private TextView tvShopCartShopName;
        private TextView tv_number_unit;
        private TextView tv_intro_number;
        private TextView tv_price;
        private ImageView iv_adapter_list_pic;
        private TextView tv_type_size;
        private LinearLayout ll_shop_details;//商品详情
        private final RelativeLayout mReal_shopcar_upload;
        private final TextView mTv_upload;
        public TextView tv_name;
        private final TextView mTv_mi;
        private RelativeLayout rl_fdcziying;

        public mViewHoder(@NonNull View itemView) {
            super(itemView);
            ll_shop_details = (LinearLayout) itemView.findViewById(R.id.ll_shop_details);
            rl_fdcziying = (RelativeLayout) itemView.findViewById(R.id.rl_fdcziying);
            llShopCartHeader = (LinearLayout) itemView.findViewById(R.id.ll_shopcart_header);
            ivShopCartClothSel = (ImageView) itemView.findViewById(R.id.tv_item_shopcart_clothselect);
            ivShopCartShopSel = (ImageView) itemView.findViewById(R.id.iv_item_shopcart_shopselect);
            ivShopCartClothMinus = (ImageView) itemView.findViewById(R.id.iv_item_shopcart_cloth_minus);
            ivShopCartClothAdd = (ImageView) itemView.findViewById(R.id.iv_item_shopcart_cloth_add);
            etShopCartClothNum = (TextView) itemView.findViewById(R.id.et_item_shopcart_cloth_num);
            tvShopCartShopName = (TextView) itemView.findViewById(R.id.tv_item_shopcart_shopname);
            tv_number_unit = (TextView) itemView.findViewById(R.id.tv_number_unit);
            tv_intro_number = (TextView) itemView.findViewById(R.id.tv_intro_number);
            tv_name = (TextView) itemView.findViewById(R.id.tv_intro_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            iv_adapter_list_pic = (ImageView) itemView.findViewById(R.id.iv_adapter_list_pic);
            tv_type_size = (TextView) itemView.findViewById(R.id.tv_type_size);
            mReal_shopcar_upload = (RelativeLayout) itemView.findViewById(R.id.real_shopcar_upload);
            mTv_mi = (TextView) itemView.findViewById(R.id.tv_mi);
            mTv_upload = (TextView) itemView.findViewById(R.id.tv_upload);
            iv_adapter_list_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     // Passes the tapped row's default picture to the image listener, which is
                     // called without a null check, so it must be set before rows can be tapped.
                     mHttpshopCarImageListener.getShopCarListener(data.get(getAdapterPosition()).getDefaultPic());
                }
            });
            mTv_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the whole list, the current position and the picture view so the
                    // owner can update that row's image; this listener also needs to be set
                    // beforehand.
                    mHttpTakePhoto.getHttpTakePhoto(data, getAdapterPosition(), iv_adapter_list_pic);
                }
            });
        }
    }

    /**
     * 展示编辑数量的dialog
     */
    private void showInputDialog(int position, final mViewHoder viewHoder) {
        /*@setView 装入一个EditView
        */
        final View view = LayoutInflater.from(context).inflate(R.layout.shopnumber, null);
        // Prefilled with the row's currently shown count, and limited to decimal number input.
        final EditText editTextName = (EditText) view.findViewById(R.id.editTextName);
        final ShopCartNewClass.CartlistBean entity = data.get(position);
        editTextName.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        editTextName.setText(viewHoder.etShopCartClothNum.getText().toString().trim());
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        OtherUtils.setEditviewInputNum(editTextName, 2);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String trim = editTextName.getText().toString().trim();
                // The empty check runs first so an empty field is never parsed; a value below the
                // minimum or an empty field shows the minimum order toast, so with minimum 3 an
                // entry of 2.5 is refused and 4 becomes count 4.0.
                if (trim.isEmpty() == false && Double.parseDouble(data.get(position).getPromote_start_date()) <= (Double.valueOf(trim))) {
                    // The count is stored before the listener call and the label recompute, both
                    // of which read it back from the list.
                    data.get(position).setCount(Double.valueOf(trim));
                    if (mOnEditClickListener != null) {
                        mOnEditClickListener.onEditClick(position, data.get(position).getId(), data.get(position).getCount());
                    }
                    viewHoder.etShopCartClothNum.setText(String.valueOf(data.get(position).getCount()));
                    if (entity.getFormula_transform() != null) {
                        if (entity.getFormula_transform().equals("1")) {
                            viewHoder.mTv_mi.setVisibility(View.VISIBLE);
                            double v = entity.getFormula_ratio() * data.get(position).getCount();
                            DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
                            String format = decimalFormat.format(v);
                            viewHoder.mTv_mi.setText("约" + format + entity.getFormula_unit());
                        } else {
                            viewHoder.mTv_mi.setVisibility(View.GONE);
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(context, "起订量最低为" + data.get(position).getPromote_start_date(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        /*@builder.show
        *内部实现是 alertDialog.show()
        */
        builder.show();
    }

    /*移除item*/
    public void removeItem(int position) {
        // Removes from the shared list and redraws every row, so positions captured at bind time
        // are refreshed.
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 设置数量变化的回调
     *
     * @param onEditClickListener
     */
    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        mOnEditClickListener = onEditClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        mOnDeleteClickListener = onDeleteClickListener;
    }

    public void setResfreshListener(OnResfreshListener onResfreshListener) {
        mOnResfreshListener = onResfreshListener;
    }

    @Override
    public int getItemCount() {
        // Counts list items, zero for a null list, plus one when a header view is present.
        int count = (data == null ? 0 : data.size());
        if (headerView != null) {
            count++;
        }
        return count;
    }

    //定义组件
    private View headerView;

    public View getHeaderView() {
        return headerView;
    }

    public void setHttpshopCarImageListener(HttpshopCarImageListener HttpshopCarImage) {
        mHttpshopCarImageListener = HttpshopCarImage;
    }

    /*网络请求Listener*/
    public interface HttpshopCarImageListener {
        /**
         * Receives the default picture value of the tapped row.
         */
        void getShopCarListener(String str);
    }

    /*拍照上傳回調*/
    public void setHttpTakePhoto(HttpTakePhoto httpTakePhoto) {
        mHttpTakePhoto = httpTakePhoto;
    }

    /*拍照上传*/
    public interface HttpTakePhoto {
        /**
         * Receives the shared list, the tapped position and that row's picture view.
         */
        void getHttpTakePhoto(List<ShopCartNewClass.CartlistBean> data, int position, ImageView view);
    }
}
