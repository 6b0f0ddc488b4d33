/*
 * Binds each PersonInfoClass.DataBean, a key and value pair, to one item_personinfo row and always
 * shows the key as the row title. onBindViewHolder first hides every value widget, then uses the
 * key to reveal exactly one of them. 头像 loads the value through GlideUtils into a circular image,
 * and each of the three picture keys loads it into its own image view. 身份类型 turns a numeric code
 * into a label, and any other key shows the value as plain text.
 */
package com.example.haitao.fdc.personinfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.personinfo.bean.PersonInfoClass;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

public class PersonInfoAdapter extends RecyclerView.Adapter<PersonInfoAdapter.myViewHolder> {

    private LayoutInflater mInflater;

    private Context mContext;

    /**
     * Backing rows; a null list is reported as zero items, so nothing is bound.
     */
    private List<PersonInfoClass.DataBean> mList;

    /**
     * Caches the six views of one row so binding needs no lookups; after binding, exactly one of
     * the five non-title views is visible.
     */
    class myViewHolder extends RecyclerView.ViewHolder {
        private final TextView mtv_title;
        private final TextView mtv_value;
        private final ImageView miv_title;
        private final ImageView miv_img1;
        private final ImageView miv_img2;
        private final ImageView miv_img3;

        public myViewHolder(View view) {
            super(view);
            mtv_title = (TextView) view.findViewById(R.id.i_personinfo_tv_title);
            mtv_value = (TextView) view.findViewById(R.id.i_personinfo_tv_value);
            //头像
            miv_title = (ImageView) view.findViewById(R.id.i_personinfo_iv_title);
            miv_img1 = (ImageView) view.findViewById(R.id.i_personinfo_iv_img1);
            miv_img2 = (ImageView) view.findViewById(R.id.i_personinfo_iv_img2);
            miv_img3 = (ImageView) view.findViewById(R.id.i_personinfo_iv_img3);
        }
    }

    /**
     * The inflater is built once from this context, and the same context is handed to GlideUtils
     * for every image load.
     */
    public PersonInfoAdapter(Context mContext, List<PersonInfoClass.DataBean> list) {
        this.mContext = mContext;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        myViewHolder holder = new myViewHolder(mInflater.inflate(R.layout.item_personinfo, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {
        PersonInfoClass.DataBean bean = mList.get(position);
        // Reset first: RecyclerView reuses holders, so a holder may still show the widget revealed
        // for a previous row's key.
        holder.mtv_value.setVisibility(View.GONE);
        holder.miv_title.setVisibility(View.GONE);
        holder.miv_img1.setVisibility(View.GONE);
        holder.miv_img2.setVisibility(View.GONE);
        holder.miv_img3.setVisibility(View.GONE);
        holder.mtv_title.setText(bean.getKeyStr());
        // Keys match by exact text; any key not listed, such as a name field, falls to default and
        // is shown as plain text.
        switch (bean.getKeyStr()) {
            case "头像":
                holder.miv_title.setVisibility(View.VISIBLE);
                // Circular crop, with the mine drawable passed for both fallback images.
                GlideUtils.LoadCircleImage(mContext,bean.getValueStr(),holder.miv_title,R.drawable.mine,R.drawable.mine);
                break;
            case "营业执照图片":
                holder.miv_img1.setVisibility(View.VISIBLE);
                GlideUtils.LoadImage(mContext,bean.getValueStr(),holder.miv_img1,R.drawable.tab_pic,R.drawable.tab_pic);
                break;
            case "签章图片":
                holder.miv_img2.setVisibility(View.VISIBLE);
                GlideUtils.LoadImage(mContext,bean.getValueStr(),holder.miv_img2,R.drawable.tab_pic,R.drawable.tab_pic);
                break;
            case "授权书图片":
                holder.miv_img3.setVisibility(View.VISIBLE);
                GlideUtils.LoadImage(mContext,bean.getValueStr(),holder.miv_img3,R.drawable.tab_pic,R.drawable.tab_pic);
                break;
            case "身份类型":
                holder.mtv_value.setVisibility(View.VISIBLE);
                // Maps the stored code to a label: 2 gives 个人, 3 gives 企业, 4 gives 个体经商户; any
                // other code sets no text here.
                switch (bean.getValueStr()) {
                    case "2":
                        holder.mtv_value.setText("个人");
                        break;
                    case "3":
                        holder.mtv_value.setText("企业");
                        break;
                    case "4":
                        holder.mtv_value.setText("个体经商户");
                        break;
                }
                break;
            default:
                holder.mtv_value.setVisibility(View.VISIBLE);
                holder.mtv_value.setText(bean.getValueStr());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
