/*
 * Lists records fetched for the stored user in a pull-to-refresh view, with no selection or other
 * actions. onCreateView binds the views, reads user_id from the "fdc_sp" preferences, starts
 * getDate and then registers the refresh listener. getDate posts user_id and parses the reply into
 * ComelibBean2, and on code "10000" initDate builds a fresh adapter over the parsed list. A pull
 * gesture calls onRefresh, which sends a delayed message; that message makes the handler show the
 * spinner and call getDate again.
 */
package com.example.haitao.fdc.ui.fragment.pagerfragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.LaiguanYyyAdapter;
import com.example.haitao.fdc.bean.perbean.ComelibBean2;
import com.example.haitao.fdc.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 用户来馆页已预约fragment
 */
public class Lg_yyy_fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.RV_yyy)RecyclerView RV_yyy;
    /**
     * This is the activity captured in onCreateView, and the toasts in the network callbacks use
     * it.
     */
    Context context;
    /**
     * Replaced by a new adapter on every "10000" reply.
     */
    LaiguanYyyAdapter adapter=null;
    @InjectView(R.id.swiperefresh_yyy)SwipeRefreshLayout swiperefresh_yyy;
    //声明
    SharedPreferencesUtils sharedPreferencesUtils;
    String user_id="";
    /**
     * Null until a reply is parsed. Each parsed reply replaces it, whatever its code.
     */
    List<ComelibBean2.ComeliblistBean> list=null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.pager_lg_yyy,container,false);
        ButterKnife.inject(this,view);
        context=getActivity();
        //取得用户ID
        sharedPreferencesUtils=new SharedPreferencesUtils(getActivity(),"fdc_sp");
        // Defaults to the empty string when no id was stored; it is still sent.
        user_id=sharedPreferencesUtils.getString("user_id","");

        //执行
        getDate();

        //为刷新动画控件设置颜色
        swiperefresh_yyy.setColorSchemeColors(getActivity().getResources().getColor(R.color.blue_light),
                getActivity().getResources().getColor(R.color.green_light),
                getActivity().getResources().getColor(R.color.orange_light),
                getActivity().getResources().getColor(R.color.red_light));

        // The first request is already running at this point, and its reply only touches the views
        // bound above.
        swiperefresh_yyy.setOnRefreshListener(this);
        return view;
    }

    /**
     * 获取已预约数据
     */
    private void getDate() {

        OkHttpUtils
                .post()
                .url("https://www.mall.example/group_user.php?act=comeliblist2")
                .addParams("user_id",user_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        swiperefresh_yyy.setRefreshing(false);//停止刷新动画
                        Toast.makeText(context, "连接失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Catches parse failures and errors from initDate, and stops the spinner
                        // in each case.
                        try {
                            //Json解析字段code,msg,comeliblist
                            ComelibBean2 comelibBean2=new Gson().fromJson(response,ComelibBean2.class);
                            //Json解析字段 comeliblist
                            list=comelibBean2.getComeliblist();
                            // Prefixing with "" turns a null code into "null", which falls to
                            // default instead of throwing, as a switch on a null String would.
                            switch (""+comelibBean2.getCode()){
                                case "10000":
                                    swiperefresh_yyy.setRefreshing(false);//停止刷新动画
                                    Log.i("i","获取数据成功");
                                    initDate();
                                    // Paints the list white once its rows are shown.
                                    RV_yyy.setBackgroundColor(Color.rgb(255,255,255));
                                    break;

                                // Code 10001 only stops the spinner and shows no message.
                                case "10001":
                                    swiperefresh_yyy.setRefreshing(false);//停止刷新动画
                                    break;

                                case "10002":
                                    swiperefresh_yyy.setRefreshing(false);//停止刷新动画
                                    Toast.makeText(context, ""+comelibBean2.getMsg(), Toast.LENGTH_SHORT).show();
                                    break;

                                // Any other code shows the server's msg, printed as "null" when it
                                // is missing.
                                default://其他情况

                                    Toast.makeText(context, ""+comelibBean2.getMsg(), Toast.LENGTH_SHORT).show();
                                    break;
                            }

                        } catch (Exception e) {
                            swiperefresh_yyy.setRefreshing(false);//停止刷新动画
                            e.printStackTrace();
                            Log.i("获取已预约来馆数据出错",e.toString());

                        }

                    }
                });
    }

    //初始化数据
    private void initDate() {

        RV_yyy.setFocusableInTouchMode(false);
        RV_yyy.requestFocus();
        RV_yyy.setFocusable(false);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(),  LinearLayoutManager.VERTICAL, false);
        //设置布局
        RV_yyy.setLayoutManager(mLinearLayoutManager);
        //设置适配器
        adapter=new LaiguanYyyAdapter(getActivity(),list);
        RV_yyy.setAdapter(adapter);
    }

    //声明一个Handler
    private Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {//侦听到0消息，执行刷新动画
                // Queued on the view, this turns the spinner on and then fetches again; the
                // reply's callback turns the spinner off.
                swiperefresh_yyy.post(new Runnable() {
                    @Override
                    public void run() {
                        swiperefresh_yyy.setRefreshing(true);//动画效果

                        getDate();//加载网络数据
                    }
                });

            }
        }
    };

    @Override
    public void onRefresh() {
        // Waits 100 ms before the handler starts the reload.
        handler.sendEmptyMessageDelayed(0, 100);
    }
}
