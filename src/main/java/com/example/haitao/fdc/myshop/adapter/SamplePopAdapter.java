/*
 * A RecyclerView adapter for a sample-purchase popup. Each row shows a thumbnail, a colour swatch
 * or the goods type, the quantity with two decimals and a zero-padded row number, plus minus, plus
 * and tap-to-type controls for the quantity. Every control passes the same gate on is_offer_hy and
 * the vend_dayang price. Only when is_offer_hy is "1" and a price is set does the count change,
 * kept at or above the minimum parsed from getPromote_start_date. After a change the row is
 * redrawn and the refresh listener gets the position, so setResfreshListener must be called before
 * any quantity can change.
 */
package com.example.haitao.fdc.myshop.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.myshop.bean.ShopDetailBean;
import com.example.haitao.fdc.utils.DialogCallBack;
import com.example.haitao.fdc.utils.DialogUtil;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.OtherUtils;
import com.example.haitao.fdc.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买大样弹窗界面adapter
 */
public class SamplePopAdapter extends BaseQuickAdapter<ShopDetailBean.TuanXiangqingBean.SehaoBean, BaseViewHolder> {
    private OnEditClickListener mOnEditClickListener;
    /**
     * Context for the quantity input dialog and the notice dialog; only the constructors that take
     * an Activity set it.
     */
    private Activity mActivity;
    /**
     * Called with the adapter position after every quantity change; the click handlers call it
     * directly, so it must be registered first.
     */
    private OnResfreshListener mOnResfreshListener;

    /**
     * Uses R.layout.item_good_pop as the row layout.
     */
    public SamplePopAdapter(@Nullable List<ShopDetailBean.TuanXiangqingBean.SehaoBean> data, Activity activity) {
        super(R.layout.item_good_pop, data);
        this.mActivity = activity;

    }

    public SamplePopAdapter(int layoutResId, @Nullable List<ShopDetailBean.TuanXiangqingBean.SehaoBean> data) {
        super(layoutResId, data);

    }

