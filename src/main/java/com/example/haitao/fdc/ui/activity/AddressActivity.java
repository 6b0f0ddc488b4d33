/*
 * Shows the user's saved addresses and lets the user pick, delete or make one the default, then
 * returns the chosen address to the calling screen. setView loads the list. showAddressList builds
 * the adapter, finds the default entry and wires the click, long-click and checkbox handlers. The
 * fields address, address_id and mDefultPosition are shared by these handlers and by goback, which
 * decides what to return when the user leaves. Results carry an isresult flag: "1" with name,
 * address, phone and addressid, or "0" alone. Adding a new address is handed to BuyAddress, whose
 * result is passed straight through.
 */
package com.example.haitao.fdc.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.AddressAdapter;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.perbean.RessBean;
import com.example.haitao.fdc.utils.DialogCallBack;
import com.example.haitao.fdc.utils.DialogUtil;
import com.example.haitao.fdc.utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 地址列表的展示
 */
public class AddressActivity extends ActBase implements View.OnClickListener {
    public RecyclerView mRecycler;
    private Button add_button;
    /**
     * Id of the address the screen treats as chosen. It is set from the default entry on load,
     * from a clicked row, or when a new default is requested, and it is cleared when that address
     * is deleted.
     */
    private String address_id;

    HashMap<String, Boolean> states = new HashMap<String, Boolean>();
    /**
     * Replaced by the server list in setView; the adapter is built on that same list object, so
     * removing from it and notifying the adapter updates the rows.
     */
    public List<RessBean.UserAddressListEntity> address = new ArrayList<RessBean.UserAddressListEntity>();

    //记录默认地址的条目
    private int mDefultPosition = -1;
    private AddressAdapter adapter;
    private LinearLayout dizhi;
    private RessBean.UserAddressListEntity addressEntity;

    @Override
    public void initViews() {
        setTitleCenterText("地址列表");
        setTitleLeftLis(this);
        setTitleRightLis(this);

        mRecycler = (RecyclerView) findViewById(R.id.mrv);
        add_button = (Button) findViewById(R.id.my_set_buyaddress_address_btn);

    }

