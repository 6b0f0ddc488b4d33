/*
 * Shows the fabric samples already added as RecyclerView rows, each with an image loaded through
 * GlideUtils, four labelled text fields and a delete icon. The caller passes the list in the
 * constructor and registers a deleteOnClick through delete(). onBindViewHolder then wires each
 * icon so that a tap hands the record id and row position back to that callback. The adapter never
 * changes the list itself.
 */
package com.example.haitao.fdc.lookforclothnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.lookforclothnew.bean.AddClothListClass;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

public class AlreadyAddListAdapter extends RecyclerView.Adapter<AlreadyAddListAdapter.AlreadyAddListViewHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes to this list appear once the
     * adapter is notified.
     */
    private List<AddClothListClass.RecordBean> mList;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Public and also settable through delete(). It is read at bind time, so it must be set before
     * rows bind, or those rows get no delete click handler.
     */
    public deleteOnClick delete;

    public AlreadyAddListAdapter(Context context, List<AddClothListClass.RecordBean> mList) {
        this.context = context;
        this.mList = mList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public AlreadyAddListAdapter.AlreadyAddListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.already_add_list_adapter, parent, false);
        return new AlreadyAddListAdapter.AlreadyAddListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlreadyAddListAdapter.AlreadyAddListViewHolder holder, final int position) {

        // Getting by position assumes the list still has the size that getItemCount reported.
        final AddClothListClass.RecordBean addClothListClass = mList.get(position);
        GlideUtils.LoadImage(context, addClothListClass.getFabric_sample_path(), holder.mi_iv_img);
        holder.mi_tv_code.setText("包装袋码:" + addClothListClass.getFabric_sample_code());
        holder.mi_tv_needcolor.setText("需求颜色:" + addClothListClass.getFabric_sample_color());
        holder.mi_tv_content.setText("主要成分:" + addClothListClass.getFabric_sample_content());
        holder.mi_tv_num.setText("预购数量:" + addClothListClass.getFabric_sample_length());

        if (delete != null) {
            holder.mi_iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position sent is the one captured when this row was bound, not one
                    // looked up at tap time.
                    delete.delete(addClothListClass.getId(),position);
                }
            });
        }
    }

    public void delete(deleteOnClick delete) {
        this.delete = delete;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Caches the row's image, four text views and delete icon once per inflated item, so binding
     * does not search the layout again.
     */
    class AlreadyAddListViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mi_iv_img;
        private final TextView mi_tv_code;
        private final TextView mi_tv_needcolor;
        private final TextView mi_tv_content;
        private final TextView mi_tv_num;
        private final ImageView mi_iv_delete;

        public AlreadyAddListViewHolder(View view) {
            super(view);
            mi_iv_img = (ImageView) view.findViewById(R.id.i_iv_img);
            mi_tv_code = (TextView) view.findViewById(R.id.i_tv_code);
            mi_tv_needcolor = (TextView) itemView.findViewById(R.id.i_tv_needcolor);
            mi_tv_content = (TextView) itemView.findViewById(R.id.i_tv_content);
            mi_tv_num = (TextView) itemView.findViewById(R.id.i_tv_num);
            mi_iv_delete = (ImageView) itemView.findViewById(R.id.i_iv_delete);

        }
    }

    /**
     * Callback for the delete icon. It receives the record id string and the bound row position.
     */
    public interface deleteOnClick {
        public void delete(String id, int position);
    }
}