    public SamplePopAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.mActivity = activity;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final ShopDetailBean.TuanXiangqingBean.SehaoBean item) {
        // These values are read once per bind and captured as finals so the click handlers below
        // use the values of the item this row was bound to.
        String goods_thumb = item.getGoods_thumb();
        final String promote_start_date1 = item.getPromote_start_date();
        final String is_offer_hy = item.getIs_offer_hy();

        // A thumbnail URL longer than three characters takes priority: the image is shown and the
        // swatch text is hidden.
        if (goods_thumb != null && goods_thumb.length() > 3) {
            TextView tv1 = helper.getView(R.id.tv_sehao);
            tv1.setVisibility(View.GONE);
            ImageView imageView = helper.getView(R.id.iv_sehao);
            imageView.setVisibility(View.VISIBLE);
            GlideUtils.LoadImage(mContext, goods_thumb, imageView);
        } else if (item.getColor_standard_no() != null && item.getColor_standard_no().length() > 2) {
            TextView tv = helper.getView(R.id.tv_sehao);
            ImageView imageView = helper.getView(R.id.iv_sehao);
            imageView.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            String originalString = item.getColor_standard_no();
            if (originalString.contains(",")) {
                String[] str = originalString.split(",");
                if (str != null && str.length > 1) {
                    // The second comma-separated field is the colour, so a value whose second
                    // field is "#FF0000" paints a red swatch; a value Color.parseColor cannot read
                    // throws IllegalArgumentException.
                    String backColor = str[1];
                    tv.setBackgroundColor(Color.parseColor(backColor));
                    // Three spaces give the swatch TextView some width to show its background.
                    tv.setText("   ");
                }
            }

        } else {
            // With neither a thumbnail nor a swatch, the row shows the goods type as plain text.
            ImageView imageView = helper.getView(R.id.iv_sehao);
            imageView.setVisibility(View.GONE);
            TextView tv = helper.getView(R.id.tv_sehao);
            tv.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_sehao, item.getGoods_type());
        }


        EditText editText = helper.getView(R.id.et_num);
        List<View> list = new ArrayList<>();
        list.add(editText);
        OtherUtils.viewnoinput(list);
        OtherUtils.setEditviewInputNum(editText, 2);
        // The count is shown with two decimals, so 3.0 reads "3.00". The row number is 1-based and
        // padded below ten: position 0 gives "01", position 8 gives "09", position 9 gives "10".
        helper.setText(R.id.et_num, String.format("%.2f", item.getCount()))
                .setText(R.id.tv_num, helper.getAdapterPosition() < 9 ? "0" + (helper.getAdapterPosition() + 1) : String.valueOf(helper.getAdapterPosition() + 1));


        // The gate works like this. If is_offer_hy is "2", a toast is shown. Otherwise, if the
        // price is "N/A", "" or " ", the notice dialog opens. Only is_offer_hy "1" with a set
        // price changes the count; a null is_offer_hy or any other value does nothing.
        helper.setOnClickListener(R.id.iv_sub, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_offer_hy != null) {
                    if (is_offer_hy.equals("2")) {
                        ToastUtil.To("此商品不支持购买大样");
                    } else {
                        if ("N/A".equals(item.getVend_dayang_price()) || "".equals(item.getVend_dayang_price()) || " ".equals(item.getVend_dayang_price())) {
                            showNoBugDialog();
                        } else if (is_offer_hy.equals("2") && ("N/A".equals(item.getVend_dayang_price()) || "".equals(item.getVend_dayang_price()) || " ".equals(item.getVend_dayang_price()))) {
                            showNoBugDialog();
                            ToastUtil.To("此商品不支持购买大样");
                        } else if (is_offer_hy.equals("1") && !"N/A".equals(item.getVend_dayang_price()) && !"".equals(item.getVend_dayang_price()) && !" ".equals(item.getVend_dayang_price())) {

                            // With a null minimum the count stays as it is, but the row is still
                            // redrawn and the listener is still told.
                            if (promote_start_date1 != null) {
                                // The count is decreased only if the result stays at or above the
                                // minimum. With a minimum of 2.0, a count of 3.5 becomes 2.5; from
                                // 2.5 the result 1.5 would fall below, so a toast appears and the
                                // count drops to 0.0.
                                if ((item.getCount() - 1.0) >= Double.valueOf(promote_start_date1)) {
                                    item.setCount(item.getCount() - 1);
                                } else {
                                    Toast.makeText(mContext, "此商品最低购买数量为" + String.format("%.2f", Double.valueOf(promote_start_date1)), Toast.LENGTH_SHORT).show();
                                    item.setCount(0.0);
                                }
                            }


                            // Redrawing the row makes et_num show the new count before the
                            // listener runs.
                            notifyItemChanged(helper.getAdapterPosition());
                            mOnResfreshListener.onResfresh(helper.getAdapterPosition());
                        }

                    }
                }
            }
        });
        helper.setOnClickListener(R.id.iv_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_offer_hy != null) {
                    if (is_offer_hy.equals("2")) {
                        ToastUtil.To("此商品不支持购买大样");
                    } else {
                        if ("N/A".equals(item.getVend_dayang_price()) || "".equals(item.getVend_dayang_price()) || " ".equals(item.getVend_dayang_price())) {
                            showNoBugDialog();
                        } else if (is_offer_hy.equals("2") && ("N/A".equals(item.getVend_dayang_price()) || "".equals(item.getVend_dayang_price()) || " ".equals(item.getVend_dayang_price()))) {
                            showNoBugDialog();
                            ToastUtil.To("此商品不支持购买大样");
                        } else if (is_offer_hy.equals("1") && !"N/A".equals(item.getVend_dayang_price()) && !"".equals(item.getVend_dayang_price()) && !" ".equals(item.getVend_dayang_price())) {

                            // A count below the minimum jumps straight to the minimum; otherwise
                            // it rises by one. With a minimum of 2.0, a count of 0 becomes 2.0,
                            // then 3.0 on the next tap.
                            double count = item.getCount();

                            if (promote_start_date1 != null) {
                                if (count < Double.valueOf(promote_start_date1)) {
                                    item.setCount(Double.valueOf(promote_start_date1));
                                } else {
                                    item.setCount(item.getCount() + 1);
                                }
                            }
                            notifyItemChanged(helper.getAdapterPosition());
                            mOnResfreshListener.onResfresh(helper.getAdapterPosition());
                        }

                    }
                }
            }
        });
        // Tapping the quantity field opens a dialog for typing the value, only when a minimum
        // exists; the row position is read at tap time.
        helper.getView(R.id.et_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_offer_hy != null) {
                    if (is_offer_hy.equals("2")) {
                        ToastUtil.To("此商品不支持购买大样");
                    } else {
                        if ("N/A".equals(item.getVend_dayang_price()) || "".equals(item.getVend_dayang_price()) || " ".equals(item.getVend_dayang_price())) {
                            showNoBugDialog();
                        } else if (is_offer_hy.equals("2") && ("N/A".equals(item.getVend_dayang_price()) || "".equals(item.getVend_dayang_price()) || " ".equals(item.getVend_dayang_price()))) {
                            showNoBugDialog();
                            ToastUtil.To("此商品不支持购买大样");
                        } else if (is_offer_hy.equals("1") && !"N/A".equals(item.getVend_dayang_price()) && !"".equals(item.getVend_dayang_price()) && !" ".equals(item.getVend_dayang_price())) {

                            if (promote_start_date1 != null) {
                                showInputDialog(item, helper.getAdapterPosition());
                            }
                        }
                    }
                }
            }
        });


    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.mOnEditClickListener = onEditClickListener;
    }

    /**
     * Callback contract taking a position, a judgment code and a count; it is registered through
     * setOnEditClickListener.
     */
    public interface OnEditClickListener {
        void onEditClick(int position, int judgment, double count);
    }

    public void setResfreshListener(OnResfreshListener resfreshListener) {
        this.mOnResfreshListener = resfreshListener;
    }

    /**
     * Receives the row position whose count was just changed.
     */
    public interface OnResfreshListener {
        void onResfresh(int position);
    }

    /**
     * The dialog is prefilled with the minimum, e.g. "2.00". The caller has already checked that
     * the minimum string is not null before it is parsed here.
     */
    private void showInputDialog(final ShopDetailBean.TuanXiangqingBean.SehaoBean item, final int position) {
          /*@setView 装入一个EditView
         */
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        final View view = inflater.inflate(R.layout.shopnumber, null);
        final EditText editTextName = (EditText) view.findViewById(R.id.editTextName);
        editTextName.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        final String promote_start_date = item.getPromote_start_date();
        final Double promote_start_date1 = Double.valueOf(promote_start_date);
        OtherUtils.setEditviewInputNum(editTextName, 2);
        editTextName.setText(String.format("%.2f", promote_start_date1));
        final android.app.AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setView(view)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        // The positive button's listener is replaced after show(), because AlertDialog's own
        // button handling would dismiss the dialog even when the value is rejected; this way a
        // rejected value keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = editTextName.getText().toString().trim();
                double inputCount;
                try {
                    inputCount = Double.valueOf(trim);
                } catch (NumberFormatException e) {
                    // empty or incomplete input is treated as below the minimum
                    inputCount = Double.NEGATIVE_INFINITY;
                }
                // With a minimum of 2.00, typing "1.5" or leaving the field empty shows the toast
                // and keeps the dialog open. Typing "3" sets the count to 3.0, redraws the row,
                // closes the dialog and notifies the listener.
                if (inputCount < promote_start_date1) {
                    Toast.makeText(mContext, "此商品最低购买数量为" + String.format("%.2f", promote_start_date1), Toast.LENGTH_SHORT).show();
                } else {

                    item.setCount(inputCount);
                    notifyItemChanged(position);
                    dialog.dismiss();
                    mOnResfreshListener.onResfresh(position);

                }
            }
        });
    }

    /**
     * Shows a single-button notice with a contact message; both callbacks only dismiss the dialog.
     */
    private void showNoBugDialog() {
        DialogUtil.showAlert(mActivity, "", "价格录入中 请联系 13800000000", "确定", "", true, new DialogCallBack() {
            @Override
            public void ok(DialogInterface anInterface) {
                anInterface.dismiss();
            }

            @Override
            public void no(DialogInterface anInterface) {
                anInterface.dismiss();
            }
        });
    }

}
