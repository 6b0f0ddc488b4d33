/*
 * Binds a list of catalogue entries into a RecyclerView as fixed-ratio cards showing time, name,
 * status text, card count, price, cover image and, on the first card only, a "new" badge. Tapping
 * a card shows the fl_bg_zz overlay and posts the entry's code_id with the user id. If the reply's
 * code is "10000", it opens ZaZhiXQActivity1 with that code_id as "ActId". Any other reply shows a
 * toast. The position captured at bind time is read again inside the click and the response
 * callbacks, so the list is expected to keep its order until a reply arrives.
 */
package com.example.haitao.fdc.adapter.homeadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.homebean.ZaZhiLieBean;
import com.example.haitao.fdc.bean.homebean.ZaZhiNewBean1;
import com.example.haitao.fdc.ui.activity.ZaZhiXQActivity1;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.UIUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ZaZhiAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Screen width in pixels as passed in; each card's height is derived from half of it.
     */
    private int width;
    private String userID;
    private List<ZaZhiLieBean.InfoBean> zaZhiLieBeans;
    private UIUtil layoutInflater;
    private long starttime;

    /**
     * The list is kept by reference, so changes the caller makes to it show up at the next bind,
     * provided the adapter is notified.
     */
    public ZaZhiAdapter(Context context, List<ZaZhiLieBean.InfoBean> zaZhiLieBeans, String userID, int width) {
        this.context = context;
        this.zaZhiLieBeans = zaZhiLieBeans;
        this.userID = userID;
        this.width = width;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout params from the XML are not applied;
        // onBindViewHolder sets them explicitly.
        View inflate = View.inflate(context, R.layout.item_group_zazhi,null);
        return new GroupBuyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof GroupBuyHolder){
            // Integer division happens before the widening to double, so an odd width loses its
            // remainder: 1081 gives 540.0.
            double  fl_width = width /2;
            // Card height is half the width times 1.28; for width 1080 that is 540 × 1.28 = 691.2,
            // truncated to 691.
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,(int)(fl_width*1.28));
            ((GroupBuyHolder) holder).fl_item.setLayoutParams(p);
            ((GroupBuyHolder) holder).tv_zz_time.setText(zaZhiLieBeans.get(position).getCode_time());
            ((GroupBuyHolder) holder).tv_zz_name.setText(zaZhiLieBeans.get(position).getCode_name());
            // Comparing from the literal side means a null status falls through to the "暂无" text
            // instead of throwing.
            if ("1".equals(zaZhiLieBeans.get(position).getCode_status())){
                ((GroupBuyHolder) holder).tv_hd_zt.setText("活动状态：活动进行中");
            }else if ("2".equals(zaZhiLieBeans.get(position).getCode_status())){
                ((GroupBuyHolder) holder).tv_hd_zt.setText("活动状态：活动预热中");
            }else if ("3".equals(zaZhiLieBeans.get(position).getCode_status())){
                ((GroupBuyHolder) holder).tv_hd_zt.setText("活动状态：活动已结束");
            }else {
                ((GroupBuyHolder) holder).tv_hd_zt.setText("活动状态：暂无");
            }
            ((GroupBuyHolder) holder).tv_bh_lk.setText("包含料卡："+zaZhiLieBeans.get(position).getCode_number_type());
            ((GroupBuyHolder) holder).tv_hd_price.setText("¥" +zaZhiLieBeans.get(position).getCode_price() );
            // Image loading is delegated to GlideUtils with the bound context.
            GlideUtils.LoadImage(context,zaZhiLieBeans.get(position).getCode_img(),((GroupBuyHolder) holder).iv_zazhi);
            // Both branches set visibility because holders are recycled; otherwise a reused holder
            // from position 0 would keep the badge.
            if (position ==0){
                ((GroupBuyHolder) holder).iv_zz_new.setVisibility(View.VISIBLE);
            }else {
                ((GroupBuyHolder) holder).iv_zz_new.setVisibility(View.GONE);
            }
            ((GroupBuyHolder) holder).fl_bg_zz.setVisibility(View.GONE);
            ((GroupBuyHolder) holder).fl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GroupBuyHolder) holder).fl_bg_zz.setVisibility(View.VISIBLE);
                    try{
                        OkHttpUtils.post()
                                .url("https://www.textile-store.example/group_user.php?act=fabricCodeDetails")
                                .addParams("codeId",zaZhiLieBeans.get(position).getCode_id())
                                .addParams("userId",userID)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // Transport and HTTP failures end here with the generic
                                        // server-error toast.
                                        Toast.makeText(context, "服务器错误，请稍后再试", Toast.LENGTH_SHORT).show();
                                    }
                                    @Override
                                    public void onResponse(String response, int id) {
                                        // An empty or non-JSON body is handled here, since the
                                        // surrounding try only covers building and sending the
                                        // request.
                                        ZaZhiNewBean1 bean;
                                        try {
                                            // Gson returns null for an empty body instead of
                                            // throwing, which is why the null check below is
                                            // needed as well as the catch.
                                            bean = new Gson().fromJson(response, ZaZhiNewBean1.class);
                                        } catch (JsonParseException e) {
                                            // Malformed JSON raises JsonSyntaxException, a
                                            // subclass, so it lands here and joins the empty-body
                                            // case.
                                            bean = null;
                                        }
                                        if (bean == null) {
                                            Toast.makeText(context, "服务器错误，请稍后再试", Toast.LENGTH_SHORT).show();
                                            ((GroupBuyHolder) holder).fl_bg_zz.setVisibility(View.GONE);
                                            return;
                                        }
                                        // String comparison on the literal side, so a missing code
                                        // goes to the else branch.
                                        if ("10000".equals(bean.getCode())){
                                            ((GroupBuyHolder) holder).fl_bg_zz.setVisibility(View.GONE);
                                            // The context must be an Activity, since no
                                            // FLAG_ACTIVITY_NEW_TASK is added before
                                            // startActivity.
                                            Intent intent = new Intent(context, ZaZhiXQActivity1.class);
                                            intent.putExtra("ActId",zaZhiLieBeans.get(position).getCode_id());
                                            context.startActivity(intent);
                                        }else {
                                            // Concatenating with "" turns a null message into the
                                            // text "null" rather than throwing.
                                            Toast.makeText(context, ""+bean.getMsg(), Toast.LENGTH_SHORT).show();
                                            ((GroupBuyHolder) holder).fl_bg_zz.setVisibility(View.GONE);
                                        }

                                    }
                                });
                    }catch (Exception e){
                        // Reached only when building or queuing the request throws; replies always
                        // come through the callbacks above.
                        Toast.makeText(context, "参数错误,请稍后重试", Toast.LENGTH_SHORT).show();
                    }


                }
            });



        }
    }

    @Override
    public int getItemCount() {
        return zaZhiLieBeans.size();
    }
    /**
     * Looks up every child view once per inflated item so binding only sets values.
     */
    private class GroupBuyHolder extends RecyclerView.ViewHolder {
        private ImageView iv_zazhi,iv_zz_new;
        private TextView tv_zz_name,tv_zz_time,tv_hd_zt,tv_bh_lk,tv_hd_price;
        private FrameLayout fl_item,fl_bg_zz;

        public GroupBuyHolder(View itemView) {
            super(itemView);
            iv_zazhi = (ImageView) itemView.findViewById(R.id.iv_zazhi);
            iv_zz_new = (ImageView) itemView.findViewById(R.id.iv_zz_new);
            tv_zz_name = (TextView) itemView.findViewById(R.id.tv_zz_name);
            tv_zz_time = (TextView) itemView.findViewById(R.id.tv_zz_time);
            fl_bg_zz = (FrameLayout) itemView.findViewById(R.id.fl_bg_zz);
            fl_item = (FrameLayout) itemView.findViewById(R.id.fl_item);
            tv_hd_zt = (TextView) itemView.findViewById(R.id.tv_hd_zt);
            tv_bh_lk = (TextView) itemView.findViewById(R.id.tv_bh_lk);
            tv_hd_price = (TextView) itemView.findViewById(R.id.tv_hd_price);


        }
    }
}
