/*
 * Shows one note's detail screen. It loads the note by the id passed in the intent and fills the
 * store header, title, read count, tag chips and an HTML body in a WebView. A logged-in user can
 * like the note, collect the note or its store, open the store, or view the note's goods in a
 * bottom dialog. initDatas starts the detail request, and showInfo parses the reply into dataBean
 * and the flag and count fields; every click handler then reads these, and each successful toggle
 * updates them before redrawing its button. Leaving through the back arrow or the back key goes
 * through backdata, which returns the like and store state to the caller.
 */
package com.example.haitao.fdc.notes;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.myshop.activity.StoreDetailActivity;
import com.example.haitao.fdc.notes.adapter.NotesInfoGoodsRecyclerViewAdapter;
import com.example.haitao.fdc.notes.bean.NoteInfoClass;
import com.example.haitao.fdc.notes.bean.NotesInfoGoodsListClass;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.example.haitao.fdc.utils.OtherUtils;
import com.example.haitao.fdc.utils.SharpUtils;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class NotesInfoActivity extends ActBase {


    @InjectView(R.id.ib_collect)
    ImageButton mib_collect;
    @InjectView(R.id.ib_givetolike)
    ImageButton mib_givetolike;
    @InjectView(R.id.btn_allgoods)
    Button mbtn_allgoods;
    @InjectView(R.id.iv_title)
    ImageView miv_title;
    @InjectView(R.id.tv_company)
    TextView mtv_company;
    @InjectView(R.id.tv_store_name)
    TextView mtv_name;
    @InjectView(R.id.ib_collent_company)
    ImageButton mib_collent_company;
    @InjectView(R.id.tv_notes_title)
    TextView mtv_notes_title;
    @InjectView(R.id.tv_readnum)
    TextView mtv_readnum;
    @InjectView(R.id.tfl_layout)
    TagFlowLayout mtfl_layout;
    @InjectView(R.id.webview)
    WebView mwebview;
    private int mPage = 1;
    /**
     * Collect flags for the note and the store. In this class a value of 1 picks the not-collected
     * icon and sends opera 1, which the request comment calls collect, so 1 means not yet
     * collected and 0 means collected.
     */
    private int is_collect_notes = 0;
    /**
     * Like flag: 1 means the user has liked the note, matching the filled like icon.
     */
    private int is_praise = 0;
    private int is_collect_store = 0;
    /**
     * Badges are created on first draw and reused. Each count field holds the number its badge
     * shows and is adjusted locally after a successful toggle rather than fetched again.
     */
    private Badge badge_collectnum;
    private int collectNumber = 0;
    private Badge badge_likenum;
    private int likeNumber = 0;


    /**
     * Keys passed to on_collectcompany to choose what is collected. COLLECT_STORET must stay "0"
     * because the success callback compares against that literal.
     */
    private static final String COLLECT_NOTES = "1";
    private static final String ISLIKE = "2";
    private static final String COLLECT_STORET = "0";

    /**
     * Parsed detail response. It stays null until the detail request succeeds, and the share,
     * click and back handlers all check it before reading nested data.
     */
    private NoteInfoClass dataBean;

    @Override
    public int setRootView() {
        return R.layout.activity_notesinfo;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initViews() {

        // Binds the annotated fields and the click method through the generated injector; this
        // must run before anything touches those fields.
        ButterKnife.inject(this);


        findViewById(R.id.i_iti_title_ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backdata();

            }
        });

        ImageView ivshare = (ImageView) findViewById(R.id.i_iti_title_ivmore);
        ivshare.setVisibility(View.VISIBLE);
        ivshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing before the detail has loaded does nothing, since the title, image and id
                // all come from the response.
                if (dataBean == null) {
                    return;
                }
                NoteInfoClass.DataBean.NoteMsgBean note_msg = dataBean.getData().getNote_msg();
                String note_title = note_msg.getNote_title();
                String note_figure = note_msg.getNote_figure();
                int note_id = note_msg.getNote_id();
                // Shares the note title as both title and text, the note figure as the image, and
                // a link built from the note id.
                SharpUtils.Sharp(getApplicationContext(), note_title, note_title, note_figure,
                        "https://www.notes-app.example/group_user.php?act=notes_to_share&note_id=" + note_id, "0");
            }
        });


    }

    /**
     * When the detail has loaded, sets result 9000 with the current like flag, like count, read
     * count and the store flag from dataBean, then finishes. Without data it only finishes, so the
     * caller gets no extras.
     */
    public void backdata() {
        if (dataBean == null) {
            finish();
            return;
        }
        SoftReference<Intent> inte = new SoftReference<>(new Intent().putExtra(
                "islike",
                is_praise).putExtra(
                "likenum",
                likeNumber).putExtra(
                "readnum",
                dataBean.getData().getNote_msg().getRedNumber()).putExtra(
                "islikestore",
                dataBean.getData().getVend_msg().getCollect2()));

        setResult(9000, inte.get());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through backdata so the caller gets the same result as from the back
        // arrow. False is returned for every key, so no key is reported as handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backdata();
        }
        return false;
    }

    @Override
    public void initDatas() {

        // A missing or empty note id skips the request and only shows a toast, leaving dataBean
        // null so the buttons do nothing.
        String noteid = getIntent().getStringExtra("noteid");
        if (noteid != null && noteid.length() > 0) {

            HashMap<String, String> params = new HashMap<>();
            params.put("is_jsonp", "0");
            // Sent with the note id; an empty string is used when no user id is stored.
            params.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
            params.put("note_id", noteid);
            String urlLastRequest = "https://api.notes-app.example/index.php?s=fdc/app.Store/note_detail";
            MyOkHttp.getResonse(NotesInfoActivity.this, urlLastRequest, params, false, new MyResonse() {
                @Override
                public void success(String msg) {
                    showInfo(msg);
                }

                @Override
                public void failure(String msg, int code) {
                    showToast(msg);
                }
            });

        } else {
            showToast("笔记获取失败");
        }

    }


    @SuppressLint("SetJavaScriptEnabled")
    private void showInfo(String msg) {
        // showInfo reads data, vend_msg and note_msg without null checks, so the reply must
        // contain all three.
        dataBean = new Gson().fromJson(msg, NoteInfoClass.class);


        NoteInfoClass.DataBean.VendMsgBean vend_msg = dataBean.getData().getVend_msg();
        NoteInfoClass.DataBean.NoteMsgBean note_msg = dataBean.getData().getNote_msg();
        TextView tvtitle = (TextView) findViewById(R.id.i_iti_title_tvtitle);
        tvtitle.setText(vend_msg.getVend_shop_name());
        GlideUtils.LoadCircleImage(getApplicationContext(), vend_msg.getVend_logo(), miv_title);
        mtv_company.setText(vend_msg.getVend_name());
        mtv_name.setText(vend_msg.getVend_shop_name());
        mtv_notes_title.setText(note_msg.getNote_title());
        // The goods button appears only for a positive count, labelled for example 商品(3) for three
        // goods. Its click fetches the list on demand.
        final int goodsNumber = note_msg.getGoodsNumber();
        if (goodsNumber > 0) {
            mbtn_allgoods.setVisibility(View.VISIBLE);
            mbtn_allgoods.setText("商品(".concat(String.valueOf(goodsNumber).concat(")")));
            mbtn_allgoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getGoodList(note_msg.getNote_id());
                }
            });
        } else {
            mbtn_allgoods.setVisibility(View.GONE);
        }
        // OtherUtils formats the raw read count before 阅读 is appended.
        mtv_readnum.setText(OtherUtils.getReadNum(note_msg.getRedNumber()).concat("阅读"));
        final String note_label = note_msg.getNote_label();
        if (note_label != null && note_label.length() > 0) {
            // Labels arrive as one comma-separated string; for example "a,b" becomes two chips
            // shown as "# a" and "# b". A null or empty string hides the tag layout instead.
            List<String> values = Arrays.asList(note_label.split(","));
            mtfl_layout.setAdapter(new TagAdapter<String>(values) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {

                    TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_noteslabel,
                            parent, false);
                    tv.setText("# ".concat(s));
                    return tv;
                }
            });
        } else {
            mtfl_layout.setVisibility(View.GONE);
        }


        WebSettings webSettings = mwebview.getSettings();
