/*
 * Binds a list of cart goods rows into a RecyclerView. Each row shows an image, a name, a serial
 * number, a quantity formatted to two decimals and a unit price picked from tiered quantity
 * thresholds. Plus, minus and a typed-in dialog change the stored goods_number, and minus and the
 * dialog keep it at or above the row's minimum read from promote_start_date. For checked rows,
 * every quantity change recomputes quantity times tier price and hands it to the BigGoodsSelect
 * callback, while check-icon taps go out through HttpGoSign and then AllCheckisFlase. The
 * callbacks are kept by setters and called without null checks, so the host must set each one it
 * needs before rows are tapped.
 */
package com.example.haitao.fdc.adapter.shopadapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.shopbean.BigGoodsForCartClass;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.OtherUtils;
import com.example.haitao.fdc.utils.ToastUtil;

import java.lang.ref.SoftReference;
import java.text.DecimalFormat;
import java.util.List;

public class BigGoodListAAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean.GoodsBean> goods;
    private BigGoodsSelect mBigGoodsSelect;
    private HttpGoSign mHttpGoSign;
    /**
     * sumSign and flag are shared by all rows and hold the values from the most recent check-icon
     * tap: 1 and true when an unchecked row was tapped, 0 and false when a checked one was.
     */
    private int sumSign;
    private boolean flag = false;
    /**
     * Index given to the constructor. It never changes here and is passed through as the first
     * position to HttpGoSign and AllCheckisFlase.
     */
    private int mPosition;
    private BigGoodsTakePhoto mBigGoodsTakePhoto;
    private HttpOnDeleteListener mHttpOnDeleteListener;
    public AllCheckisFlase mAllCheckisFlase;
    private BigGoodsTakeBig mGoodsTakeBig;

    public BigGoodListAAdapter(Context mContext, List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean.GoodsBean> goods, int position) {
        this.mContext = mContext;
        this.goods = goods;
        this.mPosition = position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_adapter_biggoods_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MyViewHolder) {
            GlideUtils.LoadImage(mContext, goods.get(position).getGoods_thumb(), ((MyViewHolder) viewHolder).mBigGoodsImage);
            ((MyViewHolder) viewHolder).mMianliaoName.setText("面料编号:" + goods.get(position).getGoods_name());
            ((MyViewHolder) viewHolder).mMiaoliaoNumber.setText("面料序号:" + goods.get(position).getChoose_num());
            // goods_number must parse as a double, or Double.valueOf throws and the bind fails. It
            // is displayed through onDoule, so "5" shows as "5.00", while the stored string is
            // left unchanged.
            String goods_number = goods.get(position).getGoods_number();
            String mmm = onDoule(Double.valueOf(goods_number));
            ((MyViewHolder) viewHolder).mBigClothNum.setText(mmm);
            List<String> num = goods.get(position).getAttr_value();
            List<String> price = goods.get(position).getAttr_price();
            // Example: with attr_value 10,50,100 and attr_price 9,8,7, a quantity of 60 gives
            // index 1, so the row shows ￥8.
            int priceInt = getDHPrice(num, price, goods_number);
            ((MyViewHolder) viewHolder).mBigPrice.setText("￥" + price.get(priceInt));   // 单价
            ((MyViewHolder) viewHolder).mTv_number_unit.setText(goods.get(position).getUnit_type());
            Boolean checked = goods.get(position).isChecked();
            if (checked) {
                ((MyViewHolder) viewHolder).mIv_only.setImageResource(R.drawable.gouwuchexuanzhong);
            } else {
                ((MyViewHolder) viewHolder).mIv_only.setImageResource(R.drawable.gouwucheweixuanzhong);
            }
            // A row without a goods price shows quantity 0.0, and its controls are left as on a
            // new row: no click handlers, so a tap goes to the row.
            if (goods.get(position).getGoods_price() == null) {
                ((MyViewHolder) viewHolder).mMianliaoName.setText("面料编号:" + goods.get(position).getGoods_name());
                ((MyViewHolder) viewHolder).mBigClothNum.setText("0.0");
                // Holders are recycled, so one that was last bound to a priced row still carries
                // its click handlers until they are cleared here.
                MyViewHolder holder = (MyViewHolder) viewHolder;
                for (View control : new View[]{holder.mIv_only, holder.mBigClothAdd, holder.mBbigClothMinus,
                        holder.mBigClothNum, holder.mTvUpload, holder.mBigGoodsImage}) {
                    control.setOnClickListener(null);
                    // setOnClickListener makes a view clickable even when given null, so
                    // setClickable(false) has to come after it.
                    control.setClickable(false);
                }
            } else {
                ((MyViewHolder) viewHolder).mIv_only.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The amount for the current quantity is reported through getPrice before
                        // the toggle, whether or not the row is checked.
                        String goods_number = goods.get(position).getGoods_number();
                        getPrice(goods_number, position);

                        // isChecked is not changed by the adapter. The intended new state is only
                        // reported through flag and sumSign.
                        if (goods.get(position).isChecked()) {
                            flag = false;
                            sumSign = 0;
                            mHttpGoSign.getHttpGoSign(goods, mPosition, position, sumSign, flag);
                        } else {
                            flag = true;
                            sumSign = 1;
                            mHttpGoSign.getHttpGoSign(goods, mPosition, position, sumSign, flag);
                        }
                        // Runs after HttpGoSign and receives the same flag.
                        mAllCheckisFlase.allDataisFlase(mPosition, position, flag);

                    }
                });

                ((MyViewHolder) viewHolder).mBigClothAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Boolean checked = goods.get(position).isChecked();
                        // Adding has no upper limit; for example, 5.00 becomes 6.00.
                        Double check_boxProdectNum = Double.valueOf(goods.get(position).getGoods_number());

                        // Both branches store the incremented value, but only a checked row also
                        // reports its new amount.
                        if (!checked) {
                            check_boxProdectNum = check_boxProdectNum + 1;
                            String goods_number = onDoule(check_boxProdectNum);
                            String prod_norms = goods_number;      //选中的数量
                            goods.get(position).setGoods_number(prod_norms);
                            ((MyViewHolder) viewHolder).mBigClothNum.setText(goods.get(position).getGoods_number());
                        } else {
                            check_boxProdectNum = check_boxProdectNum + 1;
                            String goods_number = onDoule(check_boxProdectNum);
                            String prod_norms = goods_number;      //选中的数量
                            goods.get(position).setGoods_number(prod_norms);
                            ((MyViewHolder) viewHolder).mBigClothNum.setText(goods.get(position).getGoods_number());
                            String goods_number2 = goods.get(position).getGoods_number();
                            getPrice(goods_number2, position);
                        }
                        // num and price are the lists read for this row at bind time. The tier is
                        // re-picked for the new quantity: with thresholds 10,50,100, going from 49
                        // to 50 moves from index 0 to index 1.
                        int priceInt = getDHPrice(num, price, goods.get(position).getGoods_number());
                        ((MyViewHolder) viewHolder).mBigPrice.setText("￥" + price.get(priceInt));   // 单价
                    }
                });

                ((MyViewHolder) viewHolder).mBbigClothMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Boolean checked = goods.get(position).isChecked();
                        // promote_start_date is used as the minimum quantity and must parse as a
                        // double.
                        String promote_start_date = goods.get(position).getPromote_start_date();
                        String goods_number = goods.get(position).getGoods_number();
                        if (!checked) {
                            // Example with a minimum of 5: a quantity of 5.50 gives 4.5, which is
                            // below 5, so the value snaps to 5.00 and a toast is shown; a quantity
                            // of 7.00 becomes 6.00.
                            if (Double.valueOf(goods_number) - 1 < Double.valueOf(promote_start_date)) {
                                // 小于起订量
                                String promote_start_date2 = goods.get(position).getPromote_start_date();
                                String goods_number2 = onDoule(Double.valueOf(promote_start_date2));
                                String prod_norms = goods_number2;      //选中的数量
                                goods.get(position).setGoods_number(prod_norms);
                                ((MyViewHolder) viewHolder).mBigClothNum.setText(goods.get(position).getGoods_number());
                                ToastUtil.To("这是大货的最低数量");
                            } else {
                                //大于起订量
                                String format = onDoule(Double.valueOf(goods_number) - 1);
                                String prod_norms = format;      //选中的数量
                                goods.get(position).setGoods_number(prod_norms);
                                ((MyViewHolder) viewHolder).mBigClothNum.setText(goods.get(position).getGoods_number());
                            }
                        } else {
                            if (Double.valueOf(goods_number) - 1 < Double.valueOf(promote_start_date)) {
                                // 小于起订量
                                String promote_start_date2 = goods.get(position).getPromote_start_date();
                                String goods_number2 = onDoule(Double.valueOf(promote_start_date2));
                                String prod_norms = goods_number2;      //选中的数量
                                goods.get(position).setGoods_number(prod_norms);
                                ((MyViewHolder) viewHolder).mBigClothNum.setText(goods.get(position).getGoods_number());


                                // Reports the amount at the minimum quantity the row was just set
                                // to.
                                getPrice(promote_start_date2, position);
                                ToastUtil.To("这是大货的最低数量");
                            } else {

                                String format = onDoule(Double.valueOf(goods_number) - 1);
                                String prod_norms = format;      //选中的数量
                                goods.get(position).setGoods_number(prod_norms);
                                ((MyViewHolder) viewHolder).mBigClothNum.setText(goods.get(position).getGoods_number());
                                //大于起订量
                                String goods_number2 = goods.get(position).getGoods_number();
                                getPrice(goods_number2, position);
                            }

                        }
                        // The unit price is re-picked after either branch, because the tier can
                        // change when the quantity drops below a threshold.
                        int priceInt = getDHPrice(num, price, goods.get(position).getGoods_number());
                        ((MyViewHolder) viewHolder).mBigPrice.setText("￥" + price.get(priceInt));   // 单价
                    }
                });
                ((MyViewHolder) viewHolder).mBigClothNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Quantity text taps open the typed-entry dialog for this row and holder.
                        showInputDialog(position, (MyViewHolder) viewHolder);
                    }
                });

                ((MyViewHolder) viewHolder).mTvUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row's image view together with the list and index.
                        mBigGoodsTakePhoto.getBigGoodsTakePhoto(goods, position, ((MyViewHolder) viewHolder).mBigGoodsImage);
                    }
                });
                ((MyViewHolder) viewHolder).mBigGoodsImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGoodsTakeBig.getBigGoodsTakeBig(goods, position);
                    }
                });
            }

        }
    }

    /**
     * Returns the index into price for a quantity. It scans the num thresholds in ascending order
     * and takes the index just before the first threshold larger than the quantity. Example: for
     * num 10,50,100 and quantity 60, the scan stops at j = 2 and returns 1. For quantity 150 no
     * threshold is larger, so the result is price.size() - 1, which is 2.
     */
    private int getDHPrice(List<String> num, List<String> price, String goods_number2) {
        int price_suoyin = -1;
        int num_counts = num.size();
        Double check_boxProdectNum = Double.valueOf(goods_number2);
        for (int j = 0; j < num_counts; j++) {
            if (check_boxProdectNum < Double.valueOf(num.get(j))) {
                price_suoyin = j - 1;

                break;
            }
        }
        // no tier matched: use the last price
        if (-1 == price_suoyin) {
            price_suoyin = price.size() - 1;
        }
        return price_suoyin;
    }

    /**
     * Computes the quantity times the tier unit price for the row at position. It then passes the
     * result, formatted by onDoule, to BigGoodsSelect together with the whole list and the row
     * index.
     */
    private void getPrice(String goods_number, int position) {
        List<String> num = goods.get(position).getAttr_value();
        List<String> price = goods.get(position).getAttr_price();
        int price_suoyin = -1;
        int num_counts = num.size();
        Double check_boxProdectNum = Double.valueOf(goods_number);
        // Scanning downward without a break keeps the last match, which is the lowest j whose
        // threshold exceeds the quantity. This is the same index getDHPrice returns.
        for (int j = num_counts - 1; j >= 0; j--) {
            if (check_boxProdectNum < Double.valueOf(num.get(j))) {
                price_suoyin = j - 1;
            }
        }
        // no tier matched: use the last price
        if (-1 == price_suoyin) {
            price_suoyin = price.size() - 1;
        }
        Double dprice = Double.valueOf(price.get(price_suoyin));
        // Example: a quantity of 60 at a unit price of 8 gives 480.0, which is reported as
        // "480.00".
        Double mOrderAmount = check_boxProdectNum * dprice;

        String mOrderAmount2 = onDoule(mOrderAmount);
        mBigGoodsSelect.getBigGoodsSelect(goods, position, mOrderAmount2);
    }

    /**
     * 输入起订量的数量
     *
     * @param adapterPosition
     * @param viewHolder
     */
    private void showInputDialog(final int adapterPosition, final MyViewHolder viewHolder) {
        // Inflated without a parent because the dialog takes the view through setView.
        View bigGoodsNumberView = LayoutInflater.from(mContext).inflate(R.layout.shopnumber, null);
        final EditText editTextName = (EditText) bigGoodsNumberView.findViewById(R.id.editTextName);    // 编辑框
        editTextName.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);      // 输入类型
        // Prefilled with the quantity as displayed, which is the onDoule-formatted value.
        editTextName.setText(viewHolder.mBigClothNum.getText().toString().trim());
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(bigGoodsNumberView);
        // 只能输入两位小数
        OtherUtils.setEditviewInputNum(editTextName, 2);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String bigGoodsNumber = editTextName.getText().toString().trim();              // 输入的数量

                // Only a non-empty entry at or above the minimum is accepted; with a minimum of 5,
                // an entry of 4.5 shows the toast below. The entry is stored exactly as typed and
                // is not passed through onDoule.
                if (!bigGoodsNumber.isEmpty() && Double.valueOf(goods.get(adapterPosition).getPromote_start_date()) <= Double.valueOf(bigGoodsNumber)) {
                    goods.get(adapterPosition).setGoods_number(bigGoodsNumber);
                    viewHolder.mBigClothNum.setText(goods.get(adapterPosition).getGoods_number());    // 选中的数量

                    if (goods.get(adapterPosition).isChecked()) {

                        String goods_number = goods.get(adapterPosition).getGoods_number();
                        getPrice(goods_number, adapterPosition);
                    }
                    // Rebinding every row displays the stored value through onDoule and re-picks
                    // its tier price.
                    notifyDataSetChanged();
                } else {
                    ToastUtil.To("大货最低起订量" + goods.get(adapterPosition).getPromote_start_date());
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    //使用DecimalFormat格式化数字
    public String onDoule(Double dou) {
        // The pattern gives at least one integer digit and exactly two decimals, with no grouping.
        // For example, 3.5 becomes "3.50", 0.456 becomes "0.46", and 12345678.9 becomes
        // "12345678.90".
        DecimalFormat df = new DecimalFormat("#####0.00");
        String format = df.format(dou);
        return format;
    }

    @Override
    public int getItemCount() {
        // One row is created for each entry in goods.
        return goods.size();
    }

    public void setBigGoodsSelect(BigGoodsSelect bigGoodsSelect) {
        mBigGoodsSelect = bigGoodsSelect;

    }

    /**
     * Receives the whole list, the row index and the amount string computed by getPrice.
     */
    public interface BigGoodsSelect {
        void getBigGoodsSelect(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean.GoodsBean> goods, int id, String mOrderAmount2);
    }

    public void setHttpGoSign(HttpGoSign httpGoSign) {
        mHttpGoSign = httpGoSign;

    }

    /**
     * Receives the list, the constructor index, the row index, and the sumSign and flag values
     * from a check-icon tap.
     */
    public interface HttpGoSign {
        void getHttpGoSign(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean.GoodsBean> goods, int mPosition, int position, int sumSign, boolean flag);
    }

    public void setBigGoodsTakePhoto(BigGoodsTakePhoto bigGoodsTakePhoto) {
        mBigGoodsTakePhoto = bigGoodsTakePhoto;

    }

    public interface BigGoodsTakePhoto {
        void getBigGoodsTakePhoto(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean.GoodsBean> goods, int position, ImageView big_goodsImage);
    }

    public void setHttpOnDeleteListener(HttpOnDeleteListener httpOnDeleteListener) {
        mHttpOnDeleteListener = httpOnDeleteListener;
    }

    /**
     * Called only from a row long press, with that row's getAdapterPosition.
     */
    public interface HttpOnDeleteListener {
        void getHttpOnDeleteListener(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean.GoodsBean> goods, int position);
    }

    public void setAllDataisFalse(AllCheckisFlase allCheckisFlase) {
        this.mAllCheckisFlase = allCheckisFlase;
    }

    /**
     * Called after each check-icon tap with the constructor index, the row index and the flag that
     * was sent to HttpGoSign.
     */
    public interface AllCheckisFlase {
        void allDataisFlase(int mPosition, int position, boolean b);
    }

    public void setBigGoodsTakeBig(BigGoodsTakeBig bigGoodsTakeBig) {
        mGoodsTakeBig = bigGoodsTakeBig;

    }

    public interface BigGoodsTakeBig {
        void getBigGoodsTakeBig(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean.GoodsBean> goods, int position);
    }

    /**
     * Looks up the row's views once per holder. The itemView handlers set here read the item at
     * getAdapterPosition, so they follow the row's current index.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIv_only;
        private final ImageView mBigGoodsImage;
        private final TextView mMianliaoName;
        private final TextView mMiaoliaoNumber;
        private final TextView mBigPrice;
        private final ImageView mBbigClothMinus;
        private final TextView mBigClothNum;
        private final ImageView mBigClothAdd;
        private final TextView mTv_number_unit;
        private final TextView mTvUpload;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIv_only = (ImageView) itemView.findViewById(R.id.iv_only);        // 选中
            mBigGoodsImage = (ImageView) itemView.findViewById(R.id.iv_biggoods_image);         // 图片
            mMianliaoName = (TextView) itemView.findViewById(R.id.tv_mianliao_name);
            mMiaoliaoNumber = (TextView) itemView.findViewById(R.id.tv_miaoliao_number);
            mBigPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mBbigClothMinus = (ImageView) itemView.findViewById(R.id.iv_item_shopcart_cloth_minus);
            mBigClothNum = (TextView) itemView.findViewById(R.id.et_item_shopcart_cloth_num);       // 数量
            mTv_number_unit = (TextView) itemView.findViewById(R.id.tv_number_unit);
            mBigClothAdd = (ImageView) itemView.findViewById(R.id.iv_item_shopcart_cloth_add);
            mTvUpload = (TextView) itemView.findViewById(R.id.tv_upload);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens ShopDetailActivity with the item's goods_id, converted to a String, as
                    // the goodsId extra.
                    SoftReference<Intent> reference = new SoftReference<>(new Intent(mContext, ShopDetailActivity.class).putExtra("goodsId", String.valueOf(goods.get(getAdapterPosition()).getGoods_id())));
                    mContext.startActivity(reference.get());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press. mHttpOnDeleteListener must
                    // be set before the list is shown.
                    mHttpOnDeleteListener.getHttpOnDeleteListener(goods, getAdapterPosition());

                    return true;
                }
            });
        }
    }
}
