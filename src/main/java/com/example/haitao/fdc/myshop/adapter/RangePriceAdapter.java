/*
 * Lists tiered prices, one row per quantity threshold in mNum. Each row shows the price at the
 * same index of the JiageBean's attr_price list above a quantity range with the product's unit.
 * The first row reads as a minimum order, middle rows as a range up to one below the next
 * threshold, and the last row as anything above its threshold.
 */
package com.example.haitao.fdc.myshop.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.myshop.bean.ShopDetailBean;

import java.util.List;

/**
 * ====================================================================
 * Description:价格区间
 * ====================================================================
 */
public class RangePriceAdapter extends RecyclerView.Adapter<RangePriceAdapter.mViewHolder> {
	private Context mContext;
	private List<String> mNum;
	private ShopDetailBean.TuanXiangqingBean.SehaoBean.JiageBean mjiage;
	private String mType;
	private LayoutInflater inflater;
	/**
	 * SMALLRMB opens the price's font tags after a small currency sign. BIGPRICE closes them,
	 * breaks the line and opens the font for the quantity text, which every branch closes.
	 */
	private static final String SMALLRMB = "<font color = '#F4532C'><small>￥</small></font><font color = 'red'><big>";
	private static final String BIGPRICE = "</big></font><br/><font color = '#c6c6c6'>";
	
	public RangePriceAdapter(Context mContext, List<String> mNum, ShopDetailBean.TuanXiangqingBean.SehaoBean.JiageBean jiage, ShopDetailBean.TuanXiangqingBean tuanXiangqing) {
		this.mContext = mContext;
		this.mNum = mNum;
		this.mjiage = jiage;
		// The unit type is read once here, so tuanXiangqing must be non-null.
		this.mType = tuanXiangqing.getUnit_type();
		inflater = LayoutInflater.from(mContext);
	}
	
	@NonNull
	@Override
	public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = inflater.inflate(R.layout.item_range_price, parent, false);
		return new mViewHolder(itemView);
	}
	
	@Override
	public void onBindViewHolder(@NonNull mViewHolder holder, int position) {
		String tvDes;
		StringBuffer stringBuffer = new StringBuffer();
		// A list with a single threshold takes this branch, so its only row reads as a minimum
		// order.
		if (position == 0) {
			tvDes = stringBuffer.append(SMALLRMB)
					.append(mjiage.getAttr_price().get(position))
					.append(BIGPRICE)
					.append(mNum.get(position)).append(mType).append("起订</font>").toString();
		} else if (mNum.size() - 1 == position) {
			tvDes = stringBuffer.append(SMALLRMB)
					.append(mjiage.getAttr_price().get(position))
					.append(BIGPRICE)
					.append(">").append(mNum.get(position)).append(mType).append("</font>").toString();
		} else {
			// The upper bound is computed as a double, so it prints with a fraction: thresholds
			// 10, 50 and 100 give row 1 as 50-99.0. Each entry must parse as a number, and
			// attr_price must have at least as many entries as mNum.
			tvDes = stringBuffer.append(SMALLRMB)
					.append(mjiage.getAttr_price().get(position))
					.append(BIGPRICE)
					.append(mNum.get(position)).append("-").append(Double.valueOf(mNum.get(position + 1)) - 1).append(mType).append("</font>").toString();
		}

		holder.mtv_price.setText(Html.fromHtml(tvDes));
	}
	
	@Override
	public int getItemCount() {
		return mNum == null ? 0 : mNum.size();
	}
	
	class mViewHolder extends RecyclerView.ViewHolder {
		private final TextView mtv_price;
		
		public mViewHolder(@NonNull View itemView) {
			super(itemView);
			mtv_price = (TextView) itemView.findViewById(R.id.tv_price);
		}
	}
}
