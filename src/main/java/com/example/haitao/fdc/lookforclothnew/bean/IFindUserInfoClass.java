/*
 * Holds one user's session and profile data as fourteen string fields plus an int code. Values are
 * filled through setters and read back through getters with no checks or conversion.
 */
package com.example.haitao.fdc.lookforclothnew.bean;

//iFind用户的信息
public class IFindUserInfoClass {

    private String my_id;
    /**
     * The token and token secret are stored exactly as given and returned unchanged. Nothing here
     * masks or clears them, so any code holding this object can read both.
     */
    private String my_token;
    private String my_tokenSecret;
    private String my_name;
    private String my_security;
    private String my_role;
    private String my_type;
    private String my_auth;
    private String my_charset;
    private String my_language;
    /**
     * Two IP-and-time pairs sit side by side, one under login and one under latest. No method
     * updates one pair from the other, so each must be set on its own.
     */
    private String my_loginIp;
    private String my_loginTime;
    private String my_latestIp;
    private String my_latestTime;
    /**
     * code is an int here, unlike the String code in the other beans of this package. An unset
     * code therefore reads as 0 rather than null, and a missing value cannot be told apart from a
     * real zero.
     */
    private int code;

    public String getMy_id() {
        return my_id;
    }

    public void setMy_id(String my_id) {
        this.my_id = my_id;
    }

    public String getMy_token() {
        return my_token;
    }

    public void setMy_token(String my_token) {
        this.my_token = my_token;
    }

    public String getMy_tokenSecret() {
        return my_tokenSecret;
    }

    public void setMy_tokenSecret(String my_tokenSecret) {
        this.my_tokenSecret = my_tokenSecret;
    }

    public String getMy_name() {
        return my_name;
    }

    public void setMy_name(String my_name) {
        this.my_name = my_name;
    }

    public String getMy_security() {
        return my_security;
    }

    public void setMy_security(String my_security) {
        this.my_security = my_security;
    }

    public String getMy_role() {
        return my_role;
    }

    public void setMy_role(String my_role) {
        this.my_role = my_role;
    }

    public String getMy_type() {
        return my_type;
    }

    public void setMy_type(String my_type) {
        this.my_type = my_type;
    }

    public String getMy_auth() {
        return my_auth;
    }

    public void setMy_auth(String my_auth) {
        this.my_auth = my_auth;
    }

    public String getMy_charset() {
        return my_charset;
    }

    public void setMy_charset(String my_charset) {
        this.my_charset = my_charset;
    }

    public String getMy_language() {
        return my_language;
    }

    public void setMy_language(String my_language) {
        this.my_language = my_language;
    }

    public String getMy_loginIp() {
        return my_loginIp;
    }

    public void setMy_loginIp(String my_loginIp) {
        this.my_loginIp = my_loginIp;
    }

    public String getMy_loginTime() {
        return my_loginTime;
    }

    public void setMy_loginTime(String my_loginTime) {
        this.my_loginTime = my_loginTime;
    }

    public String getMy_latestIp() {
        return my_latestIp;
    }

    public void setMy_latestIp(String my_latestIp) {
        this.my_latestIp = my_latestIp;
    }

    public String getMy_latestTime() {
        return my_latestTime;
    }

    public void setMy_latestTime(String my_latestTime) {
        this.my_latestTime = my_latestTime;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
