package com.mellelio.globaltv.fcm;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.mellelio.globaltv.util.sharedpref.PrefKeys;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;

/**
 * Receives the push token and keeps it, so login and sign-up can send it as device_token.
 */
public class MessagingServices extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        PrefUtils.getInstance(this).setValue(PrefKeys.FCM_TOKEN, token);
    }

    /**
     * The last token handed to onNewToken, or "" before the first one.
     */
    public static String getFcmToken(Context context) {
        return PrefUtils.getInstance(context).getStringValue(PrefKeys.FCM_TOKEN, "");
    }
}
