/*
 * Lists city names in a RecyclerView where row 0 uses a highlighted layout and every later row
 * uses a plain one. getItemViewType picks the type from the position. onCreateViewHolder turns
 * that type into one of two holder classes, and onBindViewHolder fills each holder, chosen by its
 * class, from the shared detailsCity array.
 */
package com.example.haitao.fdc.adapter.homeadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.haitao.fdc.R;

public class DetailsCityAdapter extends RecyclerView.Adapter {

    private static final int ZERO = 0;
    private final String[] detailsCity;
    private static final int ONE = 1;
    private final Context context;

    public DetailsCityAdapter(Context context, String[] detailsCity) {
        this.context=context;
        this.detailsCity=detailsCity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type decides the layout: getItemViewType reports type 0 for the first row, which
        // gets the selected layout, and type 1 for every other row.
        if (viewType==ZERO) {
            View view = View.inflate(context, R.layout.details_city_pitch_on, null);
            return new details_city_on(view);
        }
        if (viewType==ONE){
            View view=View.inflate(context,R.layout.details_city_pitch_no,null);
            return new details_cituy_no(view);
        }
        // Reached only for a view type other than 0 or 1, which getItemViewType never returns.
        return null;
    }

    private class details_city_on extends RecyclerView.ViewHolder {

        private final TextView tv_city_on;

        public details_city_on(View view) {
            super(view);
            tv_city_on = (TextView) itemView.findViewById(R.id.tv_city_on);
        }
        public void setData(int position){
           // onBindViewHolder calls this with 0, so the highlighted row always shows
           // detailsCity[0].
           tv_city_on.setText(detailsCity[position+ZERO]);
        }
    }
    private class details_cituy_no extends RecyclerView.ViewHolder {
        private final TextView tv_city_no;
        private int data;

        public details_cituy_no(View view) {
            super(view);
            tv_city_no = (TextView) itemView.findViewById(R.id.tv_city_no);
        }
        public void setData(int position){
            // Shifts back by one to skip the highlighted row: position 1 reads index 0 and
            // position 3 reads index 2, so indexes stay in range even though the row count equals
            // the array length.
            tv_city_no.setText(detailsCity[position-ONE]);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof details_city_on) {
            ((details_city_on) holder).setData(0);
        }
        if (holder instanceof details_cituy_no){
            ((details_cituy_no) holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        // One row per array entry; an empty array gives no rows.
        return detailsCity.length;
    }

    @Override
    public int getItemViewType(int position) {
        return position == ZERO ? ZERO : ONE;
    }
}