//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        // Text zoom is a percentage, so 200 draws the body text at twice its normal size.
        webSettings.setTextZoom(200); //设置页面字体大小

        // 干掉webview的滚动条
        mwebview.setHorizontalScrollBarEnabled(false);
        mwebview.setVerticalScrollBarEnabled(false);
//允许混合加载

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mwebview.getSettings().setUseWideViewPort(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setDefaultTextEncodingName("UTF-8");


        // The asset stylesheet link is prepended to the note's HTML fragment so that my.css styles
        // the body. loadDataWithBaseURL renders that string directly instead of fetching a page.
        String link = "<link rel=\"stylesheet\" href=\"file:///android_asset/my.css\" type=\"text/css\" /> ";
        String note_content = note_msg.getNote_content();

        String css = link;

        String html = css + note_content;
        mwebview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // Returning true for every non-null URL means a tapped link is consumed and never loaded,
        // so the view stays on this note.
        mwebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 拦截所有链接，不在webview内跳转
                return url != null;
            }
        });


        // The flags and counts are copied out of the response so the toggle handlers can flip them
        // locally without another detail request.
        is_collect_notes = note_msg.getCollect1();
        is_praise = note_msg.getIs_praise();
        is_collect_store = vend_msg.getCollect2();

        collectNumber = note_msg.getCollectNumber();
        likeNumber = note_msg.getPraiseNumber();

        // Draws the three buttons from the loaded state; the same methods redraw them after each
        // successful toggle.
        changcollect(is_collect_notes, collectNumber);
        givetolike(is_praise, likeNumber);
        collectstore(is_collect_store);

    }

    /**
     * Fetches the goods for the note on each button tap. Nothing is cached, so every tap makes a
     * new request and opens a new dialog.
     */
    private void getGoodList(int note_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("note_id", String.valueOf(note_id));
        String urlLastRequest = "https://api.notes-app.example/index.php?s=fdc/app.Store/note_goods_list";
        MyOkHttp.getResonse(NotesInfoActivity.this, urlLastRequest, params, false, new MyResonse() {
            @Override
            public void success(String msg) {
                showGoodsList(msg);
            }

            @Override
            public void failure(String msg, int code) {
                showToast(msg);
            }
        });
    }

    private void showGoodsList(String msg) {
        // The dialog layout is inflated with no parent, so the dialog window's own attributes, set
        // below, control its size.
        final List<NotesInfoGoodsListClass.DataBean> dataBeanList = new Gson().fromJson(msg, NotesInfoGoodsListClass.class).getData();

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_notesinfo_goodslist, null);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_goods);
        NotesInfoGoodsRecyclerViewAdapter mrecyclerViewAdapter = new NotesInfoGoodsRecyclerViewAdapter(dataBeanList);
        //2.设置布局管理者
        LinearLayoutManager manger = new LinearLayoutManager(getApplicationContext());
        manger.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manger);
        //3.设置适配器
        recyclerView.setAdapter(mrecyclerViewAdapter);

        // The dialog is anchored to the bottom, full width and 70% of the display height; for
        // example, a 1920-pixel-tall display gives 1344 pixels.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.y = 0;//设置Dialog距离底部的距离
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.7);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Sets the note collect icon from the flag, with 1 showing the not-collected image, and shows
     * the count on a badge at the button's top end. A count of zero or below hides the badge
     * instead of showing 0.
     */
    public void changcollect(int collect, int number) {

        int pic = collect == 1 ? R.drawable.icon_notsinfo_collection_n : R.drawable.icon_notsinfo_collection_y;
        mib_collect.setImageResource(pic);
        // The badge is bound to the button only once; later calls only change its text or hide it.
        if (badge_collectnum == null) {
            badge_collectnum = new QBadgeView(getApplicationContext()).bindTarget(mib_collect).setBadgeGravity(Gravity.END | Gravity.TOP);
        }

        if (number > 0) {
            String collectnum = OtherUtils.getCollectNum(number);
            badge_collectnum.setBadgeText(collectnum);
        } else {
            badge_collectnum.hide(true);
        }

    }

    /**
     * Follows the same pattern as changcollect for the like button, except that a flag of 1 shows
     * the liked image.
     */
    public void givetolike(int collect, int number) {
        int pic = collect == 1 ? R.drawable.icon_notesinfo_givetolike_y : R.drawable.icon_notesinfo_givetolike_n;
        mib_givetolike.setImageResource(pic);

        if (badge_likenum == null) {
            badge_likenum = new QBadgeView(getApplicationContext()).bindTarget(mib_givetolike).setBadgeGravity(Gravity.END | Gravity.TOP);
        }

        if (number > 0) {
            String collectnum = OtherUtils.getCollectNum(number);
            badge_likenum.setBadgeText(collectnum);
        } else {
            badge_likenum.hide(true);
        }
    }

    /**
     * A flag of 1 shows the store_collect image and any other value shows store_collected. The
     * store button has no count badge.
     */
    public void collectstore(int collect) {
        int pic = collect == 1 ? R.drawable.store_collect : R.drawable.store_collected;
        mib_collent_company.setImageResource(pic);
    }


    /**
     * Every bound view requires login, and a user who is not logged in is sent to the login
     * screen. A logged-in user's click is ignored until the detail has loaded.
     */
    @OnClick({R.id.ib_collect, R.id.ib_givetolike, R.id.ib_collent_company, R.id.iv_title, R.id.tv_company
            , R.id.tv_store_name})
    public void onClick(View view) {
        if (!sharedPreferencesUtils.getBoolean("islogin", false)) {
            goToActivity(Login2Activity.class);
        } else if (dataBean != null) {
            switch (view.getId()) {
                case R.id.ib_collect:
                    on_collectcompany(COLLECT_NOTES);
                    break;
                case R.id.ib_givetolike:
                    on_givetolike();
                    break;
                case R.id.ib_collent_company:
                    on_collectcompany(COLLECT_STORET);
                    break;
                case R.id.iv_title:
                case R.id.tv_company:
                case R.id.tv_store_name:
                    // The logo, company name and shop name all open the store, identified by the
                    // note's vend_id as a string.
                    startActivity(new SoftReference<>(new Intent(getApplicationContext(), StoreDetailActivity.class)
                            .putExtra("storeid", String.valueOf(dataBean.getData().getNote_msg().getVend_id()))).get());
                    break;
            }
        }
    }

    /**
     * Sends 2 when the note is already liked and 1 otherwise. On success the count and flag move
     * the same way; for example, a liked note with 5 likes becomes unliked with 4. Nothing changes
     * on failure.
     */
    private void on_givetolike() {

        final String like = is_praise == 1 ? "2" : "1";
        HashMap<String, String> params = new HashMap<>();
        params.put("opera", String.valueOf(like));
        params.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        params.put("note_id", String.valueOf(dataBean.getData().getNote_msg().getNote_id()));
        params.put("species_type", "1");

        String urlLastRequest = "https://api.notes-app.example/index.php?s=fdc/app.Store/praise";
        MyOkHttp.getResonse(NotesInfoActivity.this, urlLastRequest, params, false, new MyResonse() {
            @Override
            public void success(String msg) {
                likeNumber = like.equals("1") ? likeNumber + 1 : likeNumber - 1;
                is_praise = like.equals("1") ? 1 : 0;
                givetolike(is_praise, likeNumber);
            }

            @Override
            public void failure(String msg, int code) {
                showToast(msg);
            }
        });

    }

    private void on_collectcompany(String collecttype) {

        HashMap<String, String> params = new HashMap<>();
//      opera  1收藏，2取消收藏
        int opera = 1;

        // Each key chooses rec_type and collect_id: the note uses its note_id, and the store uses
        // the note's vend_id.
        switch (collecttype) {
            case COLLECT_NOTES:
                // A flag of 1 (not collected) sends opera 1 to collect, and 0 sends 2 to cancel.
                opera = is_collect_notes == 1 ? 1 : 2;
                params.put("rec_type", "7");
                params.put("collect_id", String.valueOf(dataBean.getData().getNote_msg().getNote_id()));
                break;
            case COLLECT_STORET:
                opera = is_collect_store == 1 ? 1 : 2;
                params.put("rec_type", "3");
                params.put("collect_id", String.valueOf(dataBean.getData().getNote_msg().getVend_id()));
                break;
            // Only the two constants are ever passed in, so opera 0 is never sent from this class.
            default:
                opera = 0;
                break;
        }

        params.put("opera", String.valueOf(opera));
        params.put("user_id", sharedPreferencesUtils.getString("user_id", ""));

        // Copied into an effectively final local so the anonymous callback can read it.
        int finalOpera = opera;
        String urlLastRequest = "https://api.notes-app.example/index.php?s=fdc/app.Store/collection";
        MyOkHttp.getResonse(NotesInfoActivity.this, urlLastRequest, params, false, new MyResonse() {
            @Override
            public void success(String msg) {
                // Store toggle: opera 1 sets the flag to 0 (collected) and opera 2 sets it to 1.
                // dataBean is updated as well because backdata reads the store flag from there,
                // not from is_collect_store.
                if ("0".equals(collecttype)) {
                    is_collect_store = finalOpera == 1 ? 0 : 1;
                    collectstore(is_collect_store);
                    dataBean.getData().getVend_msg().setCollect2(is_collect_store);

                    String content = is_collect_store == 0 ? "收藏成功" : "取消收藏";
                    showToast(content);
                } else {
                    // Note toggle: a successful collect adds one to the count and sets the flag to
                    // 0, and a cancel subtracts one and sets it to 1. For example, a count of 7
                    // becomes 8 after collecting.
                    collectNumber = finalOpera == 1 ? collectNumber + 1 : collectNumber - 1;
                    is_collect_notes = finalOpera == 1 ? 0 : 1;
                    changcollect(is_collect_notes, collectNumber);
                    String content = is_collect_notes == 1 ? "取消收藏" : "收藏成功";
                    showToast(content);
                }
            }

            @Override
            public void failure(String msg, int code) {
                showToast(msg);
            }
        });
    }




    /**
     * Resumes the WebView and its JavaScript timers, pairing with onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mwebview.onResume();
        mwebview.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mwebview!=null) {
            mwebview.onPause();
            // pauseTimers applies to every WebView in the process, which is why resumeTimers in
            // onResume must undo it.
            mwebview.pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView so its resources are released with the activity; it is not used
        // afterwards.
        super.onDestroy();
        if(mwebview!=null) {
            mwebview.destroy();
        }

    }
}
