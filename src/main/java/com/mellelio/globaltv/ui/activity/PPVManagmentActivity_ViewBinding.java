/*
 * Finds each view of PPVManagmentActivity by id and assigns it to the matching field, failing with
 * a message that names the field when a view is missing or of the wrong type. unbind later clears
 * the same fields and can run only once.
 */
package com.mellelio.globaltv.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

/**
 * Holds the activity only between construction and unbind; a null target means the bindings have
 * been cleared.
 */
public class PPVManagmentActivity_ViewBinding implements Unbinder {
    private PPVManagmentActivity target;

    public PPVManagmentActivity_ViewBinding(PPVManagmentActivity target) {
        // The window's decor view is the root, so each id is searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public PPVManagmentActivity_ViewBinding(PPVManagmentActivity target, View source) {
        this.target = target;

        // Each lookup must succeed. A missing id or a view of another class throws at once, so the
        // activity can use these fields without null checks.
        target.videoName = Utils.findRequiredViewAsType(source, R.id.videoName, "field 'videoName'", TextView.class);
        target.videoImageBack = Utils.findRequiredViewAsType(source, R.id.videoImageBack, "field 'videoImageBack'", ImageView.class);
        target.popup = Utils.findRequiredViewAsType(source, R.id.popup, "field 'popup'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.todaysRevenue = Utils.findRequiredViewAsType(source, R.id.todaysRevenue, "field 'todaysRevenue'", TextView.class);
        target.isPpv = Utils.findRequiredViewAsType(source, R.id.isPpv, "field 'isPpv'", TextView.class);
        target.totalRevenue = Utils.findRequiredViewAsType(source, R.id.totalRevenue, "field 'totalRevenue'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.publishType = Utils.findRequiredViewAsType(source, R.id.publishType, "field 'publishType'", TextView.class);
        target.videoStatus = Utils.findRequiredViewAsType(source, R.id.videoStatus, "field 'videoStatus'", TextView.class);
        target.publishTime = Utils.findRequiredViewAsType(source, R.id.publishTime, "field 'publishTime'", TextView.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        PPVManagmentActivity target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these references releases the views even if the activity object is still held.
        target.videoName = null;
        target.videoImageBack = null;
        target.popup = null;
        target.back = null;
        target.description = null;
        target.todaysRevenue = null;
        target.isPpv = null;
        target.totalRevenue = null;
        target.userName = null;
        target.publishType = null;
        target.videoStatus = null;
        target.publishTime = null;
        target.userImage = null;
    }
}
