/*
 * Pager that fetches the search info entries from the server and shows them as a vertical list.
 * initView inflates the layout, then initfind looks up the list and reset views, sets the request
 * URL and starts a GET. The response is parsed by processData and handed to setView, which builds
 * a ScreenAdapter around the reset layout and the parsed entries. Until the response arrives the
 * list has no adapter, and a failed request only logs.
 */
package com.example.haitao.fdc.pager.particulars;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.ScreenAdapter;
import com.example.haitao.fdc.base.BasePager;
import com.example.haitao.fdc.bean.ScreenBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ScreenRadioButtonPager extends BasePager {

    private RecyclerView mRecyclerview;
    private String screenurl;
    private List<ScreenBean.SearchInfoBean> searchInfoBeans;
    private ScreenAdapter adapter;
    private View view;
    /**
     * Public so code holding the pager can reach the reset control; the same view is handed to
     * ScreenAdapter.
     */
    public  LinearLayout ll_screen_reset;

    public ScreenRadioButtonPager(Context context) {
        super(context);
    }

    @Override
    public View initView() {
         view = View.inflate(context, R.layout.most_recycler_pager, null);
        // Must follow the inflate, since initfind looks its views up inside view.
        initfind();
        return view;
    }

    private void initfind()
    {

        mRecyclerview=(RecyclerView) view.findViewById(R.id.rv_most_recyclerview);
        ll_screen_reset=(LinearLayout)view.findViewById(R.id.ll_screen_reset);
        screenurl="https://www.shop.example/group_user.php?act=search_info";

        getDataFromNet();
    }

    private void getDataFromNet()
    {
        OkHttpUtils
                .get()
                .url(screenurl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG","联网失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG","联网成功list");
                        // setView touches the RecyclerView, so this callback has to run on the
                        // main thread.
                        processData(response);
                    }

                });
    }

    /**
     * 解析json数据
     * @param json
     */
    private void processData(String json) {
        Gson gson=new Gson();
        // An empty body makes fromJson return null, and the next line then throws a
        // NullPointerException.
        ScreenBean screenBean = gson.fromJson(json, ScreenBean.class);
        searchInfoBeans = screenBean.getSearch_info();
        setView();
    }
//设置数据
    private void setView() {
        adapter = new ScreenAdapter(
                context,ll_screen_reset,searchInfoBeans
        );
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(
                context,OrientationHelper.VERTICAL,false
        );
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.setAdapter(adapter);
    }


}
