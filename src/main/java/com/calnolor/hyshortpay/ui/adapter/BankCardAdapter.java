/*
 * Shows the user's bound bank cards in a list and lets the user unbind one. getView maps each
 * card's bank id to an icon and name. In edit mode it swaps the row's forward arrow for an unbind
 * button, and tapping that button opens a confirm dialog whose OK runs unbindCard on a pool
 * thread. The result comes back as a message to handler, which dismisses the progress dialog and
 * then either drops the card from the list and from PaySession or shows a failure toast. The
 * cancelled flag is written on the UI thread and read by the worker.
 */
package com.calnolor.hyshortpay.ui.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.net.service.PayService;
import com.calnolor.hyshortpay.entity.ShortPayBankInfo;
import com.calnolor.hyshortpay.entity.ResponseInfo;
import com.calnolor.hyshortpay.utils.AnimationHelper;
import com.calnolor.hyshortpay.utils.MessageFactory;
import com.calnolor.hyshortpay.utils.PayCodeUtils;
import com.calnolor.hyshortpay.utils.ThreadPoolHelper;
import com.calnolor.hyshortpay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BankCardAdapter extends BaseAdapter {

    private Context context;
    private PayService bankCardApi = PayService.getInstance();

    /**
     * Held by reference, not copied, so removals after a successful unbind also change the list
     * the caller passed in.
     */
    private List<ShortPayBankInfo> bankInfos;

    /**
     * Parallel to bankNames and indexed by PayCodeUtils.toIndex; the last entry of each array is
     * the fallback for banks without an index.
     */
    private int[] bankIcons;
    private String[] bankNames;

    private ProgressDialog progressDialog;
    /**
     * Holds whichever dialog was shown last: the confirm dialog from showConfirmDialog or the
     * progress dialog from showProgress.
     */
    private AlertDialog alertDialog;
    
    /**
     * Read in getView, so a change shows only on rows as they are rebound, for example after
     * notifyDataSetChanged.
     */
    public boolean editMode;
    
    /**
     * Set by the progress dialog's cancel listener and checked by the worker before it posts a
     * success message.
     */
    private boolean cancelled;
    
    @SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            // 4176 is the code unbindCard sends on success, with the bind id; any other code, such
            // as 4177, takes the failure branch.
            if (msg.what == 4176) {
                // 解绑成功：按绑定号从列表和会话里去掉这张卡
                for (int i = bankInfos.size() - 1; i >= 0; i--) {
                    if (bankInfos.get(i).getBindId().equals(msg.obj)) {
                        bankInfos.remove(i);
                    }
                }
                // The session receives a copy, so later edits to this adapter's list do not reach
                // it.
                PaySession.getInstance().setBankInfoList(new ArrayList<ShortPayBankInfo>(bankInfos));
                notifyDataSetChanged();
            } else {
                ToastUtils.getInstance().showToast(context, "银行卡解绑失败," + msg.obj);
            }
        }
    };

    public BankCardAdapter(Context context, List<ShortPayBankInfo> bankInfos, int[] bankIcons, String[] bankNames) {
        this.context = context;
        this.bankInfos = bankInfos;
        this.bankIcons = bankIcons;
        this.bankNames = bankNames;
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

        CardViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, then tagged with its holder so that recycled rows skip
            // the findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.heepay_activity_select_bank_item, null);
            holder = new CardViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.ivBankIcon);
            holder.name = (TextView) convertView.findViewById(R.id.tvBankName);
            holder.cardNum = (TextView) convertView.findViewById(R.id.tvBankCardNum);
            holder.forward = (ImageView) convertView.findViewById(R.id.ivItemForward);
            holder.unbound = (TextView) convertView.findViewById(R.id.tvUnbound);
            convertView.setTag(holder);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }

        // Final so the click listener below captures this row's card; the listener is replaced on
        // every bind, so a recycled row never unbinds the card it showed before.
        final ShortPayBankInfo bankInfo=bankInfos.get(position);

        // getBankId must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException. A negative index selects the fallback icon and name, and the
        // number is then shown bare: "6789" instead of "(6789)".
        int index = PayCodeUtils.toIndex(Integer.valueOf(bankInfo.getBankId()));
        if (index >= 0) {
            holder.icon.setImageResource(bankIcons[index]);
            holder.name.setText(bankNames[index]);
            holder.cardNum.setText("(" + bankInfos.get(position).getCardNumber() + ")");
        } else {
            holder.icon.setImageResource(bankIcons[bankIcons.length - 1]);
            holder.name.setText(bankNames[bankNames.length - 1]);
            holder.cardNum.setText(bankInfo.getCardNumber());
        }

        // Runs on every bind, so recycled rows also take the visibility of the current mode.
        if(editMode){
            new AnimationHelper().hideView(holder.forward,500,0);
            new AnimationHelper().showView(holder.unbound, 1000, 0);
        }else{
            new AnimationHelper().hideView(holder.unbound, 500, 0);
            new AnimationHelper().showView(holder.forward,1000,0);
        }

        holder.unbound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(
                        "",
                        "是否确定解绑该银行卡?",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // The agent id is read from PaySession when OK is pressed, not
                                // when the row is bound.
                                unbindCard(bankInfo.getBindId(), PaySession.getInstance().getAgentId());
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                alertDialog.dismiss();
                            }
                        });


            }
        });

        return convertView;
    }
    
    
    //解绑
    private void unbindCard(final String bindId, final int agentId)
	{
    	// Reset before each request so that a cancel from an earlier unbind does not suppress this
    	// result.
    	cancelled = false;
        progressDialog = showProgress("", "");
		// The network call runs off the calling thread; its outcome reaches the UI only through
		// handler.
		ThreadPoolHelper.execute(new Runnable()
		{			
			@Override
			public void run()
			{
                try
                {
                	ResponseInfo responseInfo = bankCardApi.unbindBankCard(bindId, agentId);
                    // Error responses are posted even after a cancel, so handleMessage still shows
                    // the failure toast.
                    if(responseInfo.hasError())
                    {
                    	handler.sendMessage(MessageFactory.obtainPayMessage(4177, responseInfo));
					}
                    else 
                    {
						// When cancelled, nothing is posted on success, so the list and the
						// session keep the card.
						if(!cancelled)
							handler.sendMessage(MessageFactory.obtainTextMessage(4176, bindId));
					}
				}
                catch (Exception e)
				{
					// Any exception from the call, including one caused by a null response, is
					// reported with the failure code.
					handler.sendMessage(MessageFactory.obtainErrorMessage(4177, e, "银行卡解绑失败!"));
				}
			}
		});
	}
    
    
    //解绑进度条
    private ProgressDialog showProgress(String title, String message)
    {        
        // Indeterminate and cancelable, so the back key can cancel it; the same object is kept in
        // alertDialog and returned cast back to ProgressDialog.
        alertDialog = ProgressDialog.show(context, title, message, true, true);
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog)
			{
				dialog.dismiss();
				// Only suppresses a later success message; the request itself keeps running.
				cancelled = true;
			}
		});
        return (ProgressDialog) alertDialog;
    }
    
    private AlertDialog showConfirmDialog(String title,
			String message, DialogInterface.OnClickListener btnOkListener,
			DialogInterface.OnClickListener btnCancelListener) {
		// Shown at once and stored in alertDialog, replacing any earlier reference.
		alertDialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, btnOkListener)
				.setNegativeButton(android.R.string.cancel, btnCancelListener)
				.show();
		return alertDialog;
	}

    static class CardViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView cardNum;
        private ImageView forward;
        private TextView unbound;
    }
}
