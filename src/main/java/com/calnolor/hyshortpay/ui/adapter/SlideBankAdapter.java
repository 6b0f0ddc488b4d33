/*
 * Shows bound bank cards as rows wrapped in SlideView, each with a holder view that starts
 * unbinding. Slide events from every row go to the hosting context, and each bound card is linked
 * to the SlideView that currently displays it. Tapping the holder opens a confirm dialog, and OK
 * passes the row position to the PositionCallBack, which does the unbinding. The static
 * setListViewHeight sizes a ListView to the full height of its rows.
 */
package com.calnolor.hyshortpay.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.net.service.PayService;
import com.calnolor.hyshortpay.entity.ShortPayBankInfo;
import com.calnolor.hyshortpay.listener.PositionCallBack;
import com.calnolor.hyshortpay.ui.widget.SlideView;
import com.calnolor.hyshortpay.utils.PayCodeUtils;
import com.calnolor.hyshortpay.utils.ToastUtils;

import java.util.List;

public class SlideBankAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Held by reference; the adapter itself never removes items, so after onUnbind the list
	 * changes only if the callback's owner changes it.
	 */
	private List<ShortPayBankInfo> bankInfos;

	private int[] bankIcons;
	private String[] bankNames;
	private PayService bankCardApi;
	private PositionCallBack listener;

	/**
	 * The last confirm dialog shown; its cancel button dismisses it through this field.
	 */
	private AlertDialog dialog;
	
	private ToastUtils bankStore;
	
	public SlideBankAdapter(Context mContext, List<ShortPayBankInfo> list,
			int[] bankIcons, String[] bankNames, PayService bankCardApi, PositionCallBack listener) {

		this.context = mContext;

		this.bankInfos = list;
		this.bankIcons = bankIcons;
		this.bankNames = bankNames;
		this.bankCardApi = bankCardApi;
		
		this.listener = listener;
		
		this.bankStore = ToastUtils.getInstance();
	}

	@Override
	public int getCount() {
		return bankInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return bankInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ShortPayBankInfo info = bankInfos.get(position);
        final SlideView slideView;
        final SlideHolder holder;
        
        //初使化
        if (convertView == null) {
            
            // Inflated without a parent and placed inside a new SlideView, which becomes the row
            // view.
            View topView = LayoutInflater.from(context).inflate(R.layout.heepay_activity_bound_payment_item, null);
            
            slideView = new SlideView(context);
            slideView.setContentView(topView);
            
            holder = new SlideHolder(slideView);
            // The context must implement SlideView.OnSlideStateChangeListener, or this cast throws
            // ClassCastException when the first row is created.
            slideView.setOnSlideListener((SlideView.OnSlideStateChangeListener)context);
            slideView.setTag(holder);
            
        } else {
            
            // Recycled rows are always SlideView instances, since this method returns only
            // slideView.
            slideView = (SlideView) convertView;
            holder = (SlideHolder) slideView.getTag();
        }

        // A null item skips binding, so a recycled row keeps the previous card's content and click
        // listener.
        if (info != null)
		{
        	// Throws NumberFormatException if the bank id is not a decimal integer; a negative
        	// index falls back to the last icon and name.
        	int index = PayCodeUtils.toIndex(Integer.valueOf(info.getBankId()));
            // Links the card to the view now showing it; a card linked earlier to this recycled
            // view still holds its reference.
            info.setSlideView(slideView); 
            info.getSlideView().reset();  
        	
            String cardType = "";
        	if (info.getCardType() == 0)
			{
        		cardType = "";
			}
			else 
			{
				cardType = "";
			}

			if (index >= 0)
			{
				holder.icon.setImageResource(bankIcons[index]);
				holder.name.setText(bankNames[index]);
				// Shows cardType followed by the number in parentheses, e.g. "(6789)" while
				// cardType is empty; the fallback branch shows the bare number.
				holder.typeName.setText(cardType+"("+bankInfos.get(position).getCardNumber() +")");
			}
			else
			{
				holder.icon.setImageResource(bankIcons[bankIcons.length-1]);
				holder.name.setText(bankNames[bankNames.length-1]);
				holder.typeName.setText(info.getCardNumber());
			}
			
			// Replaced on every bind and captures position, so it always reports the row's current
			// position.
			holder.holder.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					showConfirmDialog("", "是否确定解绑该银行卡?",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Only reports the position; the unbinding and any list update
									// happen in the callback.
									listener.onUnbind(position);
								}
							}, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									SlideBankAdapter.this.dialog.dismiss();
								}
							});					
				}
			});
					
		}

        return slideView;
	}

	private AlertDialog showConfirmDialog(String title,
			String message, DialogInterface.OnClickListener btnOkListener,
			DialogInterface.OnClickListener btnCancelListener) {
		dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, btnOkListener)
				.setNegativeButton(android.R.string.cancel, btnCancelListener)
				.show();
		return dialog;
	}

	/**
	 * Looks up the row's views once from the inflated content; holder is the view whose click
	 * starts unbinding.
	 */
	private static class SlideHolder {
        private ImageView icon;
        private TextView name;
        private TextView typeName;
        public ViewGroup holder;

        SlideHolder(View rootView) {
            icon = (ImageView) rootView.findViewById(R.id.ivBankIcon);
            name = (TextView) rootView.findViewById(R.id.tvBankName);
            typeName = (TextView) rootView.findViewById(R.id.tvBankTypeName);
            holder = (ViewGroup) rootView.findViewById(R.id.holder);
        }
    }
	

	/**
	 * Measures every row with unspecified size constraints and sets the ListView's height to their
	 * sum plus one divider between each pair: three 120px rows with a 2px divider give 360 + 2 × 2
	 * = 364. Call it after the adapter is set and again whenever the items change, because the
	 * height is fixed at the moment of the call.
	 */
	public static void setListViewHeight(ListView listView) {
		if (listView == null) {
			return;
		}
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
			// Passing null as convertView makes the adapter build a fresh row for measuring,
			// separate from the rows on screen.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
}
