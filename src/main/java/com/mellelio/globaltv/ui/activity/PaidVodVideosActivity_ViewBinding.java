/*
 * Connects PaidVodVideosActivity's five view fields to views found by id under a root view, and
 * unbind later clears them. Each lookup is required and typed, so a missing view or a view of the
 * wrong type fails at construction rather than at first use.
 */
package com.mellelio.globaltv.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class PaidVodVideosActivity_ViewBinding implements Unbinder {
    private PaidVodVideosActivity target;

    public PaidVodVideosActivity_ViewBinding(PaidVodVideosActivity target) {
        // With no root given, the activity window's decor view is searched, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public PaidVodVideosActivity_ViewBinding(PaidVodVideosActivity target, View source) {
        this.target = target;

        target.ppvRecycler = Utils.findRequiredViewAsType(source, R.id.ppvRecycler, "field 'ppvRecycler'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    }

    @Override
    public void unbind() {
        PaidVodVideosActivity target = this.target;
        // A second unbind throws; target is cleared first so that this check works.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ppvRecycler = null;
        target.toolbar = null;
        target.heading = null;
        target.back = null;
        target.noData = null;
    }
}
