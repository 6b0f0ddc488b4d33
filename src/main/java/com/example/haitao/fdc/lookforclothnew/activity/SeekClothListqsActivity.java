/*
 * Shows the cloth samples already added to one find-cloth ticket and lets the user delete entries,
 * add more or go on to the next step. initViews reads tag, fabric_sample_id and isinput from the
 * launching Intent and sets the title from tag. When a ticket id is present it calls initData,
 * which posts a getList request and hands the parsed records to showList. showList fills the
 * RecyclerView and the count label, and installs a delete callback that asks for confirmation and
 * then calls deleteCloth. mPosition carries the chosen row from the dialog to the deleteCloth
 * reply, and mClothSize counts the rows and gates the next-step button.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.lookforclothnew.adapter.AlreadyAddListAdapter;
import com.example.haitao.fdc.lookforclothnew.bean.AddClothListClass;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.SoftReference;
import java.util.List;

import okhttp3.Call;

public class SeekClothListqsActivity extends ActBase {


    @InjectView(R.id.tv_keep_on_add)
    TextView tvKeepOnAdd;
    @InjectView(R.id.tv_next_step)
    TextView tvNextStep;
    @InjectView(R.id.tv_add_number)
    TextView tvAddNumber;
    @InjectView(R.id.rv_seek_cloth_list)
    RecyclerView rvSeekClothList;
    /**
     * Ticket id taken from the Intent. It is sent as fabric_sample_ticket when listing, and passed
     * on as find_order_id or fabric_sample_ticket to the next screens.
     */
    private String mfabric_sample_id;
    /**
     * A value of "0" makes the keep-adding button return to the caller instead of opening a new
     * add screen.
     */
    private String isinput;
    private List<AddClothListClass.RecordBean> mrecordList;
    private AlreadyAddListAdapter adapter;
    /**
     * Row index picked in the delete dialog. It is read back when the removeInfo reply arrives and
     * holds only the most recently confirmed index.
     */
    private int mPosition;
    /**
     * The count shown in tvAddNumber. It is set from the list size and lowered by one on each
     * successful delete.
     */
    private int mClothSize = 0;
    public String tag;

    @Override
    public void initViews() {
        ButterKnife.inject(this);
        TextView tvTitle = findViewById(R.id.i_title_tvtitle);
        ImageView mImageview = findViewById(R.id.i_title_ivback);
        mImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A tag of "0" or "1" picks one of the two titles; any other value leaves the layout's own
        // title text.
        tag = getIntent().getStringExtra("tag");
        if ("0".equals(tag)) {
            tvTitle.setText("亲送找布");
        } else if ("1".equals(tag)) {
            tvTitle.setText("快递找布");
        }
        mfabric_sample_id = getIntent().getStringExtra("fabric_sample_id");
        isinput = getIntent().getStringExtra("isinput");
        // With no ticket id no request is made, so mClothSize stays 0 and the next-step button
        // only shows a toast.
        if (!TextUtils.isEmpty(mfabric_sample_id) && mfabric_sample_id.length() > 0) {
            initData();
        }
        //注册广播
        registerExitReceiver(broadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the records loaded by initData. The field is still null if no load ever
        // succeeded.
        if (mrecordList != null) {
            mrecordList.clear();
            mrecordList = null;
        }
        unRegisterExitReceiver(broadcastReceiver);
    }
    private void initData() {
        // The progress dialog is dismissed in both callbacks, after a network failure and after
        // any parsed reply.
        showProgressDialog("加载中");
        OkHttpUtils.post().url("https://admin.service.example/servlet/tobject")
                .addParams("objectName", "FabricSample")
                .addParams("action", "getList")
                .addParams("fabric_sample_ticket", mfabric_sample_id)
                .addParams("resultFormat", "7")
                .addParams("clientToken", sharedPreferencesUtils.getClientToken())
                .addParams("userToken", sharedPreferencesUtils.getUserToken())
                .addParams("shareToken", sharedPreferencesUtils.getSharpToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast("网络访问失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // The reply is parsed as AddClothListClass. Code "0" means success; any other code
                // shows the server's message instead.
                AddClothListClass aclc = new Gson().fromJson(response, AddClothListClass.class);
                if ("0".equals(aclc.getCode())) {
                    // The fetched list becomes the activity's record list before showList runs, so
                    // later deletes remove rows from this same list.
                    mrecordList = aclc.getRecord();
                    showList(mrecordList);
                } else {
                    showToast(aclc.getMessage());
                }
            }
        });
    }

    private void showList(List<AddClothListClass.RecordBean> recordList) {
        // For example, three records give mClothSize 3 and a label that reports 3.
        mClothSize = recordList.size();
        tvAddNumber.setText("已添加" + mClothSize + "块布料");
        // On the first load the adapter is still null, so a vertical layout manager and a new
        // adapter over recordList are created and attached.
        if (mrecordList == null || adapter == null) {
            LinearLayoutManager llm = new LinearLayoutManager(getApplication());
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            rvSeekClothList.setLayoutManager(llm);
            adapter = new AlreadyAddListAdapter(getApplicationContext(), recordList);
            rvSeekClothList.setAdapter(adapter);
        } else {
            mrecordList.clear();
            mrecordList.addAll(recordList);
            adapter.notifyDataSetChanged();
        }
        // The delete callback is installed on each showList call, and the adapter reports taps
        // with the sample id and row position.
        adapter.delete(new AlreadyAddListAdapter.deleteOnClick() {
            @Override
            public void delete(final String fabric_sample_id, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SeekClothListqsActivity.this);
                builder.setMessage("是否删除此布料？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position is stored before the request because the reply in
                        // deleteCloth uses it to remove the matching row.
                        mPosition = position;
                        deleteCloth(fabric_sample_id);
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });

    }

    /**
     * Sends removeInfo for one sample id. On code "0" it removes the row at mPosition locally and
     * lowers the count, so the screen updates without fetching the list again. For example, with 3
     * rows, deleting position 1 leaves 2 rows and the label shows 2.
     */
    private void deleteCloth(String fabric_sample_id) {
        showProgressDialog("加载中");
        OkHttpUtils.post().url("https://admin.service.example/servlet/tobject")
                .addParams("objectName", "FabricSample")
                .addParams("action", "removeInfo")
                .addParams("fabric_sample_id", fabric_sample_id)
                .addParams("resultFormat", "7")
                .addParams("clientToken", sharedPreferencesUtils.getClientToken())
                .addParams("userToken", sharedPreferencesUtils.getUserToken())
                .addParams("shareToken", sharedPreferencesUtils.getSharpToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast("网络访问失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                AddClothListClass aclc = new Gson().fromJson(response, AddClothListClass.class);
                if ("0".equals(aclc.getCode())) {
                    mrecordList.remove(mPosition);
                    adapter.notifyDataSetChanged();
                    mClothSize--;
                    tvAddNumber.setText("已添加" + mClothSize + "块布料");
                } else {
                    showToast(aclc.getMessage());
                }
            }
        });
    }

    @Override
    public void initDatas() {

    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_seek_cloth_listqs;
    }

    /**
     * Handles both bottom buttons; the view injector attaches the listeners that call this method.
     */
    @OnClick({R.id.tv_keep_on_add, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_keep_on_add:
                // When isinput is "0", the screen returns result code 500 with isinput "0" to the
                // caller and closes. Otherwise it opens AddClothDirectActivity with tag, the
                // ticket as find_order_id, isinput, and group_role_id from this screen's Intent.
                if ("0".equals(isinput)) {
                    setResult(500, new SoftReference<>(new Intent().putExtra("isinput", "0")).get());
                    finish();
                } else {
                    String group_role_id=getIntent().getStringExtra("group_role_id");
                    startActivity(new SoftReference<>(new Intent(getApplicationContext(), AddClothDirectActivity.class)
                            .putExtra("tag", tag)
                            .putExtra("find_order_id", mfabric_sample_id)
                            .putExtra("isinput", isinput)
                            .putExtra("group_role_id",group_role_id)
                    ).get());
                }
                break;
            case R.id.tv_next_step:
                // Going to the next step needs at least one added sample. It passes the ticket,
                // tag, the count as a string, and group_role_id to TakeBackStyleActivity.
                if (mClothSize <= 0) {
                    showToast("您尚未添加布料");
                } else {
                    String groupRoleId=getIntent().getStringExtra("group_role_id");
                    startActivity(new SoftReference<>(new Intent(this, TakeBackStyleActivity.class)
                            .putExtra("fabric_sample_ticket", mfabric_sample_id)
                            .putExtra("tag", tag)
                            .putExtra("clothsize", String.valueOf(mClothSize))
                            .putExtra("group_role_id",groupRoleId)
                    ).get());
                }
                break;
        }
    }

    //定义广播接受者
    BroadcastReceiver broadcastReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the exit action closes the screen; broadcasts with no action or any other
            // action are ignored. The receiver is registered in initViews and unregistered in
            // onDestroy.
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if ("com.example.haitao.fdc.activity.finsh".equals(action)) {
                    finish();
                }
            }

        }
    };
}
