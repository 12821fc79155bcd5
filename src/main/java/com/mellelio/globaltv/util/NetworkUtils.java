package com.mellelio.globaltv.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.fcm.MessagingServices;

public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Called when a request could not reach the server or its reply could not be read: tells the
     * user, naming a missing connection when that is the cause.
     */
    public static void onApiError(Context context) {
        if (context == null) return;
        UiUtils.showShortToast(context, context.getString(isNetworkConnected(context) ? R.string.something_went_wrong : R.string.nointernet));
    }

    /**
     * The push token this device registers with the server, as kept by MessagingServices ("" until
     * one is issued).
     */
    public static String getDeviceToken(Context context) {
        return MessagingServices.getFcmToken(context);
    }
}
