/*
 * Shows a list of goods entries in a RecyclerView. Each row has the entry's name, serial,
 * attribute text, a thumbnail and a radio button, and the user can mark entries or delete them on
 * the server. The radio button's look comes from each entry's state field: a tap flips the state
 * and rebinds every row, so onBindViewHolder is the one place that turns state into the checked
 * flag. A long press on a row or its image opens a confirm dialog that posts a delete request. On
 * a success reply the adapter calls the registered OnDeleteClickListener5 with the row position
 * and refreshes; taking the entry out of the list is done by removeItem5.
 */
package com.example.haitao.fdc.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.TextBean;
import com.example.haitao.fdc.bean.perbean.ComelibBean;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class LaiguanWyyAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Backing entries, held by the same reference the caller passed in, so the caller and this
     * adapter see one list and edits to it show only after a notify call.
     */
    List<ComelibBean.ComeliblistBean> list ;
    /**
     * Sent as the user_id parameter of every delete request built in the long-press handlers.
     */
    private String user_id;
    /**
     * Optional callback for a delete the server confirmed; while it is null nobody is told, but
     * the rows are still refreshed.
     */
    private LaiguanWyyAdapter.OnDeleteClickListener5 mOnDeleteClickListener5;
    /**
     * The only view type here; getItemViewType returns it for every position.
     */
    private final static int ONE = 1;
    public LaiguanWyyAdapter(Context context, List<ComelibBean.ComeliblistBean> list , String user_id) {
        this.context = context;
        this.list=list;
        this.user_id=user_id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position reports ONE, so this case is always taken and the trailing null is not
        // reached for this adapter's own view types.
        switch (viewType){
            case ONE:
            View view= LayoutInflater.from(context).inflate(R.layout.item_lg_wyy,parent,false);
                return new LgWyyPager(view);
        }
        return  null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LgWyyPager) {
            LgWyyPager holders=(LgWyyPager) holder;
            holders.wyy_title.setText(list.get(position).getGoods_name());
            holders.wyy_num.setText(list.get(position).getGoods_sn());
            holders.wyy_com.setText(list.get(position).getAttr_value());
            GlideUtils.LoadImage(context,list.get(position).getGoods_thumb(),holders.wyy_img);
            // State -1 unchecks the button and 1 checks it; any other value leaves the checked
            // flag as the view had it from its last binding.
            int state=list.get(position).getState();

            if (state==-1) {
                holders.wyy_btn.setChecked(false);
            }else {
                if(state==1) {
                    holders.wyy_btn.setChecked(true);
                }
            }

            // A long press on the whole row starts the delete flow; the thumbnail below gets an
            // identical handler, so pressing the image does the same.
            holders.ll_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.setMessage("是否删除该商品");
                    alertDialog.setButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The entry's rec_id plus the constructor's user_id name the record to
                            // delete; position is the value captured when this row was last bound,
                            // because the handler closes over the final parameter.
                            String url="https://www.shop.example/group_user.php?act=deletecomelib";
                            OkHttpUtils
                                    .post()
                                    .url(url)
                                    .addParams("user_id", user_id )
                                    .addParams("rec_id", list.get(position).getRec_id())
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            // A failed request is only logged; the row stays and
                                            // the user gets no message.
                                            LogUtil.e("-shib-");
                                        }
                                        @Override
                                        public void onResponse(String s, int id) {
                                            try {
                                                LogUtil.e("-"+s);
                                                Gson gson=new Gson();
                                                // A malformed body, or one that parses to null,
                                                // throws here or on getCode below and ends in the
                                                // catch with a generic data error toast.
                                                TextBean textBean=gson.fromJson(s,TextBean.class);
                                                // Only the code "10000" takes the success path; any
                                                // other code shows the server's msg text in a toast.
                                                if ("10000".equals(textBean.getCode())) {
                                                    if (mOnDeleteClickListener5!=null){
                                                        // Runs before the notify calls, so any list change
                                                        // the listener makes is already in place when the
                                                        // rows are rebound.
                                                        mOnDeleteClickListener5.onDeleteClick5(position);
                                                    }
                                                    // notifyItemRemoved is followed by a full
                                                    // notifyDataSetChanged, which rebinds every row and
                                                    // so renews the position captured in each row's
                                                    // handlers.
                                                    notifyItemRemoved(position);
                                                    notifyDataSetChanged();
                                                }else {
                                                    Toast.makeText(context,""+textBean.getMsg(),Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception e) {
                                                Toast.makeText(context,"数据错误",Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        }
                    });
                    // The negative button only shows a cancel toast; the dialog closes and nothing
                    // is sent.
                    alertDialog.setButton2("取消", new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Toast.makeText(context,"取消",Toast.LENGTH_SHORT).show();
                        }
                    });
                    alertDialog.show();
                    // Returning false reports the long press as not consumed, so other long-press
                    // handling on the view can still run.
                    return false;
                }
            });

            // Same delete flow as the row handler above, attached to the thumbnail so a long press
            // on the image starts it too.
            holders.wyy_img.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.setMessage("是否删除该商品");
                    alertDialog.setButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            String url="https://www.shop.example/group_user.php?act=deletecomelib";
                            OkHttpUtils
                                    .post()
                                    .url(url)
                                    .addParams("user_id", user_id )
                                    .addParams("rec_id", list.get(position).getRec_id())
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            LogUtil.e("-shib-");
                                        }
                                        @Override
                                        public void onResponse(String s, int id) {
                                            try {
                                                LogUtil.e("-"+s);
                                                Gson gson=new Gson();
                                                TextBean textBean=gson.fromJson(s,TextBean.class);
                                                if ("10000".equals(textBean.getCode())) {
                                                    if (mOnDeleteClickListener5!=null){
                                                        mOnDeleteClickListener5.onDeleteClick5(position);
                                                    }
                                                    notifyItemRemoved(position);
                                                    notifyDataSetChanged();
                                                }else {
                                                    Toast.makeText(context,""+textBean.getMsg(),Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception e) {
                                                Toast.makeText(context,"数据错误",Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        }
                    });
                    alertDialog.setButton2("取消", new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Toast.makeText(context,"取消",Toast.LENGTH_SHORT).show();
                        }
                    });
                    alertDialog.show();
                    return false;
                }
            });

            // Flips the entry between -1 and 1: -1 becomes 1, and any other state, including 1,
            // becomes -1. Example: state 1 becomes -1 and the rebind unchecks the button.
            holders.wyy_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                    public void onClick(View view) {
                        if(list.get(position).getState() == -1){
                            list.get(position).setState(1);
                        }else{
                            list.get(position).setState(-1);
                        }
                        // The full rebind is what updates the button, because onBindViewHolder
                        // reads the new state.
                        notifyDataSetChanged();
                        Log.i("i",""+list.get(position).getState());
               }
            });

            // Each text view carries this adapter as its tag.
            holders.wyy_title.setTag(LaiguanWyyAdapter.this);
            holders.wyy_num.setTag(LaiguanWyyAdapter.this);
            holders.wyy_com.setTag(LaiguanWyyAdapter.this);

        }
    }

    /**
     * Removes the entry at index from the shared list and rebinds all rows; index must lie in
     * 0..size-1 or List.remove throws IndexOutOfBoundsException.
     */
    public void removeItem5(int index){
        //数据移除
        list.remove(index);
        //刷新
        notifyDataSetChanged();
    }

    /**
     * Told of a delete the server confirmed, with the row position captured at bind time.
     */
    public interface OnDeleteClickListener5 {
        void onDeleteClick5(int position);
    }

    public void setOnDeleteClickListener5(OnDeleteClickListener5 mOnDeleteClickListener5) {
        this.mOnDeleteClickListener5 = mOnDeleteClickListener5;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position ) {
        return ONE;
    }

    /**
     * Holds one row's views, looked up once when the row is inflated from item_lg_wyy.
     */
    class  LgWyyPager extends RecyclerView.ViewHolder{
        private TextView wyy_title;
        private TextView wyy_num;
        private TextView wyy_com;
        private ImageView wyy_img;
        private RadioButton wyy_btn;
        private LinearLayout ll_item;
        public LgWyyPager(View view ){
            super(view);
            ll_item =(LinearLayout) view.findViewById(R.id.ll_item);
            wyy_title=(TextView) view.findViewById(R.id.wyy_title);
            wyy_img  =(ImageView) view.findViewById(R.id.wyy_img);
            wyy_num =(TextView) view.findViewById(R.id.wyy_num);
            wyy_com  =(TextView) view.findViewById(R.id.wyy_com);
            wyy_btn  =(RadioButton) view.findViewById(R.id.wyy_btn);

        }


    }
    /**
     * Swaps the list reference without notifying; call notifyDataSetChanged afterwards or the rows
     * keep the old data until the next rebind.
     */
    public  void setDatas(List<ComelibBean.ComeliblistBean> list){
        this.list = list;
    }
}
