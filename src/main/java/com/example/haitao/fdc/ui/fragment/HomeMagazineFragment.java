/*
 * Shows one magazine cover as a page of the home pager and, on tap, asks the server whether that
 * code can be opened before starting its detail screen. newInstance stores the magazine in the
 * arguments, initViews reads it back, and initDatas loads the image and attaches the click
 * handler.
 */
package com.example.haitao.fdc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.bean.homebean.ZaZhiLieBean;
import com.example.haitao.fdc.bean.homebean.ZaZhiNewBean1;
import com.example.haitao.fdc.ui.activity.ZaZhiXQActivity1;
import com.example.haitao.fdc.utils.GlideUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.SoftReference;

import okhttp3.Call;

public class HomeMagazineFragment extends FragBase{

    private ImageView miv_magazine;
    /**
     * Read from the arguments in initViews and used by initDatas, so the fragment has to be built
     * through newInstance.
     */
    private ZaZhiLieBean.InfoBean magazine;

    @Override
    public void initViews() {

         miv_magazine = (ImageView) mRootView.findViewById(R.id.iv_magazine);
        Bundle arguments = getArguments();
        magazine = arguments.getParcelable("magazine");
    }

    @Override
    public void initDatas() {
        GlideUtils.LoadImage(getContext(),magazine.getCode_img(),miv_magazine);
        miv_magazine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the magazine's code id and the saved user id (an empty string when none is
                // stored).
                OkHttpUtils.post()
                        .url("https://www.shopapp.example/group_user.php?act=fabricCodeDetails")
                        .addParams("codeId", magazine.getCode_id())
                        .addParams("userId", sharedPreferencesUtils.getString("user_id", ""))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The page may have been detached before the request failed;
                                // without a host there is no context to show the toast in.
                                if (!isAdded()) {
                                    return;
                                }
                                showToast("请求错误");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // A page left before the answer has no context to open or toast in.
                                if (!isAdded()) {
                                    return;
                                }
                                ZaZhiNewBean1 zaZhiNewBean = new Gson().fromJson(response, ZaZhiNewBean1.class);
                                // Only code "10000" opens ZaZhiXQActivity1 with the code id as
                                // "ActId"; any other code shows the server's message.
                                if ("10000".equals(zaZhiNewBean.getCode()))
                                {
                                    SoftReference<Intent> intentSCT3 = new SoftReference<>(new Intent(getContext(), ZaZhiXQActivity1.class).putExtra("ActId",magazine.getCode_id()));
                                    startActivity(intentSCT3.get());
                                }else
                                {
                                    showToast(zaZhiNewBean.getMsg());
                                }
                            }
                        });

            }
        });
    }


    /**
     * Puts the magazine into a Bundle as a Parcelable under "magazine", the same key initViews
     * reads back.
     */
    public static HomeMagazineFragment newInstance(ZaZhiLieBean.InfoBean magazine)
    {

        Bundle mBundle = new Bundle();
        mBundle.putParcelable("magazine",magazine);

        HomeMagazineFragment fragment = new HomeMagazineFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public int setRootView() {
        return R.layout.fragment_homemagazine;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }
}
