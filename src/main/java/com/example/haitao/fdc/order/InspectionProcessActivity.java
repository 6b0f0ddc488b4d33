/*
 * Shows the seven-step progress of one inspection order as a vertical list. initDatas reads a JSON
 * string from the intent extra "flow", parses it with Gson and follows data, order and flow down
 * to the step data. showList copies each of the seven statuses into a row bean and hands the list
 * to InspectionProcessRecyclerViewAdapter, whose constructor picks the one highlighted step. Views
 * are bound in initViews, which must run before initDatas touches them.
 */
package com.example.haitao.fdc.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.order.adapter.InspectionProcessRecyclerViewAdapter;
import com.example.haitao.fdc.order.bean.InspectionOderInfoClass;
import com.example.haitao.fdc.order.bean.InspectionProcessListClass;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class InspectionProcessActivity extends ActBase {

    @InjectView(R.id.i_title_ivback)
    ImageView mivback;

    @InjectView(R.id.i_title_tvtitle)
    TextView mtvtitle;

    @InjectView(R.id.rv_list)
    RecyclerView mrv_list;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_inspectionprocess;
    }

    @Override
    public void initViews() {
        ButterKnife.inject(this);
    }

    @Override
    public void initDatas() {
        mivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mtvtitle.setText("检验流程");
        // A missing or empty extra skips parsing and only shows a toast ("data is incorrect"), so
        // the list never gets an adapter.
        String flow = getIntent().getStringExtra("flow");
        if (flow != null && flow.length() > 0) {
            showList(new Gson().fromJson(flow, InspectionOderInfoClass.class).getData().getOrder().getFlow());
        } else {
            showToast("数据有误");
        }


    }

    /**
     * Builds one row per status, status1 through status7 in that order, copying state and time
     * unchanged; no row is marked red here, and the adapter constructor then sets isred on exactly
     * one of the seven.
     */
    private void showList(InspectionOderInfoClass.DataBean.OrderBean.FlowBean flowBean) {
        InspectionProcessListClass.OrderstatusBean u1 = new InspectionProcessListClass.OrderstatusBean();
        InspectionProcessListClass.OrderstatusBean u2 = new InspectionProcessListClass.OrderstatusBean();
        InspectionProcessListClass.OrderstatusBean u3 = new InspectionProcessListClass.OrderstatusBean();
        InspectionProcessListClass.OrderstatusBean u4 = new InspectionProcessListClass.OrderstatusBean();
        InspectionProcessListClass.OrderstatusBean u5 = new InspectionProcessListClass.OrderstatusBean();
        InspectionProcessListClass.OrderstatusBean u6 = new InspectionProcessListClass.OrderstatusBean();
        InspectionProcessListClass.OrderstatusBean u7 = new InspectionProcessListClass.OrderstatusBean();

        u1.setState(flowBean.getStatus1().getState());
        u1.setTime(flowBean.getStatus1().getTime());

        u2.setIsred(false);
        u2.setState(flowBean.getStatus2().getState());
        u2.setTime(flowBean.getStatus2().getTime());
        u2.setIsred(false);

        u3.setState(flowBean.getStatus3().getState());
        u3.setTime(flowBean.getStatus3().getTime());
        u3.setIsred(false);

        u4.setState(flowBean.getStatus4().getState());
        u4.setTime(flowBean.getStatus4().getTime());
        u4.setIsred(false);

        u5.setState(flowBean.getStatus5().getState());
        u5.setTime(flowBean.getStatus5().getTime());
        u5.setIsred(false);

        u6.setState(flowBean.getStatus6().getState());
        u6.setTime(flowBean.getStatus6().getTime());
        u6.setIsred(false);

        u7.setState(flowBean.getStatus7().getState());
        u7.setTime(flowBean.getStatus7().getTime());
        u7.setIsred(false);

        // Row order is step order: index 0 holds status1 and index 6 holds status7, and the
        // adapter relies on this order when it looks for the first step without a time. For
        // example, if status1 to status3 carry times and status4 has an empty time, row 3 becomes
        // the highlighted one.
        List<InspectionProcessListClass.OrderstatusBean> bns = new ArrayList<>();
        bns.add(0, u1);
        bns.add(1, u2);
        bns.add(2, u3);
        bns.add(3, u4);
        bns.add(4, u5);
        bns.add(5, u6);
        bns.add(6, u7);


        // The adapter constructor sets isred on these same bean objects held in bns, not on
        // copies.
        InspectionProcessRecyclerViewAdapter adapter = new InspectionProcessRecyclerViewAdapter(getApplicationContext(), bns);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_list.setLayoutManager(manager);
        mrv_list.setAdapter(adapter);
    }

}
