/*
 * Backs a spinner with a string array. ArrayAdapter draws the closed spinner from the layout id
 * given to the constructor. getDropDownView draws each open-list row from a separate layout with
 * fixed color, text size and padding.
 */
package com.calnolor.hyshortpay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.utils.DensityUtils;

public class DropDownTextAdapter extends ArrayAdapter {
    private Context context;
    /**
     * Replaced by the constructor's array; the count, the items and the drop-down text all read
     * from it.
     */
    private String[] items = new String[]{};

    public DropDownTextAdapter(final Context context, final int textViewResourceId, final String[] objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.items = objects;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the string itself through getItemText, so callers can cast the result to String.
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getItemText(int position) {
        return items[position];
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated against the parent without attaching, so its layout params fit the
            // drop-down list.
            convertView = inflater.inflate(R.layout.heepay_simple_spinner_list_item, parent, false);
        }

        final TextView textView = (TextView) convertView.findViewById(R.id.ctSpinnerText);
        textView.setText(items[position]);
        textView.setTextColor(context.getResources().getColor(R.color.text_black));
        // getDimension gives pixels and setTextSize(float) takes scaled pixels, hence the
        // conversion.
        textView.setTextSize(DensityUtils.px2sp(context,context.getResources().getDimension(R.dimen.item_text)));
        // The same 10dp value is converted to pixels for every side.
        textView.setPadding(DensityUtils.dip2px(context,10),
                DensityUtils.dip2px(context,10),
                DensityUtils.dip2px(context,10),
                DensityUtils.dip2px(context,10));
        return convertView;
    }

}
