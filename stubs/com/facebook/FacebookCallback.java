// Stand-in for the Facebook SDK's FacebookCallback (a plain stand-in for the sign-in service).
// Here it receives the outcome of a login.
package com.facebook;

public interface FacebookCallback<T> {

    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
