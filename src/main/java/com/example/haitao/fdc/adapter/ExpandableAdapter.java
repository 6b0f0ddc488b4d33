/*
 * Builds an expandable filter list in which each group has a header row with its name, an arrow
 * showing expanded state and a summary text, plus exactly one child row holding a grid of
 * checkboxes for that group's options from mStrings1. Checking an option records its position and
 * appends its label to the group summary, joined by "、"; unchecking removes both. An option
 * labelled "全部" disables and clears the other boxes collected for that group and sets the summary
 * to "全部" when checked, and re-enables them and empties the summary when unchecked. The two levels
 * share state kept by group index: mTextViews holds each header's summary view, which a grid click
 * reads, so a group's header must be drawn before its grid is clicked.
 */
package com.example.haitao.fdc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.adapter.BaseExpandAdapter;
import com.example.haitao.fdc.view.MyGridView;

import java.util.ArrayList;

public class ExpandableAdapter extends BaseExpandAdapter {

    private Context mContext;
    private String[] mStrings;
    private String[][] mStrings1;
    /**
     * Checked positions per group, used by getView to restore checked state when a grid is
     * rebuilt.
     */
    private ArrayList<ArrayList<Integer>> mIntegers1 = new ArrayList<ArrayList<Integer>>();
    private ArrayList<TextView> mTextViews = new ArrayList<TextView>();
    /**
     * Checkboxes handed out by each group's grid; getView appends on every call and nothing
     * removes entries, so the "全部" loop visits every box the grid has drawn.
     */
    ArrayList<ArrayList<CheckBox>> mCheckBoxes = new ArrayList<ArrayList<CheckBox>>();
    /**
     * Holder of the header bound last, reused as a field across getGroupView calls.
     */
    MyHolder myHolder;

    public ExpandableAdapter(Context context, String[] strings, String[][] strings1) {
        mContext = context;
        mStrings = strings;
        mStrings1 = strings1;
        // The per-group lists are created for indexes 0 to 6 only, so they cover at most seven
        // groups.
        for (int i = 0; i < 7; i++) {
            mIntegers1.add(new ArrayList<Integer>());
            mCheckBoxes.add(new ArrayList<CheckBox>());
        }
    }

