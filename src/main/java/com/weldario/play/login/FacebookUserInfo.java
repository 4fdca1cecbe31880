/*
 * User record built from two access-token values plus the Graph "me" JSON. FacebookLogin turns it
 * into the string passed to onSuccess and logs toString, which masks the token. Every field is
 * filled once by the constructor through its setter.
 */
package com.weldario.play.login;

import org.json.JSONObject;

public class FacebookUserInfo {

    @qrdcb.zr.qih.mbfct.rl("id")
    private String id;
    @qrdcb.zr.qih.mbfct.rl("appId")
    private String appId;
    @qrdcb.zr.qih.mbfct.rl("token")
    private String token;
    @qrdcb.zr.qih.mbfct.rl("name")
    private String name;
    @qrdcb.zr.qih.mbfct.rl("gender")
    private String gender;
    @qrdcb.zr.qih.mbfct.rl("email")
    private String email;
    @qrdcb.zr.qih.mbfct.rl("avatar")
    private String avatar;
    @qrdcb.zr.qih.mbfct.rl("birthday")
    private String birthday;
    @qrdcb.zr.qih.mbfct.rl("locale")
    private String locale;

    /**
     * org.json's optString returns an empty string for missing keys, so absent Graph fields become
     * "" rather than null. The avatar is read from picture.data.url: for
     * {"picture":{"data":{"url":"u"}}} it is "u", and if picture or data is missing it is "". The
     * object itself must be non-null, which FacebookLogin checks before calling.
     */
    public FacebookUserInfo(String appId, String token, JSONObject object) {
        setAppId(appId);
        setToken(token);
        JSONObject picture = object.optJSONObject("picture");
        JSONObject data;
        String avatar = null != picture && null != (data = picture.optJSONObject("data")) ? data.optString("url") : "";
        setId(object.optString("id"));
        setName(object.optString("name"));
        setGender(object.optString("gender"));
        setEmail(object.optString("email"));
        setAvatar(avatar);
        setLocale(object.optString("locale"));
        setBirthday(object.optString("birthday"));
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ID: ").append(id);
        builder.append("\nAppId: ").append(appId);
        // 令牌不以明文输出
        builder.append("\nToken: ").append(null != token ? "***" : null);
        builder.append("\nName: ").append(name);
        builder.append("\nGender: ").append(gender);
        builder.append("\nEmail: ").append(email);
        builder.append("\nAvatar: ").append(avatar);
        builder.append("\nBirthday: ").append(birthday);
        builder.append("\nLocale: ").append(locale);
        return builder.toString();
    }

}
