/*
 * A single-choice selector over colour variants. Each row shows a thumbnail, a swatch or the goods
 * type, plus the colour number. A row counts as selected when its is_checked field is not "0". The
 * data constructor preselects the first item. A tap clears every item, marks the tapped one,
 * notifies the refresh listener and redraws the list. Binding a selected row calls
 * OnClickViewListener and the refresh listener. Because these calls happen during binding, they
 * repeat every time that row is bound again.
 */
package com.example.haitao.fdc.myshop.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.myshop.bean.ShopDetailBean;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

public class ShopPopAdapter extends BaseQuickAdapter<ShopDetailBean.TuanXiangqingBean.SehaoBean, BaseViewHolder> {

    private OnEditClickListener mOnEditClickListener;

    private OnResfreshListener mOnResfreshListener;

    private int mSelectedPos = -1;
    private OnClickViewListener mOnClickViewListener;

    public ShopPopAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ShopPopAdapter(int layoutResId, @Nullable List<ShopDetailBean.TuanXiangqingBean.SehaoBean> data) {
        super(layoutResId, data);
    }


    /**
     * The list must not be null here, because setSelect reads its size.
     */
    public ShopPopAdapter(@Nullable List<ShopDetailBean.TuanXiangqingBean.SehaoBean> data) {
        super(R.layout.item_sample_pop, data);

        setSelect(data);

    }

    /**
     * Marks index 0 as "1" and every other item "0", so three items become "1", "0", "0"; an empty
     * list is left as it is.
     */
    private void setSelect(@Nullable List<ShopDetailBean.TuanXiangqingBean.SehaoBean> data) {
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {
                    data.get(i).setIs_checked("1");
                } else {
                    data.get(i).setIs_checked("0");
                }
            }
        }
    }


    @Override
    protected void convert(final BaseViewHolder helper, ShopDetailBean.TuanXiangqingBean.SehaoBean item) {
        String goods_thumb = item.getGoods_thumb();

        // A thumbnail URL longer than three characters wins; the swatch text is hidden and the
        // image is shown.
        if (goods_thumb != null && goods_thumb.length() > 3) {
            TextView tv1 = helper.getView(R.id.tv_color);
            tv1.setVisibility(View.GONE);
            ImageView imageView = helper.getView(R.id.iv_img);
            imageView.setVisibility(View.VISIBLE);
            GlideUtils.LoadImage(mContext, goods_thumb, imageView);
        } else if (item.getColor_standard_no() != null && item.getColor_standard_no().length() > 2) {
            TextView tv = helper.getView(R.id.tv_color);
            ImageView imageView = helper.getView(R.id.iv_img);
            imageView.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            String originalString = item.getColor_standard_no();
            // The second comma-separated field is parsed as the swatch colour, and three spaces
            // give the swatch some width.
            if (originalString.contains(",")) {
                String[] str = originalString.split(",");
                if (str != null && str.length > 1) {
                    String backColor = str[1];
                    tv.setBackgroundColor(Color.parseColor(backColor));
                    tv.setText("   ");
                }
            }
        } else {
            // With neither a thumbnail nor a swatch, both are hidden and rb_normal shows the goods
            // type.
            TextView tv = helper.getView(R.id.tv_color);
            ImageView imageView = helper.getView(R.id.iv_img);
            imageView.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
            helper.getView(R.id.rb_normal).setVisibility(View.VISIBLE);

            helper.setText(R.id.rb_normal, item.getGoods_type());

        }

        helper.setText(R.id.tv_num, "" + item.getColornumber());

        RelativeLayout relativeLayout = helper.getView(R.id.rela_checkView);
        // Only an exact "0" counts as unselected; a null value gets the selected background. A
        // selected row also calls mOnClickViewListener, which has no null check, so
        // setOnClickViewListener must be called before such a row is bound.
        if ("0".equals(item.getIs_checked())) {
            relativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.rb_bill_unchecked));
        } else {
            relativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.btn_bg));

            mOnClickViewListener.getOnClickViewListener(helper.getAdapterPosition(), item);

        }

        helper.setOnClickListener(R.id.rl_rootview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every item first keeps exactly one item at "1". notifyDataSetChanged
                // then rebinds all rows, and the newly checked row fires both callbacks again from
                // convert.
                for (ShopDetailBean.TuanXiangqingBean.SehaoBean mDatum : mData) {
                    mDatum.setIs_checked("0");
                }
                mData.get(helper.getAdapterPosition()).setIs_checked("1");
                if (mOnResfreshListener != null) {
                    mOnResfreshListener.onResfresh(helper.getAdapterPosition());
                }
                notifyDataSetChanged();

            }
        });
        // This call during binding fires only when is_checked is exactly "1", and it is skipped
        // while no refresh listener is set.
        if (mOnResfreshListener != null && "1".equals(item.getIs_checked())) {
            mOnResfreshListener.onResfresh(helper.getAdapterPosition());
        }
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.mOnEditClickListener = onEditClickListener;
    }

    /**
     * Callback contract taking a position, a judgment code and a count; it is stored through
     * setOnEditClickListener.
     */
    public interface OnEditClickListener {
        void onEditClick(int position, int judgment, double count);
    }

    public void setResfreshListener(OnResfreshListener resfreshListener) {
        this.mOnResfreshListener = resfreshListener;
    }

    /**
     * Receives the position of the selected row, both on a tap and whenever a checked row is
     * bound.
     */
    public interface OnResfreshListener {
        void onResfresh(int position);
    }

    public void setOnClickViewListener(OnClickViewListener onClickViewListener) {
        this.mOnClickViewListener = onClickViewListener;
    }

    /**
     * Receives the selected row's position and bean each time a selected row is bound.
     */
    public interface OnClickViewListener {
        void getOnClickViewListener(int position, ShopDetailBean.TuanXiangqingBean.SehaoBean sehaoBean);
    }
}
