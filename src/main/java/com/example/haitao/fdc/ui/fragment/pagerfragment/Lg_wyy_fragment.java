/*
 * Lists records fetched for the stored user in a pull-to-refresh view, lets the user mark them
 * all, and passes the marked ids to LjyyActivity. onCreateView binds the views, reads user_id from
 * the "fdc_sp" preferences, starts getDate and wires the click handlers. getDate posts user_id and
 * parses the reply into ComelibBean, and on code "10000" initDate builds a fresh adapter over the
 * parsed list. Selection lives in each item's state, which the select-all button, the adapter and
 * the booking button all share through that one list.
 */
package com.example.haitao.fdc.ui.fragment.pagerfragment;

import android.content.Context;
import android.content.Intent;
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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.LaiguanWyyAdapter;
import com.example.haitao.fdc.bean.perbean.ComelibBean;
import com.example.haitao.fdc.ui.activity.LjyyActivity;
import com.example.haitao.fdc.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 用户来馆页未预约fragment
 */
public class Lg_wyy_fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    //注入布局
    @InjectView(R.id.RV_wyy)RecyclerView RV_wyy;
    @InjectView(R.id.yuyue_btn)TextView yuyue_btn;
    @InjectView(R.id.radioButton)RadioButton radioButton;
    @InjectView(R.id.swiperefresh_wyy)SwipeRefreshLayout swiperefresh_wyy;
    /**
     * This is the activity captured once in onCreateView, and the toasts in the click and network
     * callbacks use it.
     */
    Context context;
    //声明
    SharedPreferencesUtils sharedPreferencesUtils;
    String user_id="";
    /**
     * Null until the first reply is parsed, then replaced by every parsed reply. The adapter is
     * built over this same object, so flags written here are the ones it draws.
     */
    List<ComelibBean.ComeliblistBean> list=null;
    LaiguanWyyAdapter adapter=null;
    /**
     * Holds -1 while the select-all button is off and 1 while it is on. Each click flips it and
     * writes the new value into every item.
     */
    int state=-1;//全选
    String rec_ids="";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.pager_lg_wyy,container,false);
        ButterKnife.inject(this,view);
        context=getActivity();

        //取得用户ID
        sharedPreferencesUtils=new SharedPreferencesUtils(getActivity(),"fdc_sp");
        // Empty string when no id was stored; it is still sent as the user_id parameter.
        user_id=sharedPreferencesUtils.getString("user_id","");

        //执行
        getDate();//获取网络数据
        setclick();

        //为刷新动画控件设置颜色
        swiperefresh_wyy.setColorSchemeColors(getActivity().getResources().getColor(R.color.blue_light),
                getActivity().getResources().getColor(R.color.green_light),
                getActivity().getResources().getColor(R.color.orange_light),
                getActivity().getResources().getColor(R.color.red_light));


        return view;
    }

    //点击事件
    private void setclick() {

        //全选点击事件
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked flag is set from state rather than left to the widget, so a second
                // click can uncheck the button.
                if(state==-1){//未被选中状态
                    radioButton.setChecked(true);//变成选中
                    state=1;
                    changestate(1);

                }else {//被选中状态
                    radioButton.setChecked(false);//变成未选中
                    state=-1;
                    changestate(-1);

                }
                // adapter stays null until the first "10000" reply. The redraw lets the rows show
                // the flags that changestate just wrote.
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }

            }
        });

        //立即预约的点击事件
        yuyue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list is null before any reply has been parsed.
                if(list==null){
                    Toast.makeText(context, "未选择任何数据", Toast.LENGTH_SHORT).show();
                }else {
                    //循环取state==1的Rec_ID
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getState()==1){
                        rec_ids=rec_ids+list.get(i).getRec_id()+",";
                    }
                }
                    // Any selection leaves at least one id plus a comma, so a length above 1 means
                    // something was picked. With no selection, rec_ids stays empty.
                    if(rec_ids.length()>1){
                        rec_ids=rec_ids.substring(0,rec_ids.length()-1);//去掉最后一个字符串的逗号
                        Intent intent=new Intent(getActivity(), LjyyActivity.class);
                        intent.putExtra("rec_ids",rec_ids);
                        startActivityForResult(intent,20002);

                    }else {
                        Toast.makeText(context, "未选择任何数据...", Toast.LENGTH_SHORT).show();
                    }
                    Log.i("拼接出来的字符串",rec_ids);
                // Without this reset, the ids from earlier clicks would be sent again on the next
                // click.
                rec_ids="";
                }
            }
        });

        swiperefresh_wyy.setOnRefreshListener(this);
    }

    //改变适配器中List的状态state
    private void changestate(int i) {
        if(list!=null){
            for (int a = 0; a <list.size() ; a++) {
                list.get(a).setState(i);
            }
        }
    }

    //声明一个Handler
    private Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {//侦听到0消息，执行刷新动画
                // Queued on the view, this turns the spinner on and then fetches again; the
                // reply's callback turns the spinner off.
                swiperefresh_wyy.post(new Runnable() {
                    @Override
                    public void run() {
                        swiperefresh_wyy.setRefreshing(true);//动画效果

                        getDate();//加载网络数据
                    }
                });

            }
        }
    };

    /***
     * 获取网络未预约来馆数据
     */
    private void getDate() {

        // POSTs user_id. onError and most reply codes stop the spinner.
        OkHttpUtils
                .post()
                .url("https://www.mall.example/group_user.php?act=comeliblist")
                .addParams("user_id",user_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Uses getActivity() rather than context; no toast is shown once the
                        // fragment has been detached before the reply arrives.
                        swiperefresh_wyy.setRefreshing(false);//停止刷新动画
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "连接失败", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The catch also covers failures inside initDate and a null code, since a
                        // switch on a null String throws NullPointerException.
                        try {
                            //Json解析字段code,msg,comeliblist
                            ComelibBean comelibBean=new Gson().fromJson(response,ComelibBean.class);
                            //Json解析字段 comeliblist
                            list=comelibBean.getComeliblist();

                            switch (comelibBean.getCode()){
                                case "10000"://请求成功
                                    swiperefresh_wyy.setRefreshing(false);//停止刷新动画
                                    Log.i("i","来馆未预约列表请求成功");
                                    initDate();
                                    RV_wyy.setBackground(null);
                                    break;

                                case "10001":
                                    swiperefresh_wyy.setRefreshing(false);//停止刷新动画
                                    break;

                                case "10002":
                                    swiperefresh_wyy.setRefreshing(false);//停止刷新动画
                                    Toast.makeText(context, ""+comelibBean.getMsg(), Toast.LENGTH_SHORT).show();
                                    break;

                                default://其他情况

                                    // Prefixing with "" turns a null msg into the text "null"
                                    // instead of failing.
                                    Toast.makeText(context, ""+comelibBean.getMsg(), Toast.LENGTH_SHORT).show();
                                    break;
                            }

                        } catch (Exception e) {
                            swiperefresh_wyy.setRefreshing(false);//停止刷新动画
                            e.printStackTrace();
                            Log.i("获取未预约来馆数据出错",e.toString());

                        }

                    }
                });

    }

    /**
     *初始化数据
     */
    private void initDate() {
        //图片网址
        Log.i("图片地址",list.get(0).getGoods_thumb());
        // Reached only from a "10000" reply. The log line above calls list.get(0), so an empty
        // list throws there, and the catch in onResponse stops the spinner.
        RV_wyy.setFocusableInTouchMode(false);
        RV_wyy.requestFocus();
        RV_wyy.setFocusable(false);


        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(),  LinearLayoutManager.VERTICAL, false);
        //设置布局
        RV_wyy.setLayoutManager(mLinearLayoutManager);
        //设置适配器
        adapter=new LaiguanWyyAdapter(getActivity(),list,user_id);
        RV_wyy.setAdapter(adapter);

        //点击删除触发事件
        adapter.setOnDeleteClickListener5(new LaiguanWyyAdapter.OnDeleteClickListener5() {
            @Override
            public void onDeleteClick5(int i) {
                // Removes row i through the adapter, then redraws the whole list.
                adapter.removeItem5(i);

                adapter.notifyDataSetChanged();

            }
        });
    }


    @Override
    public void onRefresh() {
        // After the 100 ms delay, message 0 makes the handler show the spinner and call getDate
        // again.
        handler.sendEmptyMessageDelayed(0, 100);
    }
}
