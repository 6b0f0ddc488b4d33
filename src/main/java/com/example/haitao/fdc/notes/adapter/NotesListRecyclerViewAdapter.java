/*
 * Binds note list rows: cover image, read count, praise count, title and a praise icon from the
 * note's is_praise. Tapping the praise count checks for a stored user_id in the "fdc_sp"
 * preferences and opens Login2Activity when there is none. Otherwise it posts praise or cancel
 * through the hosting Fragment's Activity. The success callback first flips the bean's praise
 * state, then derives both the count change and the icon from the new state.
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
import com.example.haitao.fdc.notes.bean.NotesListClass;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.example.haitao.fdc.utils.SharedPreferencesUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

/**
 * 笔记列表适配器
 */

public class NotesListRecyclerViewAdapter extends BaseQuickAdapter<NotesListClass.DataBean.NoteBean, BaseViewHolder> {
    /**
     * This Fragment field has the same name as the adapter's context field, so inside this class
     * mContext is the Fragment; resources and startActivity come from it, and getContext()
     * supplies the Context for images, preferences and toasts.
     */
    private Fragment mContext;


    /**
     * Unlike the other note adapters, the caller passes the row layout here.
     */
    public NotesListRecyclerViewAdapter(int layoutResId, @Nullable List<NotesListClass.DataBean.NoteBean> data, Fragment context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final NotesListClass.DataBean.NoteBean dataBean) {
        GlideUtils.LoadImage(mContext.getContext(), dataBean.getNote_figure(), (ImageView) baseViewHolder.getView(R.id.iv));
        // Counts are shown as given, with no clamping of zero or negative values.
        baseViewHolder.setText(R.id.tv_looknum, dataBean.getStatistical() + "")
                .setText(R.id.tv_givetolike, dataBean.getPraise() + "")
                .setText(R.id.tv_store_name, dataBean.getNote_title());
        final int is_praise = dataBean.getIs_praise();// 是否点赞
        final TextView mtv_givetolike = (TextView) baseViewHolder.getView(R.id.tv_givetolike);
        // Filled icon only when is_praise is 1; any other value shows the empty icon.
        Drawable drawable = 1 == is_praise ? mContext.getResources().getDrawable(R.drawable.icon_noteslist_collection_y) : mContext.getResources().getDrawable(R.drawable.icon_noteslist_collection_n);
        mtv_givetolike.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        mtv_givetolike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户id为空的时候先去登录
                String userId = new SharedPreferencesUtils(mContext.getContext(), "fdc_sp").getString("user_id", "");
                if (null == userId || userId.length() < 1) {
                    SoftReference<Intent> intentSoftReference = new SoftReference<>(new Intent(mContext.getContext(), Login2Activity.class));
                    // Fragment.startActivity opens the login screen; no request is sent and the
                    // tap is not repeated.
                    mContext.startActivity(intentSoftReference.get());
                } else {
                    int opera = 1;//1.点赞 2.取消點贊
                    // The initial 1 is always overwritten; is_praise 1 gives 2 (cancel), anything
                    // else gives 1 (praise).
                    opera = dataBean.getIs_praise() == 1 ? 2 : 1;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("is_jsonp", "0");
                    params.put("user_id", userId);
                    params.put("species_type", "1");
                    params.put("note_id", String.valueOf(dataBean.getNote_id()));
                    params.put("opera", String.valueOf(opera));
                    MyOkHttp.getResonse(mContext.getActivity(), "https://api.shop-notes.example/index.php?s=fdc/app.Store/praise", params, false, new MyResonse() {
                        @Override
                        public void success(String json) {
                            // Flipping first means the count change below follows the new state;
                            // e.g. praise 4 with is_praise 0 becomes is_praise 1, count 5 and
                            // filled icon, while is_praise 1 becomes 0, count 3 and empty icon.
                            dataBean.setIs_praise(dataBean.getIs_praise() == 1 ? 0 : 1);
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_noteslist_collection_n);
                            int mIs_praise = dataBean.getPraise();
                            if (1 == dataBean.getIs_praise()) {
                                mIs_praise++;
                                drawable = mContext.getResources().getDrawable(R.drawable.icon_noteslist_collection_y);
                            } else
                                mIs_praise--;
                            // The TextView is updated directly, and the count is also stored on
                            // the bean so a rebind shows the same value.
                            mtv_givetolike.setText(String.valueOf(mIs_praise));
                            mtv_givetolike.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                            dataBean.setPraise(mIs_praise);
                        }

                        @Override
                        public void failure(String json, int code) {
                            // On failure the response text is shown as a toast; the bean and icon
                            // are not touched.
                            Toast.makeText(mContext.getContext(), json, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

    }
}
