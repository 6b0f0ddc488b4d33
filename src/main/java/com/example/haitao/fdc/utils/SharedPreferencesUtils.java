/*
 * Wraps one named, private SharedPreferences file with typed getters and setters, and builds on
 * them to store and reload login data for two accounts and one saved address record. The
 * constructor opens the file and keeps a single Editor. Every put, remove and clear applies at
 * once, so each write is visible to the getters straight away while the disk write happens in the
 * background. The save methods write many keys one by one, each with its own apply. The get
 * methods rebuild beans from those keys, reading absent keys as empty text or zero.
 */
package com.example.haitao.fdc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.haitao.fdc.lookforclothnew.bean.GroupLoginBean1;
import com.example.haitao.fdc.lookforclothnew.bean.IFindUserInfoClass;
import com.example.haitao.fdc.lookforclothnew.bean.LoginUserDetail;
import com.example.haitao.fdc.lookforclothnew.bean.SeekClothMapBaen;
import com.example.haitao.fdc.lookforclothnew.other.algo_AES;

public class SharedPreferencesUtils {
    /**
     * Read side of the file; instances opened with the same file name read and write the same
     * stored data.
     */
    private SharedPreferences preferences;
    /**
     * Single editor reused by every write method; because each write applies immediately, it
     * carries no pending edits from one call to the next.
     */
    private SharedPreferences.Editor editor;

