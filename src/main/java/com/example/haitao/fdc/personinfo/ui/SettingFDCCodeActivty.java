/*
 * Lets the user pick a number from a list supplied by the server and returns it to the caller as
 * an activity result. initDatas takes the code length and the two request type values from the
 * "type" extra. getFDCCode then fetches a list, which showCode puts into a RecyclerView and later
 * refills in place. A tap on a list item, or the default first entry, sets mFDCCode; the finish
 * button checks its length, and isHaveCode asks the server before returning it with RESULT_OK.
 * mType and isCompany are static, so every instance shares them and they keep the last values
 * initDatas set.
 */
package com.example.haitao.fdc.personinfo.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.personinfo.adapter.FDCCodeRecyclerViewAdapter;
import com.example.haitao.fdc.personinfo.bean.GetFDCCodeClass;
import com.example.haitao.fdc.personinfo.bean.IsHaveCodeClass;
import com.example.haitao.fdc.utils.GetTClass;
import com.example.haitao.fdc.utils.GetTClassByString;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.SoftReference;
import java.util.List;

import okhttp3.Call;

public class SettingFDCCodeActivty extends ActBase {
    @InjectView(R.id.rv_showcode)
    RecyclerView mrv_showcode;
    @InjectView(R.id.tv_getcode)
    TextView mtv_getcode;
    @InjectView(R.id.btn_finsh)
    Button mbtn_finsh;
    /**
     * showCode creates this list on the first load. Later loads clear and refill it rather than
     * replace it, then notify the adapter.
     */
    private List<Integer> data;
    private FDCCodeRecyclerViewAdapter adapter;
    /**
     * The chosen code, as the string form of a list entry. It is null until a list has loaded.
     */
    private String mFDCCode;
    /**
     * The length mFDCCode must have before finishing: 8 when type is "3", otherwise 6.
     */
    private int length;
    /**
     * Sent as "type" when fetching the list. Being static, its value outlives any one screen.
     */
    private static String mType = "2";
    private static String isCompany = "2";


    @Override
    public void initViews() {
        TextView title = (TextView) findViewById(R.id.i_title_tvtitle);
        title.setText("选择发财号");

        ImageView backBtn = (ImageView) findViewById(R.id.i_title_ivback);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Posts the chosen code with isCompany. On state 200 it puts the code into an Intent under
     * "code", sets RESULT_OK and closes; otherwise it shows the server's message. A failed request
     * only shows a toast and leaves the screen open.
     */
    public void isHaveCode(final String code) {
        OkHttpUtils.post().url("https://api.textile-shop.example/index.php?s=ifindfabricv1/User/isExist")
                .addParams("type",isCompany)
                .addParams("per_number",code)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络访问失败");
            }

            @Override
            public void onResponse(String s, int id) {
                IsHaveCodeClass ihcc = new Gson().fromJson(s, IsHaveCodeClass.class);
                if (200 == ihcc.getState()) {
                    SoftReference<Intent> reference = new SoftReference<>(new Intent());
                    reference.get().putExtra("code", code);
                    reference.get().setClass(getApplicationContext(), PersonAddInfoActivity.class);
                    setResult(Activity.RESULT_OK, reference.get());
                    finish();
                } else {
                    showToast(ihcc.getMsg());
                }

            }
        });

    }

    @Override
    public void initDatas() {
        // Injection comes first because the listeners below use the bound views.
        ButterKnife.inject(this);
        String type = getIntent().getStringExtra("type");
        // Example: type "3" gives length 8, mType "2" and isCompany "3". A missing, empty or any
        // other type gives 6, "1" and "2".
        if (!TextUtils.isEmpty(type) && type.equals("3")) {
            length = 8;
            mType = "2";
            isCompany="3";
        } else {
            length = 6;
            mType = "1";
            isCompany="2";
        }

        // Loads a list once at start. Each tap on the text view fetches a fresh list.
        getFDCCode();

        mtv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFDCCode();
            }
        });

        mbtn_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing only returns the code if one has been loaded or tapped and its length
                // matches the expected length for this type (6 or 8), and the server says it is
                // still free; otherwise the tap does nothing.
                if (null != mFDCCode && mFDCCode.length() == length) {
                    isHaveCode(mFDCCode);
                }
            }
        });


    }


    /**
     * Requests a list for the current mType. The response goes to GetTClassByString, whose success
     * callback feeds showCode and whose error callback shows a toast.
     */
    private void getFDCCode() {
        OkHttpUtils.post().url("https://api.textile-shop.example/index.php?s=ifindfabricv1/User/getFaCaiNumber")
                .addParams("type", mType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(final String s, int id) {
                GetTClassByString.GetTClassByString(s, new GetTClass() {
                    @Override
                    public void success(String s) {

                        showCode(s);

                    }

                    @Override
                    public void error(String s, int ignore) {
                        showToast(s);
                    }
                });
            }
        });

    }

    /**
     * Parses the data list from the response. The first call builds a vertical layout manager and
     * the adapter; later calls swap the new entries into the existing list and redraw it.
     */
    private void showCode(String s) {
        if (null == data || null == adapter) {
            data = new Gson().fromJson(s, GetFDCCodeClass.class).getData();
            LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mrv_showcode.setLayoutManager(manager);
            adapter = new FDCCodeRecyclerViewAdapter(getApplicationContext(), data);
            mrv_showcode.setAdapter(adapter);

        } else {
            List<Integer> data1 = new Gson().fromJson(s, GetFDCCodeClass.class).getData();
            data.clear();
            data.addAll(data1);
            adapter.notifyDataSetChanged();

        }

        // Selects the first entry by default, so finishing without a tap returns it. An empty list
        // leaves no selection.
        mFDCCode = data.isEmpty() ? null : String.valueOf(data.get(0));
        // The item listener is registered again on every load. A tap stores that item's code in
        // place of the default.
        adapter.onItemClick(new FDCCodeRecyclerViewAdapter.onItemClick() {
            @Override
            public void getCode(String s) {
                mFDCCode = s;
            }
        });
    }

    @Override
    public int setRootView() {
        return R.layout.activity_fdccode;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties and drops the list when the screen is destroyed; the adapter field is left as it
        // is.
        if (null != data) {
            data.clear();
            data = null;
        }
    }
}
