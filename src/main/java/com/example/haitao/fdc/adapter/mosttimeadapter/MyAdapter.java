/*
 * Backs a ListView of category names, marking one position as selected through its background
 * colour and margins. getView reuses rows through a tag-held ViewHolder and restyles every row on
 * each call. setIndex records which position counts as selected.
 */
package com.example.haitao.fdc.adapter.mosttimeadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.MenuBean;

import java.util.List;

@SuppressWarnings("ALL")
public class MyAdapter extends BaseAdapter {
    /**
     * Starts at 0, so the first row is styled as selected until setIndex is called.
     */
    private int selectIndex;
    private final Context context;
    public static int mPosition;
    private List<MenuBean.CategoriesBean> catIdBeans;
    /**
     * Set to the entry being drawn in getView; it stays null until the first row is drawn.
     */
    private MenuBean.CategoriesBean catIdBean;


    public MyAdapter(Context context, List<MenuBean.CategoriesBean> catIdBeans) {
        this.context = context;
        this.catIdBeans = catIdBeans;
    }

    @Override
    public int getCount() {
        return catIdBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        catIdBean = catIdBeans.get(position);
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered; otherwise its holder comes back
        // from the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item, null);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Margins are in pixels: the selected row gets no right margin, while the others keep one
        // pixel on every side but the bottom.
        LinearLayout.LayoutParams ll_params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll_params1.setMargins(1, 1, 0, 0);
        LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll_params.setMargins(1, 1, 1, 0);
        // Both branches set colour and params because a recycled row may still carry the look of
        // its previous position.
        if (position == selectIndex) {
            holder.tv.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tv.setLayoutParams(ll_params1);
        } else {
            holder.tv.setBackgroundColor(Color.parseColor("#dedede"));
            holder.tv.setLayoutParams(ll_params);
        }
        holder.tv.setText(catIdBean.getName());
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }

    /**
     * Does not notify the list, so the caller must make the ListView redraw for the new highlight
     * to appear.
     */
    public void setIndex(int selectIndex) {
        if (catIdBean==null){
            this.selectIndex=101;
        }
        this.selectIndex = selectIndex;
    }
}
