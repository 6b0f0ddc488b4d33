/*
 * Static Android helpers shared across screens: clipboard copy, count and price formatting,
 * routing of fdcfabric deep links, screen launches by intent, permission requests, keyboard
 * hiding, bitmap scaling, decimal input limits, version checks and a signed server-time request.
 * Several methods read login and account state from the "fdc_sp" shared preferences (islogin,
 * deal_state, per_number, user_id, Token) instead of taking it as arguments. getSign, isToPc and
 * checkVersion work asynchronously: their results arrive later through SignCallBack,
 * GetFDCCodeCallBack or an UpdateDialog, so callers must act in the callback, not after the call
 * returns. Most intents add FLAG_ACTIVITY_NEW_TASK so that a non-activity context can start them.
 */
package com.example.haitao.fdc.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.example.haitao.fdc.App;
import com.example.haitao.fdc.bean.GenXingBean;
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.lookforclothnew.other.algo_AES;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.myshop.activity.StoreDetailActivity;
import com.example.haitao.fdc.notes.NotesInfoActivity;
import com.example.haitao.fdc.personinfo.bean.ServerTimeClass;
import com.example.haitao.fdc.personinfo.ui.PersonInfoActivity;
import com.example.haitao.fdc.ui.activity.PayToPcActivity;
import com.example.haitao.fdc.view.dialog.UpdateDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherUtils {

  /**
   * Null or empty content only shows the failure toast and leaves the clipboard unchanged.
   */
  public static void Copy(Context context, String content) {
    if (TextUtils.isEmpty(content) || content.length() <= 0) {
      Toast.makeText(context, "内容不允许为空,复制失败", Toast.LENGTH_SHORT).show();
      return;
    }
    ClipboardManager cm =
        (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    // The clip gets a null label, so only the plain text is stored, and it replaces whatever
    // primary clip was there before.
    ClipData mClipData = ClipData.newPlainText(null, content);
    // Set it as the ClipData
    cm.setPrimaryClip(mClipData);
    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
  }
  
  public static String getObjectImageKey(String path) {
    String md5 = HashUtil.getMD5String(new File(path));
    String time = DateUtils.getDateString();
    String filePath = String.format("image/%s/%s.jpg", time, md5);
    return filePath;
  }

  /**
   * Logged-out users go to the login screen. States 0 and 7 open the personal info screen with
   * user_id and userName. States 1 and 2 toast that access is open, and 3, 5 and 6 toast that
   * review is pending. Any other deal_state, including the empty default, does nothing.
   */
  public static void isPayPermissions(Activity ctx){
    
    SharedPreferencesUtils sp = new SharedPreferencesUtils(ctx, "fdc_sp");

    if (sp.getBoolean("islogin", false)){
      String state = sp.getString("deal_state", "");
      switch (state){
        case "0":
        case "7":
          sp.getString("per_number", "");
          sp.getString("id_number", "");
          
          Intent intent = new Intent();
          intent.putExtra("user_id", sp.getString("user_id", ""));
          intent.putExtra("num", sp.getString("userName", ""));
          //调转到个人信息界面
          intent.setClass(ctx.getApplication(), PersonInfoActivity.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          // The activity is started from the application context, which is why
          // FLAG_ACTIVITY_NEW_TASK is added above.
          ctx.getApplication().startActivity(intent);
          break;
          case "1":
          case "2":
            Toast.makeText(ctx, "权限已开通",Toast.LENGTH_SHORT).show();
          break;
          case "3":
          case "5":
          case "6":
            Toast.makeText(ctx, "审核中",Toast.LENGTH_SHORT).show();
            break;
      }
    }else{
      Intent intent = new Intent(ctx.getApplication(), Login2Activity.class);   //强制登录界面
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      ctx.getApplication().startActivity(intent);
    }
  }

  /**
   * Counts below 10000 come back as plain digits. Larger counts are shown in units of 万, with one
   * decimal place only when the first decimal digit of count/10000 is non-zero. For example, 15300
   * gives 1.53, whose first decimal is 5, so the result is "1.5万". 20400 gives 2.04, whose first
   * decimal is 0, so the result is the truncated "2万".
   */
  public static String getReadNum(int read_num) {
    String str_readnum;
    if(10000 <= read_num){
      int readnum = read_num / 10000;

      // For any int input the quotient is at most about 214748, so Float.toString gives plain
      // notation with at least one digit after the point, and the substring below always finds a
      // digit.
      String sreadnum = String.valueOf(read_num / 10000f);
      int index = sreadnum.indexOf(".") + 1;
      String sPointFirst =  sreadnum.substring(index,index+1);
      int pointFirst = Integer.valueOf(sPointFirst);
      if(pointFirst > 0){
        //两位保留一位小数
        String ss = String.format("%.1f",Float.valueOf(sreadnum));
        str_readnum = ss+ "万";
      }else{
        str_readnum = readnum + "万";
      }
    }else{
      str_readnum = String.valueOf(read_num);
    }

    return str_readnum;
  }

  /**
   * At 10000 and above the count is cut down to whole ten-thousands with a W+ suffix, so both
   * 10000 and 19999 give "1W+".
   */
  public static String getCollectNum(int collect_num) {
    String collectNum;
    if(10000 <= collect_num){
      int readnum = collect_num / 10000;
      collectNum = readnum + "W+";
    }else{
      collectNum = String.valueOf(collect_num);
    }
    return collectNum;
  }
  
  
  public static void setSmartLayout(Context context, SmartRefreshLayout smartLayout) {
    // Replaces whatever header and footer the layout had with the library's classic ones, and the
    // footer's drawable size is set to 20.
    smartLayout.setRefreshHeader(new ClassicsHeader(context));
    smartLayout.setRefreshFooter(new ClassicsFooter(context)
        .setDrawableSize(20));
  }

  /**
   * The server time is fetched first, then "cipher=...&time=..." is AES-encoded with algo_AES and
   * passed to signCallBack.getSign, so the signature uses the server clock rather than the device
   * clock. A request failure goes to signCallBack.error. A parse or encoding exception is only
   * printed, and in that case neither callback runs.
   */
  public static void getSign(Activity activity, SignCallBack signCallBack) {
    String url = "https://api.clothmarket.example/index.php?s=fdc/Common/time";
    MyOkHttp.getResonse(activity, url, new HashMap<>(), false, new MyResonse() {
      @Override
      public void success(String response) {
        try {
          Gson gson = new Gson();
          ServerTimeClass serverTime = gson.fromJson(response, ServerTimeClass.class);
          String time = serverTime.getData().getTime();   //服务器时间
    
          String cipher = "YOUR_SIGN_CIPHER";
          //请求内容
          StringBuilder content = new StringBuilder();
          // The order of cipher first and then time is part of the encoded payload, and changing
          // it changes the resulting value.
          content.append("cipher=");
          content.append(cipher);
          content.append("&time=");
          content.append(time);//时间
          String encode = algo_AES.Encode("AES", "YOUR_AES_KEY", content.toString());
          signCallBack.getSign(encode);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      @Override
      public void failure(String errorMsg, int errorCode) {
       signCallBack.error(errorMsg);
      }
    });
  }

  /**
   * Handles VIEW intents with the fdcfabric scheme by testing the full URI text in order for
   * note_id, then store_home, then goods_id, so a URI containing more than one of these goes to
   * the first match. After a launch the intent's data is set to null, so calling this again with
   * the same intent finds no URI and does nothing.
   */
  public static void IntentActivity(Context context, Intent intent) {
    if (Intent.ACTION_VIEW.equals(intent.getAction())) {
      Uri uri = intent.getData();
      if (uri != null) {
        //获取scheme
        String scheme = uri.getScheme();
        if ("fdcfabric".equals(scheme)) {

          String url = uri.toString();

          // This is a substring test on the whole URI, so note_id anywhere in it picks this
          // branch. If the note_id value is missing or empty, nothing is launched and the data is
          // kept.
          if (url.contains("note_id")) {
            String noted = uri.getQueryParameter("note_id");
            if (noted != null && !noted.isEmpty()) {
              // The SoftReference is created and dereferenced in one expression while the Intent
              // is still strongly held, so get() returns that Intent.
              Intent intent1 = new SoftReference<>(new Intent()
                  .putExtra("noteid", noted).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  .setClass(context, NotesInfoActivity.class)).get();
              context.startActivity(intent1);
              intent.setData(null);
            }
          } else if (url.contains("store_home")) {
            // The store branch reads the vend_id parameter, and a missing vend_id passes a null
            // storeid extra.
            String store_id = uri.getQueryParameter("vend_id");
            Intent intent2 = new SoftReference<>(new Intent().
                putExtra("storeid", store_id).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setClass(context, StoreDetailActivity.class)).get();
            context.startActivity(intent2);
            intent.setData(null);
          } else if (url.contains("goods_id")) {
            // A missing goods_id parameter passes a null goodsId extra.
            String goods_id = uri.getQueryParameter("goods_id");
            Intent intent3 = new SoftReference<>(new Intent()
                .putExtra("goodsId", goods_id)
                 .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setClass(context, ShopDetailActivity.class)).get();
            context.startActivity(intent3);
            intent.setData(null);
          }
        }
      }
    }
  }


  public static void hideKeyboard(View v) {
    InputMethodManager imm =
        (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // The null check covers a missing input method service. Passing 0 as flags puts no condition
    // on hiding the keyboard for this view's window.
    if (imm != null) {
      imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
  }

  /*
   * 选择图片
   * */
  public static void selectphoto(Activity context,int max){
    // Gallery selection capped at max items. The overload below leaves the count to
    // PictureSelectorUtils.
    PictureSelectorUtils.PictureSelectForGallery(context,max);
  }
  
  public static void selectphoto(Activity context){
    PictureSelectorUtils.PictureSelectForGallery(context);
  }

  public static void Pictures(Activity context){
    PictureSelectorUtils.PictureSelectForCamera(context);
  }

  /**
   * Camera capture with a count. The overload above it passes no count.
   */
  public static void Pictures(Activity contex, int num) {
    PictureSelectorUtils.PictureSelectForCamera(contex, num);
  }

  /**
   * Makes each view non-interactive, with no click, focus or long press, and EditTexts also lose
   * text selection. It then empties the caller's list, so the list must be mutable and is empty
   * afterwards.
   */
  public static void viewnoinput(List<View> views) {
    for (View v : views) {
      v.setClickable(false);
      v.setFocusable(false);
      v.setLongClickable(false);
      if (v instanceof EditText)
        ((EditText) v).setTextIsSelectable(false);
    }
    views.clear();
  }
  /*
  * 跳转到浏览器
  * */

  public static void GoToBroewer(Context context, String url) {
    Intent intent1 = new SoftReference<>(new Intent()
        .setAction(Intent.ACTION_VIEW).setData(Uri.parse(url))).get();
    // A chooser is always shown, even when only one app can open the URL. NEW_TASK is added to the
    // chooser intent so that any Context can start it.
    context.startActivity(Intent.createChooser(intent1, "请选择浏览器").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  public static void PayToPC(Context context) {
    Intent intent = new SoftReference<>(new Intent(context, PayToPcActivity.class)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).get();
    context.startActivity(intent);
  }
  /*
   * 是否生成pc码
   * */
  public static void isToPc(Activity context, GetFDCCodeCallBack getFDCCodeCallBack) {
    // Reports the length of the per_number code through the callback. If a non-empty per_number is
    // stored, the callback is called at once, before this method returns. Otherwise the server is
    // asked, and the length of its "data" string is reported, or 0 if the request fails or the
    // JSON cannot be parsed.
    SharedPreferencesUtils sp = new SharedPreferencesUtils(context, "fdc_sp");
    String per_number = sp.getString("per_number", "");
    if (per_number!=null&&per_number.length() > 0){
      getFDCCodeCallBack.getCode(per_number.length());
    } else {
      // A missing user_id or Token defaults to a single space, not an empty string.
      String user_id = sp.getString("user_id", " ");
      String token =sp.getString("Token", " ");

      HashMap<String, String> params = new HashMap<>();
      params.put("user_id",user_id);
      params.put("token",token);

      MyOkHttp.getResonse(context, "https://api.clothmarket.example/index.php?s=ifindfabricv1/User/select_per_number",
          params, false, new MyResonse() {
        @Override
        public void success(String response) {
          try {
            JSONObject object = new JSONObject(response);
            String admin_url = object.getString("data");
            getFDCCodeCallBack.getCode(admin_url.length());
          } catch (JSONException e) {
            e.printStackTrace();
            getFDCCodeCallBack.getCode(0);
          }
        }
        @Override
        public void failure(String errorMsg, int errorCode) {
          getFDCCodeCallBack.getCode(0);
        }
      });
      params.clear();
    }
  }
  
  /**
   * Posts to the version endpoint, and when the server's version number is greater than the
   * installed versionCode, shows the update dialog. An equal or lower number, a network error, or
   * any parse failure (including a non-numeric number) does nothing.
   */
  public static void checkVersion(Activity context){
    try {
      com.zhy.http.okhttp.OkHttpUtils.post().url("https://www.clothmarket.example/group_user.php?act=now_version").build()
          .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
    
            }

            @Override
            public void onResponse(String response, int id) {
              try {
                LogUtil.e("---"+response);
                Gson gson = new Gson();
                GenXingBean genxin = gson.fromJson(response, GenXingBean.class);
                GenXingBean.InfoEntity version_info = genxin.getInfo();
                int number = Integer.parseInt(version_info.getNumber());
                int versionCode = SystemUtil.getVersionCode(context);
                boolean b = number > versionCode;
                if (b) {
                  upadateApp1(context, version_info);
                }
              } catch (Exception e) {
              }
            }
          });
    }catch (Exception e){
        Log.i("Exception",e.toString());
    }
  }

  /**
   * The dialog window is transparent with a 0.7 dim. After show() it is sized to 80% of the
   * display width and 60% of its height, so a 1080x1920 display gives 864x1152.
   */
  public static void upadateApp1(Activity activity, GenXingBean.InfoEntity version_info) {
    UpdateDialog dialog1 = new UpdateDialog(activity, version_info);
    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window dialogWindow1 = dialog1.getWindow();
    dialogWindow1.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    dialog1.show();
    //窗口的属性,设置宽度
    //获取屏幕的宽高
    Display d = activity.getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams p = dialog1.getWindow().getAttributes();
    p.width = (int) (d.getWidth() * 0.8);
    p.height = (int) (d.getHeight() * 0.6);
    p.dimAmount = 0.7f;
    dialogWindow1.setAttributes(p);
  }

  /**
   * Requests the permissions through PermissionGen under req_code, so the activity's result
   * handling must match that same code.
   */
  public static void getPermiss(Activity mContext, int req_code, String... permis) {
      PermissionGen.with(mContext)
          .addRequestCode(req_code)
          .permissions(permis).request();
  }

  /**
   * The dialer opens only when CALL_PHONE is already granted, and then through the application
   * context. Without the permission, request code 1 is used and the user has to trigger the call
   * again.
   */
  public static void mCallPone(Activity context, String name) {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
        != PackageManager.PERMISSION_GRANTED) {
      // The permission is requested here, and no call is dialed on this attempt.
      ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE}, 1);
      //无权限，申请权限
    } else {
      CallPhone(context.getApplicationContext(), name);

    }
  }


  public static void CallPhone(Context ctx, String name) {
    // ACTION_DIAL opens the dialer with "tel:" plus name filled in and does not place the call
    // itself. The name is used as the number exactly as given.
    Uri data = Uri.parse("tel:" + name);
    ctx.startActivity(new SoftReference<>(new Intent().setAction(Intent.ACTION_DIAL)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(data)).get());

  }
  
  /*
   * 跳转手机应用信息
   * */
  public static void goToSetting(Context ctx) {
    // Opens the system app-details screen for the package name written here. Because no NEW_TASK
    // flag is added, ctx must be an activity context.
    Intent localIntent = new Intent(
        "android.settings.APPLICATION_DETAILS_SETTINGS");
    localIntent.setData(Uri.fromParts("package",
        "com.example.haitao.fdc", null));
    ctx.startActivity(localIntent);
  }
  
  public static int getScreenWidth(Context context) {
    // 获取屏幕的宽度
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    // Width in pixels, taken from the default display's metrics.
    return metrics.widthPixels;
  }
  
  /*
   * 图片等比例缩放
   * */
  public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
    // 获得图片的宽高
    int width = bm.getWidth();
    int height = bm.getHeight();
    // 计算缩放比例
    float scaleWidth = ((float) newWidth) / width;
    float scaleHeight = ((float) newHeight) / height;
    // 取得想要缩放的matrix参数
    Matrix matrix = new Matrix();
    // Width and height are scaled independently, so the aspect ratio is kept only when the target
    // matches it. For example, 200x100 scaled to 100x100 uses factors 0.5 and 1.0. The final true
    // in createBitmap turns on filtering.
    matrix.postScale(scaleWidth, scaleHeight);
    // 得到新的图片
    Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    return newbm;
  }
  
  /*
   * 保留两位小数
   * */
  
  public static String getPrice(double sumPrice) {
    // Always prints two decimals and at least one integer digit, so 5 gives "5.00" and 0.5 gives
    // "0.50". DecimalFormat rounds half-even, so 0.125 gives "0.12". The separator comes from the
    // default locale.
    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    return decimalFormat.format(sumPrice);
  }
  
  // 限制editview输入小数点后的位数
  public static void setEditviewInputNum(EditText editText, final int xiaoshunum) {
    // Typing a point into an empty field returns "0.", returning "" drops the input, and null
    // accepts it. With xiaoshunum 2, dest "3.14" has ".14" of length 3, so any further input is
    // dropped, wherever the cursor is.
    InputFilter lengthfilter1 = new InputFilter() {
      // source是即将输入的字符
      // dest是输入框中原来的内容
      @Override
      public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // 如果小数点之后的位数已达到上限，则禁止输入
        if (source.equals(".") && dest.toString().length() == 0) {
          return "0.";
        }
        if (dest.toString().contains(".")) {
          int index = dest.toString().indexOf(".");
          int mlength = dest.toString().substring(index).length();//.22   .111    .12
          if (mlength == xiaoshunum+1) {
            return "";
          }
        }
        return null;
      }
    };
    // setFilters replaces every existing filter on the field, including any length limit set in
    // the layout.
    editText.setFilters(new InputFilter[]{lengthfilter1});
  }
  
  /*
   * 价格格式化
   * */
  public static String getPriceText(String text, String labelType){
    // Null or empty text gives "". labelType "0" picks the first grey label and any other value,
    // including null, picks the second. The result is an HTML fragment with a red amount and a
    // grey suffix.
    if (text == null || text.length() <= 0) return "";
    StringBuffer sb = new StringBuffer();
    String mMoney = "";
    String mMoney2 = "";
    String leixing;
    if ("0".equals(labelType)){
       leixing = "大样:";
    }else{
       leixing = "大货:";
    }
  
    if (text.contains(".")) {
      int start = text.indexOf(".");
      // The first character of text is skipped. For "¥12.50", the large part is "12" and the small
      // part is ".50", which runs to the end of the string.
      mMoney = text.substring(1, start);//取金额
      mMoney2 = text.substring(start, text.length());//取小数点后的金额
      sb.append("<font color = '#c6c6c6'><small>");
      sb.append(leixing);
      sb.append("</small></font>");
      sb.append("<font color='red'><small>¥</small><big>");
      sb.append(mMoney);
      sb.append("</big>");
      sb.append("<small>");
      sb.append(mMoney2);
      sb.append("</small></font><font color = '#c6c6c6'><small>起</small></font>");
    } else {
      // Without a point, the whole text, first character included, goes in the large part, and no
      // ¥ sign or suffix is added.
      sb.append("<font color = '#c6c6c6'><small>");
      sb.append(leixing);
      sb.append("</small></font>");
      sb.append("<font color='red'><big>");
      sb.append(text);
      sb.append("</big>");
      
    }
    return sb.toString();
  }
  
  /*
   * 跳转到找源微信程序
   * */
  public static void getFindFlowthSmallApp(){
    // Creates the WeChat API with the application instance and asks it to open the release build
    // of the mini program named by req.userName. No result is returned here.
    IWXAPI api = WXAPIFactory.createWXAPI(App.mInstance, "YOUR_WX_APP_ID");
    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
    req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
    api.sendReq(req);
  }
}
