/*
 * Binds note cards in a staggered list: the image, a view count, a praise count, a title and a
 * praise toggle. Tapping praise with no stored user_id opens the login screen. Otherwise the tap
 * posts an add or remove request to the praise endpoint. On success the note's is_praise flag is
 * flipped, the count moves by one, and the icon and text are updated in place. The host Fragment
 * supplies the context, resources and activity for all of this.
 */
package com.example.haitao.fdc.myshop.adapter;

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
import com.example.haitao.fdc.notes.bean.ShopNotesListClass;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.example.haitao.fdc.utils.SharedPreferencesUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public class ShopNotesListRecyclerViewAdapter extends BaseQuickAdapter<ShopNotesListClass.DataBean.NoteBean, BaseViewHolder> {
    /**
     * This Fragment field hides the base class's mContext, so mContext in this class always means
     * the Fragment.
     */
    private Fragment mContext;

    public ShopNotesListRecyclerViewAdapter(int layoutResId, @Nullable List<ShopNotesListClass.DataBean.NoteBean> data, Fragment context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ShopNotesListClass.DataBean.NoteBean dataBean) {
        ImageView iv = holder.getView(R.id.iv);
        // Width and height arrive as strings; they are parsed to ints for LoadStaggeredImage, so
        // text that is not an integer throws NumberFormatException.
        GlideUtils.LoadStaggeredImage(mContext.getContext(), dataBean.getNote_figure(), iv, Integer.valueOf(dataBean.getWidth()), Integer.valueOf(dataBean.getHeight()));
        holder.setText(R.id.tv_looknum, dataBean.getStatistical() + "")
                .setText(R.id.tv_givetolike, dataBean.getPraise() + "")
                .setText(R.id.tv_store_name, dataBean.getNote_title());


        int is_praise = dataBean.getIs_praise();
        final TextView mtv_givetolike = holder.getView(R.id.tv_givetolike);
        // An is_praise of 1 shows the filled "_y" icon; any other value shows the "_n" icon.
        mtv_givetolike.setCompoundDrawablesRelativeWithIntrinsicBounds(1 == is_praise ? mContext.getResources().getDrawable(R.drawable.icon_noteslist_collection_y) : mContext.getResources().getDrawable(R.drawable.icon_noteslist_collection_n), null, null, null);
        mtv_givetolike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // user_id is read from the "fdc_sp" preferences and defaults to "". An empty value
                // sends the user to Login2Activity, and no request is made.
                String user_id = new SharedPreferencesUtils(mContext.getContext(),"fdc_sp").getString("user_id","");
                if (user_id != null&&user_id.length()<1) {
                    mContext.startActivity(new SoftReference<>(new Intent(mContext.getContext(), Login2Activity.class)).get());
                    return;
                }
                final String url = "https://api.shop.example/index.php?s=shop/app.Store/praise";
                // opera: 1添加点赞  2取消点赞
                int opera = dataBean.getIs_praise() == 1 ? 2 : 1;
                // The request carries the user, the note id and the opera code worked out above.
                HashMap<String, String> datas = new HashMap<>();
                datas.put("is_jsonp", "0");
                datas.put("user_id", user_id);
                datas.put("species_type", "1");
                datas.put("note_id", dataBean.getNote_id() + "");
                datas.put("opera", opera + "");

                MyOkHttp.getResonse(mContext.getActivity(), url, datas, false, new MyResonse() {


                    @Override
                    public void success(String data) {

                        // The response body is not read. Success alone flips the local flag, so
                        // the bean stays in step with what was sent.
                        dataBean.setIs_praise(dataBean.getIs_praise() == 1 ? 0 : 1);

                        Drawable iconnoteslistcollectionY = mContext.getResources().getDrawable(R.drawable.icon_noteslist_collection_n);
                        // If the note is now praised the count goes up, otherwise down. Praise 5
                        // on an unpraised note becomes 6 with the "_y" icon; pressing again
                        // returns it to 5.
                        int prise = dataBean.getPraise();
                        if (1 == dataBean.getIs_praise()) {
                            ++prise;
                            iconnoteslistcollectionY = mContext.getResources().getDrawable(R.drawable.icon_noteslist_collection_y);

                        } else {
                            --prise;
                        }
                        // The captured TextView is updated directly, and the new count is written
                        // back to the bean so later binds show it.
                        mtv_givetolike.setText(String.valueOf(prise));
                        mtv_givetolike.setCompoundDrawablesRelativeWithIntrinsicBounds(iconnoteslistcollectionY, null, null, null);
                        dataBean.setPraise(prise);

                    }

                    @Override
                    public void failure(String msg, int code) {
                        // On failure the server message is shown and neither the bean nor the view
                        // changes.
                        Toast.makeText(mContext.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }


                });
            }


        });


    }
}
