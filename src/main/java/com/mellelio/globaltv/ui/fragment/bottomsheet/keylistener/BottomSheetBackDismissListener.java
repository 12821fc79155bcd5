package com.mellelio.globaltv.ui.fragment.bottomsheet.keylistener;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;

public class BottomSheetBackDismissListener implements DialogInterface.OnKeyListener {

    /**
     * Static, so one 500 ms window is shared by every instance; the key's down and up events both
     * arrive here, and only the first dismisses.
     */
    public static boolean justTouched = false;

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Dismiss bottomsheet if back is pressed instead of
            // closing the parent activity.
            if (! justTouched) {
                dialog.dismiss();
                justTouched = true;
                final Handler handler = new Handler();
                // Reset justTouched to false after 500 ms.
                handler.postDelayed(() -> {
                    justTouched = false;
                }, 500);
            }
            // Back is always consumed inside the window too, so it never reaches the parent
            // activity.
            return true;
        }
        return false;
    }
}
