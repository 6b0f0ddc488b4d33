/*
 * Shows the name of a scanned item and follows its link when the button is pressed. onCreate
 * stores the url, name and id extras in fields that initData reads later. When id is "0", the url
 * opens in WebActivity under menuurl. Otherwise the url is posted to and the reply is parsed as
 * HomeSecondBean; code 10002 shows a not-listed toast and opens a fixed web page.
 */
package com.example.haitao.fdc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.newhomebean.HomeSecondBean;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ScanResultActivity extends Activity {

    private TextView mTextView;
    private ImageView mImageView;
    private String url;
    private String name;
    private ImageButton ib_scen_forback;
    private Button btn_scan_result;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_result_activity);
        mTextView= (TextView) findViewById(R.id.result);//扫描商品结果
        btn_scan_result= (Button) findViewById(R.id.btn_scan_result);
        ib_scen_forback= (ImageButton) findViewById(R.id.ib_scen_forback);
        Intent data = getIntent();
        url=data.getStringExtra("url");
        name=data.getStringExtra("name");
        // Any missing extra is null; name then leaves the label empty, and id falls to the network
        // branch.
        id=data.getStringExtra("id");

        mTextView.setText(name);
        ib_scen_forback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
       btn_scan_result.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               initData();
           }
       });


    }

    /**
     * 判断是不是扫二维码那么对应的页面
     */
    private void initData() {
        // Written as "0".equals(id) so that a null id takes the else branch instead of throwing.
        if ("0".equals(id)) {
            String url = this.url;
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("menuurl", url);
            startActivity(intent);
        } else {
            getDataFromNet(url);
        }

    }


    private  void getDataFromNet(String url){

        String url_base=url;

        // Posts to the scanned url with no parameters; only a successful reply reaches
        // processData, and failures are just logged.
        OkHttpUtils
                .post()
                .url(url_base)
                .build()
                .execute(new StringCallback() {
                    //联网失败
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Uses the same log text as the null-reply case below, so the log alone
                        // does not tell the two apart.
                        LogUtil.e("测试 ···     +  扫码失败");

                    }
                    //联网成功
                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("response--->"+response);
                        processData(response);
                    }
                });


    }

    private HomeSecondBean datas;

    private  void processData(String json){

        //获取商品信息
        Gson gson = new Gson();
        try {
            // Malformed JSON is caught and set to null, so like an empty reply that Gson turns
            // into null it ends at the null check below.
            datas= gson.fromJson(json, HomeSecondBean.class);
        } catch (JsonParseException e) {
            datas = null;
        }
        if (datas == null) {
            LogUtil.e("测试 ···     +  扫码失败");
            return;
        }
        LogUtil.e("测试  4444444 "+datas.getCode());


        HomeSecondBean particularBean = datas;
        System.out.println("particularBean--->"+particularBean.toString());

        // Only code 10002 leads anywhere; any other code is logged and the screen stays as it is.
        if (datas.getCode().equals("10002")) {
            {
                Toast.makeText(this, "暂时没有收录该商品", Toast.LENGTH_SHORT).show();

                Intent intent_web=new Intent(this,WebActivity.class);
                // The fallback page is fixed and does not depend on the scanned url.
                intent_web.putExtra("menuurl","http://www.shop.example/");

                startActivity(intent_web);
            }
        }





    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        data.getExtras();
    }
}
