/*
 * An abstract callback that delivers a result as five strings, plus a separate completion signal.
 */
package com.util;

public abstract class ResultCallback {
    public abstract void onResult(String err, String merchantId, String order, String tx, String eth);
    public abstract void onComplete();
}
