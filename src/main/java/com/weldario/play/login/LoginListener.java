/*
 * Receives each FacebookLogin outcome as a single string.
 */
package com.weldario.play.login;

public interface LoginListener {

    void onSuccess(String result);

    void onCancel(String result);

    void onFail(String result);

    void onUserInfoFail(String result);

}
