/*
 * Loads the signed-in user's saved invoice entries from the server, shows them in a list with one
 * of two row layouts chosen by invoice type, and returns the chosen entry's details to the calling
 * screen. The entry list in fapiao is filled asynchronously by setView and then read by both the
 * adapter and the item click handler, so list positions map directly to entries. Tapping an entry
 * first posts its vat_id to the server and only closes the screen once the response arrives. The
 * add button opens a separate invoice form, and a successful result from that form is passed
 * straight back to this screen's caller.
 */
package com.example.haitao.fdc.adapter.paradapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.perbean.FapiaoBean;
import com.example.haitao.fdc.ui.activity.AddinvoiceActivity;
import com.example.haitao.fdc.utils.CacheUtils;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class AddFapiaoActivity extends Activity{
    private ListView listView;   //发票
    private LinearLayout dizhi;
    private TextView tv_title_back,tv_title_name;
    private ImageView iv_return,ib_information;
    private MyClickListener clickListener;
    private String leixin,AddFapiaoleixi;
    private MyAdapter adapter;
    private Button add_button;  //添加发票
    /**
     * Keyed map of flags; not read or written anywhere in this class.
     */
    HashMap<String,Boolean> states = new HashMap<String,Boolean>();
    /**
     * Starts empty and is replaced in full when the list request succeeds; the adapter is built
     * from that same list object, so a click position indexes the entry shown in that row.
     */
    public List<FapiaoBean.Vat_listEntity> fapiao = new ArrayList<>();
    /**
     * Holds the entry that getView is binding at the moment; each row bind overwrites it.
     */
    private FapiaoBean.Vat_listEntity fapiaos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changefapiao_activity);
        listView= (ListView)findViewById(R.id.myset_address_listView1);
        dizhi= (LinearLayout)findViewById(R.id.ll_dizhi);
        tv_title_name = (TextView)findViewById(R.id.tv_title_name);
        tv_title_name.setText("发票列表");
        iv_return = (ImageView)findViewById(R.id.iv_return);
        tv_title_back = (TextView)findViewById(R.id.tv_title_back);
        ib_information = (ImageView)findViewById(R.id.ib_information);
        clickListener = new MyClickListener();
        iv_return.setOnClickListener(clickListener);
        tv_title_back.setOnClickListener(clickListener);
        ib_information.setOnClickListener(clickListener);
        // Starts the asynchronous list load; the ListView has no adapter and shows nothing until
        // the response arrives.
        setView();
        add_button= (Button)findViewById(R.id.my_set_buyaddress_address_btn);
        add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AddFapiaoActivity.this,AddinvoiceActivity.class);
                // Request code 1004 is the only one onActivityResult acts on.
                startActivityForResult(intent,1004);
            }
        });

        //listView的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // inv_id picks the invoice kind: "1" takes the ordinary branch and "2" the VAT
                // branch; any other value makes the tap do nothing.
                String inv_id = fapiao.get(position).getInv_id();
                LogUtil.e("333 是否进行了回调5    ="+inv_id);
                if ("1".equals(inv_id)){    //表示传普通发票
                    Toast.makeText(AddFapiaoActivity.this, "333点击了普通发票", Toast.LENGTH_SHORT).show();
                    String vat_id = fapiao.get(position).getVat_id();
                    // Posts the chosen vat_id together with the cached user_id; the result is set
                    // only inside onResponse.
                    OkHttpUtils
                            .post()
                            .url("https://www.textile-shop.example/group_user.php?act=update_moren_vat")
                            .addParams("user_id",CacheUtils.getString(AddFapiaoActivity.this,"user_id"))
                            .addParams("vat_id",vat_id)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // Builds the result from the entry captured by the final
                                    // position, after the server call returns.
                                    Intent intent=new Intent();
                                    Bundle bundle=new Bundle();
                                    // The caller reads the keys leixin, taitou and vat_content; an
                                    // ordinary invoice carries only the type label, title and
                                    // content.
                                    bundle.putString("leixin","普通发票");
                                    bundle.putString("taitou",fapiao.get(position).getVat_title());
                                    bundle.putString("vat_content",fapiao.get(position).getVat_content());
                                    intent.putExtras(bundle);
                                    // Ordinary invoices are returned with the standard RESULT_OK
                                    // code.
                                    setResult(Activity.RESULT_OK,intent);
                                    finish();
                                }
                            });
                }else if("2".equals(inv_id)){  //表示传增值税发票
                    Toast.makeText(AddFapiaoActivity.this, "333点击了增值税发票", Toast.LENGTH_SHORT).show();
                    String vat_id = fapiao.get(position).getVat_id();
                    // Same server call as the ordinary branch, using this entry's vat_id.
                    OkHttpUtils
                            .post()
                            .url("https://www.textile-shop.example/group_user.php?act=update_moren_vat")
                            .addParams("user_id",CacheUtils.getString(AddFapiaoActivity.this,"user_id"))
                            .addParams("vat_id",vat_id)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Intent intent=new Intent();
                                    Bundle bundle=new Bundle();
                                    bundle.putString("leixin","增值税发票");
                                    // The VAT branch adds taxpayer code, registered address and
                                    // phone, bank name and account number to the title and content
                                    // fields.
                                    bundle.putString("shibiema",fapiao.get(position).getTaxpayer_code());
                                    bundle.putString("zhucedizhi",fapiao.get(position).getReg_address());
                                    bundle.putString("phone",fapiao.get(position).getReg_tel());
                                    bundle.putString("kaihuyinhan",fapiao.get(position).getBank_name());
                                    bundle.putString("yinhanzhanhao",fapiao.get(position).getBank_number());
                                    bundle.putString("taitou",fapiao.get(position).getVat_title());
                                    bundle.putString("vat_content",fapiao.get(position).getVat_content());
                                    intent.putExtras(bundle);
                                    // Result code 1007 is used here instead of RESULT_OK, so a
                                    // caller must check for 1007 to receive a VAT selection.
                                    setResult(1007,intent);
                                    finish();
                                }
                            });
                }
            }
        });
    }

    /**
     * Fetches the user's invoice list and installs a new adapter each time the request succeeds.
     */
    private void setView() {
        OkHttpUtils
                .post()
                .url("https://www.textile-shop.example/group_user.php?act=vat_invoice_list")
                .addParams("user_id",CacheUtils.getString(AddFapiaoActivity.this,"user_id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Gson maps the whole JSON response onto FapiaoBean; the entry list comes
                        // from its getVat_list.
                        FapiaoBean fapiaoBean = new Gson().fromJson(response, FapiaoBean.class);
                        fapiao = fapiaoBean.getVat_list();
                        // The adapter inflates rows with the base context and keeps its own
                        // reference to this list.
                        adapter = new MyAdapter(getBaseContext(),fapiao);
                        listView.setAdapter(adapter);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1004 && resultCode==RESULT_OK){
            Bundle extras = data.getExtras();
            // Passes the form's data Intent on unchanged as this screen's result and closes, so
            // the caller receives the newly added invoice without a return to this list; other
            // request codes and results are ignored.
            setResult(RESULT_OK,data);
            finish();
        }
    }

    /**
     * The back icon and back text both close the screen; the info icon only shows a toast.
     */
    private class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_return:
                case R.id.tv_title_back:
                    finish();
                    break;
                case R.id.ib_information:
                    Toast.makeText(AddFapiaoActivity.this,"点击进入聊天页面",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }



    /**
     * Supplies two row layouts, an ordinary-invoice layout and a VAT layout, using the view-type
     * methods so that recycled rows keep the right layout.
     */
    class MyAdapter extends BaseAdapter {
        private  Context context;

        private LayoutInflater inflater;
        private final List<FapiaoBean.Vat_listEntity> fapiao;

        /**
         * Keeps the passed list by reference; row count and rows come directly from it.
         */
        public MyAdapter(Context context, List<FapiaoBean.Vat_listEntity> fapiao) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.fapiao=fapiao;
        }

        @Override
        public int getCount() {
            return fapiao.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null and id 0 for every row; the click handler in onCreate looks entries up
            // by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Two types, matching the values 0 and 1 returned by getItemViewType.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // "1" maps to type 0 (ordinary) and every other value to type 1 (VAT), the same test
            // getView uses to choose the layout.
            return "1".equals(fapiao.get(position).getInv_id()) ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Stores the row's entry in the activity-level fapiaos field, which both the inflate
            // step and the bind step below read.
            fapiaos = fapiao.get(position);
            // A new row is inflated only when the ListView has no recycled view to offer.
            if (convertView == null){
                LogUtil.e("测试是否得到 名字"+fapiaos.getBank_name());
                if ("1".equals(fapiaos.getInv_id())){  //表示普通发票
                    // Inflated with a null parent, so the root layout's size parameters from the
                    // XML are not applied.
                    convertView = LayoutInflater.from(context).inflate(R.layout.myset_putong_list_item,null);
                    holder = new ViewHolder();
                    // Only the ordinary layout's views are looked up; the VAT fields of this
                    // holder stay null.
                    holder.rl_putong = (RelativeLayout) convertView.findViewById(R.id.rl_putong);
                    holder.tv_putong_leixin = (TextView) convertView.findViewById(R.id.tv_putong_leixin);
                    holder.tv_putong_name = (TextView) convertView.findViewById(R.id.tv_putong_name);
                    holder.tv_putong_neirong = (TextView) convertView.findViewById(R.id.tv_putong_neirong);
                }else {      //表示增值税发票
                    convertView = LayoutInflater.from(context).inflate(R.layout.myset_fapiao_list_item,null);
                    holder = new ViewHolder();
                    // Only the VAT layout's views are looked up; the ordinary fields of this
                    // holder stay null.
                    holder.rl_zengzhishui = (RelativeLayout) convertView.findViewById(R.id.rl_zengzhishui);
                    holder.tv_leixin = (TextView) convertView.findViewById(R.id.tv_leixin);
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_store_name);
                    holder.tv_neirong = (TextView) convertView.findViewById(R.id.tv_neirong);
                    holder.tv_shibiema = (TextView) convertView.findViewById(R.id.tv_shibiema);
                    holder.tv_zhucedizhi = (TextView) convertView.findViewById(R.id.tv_zhucedizhi);
                    holder.tv_zhucedainhua = (TextView) convertView.findViewById(R.id.tv_zhucedainhua);
                    holder.tv_kaihuyinhan = (TextView) convertView.findViewById(R.id.tv_kaihuyinhan);
                    holder.tv_zhanhu = (TextView) convertView.findViewById(R.id.tv_zhanhu);
                }

            }else {
                // A recycled view already has the layout for this row's type, because the view
                // types keep the two kinds separate, so its holder has the fields needed below.
                holder = (ViewHolder) convertView.getTag();
            }
            // Binds text using the same type test as inflation, so only the holder fields that
            // were filled get used; for example, an entry with inv_id "2" sets the eight VAT
            // lines.
            if ("1".equals(fapiaos.getInv_id())){  //表示普通发票
                    holder.tv_putong_leixin.setText("开票类型："+"普通发票");
                    holder.tv_putong_name.setText("公司名称："+fapiaos.getVat_title());
                    holder.tv_putong_neirong.setText("发票内容："+fapiaos.getVat_content());
            }else {      //表示增值税发票
                    holder.tv_leixin.setText("开票类型："+"增值税发票");
                    holder.tv_name.setText("公司名称："+fapiaos.getVat_title());
                    holder.tv_neirong.setText("发票内容："+fapiaos.getVat_content());
                    holder.tv_shibiema.setText("纳税人识别码："+fapiaos.getTaxpayer_code());
                    holder.tv_zhucedizhi.setText("注册地址："+fapiaos.getReg_address());
                    holder.tv_zhucedainhua.setText("注册电话："+fapiaos.getReg_tel());
                    holder.tv_kaihuyinhan.setText("开户银行："+fapiaos.getBank_name());
                    holder.tv_zhanhu.setText("银行账户："+fapiaos.getBank_number());
            }
            // Stores the holder on the view each time; a recycled view gets the holder it already
            // carried.
            convertView.setTag(holder);

            return convertView;
        }


        /**
         * One holder class serves both layouts, and each instance fills only the fields for its
         * row's layout.
         */
        class ViewHolder{
            TextView tv_putong_leixin;
            TextView tv_putong_name;
            TextView tv_putong_neirong;
            TextView tv_leixin;
            TextView tv_name;
            TextView tv_neirong;
            TextView tv_shibiema;
            TextView tv_zhucedizhi;
            TextView tv_zhucedainhua;
            TextView tv_kaihuyinhan;
            TextView tv_zhanhu;
            RelativeLayout rl_zengzhishui;
            RelativeLayout rl_putong;
        }
    }
}