    //传入上下文和一个fileds的名字用于创建SharedPreferences
    public SharedPreferencesUtils(Context context,String name){
        // MODE_PRIVATE limits access to the file to this app.
        preferences = context.getSharedPreferences(name,Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * 以下是保存数据的方法，我们只需要传入键值对就可以了
     */
    public void putString(String key,String value){
        editor.putString(key,value);
        // apply() updates the in-memory values at once and writes to disk asynchronously, so a
        // following getString sees the new value without waiting; a null value removes the key
        // instead of storing it.
        editor.apply();
    }

    public void putBoolean(String key,boolean values){
        editor.putBoolean(key,values);
        editor.apply();
    }

    public void putFloat(String key,float value){
        editor.putFloat(key,value);
        editor.apply();
    }

    public void putInt(String key,int value){
        editor.putInt(key,value);
        editor.apply();
    }

    public void putLong(String key,long value){
        editor.putLong(key,value);
        editor.apply();
    }
    /**
     * 以下为一些其他操作方法
     */

    public void clear() {
        // Removes every key in this file, including the login flag and all tokens written by the
        // save methods below.
        editor.clear();
        editor.apply();
    }
    public void remove(String key) {
        editor.remove(key);
        editor.apply();
    }
    /**
     * 以下是取出数据的方法，我们只需要传入键值对中key就可以了
     */

    public String getString(String key, String defvalue) {
        // Returns defvalue when the key is absent; a key stored under another type makes the
        // platform throw ClassCastException.
        return preferences.getString(key, defvalue);
    }
    public boolean getBoolean(String key, boolean defvalue) {
        return preferences.getBoolean(key, defvalue);
    }
    public float getFloat(String key, float defvalue) {
        return preferences.getFloat(key, defvalue);
    }
    public int getInt(String key, int defvlaue) {
        return preferences.getInt(key, defvlaue);
    }
    public long getLong(String key, long defvlaue) {
        return preferences.getLong(key, defvlaue);
    }
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * A null field is stored as the text "null", because each value is concatenated with "".
     */
    public void saveFDCUserInfo1(LoginUserDetail bean, String username, String userid,String token){
        // The given username fills userName, user_phone and user_name alike; userName is the one
        // string written without concatenation, so a null username removes that key rather than
        // storing "null".
        putBoolean("islogin",true);
        putString("userName",username);
        putString("user_id",userid+"");
        putString("user_phone",username+"");
        // bean.getData() must be non-null, otherwise a NullPointerException stops the method here,
        // after the first keys have already been applied.
        putString("deal_state",bean.getData().getDeal_state()+"");
        putString("Token",token+"");
        putString("id_number",bean.getData().getUser_id()+"");
        putString("per_number",bean.getData().getId_number()+"");
        putString("user_name",username+"");
        putString("user_img",bean.getData().getUser_photo()+"");
    }

    public void saveFDCUserInfo(GroupLoginBean1 bean, String username,String password){
        // Writes the full login response: identity, contact fields and the token strings that
        // getClientToken, getUserToken, getSharpToken and getYStokenSecret later read back.
        putBoolean("islogin",true);
        putString("userName",username);
        putString("userPass",password);
        // String.valueOf never passes null on, so user_id and deal_state are always written, while
        // keys taken straight from the bean are removed when the bean's value is null.
        putString("user_id",String.valueOf(bean.getData().getUser_id()));
        putString("user_email",bean.getData().getEmail());
        putString("user_phone",bean.getData().getMobile_phone());
        putString("deal_state",String.valueOf(bean.getData().getDeal_state()));
        putString("Token",bean.getData().getToken());
        // The find-cloth account is the same user, as the code login stores it (saveIFindUserInfo).
        putString("my_id",bean.getData().getUser_id());
        // Together with my_id, this replaces the values saveIFindUserInfo last wrote, so
        // getIFindUserInfo then returns this login's id and token next to the other, older my_*
        // fields.
        putString("my_token",bean.getData().getToken());
        putString("cloud_token",bean.getData().getCloud_token());
        putString("YStoken",bean.getData().getYStoken());
        putString("YStokenCode",bean.getData().getYStokenCode());
        putString("YStokenSecret",bean.getData().getYStokenSecret());
        putString("YSBackclientToken",bean.getData().getYSBackclientToken());
        putString("YSBackclientTokenSecret",bean.getData().getYSBackclientTokenSecret());
        putString("id_number",bean.getData().getId_number());
        putString("per_number",bean.getData().getPer_number());
        putString("user_name",bean.getData().getUser_name());
        // A null photo is stored as the empty text.
        putString("user_img",bean.getData().getUser_photo()==null||bean.getData().getUser_photo().equals("")?"":bean.getData().getUser_photo());
    }

    public String getClientToken(){
        // Empty text when no login has been saved.
        return getString("YSBackclientToken","");
    }

    public String getUserToken(){
        // Passes "AES", the stored YSBackclientTokenSecret and YStoken to algo_AES.Encode; missing
        // keys go in as empty text, and any exception is printed and yields an empty result.
        try {
            return algo_AES.Encode("AES",getString("YSBackclientTokenSecret",""),getString("YStoken","")) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Works like getUserToken, but encodes YStokenCode instead of YStoken.
     */
    public String getSharpToken(){
        try {
            return algo_AES.Encode("AES",getString("YSBackclientTokenSecret",""),getString("YStokenCode","")) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getYStokenSecret(){
        return getString("YStokenSecret","");
    }

    /**
     * A null value from any String getter removes that key, so getIFindUserInfo later reads that
     * field as empty text.
     */
    public void saveIFindUserInfo(IFindUserInfoClass bean){
        putString("my_id",bean.getMy_id());
        putString("my_token",bean.getMy_token());
        putString("my_tokenSecret",bean.getMy_tokenSecret());
        putString("my_name",bean.getMy_name());
        putString("my_security",bean.getMy_security());
        putString("my_role",bean.getMy_role());
        putString("my_type",bean.getMy_type());
        putString("my_auth",bean.getMy_auth());
        putString("my_charset",bean.getMy_charset());
        putString("my_language",bean.getMy_language());
        putString("my_loginIp",bean.getMy_loginIp());
        putString("my_latestIp",bean.getMy_latestIp());
        putString("my_latestTime",bean.getMy_latestTime());
        // code is the only int field: stored with putInt and read back with getInt, default 0.
        putInt("code",bean.getCode());
        putString("my_loginTime",bean.getMy_loginTime());
    }

    public IFindUserInfoClass getIFindUserInfo(){
        // Builds a fresh bean on each call; keys never saved come back as "" and code as 0, so an
        // empty field looks the same as a missing login.
        IFindUserInfoClass bean = new IFindUserInfoClass();
        bean.setCode(getInt("code",0));
        bean.setMy_latestTime(getString("my_latestTime",""));
        bean.setMy_latestIp(getString("my_latestIp",""));
        bean.setMy_loginTime(getString("my_loginTime",""));
        bean.setMy_loginIp(getString("my_loginIp",""));
        bean.setMy_language(getString("my_language",""));
        bean.setMy_charset(getString("my_charset",""));
        bean.setMy_auth(getString("my_auth",""));
        bean.setMy_type(getString("my_type",""));
        bean.setMy_role(getString("my_role",""));
        bean.setMy_name(getString("my_name",""));
        bean.setMy_tokenSecret(getString("my_tokenSecret",""));
        bean.setMy_token(getString("my_token",""));
        bean.setMy_id(getString("my_id",""));
        return bean;
    }

    public void saveFindAddress(SeekClothMapBaen.RecordBean bean){
        // The address is flattened into one string by concatenating state, city, street and name,
        // so a null part appears as the text "null" inside it.
        putString("findaddressid",bean.getId());
        putString("findaddressname",bean.getName());
        putString("time",bean.getGroup_role_period());
        putString("findaddressphone",bean.getGroup_role_telephone());
        putString("findaddress",bean.getGroup_role_addressstate()+bean.getGroup_role_addresscity()+
                bean.getGroup_role_addressstreet()+bean.getGroup_role_addressname());
    }

    /**
     * Rebuilds only part of the record: the combined address string goes into the address-state
     * field, and city, street and address name stay unset.
     */
    public SeekClothMapBaen.RecordBean getFindAddress(){
        SeekClothMapBaen.RecordBean bean =  new SeekClothMapBaen.RecordBean();
        bean.setId(getString("findaddressid",""));
        bean.setName(getString("findaddressname",""));
        bean.setGroup_role_period(getString("time",""));
        bean.setGroup_role_addressstate(getString("findaddress",""));
        bean.setGroup_role_telephone(getString("findaddressphone",""));
        return bean;
    }

}
