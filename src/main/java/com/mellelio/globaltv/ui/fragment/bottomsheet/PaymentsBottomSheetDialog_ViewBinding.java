/*
 * Attaches PaymentsBottomSheetDialog's backBtn field to the layout view with that id, and clears
 * it again in unbind, which throws if called twice.
 */
package com.mellelio.globaltv.ui.fragment.bottomsheet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class PaymentsBottomSheetDialog_ViewBinding implements Unbinder {
    private PaymentsBottomSheetDialog target;

    @UiThread
    public PaymentsBottomSheetDialog_ViewBinding(PaymentsBottomSheetDialog target, View source) {
        this.target = target;

        // Fails with an error naming field 'backBtn' if the layout has no such id.
        target.backBtn = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn'");
    }

    @CallSuper
    @Override
    public void unbind() {
        PaymentsBottomSheetDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
    }
}
