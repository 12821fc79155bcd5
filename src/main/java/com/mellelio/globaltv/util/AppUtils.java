package com.mellelio.globaltv.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.ui.activity.SplashActivity;
import com.mellelio.globaltv.ui.activity.UserProfileActivity;
import com.mellelio.globaltv.util.sharedpref.PrefHelper;

import pub.devrel.easypermissions.EasyPermissions;

public class AppUtils {

    private static final int RC_PERMISSIONS = 101;

    /**
     * Camera and microphone for going live, storage for profile and group pictures.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Asks for the runtime permissions the app uses, if any is still missing.
     */
    public static void permissionCheck(Activity activity) {
        if (!EasyPermissions.hasPermissions(activity, PERMISSIONS)) {
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.youNeedToGrantPermission), RC_PERMISSIONS, PERMISSIONS);
        }
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Clears the session and opens the start screen as a fresh task.
     */
    public static void logOutUserFromDevice(Context context) {
        PrefHelper.setUserLoggedOut(context);
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * After the account was deleted on the server, leaves the device logged out.
     */
    public static void deleteAccFromDevice(Context context) {
        logOutUserFromDevice(context);
    }

    /**
     * userId 0 opens the own profile; becomeStream false lets a viewer's own profile offer
     * "become a creator".
     */
    public static void openUserProfile(Context context, int userId, boolean becomeStream) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("becomeStream", becomeStream);
        context.startActivity(intent);
    }

    public static void share(Context context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
