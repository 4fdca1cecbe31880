/*
 * Answers connectivity questions from ConnectivityManager's active network. isNetworkAvailable and
 * isNetworkConnectedOrConnecting accept a network that is still connecting, while
 * isNetworkConnected requires a finished connection. No active network counts as offline in all
 * three.
 */
package com.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /**
     * Gives the same answer as isNetworkConnectedOrConnecting, with an added pass through
     * logNetworkInfo.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        logNetworkInfo(networkInfo);
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static boolean isNetworkConnectedOrConnecting(Context context) {
        ConnectivityManager cm
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        logNetworkInfo(networkInfo);
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void logNetworkInfo(NetworkInfo networkInfo) {
        if (networkInfo != null) {
            networkInfo.getType();
            networkInfo.getExtraInfo();
            networkInfo.getSubtypeName();
        }
    }
}
