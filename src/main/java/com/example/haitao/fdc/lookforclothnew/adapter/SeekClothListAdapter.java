/*
 * Lists fabric sample requests. Each row shows a code, price range, length, content, color,
 * picture and status icon, plus a button that opens SeekClothDetailActivity for that sample. The
 * data list and the flag that shows or hides that button can be replaced after construction
 * through setData and setStatus, and each of these rebinds all rows. ButterKnife binds the views
 * of each row in the ViewHolder constructor.
 */
package com.example.haitao.fdc.lookforclothnew.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.lookforclothnew.activity.SeekClothDetailActivity;
import com.example.haitao.fdc.lookforclothnew.bean.SeekClothListBean;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

public class SeekClothListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SeekClothListBean.RecordBean> record;
    /**
     * Boxed flag that is unboxed in onBindViewHolder, so it must not be null when rows are bound.
     */
    private Boolean isShow;

    public SeekClothListAdapter(Context context, List<SeekClothListBean.RecordBean> record, Boolean isShow) {
        this.context = context;
        this.record = record;
        this.isShow = isShow;
    }

    /**
     * Changes button visibility for every row by rebinding them all.
     */
    public void setStatus(Boolean isShow) {
        this.isShow = isShow;
        this.notifyDataSetChanged();
    }

    public void setData(List<SeekClothListBean.RecordBean> record) {
        this.record = record;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.seek_cloth_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final SeekClothListBean.RecordBean recordBean = record.get(i);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTvId.setText("样布编号：" + recordBean.getFabric_sample_code());
        // Example: a minimum of 10 and a maximum of 20 give "价格区间：10-20元".
        viewHolder.mTvPrice.setText("价格区间：" + recordBean.getFabric_sample_minprice()+"-"+recordBean.getFabric_sample_maxprice()+"元");
        viewHolder.mTvLength.setText("预购数量：" + recordBean.getFabric_sample_length()+"米");
        viewHolder.mTvElement.setText("主要成分：" + recordBean.getFabric_sample_content());
        viewHolder.mTvColor.setText("需求颜色：" + recordBean.getFabric_sample_color());
        if (isShow){
            viewHolder.mBtnSee.setVisibility(View.VISIBLE);
        }else {
            viewHolder.mBtnSee.setVisibility(View.GONE);
        }
        // No image is requested when the record has no blob.
        if (recordBean.getBlob()!=null){
            GlideUtils.LoadImage(context,"https://files.example/http/tekinfo/system/download.jsp?file-path="+recordBean.getBlob().getPath()+"&file-name="+recordBean.getBlob().getFilename(),viewHolder.mIvCloth);
        }
        String fabric_sample_result = recordBean.getFabric_sample_result();
        int statusType = -1;
        // Maps the result code to a status: "33" becomes 0, "34" becomes 1, and anything else
        // stays -1. A String switch calls hashCode, so the result must be non-null.
        switch (fabric_sample_result) {
            case "33":
                statusType = 0;
                break;
            case "34":
                statusType = 1;
                break;
        }
        viewHolder.mIvStatu.setVisibility(View.VISIBLE);
        // Status 0 shows the unsuccess drawable, 1 shows the success drawable, and -1 hides the
        // icon.
        switch (statusType) {
            case 0:
                viewHolder.mIvStatu.setImageDrawable(context.getResources().getDrawable(R.drawable.seek_cloth_statu_unsuccess));
                break;
            case 1:
                viewHolder.mIvStatu.setImageDrawable(context.getResources().getDrawable(R.drawable.seek_status_success));
                break;
            default:
                // The status view is made visible again before this switch on every bind.
                viewHolder.mIvStatu.setVisibility(View.GONE);
                break;
        }
        // The listener is set on every bind, even when the button is hidden, and it captures this
        // row's record.
        viewHolder.mBtnSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SeekClothDetailActivity.class);
                intent.putExtra("cloth_id",recordBean.getId() );
                intent.putExtra("sample", recordBean);
                // isSuccess is true only for result "34", the same code that selects the success
                // icon.
                intent.putExtra("isSuccess", "34".equals(recordBean.getFabric_sample_result()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which setData may have replaced.
        return record.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_id)
        TextView mTvId;
        @InjectView(R.id.tv_price)
        TextView mTvPrice;
        @InjectView(R.id.tv_length)
        TextView mTvLength;
        @InjectView(R.id.tv_element)
        TextView mTvElement;
        @InjectView(R.id.tv_color)
        TextView mTvColor;
        @InjectView(R.id.ll)
        LinearLayout mLl;
        @InjectView(R.id.btn_see)
        Button mBtnSee;
        @InjectView(R.id.iv_statu)
        ImageView mIvStatu;
        @InjectView(R.id.iv_cloth)
        ImageView mIvCloth;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
