/*
 * A test screen that fetches a token when its button is pressed and shows it. The click starts a
 * worker thread that posts a Uid form field to a token endpoint, whose host comes from the
 * fdc.server system property or a default. The thread reads the reply as GBK text, parses each
 * line as a TokenMod and caches the token through CacheUtils under the key "Token". The worker
 * writes the Token and TokenId fields, and a runnable posted to the UI thread reads Token into the
 * text view.
 */
package com.example.haitao.fdc.ui.activity.homeactivity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.perbean.TokenMod;
import com.example.haitao.fdc.utils.CacheUtils;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 社区测试类
 */
public class TextDetails extends ActBase{
    private Button btn1;
    private TextView TV1;
    /**
     * Written by the worker thread and read by the UI-thread runnable.
     */
    private String Token;
    private String TokenId;

    @Override
    public boolean isUseTitle() {
        return true;
    }

    @Override
    public int setRootView() {
        return R.layout.text_details;
    }

    @Override
    public void initViews() {
        btn1 = (Button) findViewById(R.id.btn_token);
        TV1 = (TextView) findViewById(R.id.tv_token);

        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 请求不能在主线程里发：放到子线程，取到的 token 回主线程显示
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //userid
                        TokenId = "56";
                        LogUtil.e("得到的 user_id = 56");
                        URL url = null;
                        try {
                            // fdc.server 设置时同其他接口一样发到该服务器
                            url = new URL(System.getProperty("fdc.server", "https://www.textile-trade.example") + "/api/get_rongyun_token.php");
                        } catch (MalformedURLException e) {
                            System.out.println(e.getMessage());
                        }
                        if (null != url) {
                            try {
                                // 使用HttpURLConnection打开连接
                                HttpURLConnection urlConn = (HttpURLConnection) url
                                        .openConnection();
                                // 因为这个是post请求,设立需要设置为true
                                urlConn.setDoOutput(true);
                                // setDoOutput(true) is what allows a request body, so the form
                                // line can be written after connect.
                                urlConn.setDoInput(true);
                                // 设置以POST方式
                                urlConn.setRequestMethod("POST");
                                // Post 请求不能使用缓存
                                urlConn.setUseCaches(false);
                                // 设置实例是否自动执行重定向
                                urlConn.setInstanceFollowRedirects(true);

                                //设置编码
                                urlConn.setRequestProperty("contentType", "GBK");
                                // 连接，从上述至少要设置的属性
                                urlConn.connect();

                                // 当有数据需要提交时
                                DataOutputStream out = new DataOutputStream(urlConn.getOutputStream());
                                // 将要上传的内容写入流中
                                out.writeBytes("Uid=" + URLEncoder.encode(TokenId));
                                // 刷新、关闭
                                out.flush();
                                // The body is written and closed before getInputStream, which
                                // sends the request and waits for the reply; URLEncoder output is
                                // ASCII, so writeBytes, which keeps only the low byte of each
                                // char, loses nothing.
                                out.close();

                                // 获取服务器端的反馈
                                String sCurrentLine = "";

                                // 调用HttpURLConnection对象的getInputStream()函数, 将内存缓冲区中封装好的完整的HTTP请求电文发送到服务端。
                                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream(), "GBK"));
                                //下面的while循环中反复调用reader.readLine()方法， 从服务端读取应答的结果:
                                while ((sCurrentLine = reader.readLine()) != null) {
                                    // Each line is parsed on its own as a TokenMod and overwrites
                                    // Token and the cached value, so the token from the last line
                                    // is the one kept.
                                    TokenMod tokenMod=new Gson().fromJson(sCurrentLine, TokenMod.class);
                                    Token=tokenMod.getToken();

                                    // Only a mask or null is logged, so the token itself never
                                    // appears in the log.
                                    LogUtil.e("获取的token 值为 ： " + (Token != null ? "***" : null));
                                    CacheUtils.putString(mSelf,"Token",Token);
                                    urlConn.connect();
                                }

                                reader.close();
                                // 断开连接
                                urlConn.disconnect();

                                // 显示 token
                                LogUtil.e("获取的token 值为 11 ： " + sCurrentLine);
                                // TV1 may only be changed on the UI thread, so the display is
                                // posted there after the connection is closed.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        TV1.setText(Token);
                                    }
                                });

                            } catch (IOException e) {
                                // On an I/O error the message is printed and logged, and the text
                                // view keeps its old text.
                                System.out.println(e.getMessage());
                                LogUtil.e("获取的token 值为 22 ： " + e.getMessage());
                            }
                        }
                    }
                }).start();
            }
        });

    }

    @Override
    public void initDatas() {
    }
}
