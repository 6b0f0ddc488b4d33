/*
 * Binds each note card in a list: a staggered cover image, a round vendor logo, the read count,
 * the title, the shop name, and a praise count with an icon chosen from the note's praise state.
 * Tapping the praise count checks the login flag in the injected preferences. A logged-in tap
 * posts a praise or cancel request through the hosting Activity. On success the callback changes
 * the bound bean and the row's text and icon, so a later rebind shows the new state.
 */
package com.example.haitao.fdc.notes.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.notes.bean.HomeNotesInfoClass;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.example.haitao.fdc.utils.SharedPreferencesUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public class HomeNotesListActAdapter extends BaseQuickAdapter<HomeNotesInfoClass.DataBean, BaseViewHolder> {
    /**
     * Read once from "user_id" (default empty) when the adapter is built; the click handler reads
     * "user_id" from utils again on each tap.
     */
    private String mUser_id;
    private Activity mactivity;
    private SharedPreferencesUtils utils;

    public HomeNotesListActAdapter(int layoutResId, @Nullable List<HomeNotesInfoClass.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Fixes the row layout to item_home_notelist; utils is used at once, so it must be non-null
     * here.
     */
    public HomeNotesListActAdapter(Activity mactivity, @Nullable List<HomeNotesInfoClass.DataBean> data, SharedPreferencesUtils utils) {
        this(R.layout.item_home_notelist, data);
        this.mactivity = mactivity;
        this.utils = utils;
        mUser_id = utils.getString("user_id", "");
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final HomeNotesInfoClass.DataBean dataBean) {
        // One-element arrays let the anonymous listener and callback below write these counters,
        // since captured locals must be effectively final.
        final int[] praiseNum = {0};// 点赞数量
        final int[] is_praise = {0};// 是否点赞
        praiseNum[0] = dataBean.getPraiseNum();

        ImageView iv_home = (ImageView) baseViewHolder.getView(R.id.iv_home);

        /**
         * 设置图片高宽
         */
        GlideUtils.LoadStaggeredImage(mContext, dataBean.getNote_figure(), iv_home, Integer.valueOf(dataBean.getWidth()), Integer.valueOf(dataBean.getHeight()));
        GlideUtils.LoadCircleImage(mContext, dataBean.getVend_logo(), (ImageView) baseViewHolder.getView(R.id.iv_title_home));
        baseViewHolder.setText(R.id.tv_looknum_home, dataBean.getRedNum() + "")
                .setText(R.id.tv_name_home, dataBean.getNote_title())
                .setText(R.id.tv_store_home, dataBean.getVend_shop_name())
                .setText(R.id.tv_givetolike_home, praiseNum[0] > 0 ? praiseNum[0] + "" : "0");
        is_praise[0] = dataBean.getIs_praise();
        final TextView mtv_givetolike = (TextView) baseViewHolder.getView(R.id.tv_givetolike_home);
        // Only an is_praise of exactly 1 shows the filled icon; every other value shows the empty
        // one.
        mtv_givetolike.setCompoundDrawablesRelativeWithIntrinsicBounds(is_praise[0] == 1 ? mContext.getResources().getDrawable(R.drawable.icon_noteslist_collection_y) : mContext.getResources().getDrawable(R.drawable.icon_noteslist_collection_n), null, null, null);
        mtv_givetolike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String opera;//1.点赞 2.取消點贊
                // With "islogin" false or absent, the tap only opens Login2Activity and no request
                // is sent; the tap is not repeated after login.
                if (!utils.getBoolean("islogin", false)) {
                    SoftReference<Intent> intentSoftReference = new SoftReference<>(new Intent(mContext, Login2Activity.class));
                    mContext.startActivity(intentSoftReference.get());
                } else {

                    // Reads the bean, not the captured array, so after a successful like a second
                    // tap sends "2" (cancel); an is_praise of 1 gives "2", anything else gives
                    // "1".
                    opera = dataBean.getIs_praise() == 1 ? "2" : "1";
                    HashMap<String, String> params = new HashMap<>();
                    params.put("opera", String.valueOf(opera));
                    params.put("user_id", utils.getString("user_id", ""));
                    params.put("note_id", String.valueOf(dataBean.getNote_id()));
                    params.put("species_type", "1");
                    // A final copy of opera so the callback can tell a like from a cancel.
                    final String like = opera;
                    MyOkHttp.getResonse(mactivity, "https://api.shop-notes.example/index.php?s=fdc/app.Store/praise", params, false, new MyResonse() {
                        @Override
                        public void success(String json) {

                            // The response body is not read; the count moves by one from the value
                            // captured at bind time, as changed by earlier successes; e.g. 7 with
                            // like "1" becomes 8, and with "2" becomes 6.
                            praiseNum[0] = like.equals("1") ? praiseNum[0] + 1 : praiseNum[0] - 1;
                            // Writing back to the bean keeps the new count and state when this row
                            // is rebound or recycled.
                            dataBean.setPraiseNum(praiseNum[0]);
                            dataBean.setIs_praise(like.equals("1") ? 1 : 0);
                            Drawable dravble = like.equals("1") ? mContext.getResources().getDrawable(R.drawable.icon_noteslist_collection_y) : mContext.getResources().getDrawable(R.drawable.icon_noteslist_collection_n);
                            mtv_givetolike.setCompoundDrawablesRelativeWithIntrinsicBounds(dravble, null, null, null);
                            baseViewHolder.setText(R.id.tv_givetolike_home, praiseNum[0] + "");
                            is_praise[0] = dataBean.getIs_praise();
                        }

                        @Override
                        public void failure(String json, int code) {
                            // On failure the raw response text is shown as a toast, and neither
                            // the bean nor the row is changed.
                            Toast.makeText(mContext, json, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });

    }
}