    @Override
    public int getGroupCount() {
        return mStrings.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has a single child, the grid of its options.
        return 1;
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_expand_group, null);
            myHolder = new MyHolder();
            myHolder.mTextViewName = ((TextView) convertView.findViewById(R.id.group_name));
            myHolder.mImageViewExpand = ((ImageView) convertView.findViewById(R.id.group_jiantou));
            myHolder.mTextViewContent = ((TextView) convertView.findViewById(R.id.group_content));
            convertView.setTag(myHolder);
        } else {
            myHolder = (MyHolder) convertView.getTag();
        }
        // This summary view is stored by group index below, so grid clicks update the header that
        // was drawn most recently.
        TextView textView = ((TextView) convertView.findViewById(R.id.group_content));
        // Each group's header text view is kept at that group's index; mTextViews.get(groupId)
        // returns the one drawn most recently for that group.
        while (mTextViews.size() <= groupPosition) {
            mTextViews.add(null);
        }
        mTextViews.set(groupPosition, textView);
        myHolder.mTextViewName.setText(mStrings[groupPosition]);

        if (isExpanded) {
            // iconfont_fanhui1 shows the expanded state and iconfont_fanhui the collapsed one.
            myHolder.mImageViewExpand.setImageDrawable(mContext.getResources().getDrawable(R.drawable.iconfont_fanhui1));
        } else {
            myHolder.mImageViewExpand.setImageDrawable(mContext.getResources().getDrawable(R.drawable.iconfont_fanhui));
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh grid adapter is made each time, so checked state
        // comes back only through mIntegers1.
        convertView = View.inflate(mContext, R.layout.item_expand_child, null);
        MyGridView grv = ((MyGridView) convertView.findViewById(R.id.grv));
        grv.setAdapter(new MyGridViewAdapter(mContext, groupPosition));
        return convertView;
    }

    public class MyGridViewAdapter extends BaseAdapter implements View.OnClickListener {

        private int groupId;
        private Context mContext;
        /**
         * Set on each click to this group's list in mIntegers1.
         */
        private ArrayList<Integer> mArrayList;

        public MyGridViewAdapter(Context context, int groupPosition) {
            groupId = groupPosition;
            mContext = context;
        }

        @Override
        public int getCount() {
            // The option count is the length of this group's row in mStrings1.
            return mStrings1[groupId].length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHolder2 myHolder2;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.gridview_item, null);
                myHolder2 = new MyHolder2();
                myHolder2.mCheckBox = ((CheckBox) convertView.findViewById(R.id.cb));
                convertView.setTag(myHolder2);
            } else {
                myHolder2 = (MyHolder2) convertView.getTag();
            }
            CheckBox checkBox = ((CheckBox) convertView.findViewById(R.id.cb));
            // Adds this box to the group's collection on every call, even when the view is
            // recycled.
            mCheckBoxes.get(groupId).add(checkBox);
            if (mIntegers1.size() > 0) {
                ArrayList<Integer> integers = mIntegers1.get(groupId);
                if (integers.size() > 0) {
                    for (Integer i : integers) {
                        // A recorded position marks the box checked and red; this loop only checks
                        // boxes and never unchecks them.
                        if (i == position) {
                            myHolder2.mCheckBox.setChecked(true);
                            myHolder2.mCheckBox.setTextColor(Color.rgb(206, 61, 58));
                        }
                    }
                }
            }
            checkBox.setText(mStrings1[groupId][position]);
            // The tag stores the option position, which onClick reads back.
            checkBox.setTag(position);
            checkBox.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View view) {
            CheckBox checkBox = ((CheckBox) view);
            int position = ((int) checkBox.getTag());
            mArrayList = mIntegers1.get(groupId);
            TextView textView = mTextViews.get(groupId);
            String originalText = mTextViews.get(groupId).getText().toString();
            String currentText = checkBox.getText().toString();
            // The "全部" branch changes only the boxes and the summary text and leaves mIntegers1
            // unchanged.
            if (currentText.equals("全部")) {
                if (checkBox.isChecked()) {
                    if (mCheckBoxes.size() > 0) {
                        ArrayList<CheckBox> arrayList = mCheckBoxes.get(groupId);
                        if (arrayList.size() > 0) {
                            for (CheckBox c : arrayList) {
                                if (!c.getText().toString().equals("全部")) {
                                    c.setClickable(false);
                                    c.setChecked(false);
                                    c.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radio3));
                                    c.setTextColor(Color.rgb(204,204,204));
                                    textView.setText("全部");
                                }
                            }
                        }
                    }
                }else {
                    if (mCheckBoxes.size() > 0) {
                        ArrayList<CheckBox> arrayList = mCheckBoxes.get(groupId);
                        if (arrayList.size() > 0) {
                            for (CheckBox c : arrayList) {
                                if (!c.getText().toString().equals("全部")) {
                                    c.setClickable(true);
                                    c.setBackground(mContext.getResources().getDrawable(R.drawable.bg_checkbox_selector));
                                    c.setTextColor(Color.rgb(66,66,66));
                                    textView.setText("");
                                }
                            }
                        }
                    }
                }
            }else {
                if (checkBox.isChecked()) {
                    mArrayList.add(position);
                    // An empty summary gets the label alone; otherwise it is appended, so checking
                    // "A" then "B" gives "A、B".
                    if (originalText.equals("")) {
                        textView.setText(currentText);
                    } else {
                        textView.setText(originalText + "、" + currentText);
                    }
                    checkBox.setTextColor(Color.rgb(206, 61, 58));
                } else {
                    // The cast to Integer makes remove drop the matching value and not the element
                    // at that index.
                    mArrayList.remove(((Integer) position));
                    // For "A、B", unchecking "B" skips the first two cases and removes "、B" to
                    // leave "A", while unchecking "A" matches "A、" and leaves "B"; replaceAll
                    // treats the label as a regular expression.
                    if (originalText.equals(currentText)) {
                        textView.setText(originalText.replaceAll(currentText, ""));
                    } else if (originalText.contains(currentText + "、")) {
                        textView.setText(originalText.replaceAll(currentText + "、", ""));
                    } else {
                        textView.setText(originalText.replaceAll("、" + currentText, ""));
                    }
                    checkBox.setTextColor(Color.rgb(66, 66, 66));
                }
            }
        }

        /**
         * Holds the grid cell's checkbox so a recycled cell skips the lookup.
         */
        private class MyHolder2 {
            CheckBox mCheckBox;
        }
    }

    /**
     * Caches the header's name, summary and arrow views on the row's tag.
     */
    private class MyHolder {
        private TextView mTextViewName, mTextViewContent;
        private ImageView mImageViewExpand;
    }
}
