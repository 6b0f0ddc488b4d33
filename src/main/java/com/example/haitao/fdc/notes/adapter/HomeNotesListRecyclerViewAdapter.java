/*
 * Binds note cards hosted in a Fragment: a staggered cover image sized from the note, a round
 * vendor logo, reads, title, shop name, and a praise count with an icon chosen from is_praise. A
 * tap on the praise count sends the user to Login2Activity when the stored "islogin" flag is
 * false. Otherwise it sends a praise or cancel request using the Fragment's Activity. The success
 * callback changes both the bean and the visible row, so later binds of that item reuse the new
 * values.
 */
package com.example.haitao.fdc.notes.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

public class HomeNotesListRecyclerViewAdapter extends BaseQuickAdapter<HomeNotesInfoClass.DataBean, BaseViewHolder> {
    /**
     * Taken from "user_id" once in the constructor; each tap reads "user_id" from utils again.
     */
    private String mUser_id;
    /**
     * Used only to get the Activity for the praise request, so the request is made while the
     * Fragment is attached.
     */
    private Fragment mFragment;
    private SharedPreferencesUtils utils;

    public HomeNotesListRecyclerViewAdapter(int layoutResId, @Nullable List<HomeNotesInfoClass.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Uses the item_home_notelist layout; utils must be non-null because it is read at once.
     */
    public HomeNotesListRecyclerViewAdapter(Fragment mFragment, @Nullable List<HomeNotesInfoClass.DataBean> data, SharedPreferencesUtils utils) {
        this(R.layout.item_home_notelist, data);
        this.mFragment = mFragment;
        this.utils = utils;
        mUser_id = utils.getString("user_id", "");
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final HomeNotesInfoClass.DataBean dataBean) {
        // Array holders let the inner listener and callback update these values, which plain
        // captured locals cannot do.
        final int[] praiseNum = {0};// 点赞数量
        final int[] is_praise = {0};// 当前用户是否点赞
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
        // Filled icon only when is_praise equals 1; any other value shows the empty icon.
        mtv_givetolike.setCompoundDrawablesRelativeWithIntrinsicBounds(is_praise[0] == 1 ? mContext.getResources().getDrawable(R.drawable.icon_noteslist_collection_y) : mContext.getResources().getDrawable(R.drawable.icon_noteslist_collection_n), null, null, null);
        mtv_givetolike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String opera;//1.点赞 2.取消點贊
                // A missing or false "islogin" only starts Login2Activity; nothing is posted and
                // the tap is not redone after login.
                if (!utils.getBoolean("islogin", false)) {
                    SoftReference<Intent> intentSoftReference = new SoftReference<>(new Intent(mContext, Login2Activity.class));
                    mContext.startActivity(intentSoftReference.get());
                } else {

                    // Decided from the bean's current state, which success updates, so taps
                    // alternate: is_praise 1 sends "2" (cancel), otherwise "1" (praise).
                    opera = dataBean.getIs_praise() == 1 ? "2" : "1";
                    HashMap<String, String> params = new HashMap<>();
                    params.put("opera", String.valueOf(opera));
                    params.put("user_id", utils.getString("user_id", ""));
                    params.put("note_id", String.valueOf(dataBean.getNote_id()));
                    params.put("species_type", "1");
                    // Final copy of opera that the success callback reads to pick the direction.
                    final String like = opera;
                    MyOkHttp.getResonse(mFragment.getActivity(), "https://api.shop-notes.example/index.php?s=fdc/app.Store/praise", params, false, new MyResonse() {
                        @Override
                        public void success(String json) {

                            // No field of the response is parsed; the count steps by one from the
                            // bind-time value as changed by earlier successes, e.g. 10 becomes 11
                            // on "1" or 9 on "2".
                            praiseNum[0] = like.equals("1") ? praiseNum[0] + 1 : praiseNum[0] - 1;
                            // Storing the count and state on the bean makes a rebind of this item
                            // show the result.
                            dataBean.setPraiseNum(praiseNum[0]);
                            dataBean.setIs_praise(like.equals("1") ? 1 : 0);
                            Drawable dravble = like.equals("1") ? mContext.getResources().getDrawable(R.drawable.icon_noteslist_collection_y) : mContext.getResources().getDrawable(R.drawable.icon_noteslist_collection_n);
                            mtv_givetolike.setCompoundDrawablesRelativeWithIntrinsicBounds(dravble, null, null, null);
                            baseViewHolder.setText(R.id.tv_givetolike_home, praiseNum[0] + "");
                            is_praise[0] = dataBean.getIs_praise();
                        }

                        @Override
                        public void failure(String json, int code) {
                            // The failure text is shown as a short toast; the bean and row stay as
                            // they were.
                            Toast.makeText(mContext, json, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });

    }
}
