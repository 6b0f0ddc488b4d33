/*
 * Lists the top-level categories by name and highlights one of them: the row at selectPos gets a
 * white background and red text, every other row light grey and black. Subclasses must supply
 * getCount, getItem and getItemId, which BaseAdapter leaves abstract. selectPos starts at 0, so
 * the first row is highlighted until setSelectPos is called.
 */
package com.example.haitao.fdc.text;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.MenuBean;

import java.util.List;

public abstract class TextAdapter extends BaseAdapter {

    private List<MenuBean.CategoriesBean> catIdBeans;

    private Context mContext;

    private int selectPos;

    public TextAdapter(Context mContext, List<MenuBean.CategoriesBean> catIdBeans) {
        this.mContext = mContext;
this.catIdBeans=catIdBeans;
    }

    /**
     * Only stores the position. Rows already drawn keep their colours until getView runs for them
     * again.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;

        // A view is inflated only when there is none to reuse. The root of the item layout must be
        // a TextView, or the cast throws.
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item, parent, false);
        } else {
            textView = (TextView) convertView;
        }

        // The category is shown by its name.
        textView.setText(catIdBeans.get(position).getName());

        // Both colours are set in each branch because a recycled view may still carry the
        // highlight of a different position.
        if (selectPos == position) {
            textView.setBackgroundColor(Color.WHITE);
            textView.setTextColor(Color.RED);
        } else {
            textView.setBackgroundColor(Color.parseColor("#f4f4f4"));
            textView.setTextColor(Color.BLACK);
        }

        return textView;
    }

}
