/*
 * Shows one row for each image entry, with its picture loaded by GlideUtils and a number taken
 * from pnumber at the same position. Tapping a row passes its position and the entry's id to the
 * OnItemClickHeng set through setOnItemHeng. PosNum and PosId are written again on every bind.
 */
package com.example.haitao.fdc.adapter.homeadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.homebean.ZaZhiNewBean;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class XuanHaoZZRecycle extends RecyclerView.Adapter {
    private Context context;
    public List<ZaZhiNewBean.InfoBean.ImgInfoBean> image;
    public int Num;
    public int PosNum;
    public String PosId;
    /**
     * Runs parallel to image. It must have at least as many entries as image, because each row
     * reads pnumber at its own position.
     */
    public ArrayList<Integer> pnumber;
    /**
     * Holds the image URL of the row that was bound last.
     */
    private String is_on;
    // 获取条目的点击事件
    private OnItemClickHeng mOnItemHeng = null;
    public XuanHaoZZRecycle(Context context, List<ZaZhiNewBean.InfoBean.ImgInfoBean> image, int Num, ArrayList<Integer> pnumber) {
        this.context = context;
        this.image = image;
        this.Num=Num;
        this.pnumber=pnumber;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.juanhao_zz_heng_item, null);
            return new HanderHolder(view);

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        is_on = image.get(position).getImg();
        GlideUtils.LoadImage(context,is_on,((HanderHolder)holder).tv_imagehao);
        ((HanderHolder)holder).tv_number.setText(""+pnumber.get(position).toString());
        // After a bind, PosNum is the one-based position and PosId the id of the row bound last.
        // That need not be the row the user sees or taps.
        PosNum = position+1;
        PosId =image.get(position).getId();
        ((HanderHolder)holder).ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mOnItemHeng starts as null, so setOnItemHeng must be called before any row is
                // tapped.
                mOnItemHeng.onItemClick(position,image.get(position).getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row for each image entry, so pnumber entries past image.size() are never shown.
        return image.size();
    }
    private class HanderHolder extends RecyclerView.ViewHolder {
        private ImageView tv_imagehao;
        private LinearLayout ll_bg;
        private TextView tv_number;
        public HanderHolder(View view) {
            super(view);
            tv_imagehao = (ImageView) view.findViewById(R.id.tv_biaohao);
            ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
            tv_number= (TextView) view.findViewById(R.id.tv_number);
        }
    }
    //定义回调接口
    public interface OnItemClickHeng{
        public void onItemClick(int position, String cartlist);
    }
    public void setOnItemHeng(OnItemClickHeng mOnItemHeng){
        this.mOnItemHeng = mOnItemHeng;
    }
}
