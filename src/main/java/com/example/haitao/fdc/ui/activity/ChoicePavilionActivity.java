/*
 * Lets the user pick a library from a server list and hands the choice back to the calling screen
 * through setResult. initDatas calls setView, which first posts app credentials to obtain an
 * access token and then, inside that response, posts to the library endpoint with the token as a
 * header and binds the parsed list to a vertical RecyclerView through XgAdapter. Tapping a row
 * marks it and opens a confirmation dialog; confirming puts the row's id, the token and the name
 * into the result and finishes. Every back path (hardware key, title buttons) also returns
 * RESULT_OK, but only with "toeknID" set to 0 and no token or name extras.
 */
package com.example.haitao.fdc.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.perbean.ChoiceActivityBean;
import com.example.haitao.fdc.bean.perbean.TookenGetLibsBean;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ChoicePavilionActivity extends ActBase implements View.OnClickListener {
    private RecyclerView mRlxztsg;
    private XgAdapter adapter;
    /**
     * Id written to the result under "toeknID"; set from the confirmed row, and reset to 0 on
     * every back path before finishing.
     */
    public int selectId;
    private String name;
    /**
     * Access token from the first request, kept so the adapter's confirm handler can return it; it
     * is null until that response parses, and the confirm handler's "" + token would then put the
     * text "null" in the result.
     */
    public String token;

    @Override
    public int setRootView() {
        return R.layout.activity_choice_pavilion;
    }

    @Override
    public void initViews() {
        setTitleCenterText("图书馆选择");
        setTitleLeftLis(this);
        setTitleRightLis(this);
        mRlxztsg = (RecyclerView) findViewById(R.id.rl_xztsg);

    }

    @Override
    public void initDatas() {
        setView();

    }

    /**
     * The two requests are chained rather than parallel, so the library request is only sent once
     * a token is in hand and always carries it in the header.
     */
    private void setView() {
        OkHttpUtils.post()
                .url("http://napi.textile.example/auth/getAccessToken?")
                .addParams("app_id", "YOUR_APP_ID")
                .addParams("app_secret", "YOUR_APP_SECRET")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "联网失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("-------------" + response);
                        Gson gson = new Gson();
                        // If Gson yields null or the body has no data object, the getData() call
                        // below throws inside the try and the token toast is shown instead of
                        // starting the second request.
                        ChoiceActivityBean infoEntity = gson.fromJson(response, ChoiceActivityBean.class);
                        try {
                            token = infoEntity.getData().getAccess_token();
                            // The outer try only covers building and sending this request; its
                            // callback runs later, so exceptions thrown inside it are handled only
                            // by the inner catch.
                            OkHttpUtils.post()
                                    .url("http://napi.textile.example/lib/getLibs?")
                                    .addHeader("accessToken", token)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            LogUtil.e("-----------------" + e);
                                            Log.e("TAG", "联网失败");
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            LogUtil.e("-------------" + response);
                                            Gson gson = new Gson();
                                            TookenGetLibsBean infoEntity = gson.fromJson(response, TookenGetLibsBean.class);
                                            try {

                                                // The adapter is created only when the list arrives,
                                                // so until then the RecyclerView has no adapter.
                                                // XgAdapter's constructor calls getData() on the
                                                // parsed bean, so a null bean throws here and lands
                                                // in the catch below.
                                                adapter = new XgAdapter(ChoicePavilionActivity.this, infoEntity);
                                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                mRlxztsg.setLayoutManager(linearLayoutManager);
                                                mRlxztsg.setAdapter(adapter);
                                            } catch (Exception e) {
                                                Toast.makeText(mSelf, "暂无收货地址", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        } catch (Exception e) {
                            Toast.makeText(mSelf, "无法获取token，请联系客服", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Only the back key is intercepted; it returns id 0 and finishes, and every other key goes to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            selectId = 0;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("toeknID", selectId);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        // Both title controls return the same result as the hardware back key.
        switch (v.getId()) {
            case R.id.iv_return:
                selectId = 0;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("toeknID", selectId);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_title_back:
                selectId = 0;
                Intent bintent = new Intent();
                Bundle bbundle = new Bundle();
                bbundle.putInt("toeknID", selectId);
                bintent.putExtras(bbundle);
                setResult(RESULT_OK, bintent);
                finish();
                break;
        }
    }

    /**
     * Adapter over the parsed library list; the list is read once in the constructor and never
     * replaced, so a new response means a new adapter.
     */
    private class XgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final ChoicePavilionActivity context;
        private final List<TookenGetLibsBean.DataBean> tokenbean;
        private TookenGetLibsBean.DataBean tokenbeans;
        private final TookenGetLibsBean tookenGetLibsBean;
        /**
         * Index of the tapped row; -1 means nothing tapped yet, so on first display every row
         * shows xcgimage and hides xcgimage1.
         */
        private int  mposition= -1;

        public XgAdapter(ChoicePavilionActivity choicePavilionActivity, TookenGetLibsBean infoEntity) {
            this.tookenGetLibsBean = infoEntity;
            this.tokenbean = infoEntity.getData();
            this.context = choicePavilionActivity;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            XgAdapter.ViewHolder holder = new XgAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.token_xuan_guan, parent, false));
            // The listener is attached once per holder at creation, not per bind, so it reads the
            // row at click time with getAdapterPosition to follow the holder as it is recycled.
            holder.mListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = holder.getAdapterPosition();
                    // Rebinds every row so only the newly tapped one shows the selected image,
                    // before the dialog appears.
                    notifyDataSetChanged();

                    // The positive button reads mposition again when pressed, so the returned id
                    // and name are those of the row tapped last.
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context).setTitle("" + tokenbean.get(mposition).getName());
                    builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectId = tokenbean.get(mposition).getId();
                            name = tokenbean.get(mposition).getName();
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("toeknID", selectId);
                            bundle.putString("accessToken", "" + token);
                            bundle.putString("name", "" + name);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                    // Cancel only closes the dialog; mposition is not reset, so the tapped row
                    // stays marked as selected.
                    builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder1.create().show();
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates XgAdapter.ViewHolder
            // instances.
            ViewHolder holders = (ViewHolder) holder;
            holders.setData();
            holders.xcgtext.setText(tokenbean.get(position).getName());
            tokenbeans = tokenbean.get(position);
            // Example: after tapping the third row, mposition is 2, so on rebind that row shows
            // xcgimage1 and hides xcgimage while all others show the reverse.
            if (position == mposition) {
                holders.xcgimage1.setVisibility(View.VISIBLE);
                holders.xcgimage.setVisibility(View.GONE);
            } else {
                holders.xcgimage.setVisibility(View.VISIBLE);
                holders.xcgimage1.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return tokenbean.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout mListLayout;
            public ImageView xcgimage;
            private ImageView xcgimage1;
            public TextView xcgtext;

            public ViewHolder(View itemView) {
                super(itemView);
                mListLayout = itemView.findViewById(R.id.DeviceList_Layout);
                xcgimage = itemView.findViewById(R.id.DeviceList_ImageView);
                xcgimage1 = itemView.findViewById(R.id.DeviceList_ImageView1);
                xcgtext = itemView.findViewById(R.id.DeviceList_NameText);
            }

            public void setData() {
            }
        }
    }

}
