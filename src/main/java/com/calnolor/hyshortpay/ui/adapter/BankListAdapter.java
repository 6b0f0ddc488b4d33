/*
 * Lists bank codes as rows, each with a bank icon and name. PayCodeUtils.toIndex turns each code
 * into an index, and that index picks from the parallel icon and name arrays; a negative index
 * picks their last entries.
 */
package com.calnolor.hyshortpay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.utils.PayCodeUtils;

public class BankListAdapter extends BaseAdapter {

	private Context context;

	private String[] bankCodes;
	private int[] bankIcons;
	private String[] bankNames;
	

	public BankListAdapter(Context context, String[] bankCodes, int[] bankIcons,
			String[] bankNames) {

		this.context = context;

		this.bankCodes = bankCodes;
		this.bankIcons = bankIcons;
		this.bankNames = bankNames;
	}

	@Override
	public int getCount() {
		// One row per code; bankIcons and bankNames need an entry for every index toIndex can
		// return, plus the fallback at the end.
		return bankCodes.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw code string, not the displayed name.
		return bankCodes[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BankItemHolder holder;
		if (convertView == null) {
			// Reuses the card row layout but fills only the icon and name views.
			convertView = LayoutInflater.from(context).inflate(R.layout.heepay_activity_select_bank_item, null);
			holder = new BankItemHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.ivBankIcon);
			holder.name = (TextView) convertView.findViewById(R.id.tvBankName);
			convertView.setTag(holder);
		} else {
			holder = (BankItemHolder) convertView.getTag();
		}

		// Codes must parse as decimal integers, or Integer.valueOf throws NumberFormatException
		// while the row is bound.
		int index = PayCodeUtils.toIndex(Integer.valueOf(bankCodes[position]));
		if (index >= 0) {
			holder.icon.setImageResource(bankIcons[index]);
			holder.name.setText(bankNames[index]);
		} else {
			holder.icon.setImageResource(bankIcons[bankIcons.length -1]);
			holder.name.setText(bankNames[bankNames.length-1]);			
		}
		return convertView;
	}

	static class BankItemHolder {
		private ImageView icon;
		private TextView name;
	}
}
