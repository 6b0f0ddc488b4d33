/*
 * Shows a drop-down popup with two text options whose labels come from Common's shared array, and
 * reports a tapped option to a DialogOnclick callback. On a tap, onClick first calls
 * changeDialogText, which may write into the shared array at that option's slot, and then passes
 * the view's current text to the callback. The views are filled only in the constructor, so a
 * label written to the shared array shows up only in a popup built later.
 */
package com.example.haitao.fdc.view.Pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.haitao.fdc.R;

public class SortPopWindow extends PopupWindow implements View.OnClickListener {

	private View conentView;
	private Context context;
	private TextView  mergeOrderList,mergeFactoryList;
	/**
	 * A fixed list that changeDialogText picks from; it writes its picks only to the shared array
	 * in Common.
	 */
	private String[] mStrings = {"在售面料拼单申请", "非在售面料拼单申请"};
	Common mApp = Common.getSingleton();
	/**
	 * Callback supplied by the caller; onClick calls it on every tap of either option.
	 */
	private  DialogOnclick mDialogOnclick;

	public SortPopWindow(Activity context, DialogOnclick dialogOnclick) {
		this.mDialogOnclick = dialogOnclick;
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.ping_sort_pop, null);
		mergeOrderList = (TextView) conentView.findViewById(R.id.merge_order_list);
		mergeFactoryList = (TextView) conentView.findViewById(R.id.merge_factory_list);
		mergeOrderList.setText(mApp.mStrings[0]);
		mergeFactoryList.setText(mApp.mStrings[1]);

		mergeOrderList.setOnClickListener(this);
		mergeFactoryList.setOnClickListener(this);
		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		int w = context.getWindowManager().getDefaultDisplay().getWidth();
		this.setContentView(conentView);
		this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		// A background drawable is set together with outside-touchable so that a touch outside the
		// popup can dismiss it.
		ColorDrawable dw = new ColorDrawable(0000000000);
		this.setBackgroundDrawable(dw);


	}


	public void showPopupWindow(View parent) {

		// Acts as a toggle: a call while the popup is showing closes it.
		if (!this.isShowing()) {
			// The x offset is half the anchor's layout-param width; WRAP_CONTENT (-2) gives -1 and
			// MATCH_PARENT (-1) gives 0 by integer division, and y sits 40 pixels below the
			// anchor.
			this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 40);

		} else {
			this.dismiss();
		}

	}
	// Stores in the shared list, at position, the first option shown by neither text view
	public void changeDialogText(TextView mTarget,TextView mNotarget, int position) {
		// Example: the views show A and B, and the list is {A, B}; both entries match a view, so
		// nothing is written. A write happens only when the shared array already differs from this
		// list.
		for (int i = 0; i < mStrings.length; i++) {
			if (!mTarget.getText().toString().equals(mStrings[i])) {
				if (!mNotarget.getText().toString().equals(mStrings[i])) {
					mApp.mStrings[position] = mStrings[i];
					break;
				}
			}
		}
	}

	public interface DialogOnclick{
		public void mergeOrderList(String string);
		public void mergeFactoryLlist(String string);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.merge_order_list:
				changeDialogText(mergeOrderList,mergeFactoryList, 0);
				// The text sent is the view's own text; changeDialogText never changes the view
				// itself.
				mDialogOnclick.mergeOrderList(mergeOrderList.getText().toString());
				break;
			case R.id.merge_factory_list:
				changeDialogText(mergeFactoryList,mergeOrderList, 1);
				mDialogOnclick.mergeFactoryLlist(mergeFactoryList.getText().toString());
				break;
			default:
				break;

		}

	}


	}
