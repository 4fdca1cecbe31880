/*
 * Error payload holding a code, a message and the current Facebook application id, passed to login
 * listeners as a result string.
 */
package com.weldario.play.login;

import com.facebook.FacebookSdk;

public class ErrorResponse {

    @qrdcb.zr.qih.mbfct.rl("code")
    private int code = 0;
    @qrdcb.zr.qih.mbfct.rl("msg")
    private String msg = "";
    @qrdcb.zr.qih.mbfct.rl("appId")
    private String appId = FacebookSdk.getApplicationId();

    public ErrorResponse() {

    }

    public ErrorResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

}
