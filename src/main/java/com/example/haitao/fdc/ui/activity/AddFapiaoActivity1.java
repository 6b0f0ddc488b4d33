/*
 * Lists the user's invoices and lets the user add one. initDatas posts the stored user id to the
 * server and parses the reply with Gson into FapiaoBean. It keeps the invoice list in fapiao and
 * then, in setView, attaches a new adapter with a vertical layout manager to the RecyclerView. The
 * add button opens AddinvoiceActivity with request code 1004. When that returns RESULT_OK, this
 * screen passes the same result intent back to its own caller and closes, so the list is not
 * reloaded.
 */
package com.example.haitao.fdc.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.perbean.FapiaoBean;
import com.example.haitao.fdc.bean.shopbean.ListFapiaoAdapter;
import com.example.haitao.fdc.utils.UIUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class AddFapiaoActivity1 extends ActBase implements View.OnClickListener{
    private RecyclerView rl_add_fapiao;
    private Button btn_addfapiao;
    private ListFapiaoAdapter listFapiaoAdapter;
    /**
     * Stays null until the first successful reply is parsed.
     */
    public List<FapiaoBean.Vat_listEntity> fapiao;
    @Override
    public void initViews() {
       /*返回 标题 分享按钮*/
        setTitleLeftLis(this);
        setTitleCenterText("发票列表");
        setTitleRightLis(this);
      /* 显示界面*/
        rl_add_fapiao=findViewById(R.id.rl_add_fapiao);
        /*添加发票*/

        btn_addfapiao = (Button) findViewById(R.id.my_set_buyaddress_address_btn);
        btn_addfapiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddFapiaoActivity1.this, AddinvoiceActivity.class);
                // The code 1004 is the one onActivityResult checks for.
                startActivityForResult(intent,1004);
            }
        });

    }



    @Override
    public void initDatas() {

       /*数据*/
        getDataFromNet();
    }

/*
* 获取数据
* */
    private void getDataFromNet() {
       OkHttpUtils
                .post()
                .url("https://www.store.example/group_user.php?act=vat_invoice_list")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Only a log entry is written, so after a failure the list stays empty and
                        // the user sees no message.
                        Log.e("TAG", "联网失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "  MENU  ===========   联网成功"+"list");


                        Gson gson = new Gson();
                        // Parsing is not wrapped in a try here, so a reply Gson cannot read throws
                        // out of onResponse before the list is set.
                        FapiaoBean fapiaoBeanJeson = gson.fromJson(response, FapiaoBean.class);
                        fapiao = fapiaoBeanJeson.getVat_list();
                        // Every reply builds a fresh adapter from the list just parsed, and the
                        // layout manager is set before the adapter.
                        setView(); //设置数据界面
                    }
                });

    }
/*
* 设置数据  显示界面*/
    private void setView() {
      /* 发票的Adapter  把数据传给Adapter*/
        listFapiaoAdapter = new ListFapiaoAdapter(this, fapiao);
      //线性布局管理  0代表水平 1代表垂直
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //设置布局管理器
        rl_add_fapiao.setLayoutManager(layoutManager);
       /*设置如何显示数据 上面的Adapter*/
        rl_add_fapiao.setAdapter(listFapiaoAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both back ids fall through to the same close call.
            case R.id.iv_return:
            case R.id.tv_title_back: //返回
                killSelf();
                break;
            case R.id.ib_information: /*点击去聊天*/
             UIUtil.showToastSafe(AddFapiaoActivity1.this, "点击去聊天!!!");
                break;
        }

    }

    @Override
    public int setRootView() {
        return R.layout.add_fapaio_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result is ignored, and the screen stays open.
        if (requestCode == 1004) {
            if (resultCode == RESULT_OK) {
               data.getExtras();
                // The intent from AddinvoiceActivity is handed on unchanged, so whatever extras it
                // holds reach this screen's caller.
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
}
