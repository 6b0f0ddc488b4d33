/*
 * Shows a list of FapiaoBean.Vat_listEntity records in a RecyclerView, picking one of two row
 * layouts per item from its inv_id: "1" gets myset_putong_list_item with three labelled fields,
 * anything else gets myset_fapiao_list_item with eight. Each bind checks the row's radio button
 * when getMoren() is 1. Binding passes data through adapter fields: onBindViewHolder stores the
 * current entity in fapiaos before the plain holder's setData reads it.
 */
package com.example.haitao.fdc.bean.shopbean;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.perbean.FapiaoBean;

import java.util.HashMap;
import java.util.List;

public class ListFapiaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private int moren;

    private OnItemClickListener itemClickListener;
    private List<FapiaoBean.Vat_listEntity> fapiao;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; both methods
     * must keep using the same pair.
     */
    private int ZERO = 0;
    private int ONE = 1;
    /**
     * Set at the start of every onBindViewHolder; listputong.setData reads this field, not its
     * position argument, so setData must run right after that assignment for the same row.
     */
    private FapiaoBean.Vat_listEntity fapiaos;
    /**
     * Reassigned by every holder constructor, so it points at the radio button of whichever row
     * was created last, not of a particular position.
     */
    public RadioButton loading_checkbox;
    HashMap<String, Boolean> states = new HashMap<String, Boolean>();
    public ListFapiaoAdapter(Context context, List<FapiaoBean.Vat_listEntity> fapiao) {
        this.context = context;
        this.fapiao = fapiao;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ZERO) {
            View view = View.inflate(context, R.layout.myset_putong_list_item, null);
            listputong listputong = new listputong(view);
            return listputong;
        } else if (viewType == ONE) {
            View view = View.inflate(context, R.layout.myset_fapiao_list_item, null);
            listzengzhishu listzengzhishu = new listzengzhishu(view);
            return listzengzhishu;
        }
        // Not reached through this adapter, since getItemViewType returns only ZERO or ONE.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        fapiaos = fapiao.get(position);
        moren = fapiao.get(position).getMoren();
        // Looked up on each bind; both row layouts must contain R.id.loading_checkbox or this
        // lookup returns null and setChecked fails.
        RadioButton checkbox = (RadioButton) holder.itemView.findViewById(R.id.loading_checkbox);
        // Setting both true and false matters because holders are recycled: a row checked for one
        // item is cleared when reused for an item whose moren is, say, 0.
        if (1 == moren) {
            checkbox.setChecked(true);
        } else {
            checkbox.setChecked(false);
        }

        // Any holder that is not listputong is cast to listzengzhishu, which holds because
        // onCreateViewHolder builds only those two types.
        if (holder instanceof listputong) {
            ((listputong) holder).setData(position);
        } else {
            listzengzhishu listzengzhishu = (listzengzhishu) holder;
            listzengzhishu.tv_leixin.setText("开票类型：增值税发票");
            listzengzhishu.tv_name.setText("公司名称：" + fapiaos.getVat_title());
            listzengzhishu.tv_neirong.setText("发票内容：" + fapiaos.getVat_content());
            listzengzhishu.tv_shibiema.setText("纳税人识别码：" + fapiaos.getTaxpayer_code());
            listzengzhishu.tv_zhucedizhi.setText("注册地址：" + fapiaos.getReg_address());
            listzengzhishu.tv_zhucedainhua.setText("注册电话：" + fapiaos.getReg_tel());
            listzengzhishu.tv_kaihuyinhan.setText("开户银行：" + fapiaos.getBank_name());
            listzengzhishu.tv_zhanhu.setText("银行账户：" + fapiaos.getBank_number());
        }


    }


    @Override
    public int getItemCount() {
        // The list passed to the constructor is kept by reference, so its current size is
        // reported; a null list fails here.
        return fapiao.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the literal "1" keeps a null inv_id from throwing: inv_id "1" gives
        // ZERO, while "2", "" or null all give ONE.
        if ("1".equals(fapiao.get(position).getInv_id())) {
            return ZERO;
        } else {
            return ONE;
        }
    }


    private class listputong extends RecyclerView.ViewHolder {

        private TextView tv_putong_leixin ;
        private TextView tv_putong_name ;
        private TextView tv_putong_neirong ;
        public listputong(View view) {
            super(view);
            tv_putong_leixin = (TextView) view.findViewById(R.id.tv_putong_leixin);
            tv_putong_name = (TextView) view.findViewById(R.id.tv_putong_name);
            tv_putong_neirong = (TextView) view.findViewById(R.id.tv_putong_neirong);
            loading_checkbox = (RadioButton) view.findViewById(R.id.loading_checkbox);

        }


        public void setData(int position) {
            tv_putong_leixin.setText("开票类型：普通发票");
            tv_putong_name.setText("公司名称："+fapiaos.getVat_title());
            tv_putong_neirong.setText("发票内容："+fapiaos.getVat_content());
        }
    }

    private class listzengzhishu extends RecyclerView.ViewHolder {
        private TextView tv_leixin;
        private TextView tv_name;
        private TextView tv_neirong;
        private TextView tv_shibiema;
        private TextView tv_zhucedizhi;
        private TextView tv_zhucedainhua;
        private TextView tv_kaihuyinhan;
        private TextView tv_zhanhu;
        private RelativeLayout rl_zengzhishui;

        public listzengzhishu(View view) {
            super(view);
            loading_checkbox = (RadioButton) view.findViewById(R.id.loading_checkbox);
            rl_zengzhishui = (RelativeLayout) view.findViewById(R.id.rl_zengzhishui);
            tv_leixin = (TextView) view.findViewById(R.id.tv_leixin);
            // tv_name is bound to R.id.tv_store_name, so the layout must keep that id even though
            // the field name differs.
            tv_name = (TextView) view.findViewById(R.id.tv_store_name);
            tv_neirong = (TextView) view.findViewById(R.id.tv_neirong);
            tv_shibiema = (TextView) view.findViewById(R.id.tv_shibiema);
            tv_zhucedizhi = (TextView) view.findViewById(R.id.tv_zhucedizhi);
            tv_zhucedainhua = (TextView) view.findViewById(R.id.tv_zhucedainhua);
            tv_kaihuyinhan = (TextView) view.findViewById(R.id.tv_kaihuyinhan);
            tv_zhanhu = (TextView) view.findViewById(R.id.tv_zhanhu);

        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