    @Override
    public void initDatas() {
        setView();
        add_button.setOnClickListener(new View.OnClickListener() {//点击这里,进入配置新地址的界面
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressActivity.this, BuyAddress.class);
                // Request code 1002 is matched in onActivityResult, which forwards the new
                // address's result to this screen's caller.
                startActivityForResult(intent, 1002);


            }
        });
    }

    private void deleteaddress(final int position) {
        // The id is captured before the request, because position refers to the list as it is now
        // and the row is removed only after the server answers.
        final String maddress_id = address.get(position).getAddress_id();
        OkHttpUtils
                .post()
                .url("https://www.fabric-shop.example/group_user.php?act=delete_address")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .addParams("address_id", maddress_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // If the deleted entry was the chosen address, address_id is cleared so
                        // goback no longer treats it as chosen.
                        if (address_id != null && address_id.equals(maddress_id)) {
                            //如果删除地址是默认地址,就把地址置空
                            address_id = null;
                        }
                        address.remove(position);
                        // Keeps the default index pointing at the same entry after removal. With
                        // the default at 3, deleting 1 shifts it to 2, deleting 3 sets it to -1
                        // (no default), and deleting 5 leaves it at 3.
                        if (position < mDefultPosition) {
                            mDefultPosition--;
                        } else if (position == mDefultPosition) {
                            mDefultPosition = -1;
                        }
                        adapter.notifyDataSetChanged();
                        if (address.size() == 0) {
                            ToastUtil.To("地址为空");
                        }

                    }

                    // Failures are ignored, so the row stays and nothing is shown.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    private void setView() {
        OkHttpUtils.post()
                .url("https://www.fabric-shop.example/group_user.php?act=user_address_list")//地址列表界面
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "联网失败");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A parse failure and a missing list both end in the catch: a null list
                        // makes showAddressList fail on size(), and the user sees the no-address
                        // toast.
                        try {
                            RessBean bean = new Gson().fromJson(response, RessBean.class);
                            address = bean.getUser_address_list();
                            showAddressList(address);
                        } catch (Exception e) {
                            Toast.makeText(AddressActivity.this.mSelf, "暂无收货地址", Toast.LENGTH_SHORT).show();
                        }
                    }


                });
    }


    /**
     * The parameter is the same list object just stored in the field, so the handlers below see
     * the rows the adapter shows.
     */
    private void showAddressList(final List<RessBean.UserAddressListEntity> address) {
        adapter = new AddressAdapter(address);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());//参数：上下文
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(manager);
        mRecycler.setAdapter(adapter);
        int size = address.size();
        // Only the first entry whose is_default is "1" is taken; if none matches, mDefultPosition
        // stays -1 and address_id keeps its earlier value.
        for (int i = 0; i < size; i++) {
            if ("1".equals(address.get(i).getIs_default())) {
                mDefultPosition = i;
                address_id = address.get(i).getAddress_id();
                break;
            }
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking a row returns it to the caller at once, whether or not it is the
                // default.
                address_id = address.get(position).getAddress_id();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (address_id == null) {
                    bundle.putString("isresult", "0");//地址未改或者未添加默认地址,
                }
                bundle.putString("name", address.get(position).getConsignee());
                bundle.putString("address", address.get(position).getAddress0());
                bundle.putString("phone", address.get(position).getTel());
                bundle.putString("addressid", address.get(position).getAddress_id());//地址id
                // Putting isresult again replaces any "0" written above, so a row click always
                // returns "1".
                bundle.putString("isresult", "1");//重新添加了送货地址或者改变了送货地址
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        //长按事件,删除地址
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Deletion starts only after the user confirms; the position captured by this
                // handler is used when the dialog's ok fires.
                DialogUtil.showAlert(AddressActivity.this, "",
                        "确定删除这个收货地址吗？", "删除", "保留", false,
                        new DialogCallBack() {

                            @Override
                            public void ok(DialogInterface di) {
                                deleteaddress(position);
                            }

                            @Override
                            public void no(DialogInterface di) {
                                di.dismiss();
                            }
                        });
                // Returning true consumes the long press so it is not also handled as a click.
                return true;
            }
        });

        //设置默认地址
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.loading_checkbox:
                        // Only the checkbox child view changes the default; other child clicks are
                        // ignored.
                        setdefultAddress(position);
                        break;
                }
            }
        });
    }


    //设置默认地址
    public void setdefultAddress(int position) {
        // address_id is set before the request, so it already holds the new id even if the request
        // fails.
        address_id = address.get(position).getAddress_id();
        OkHttpUtils.post()
                .url("https://www.fabric-shop.example/group_user.php?act=update_moren_address")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .addParams("address_id", address_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // On success the screen is relaunched rather than updated in place, so the
                        // list and the default index are reloaded from the server.
                        reStartActivity();
                        ToastUtil.To("设置默认地址成功");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back:
                goback();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//重写返回键
            goback();
        }
        return false;
    }

    private void goback() {
        // The dialog appears unless there is both a chosen id and a default row; after a load that
        // found a default, both are set, so leaving returns the default entry.
        if (address_id == null || mDefultPosition == -1) {//未选择地址
            DialogUtil.showAlert(this, "",
                    "您还没有选择地址,是否继续选择?", "继续选择", "返回", false,
                    new DialogCallBack() {
                        @Override
                        public void ok(DialogInterface di) {
                            di.dismiss();//继续选择
                        }

                        @Override
                        public void no(DialogInterface di) {//跳转到上一个界面
                            di.dismiss();
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // "0" tells the caller no address was chosen; no other keys are sent.
                            bundle.putString("isresult", "0");
                            intent.putExtras(bundle);

                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
        } else {//将默认地址返回到上一个界面
            // The fields come from the row at mDefultPosition, not from whichever row address_id
            // names.
            if (mDefultPosition != -1) {//判断是否有默认地址
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("name", address.get(mDefultPosition).getConsignee());
                bundle.putString("address", address.get(mDefultPosition).getAddress0());
                bundle.putString("phone", address.get(mDefultPosition).getTel());
                bundle.putString("addressid", address.get(mDefultPosition).getAddress_id());
                bundle.putString("isresult", "1");
                intent.putExtras(bundle);

                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    private void reStartActivity() {
        Intent intent = getIntent();
        // FLAG_ACTIVITY_FORWARD_RESULT makes the relaunched instance deliver its result to whoever
        // started this one, so finishing the old instance does not cut the caller off.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }


    /*************
     * 下面是处理添加新地址后的事件
     **************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 请求码,在上面的startActivityForResult()中设定
            case 1002:
                if (resultCode == RESULT_OK) {
                    // The data from BuyAddress is passed on unchanged and this list closes, so the
                    // caller receives the new address directly.
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    @Override
    public int setRootView() {
        return R.layout.changeaddress_activity;
    }
}
