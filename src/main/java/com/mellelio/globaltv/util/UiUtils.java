/*
 * Shows short or long toasts and a single loading dialog that the user cannot dismiss. The dialog
 * is kept in one static field so any caller can hide it later. showLoadingDialog always calls
 * hideLoadingDialog first, so a second call replaces the dialog rather than stacking a new one on
 * top.
 */
package com.mellelio.globaltv.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Toast;

import com.mellelio.globaltv.R;

public class UiUtils {
    /**
     * Holds only the most recent dialog; it is shared by all callers and replaced on each
     * showLoadingDialog call.
     */
    private static Dialog loadingDialog;

    public static void showShortToast(Context context, String text) {

        if (context == null) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String strMessage) {

        if (context == null) return;
        Toast.makeText(context, strMessage, Toast.LENGTH_LONG).show();
    }

    public static void showLoadingDialog(Context context) {

        if (context == null) return;


        // Dismisses any earlier dialog before the field is overwritten; otherwise it would stay on
        // screen with no reference left to hide it.
        hideLoadingDialog();

        try {
            loadingDialog = new Dialog(context);
            // Because the user cannot cancel it, hideLoadingDialog must be called to close it.
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.dialog_progress);

            if (!loadingDialog.isShowing())
                loadingDialog.show();

            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        } catch (Exception e) {
            // Failures while building or showing the dialog are printed and swallowed, so the
            // caller gets no signal that no dialog appeared.
            e.printStackTrace();
        }
    }

    public static void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }



}
