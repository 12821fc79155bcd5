/*
 * Connects a SearchFragment to the views of its inflated layout. The constructor looks up each
 * required view by id and assigns it to the matching field, and unbind clears them all again. The
 * binding is single-use: after unbind the target reference is null, and a second unbind throws.
 */
package com.mellelio.globaltv.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Each lookup requires the view to exist with the given type; the quoted field name is used to
   * describe the error when it doesn't.
   */
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.searchHint = Utils.findRequiredViewAsType(source, R.id.searchHint, "field 'searchHint'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.usersSeeAll = Utils.findRequiredViewAsType(source, R.id.users_seeall, "field 'usersSeeAll'", TextView.class);
    target.usersRecycler = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'usersRecycler'", RecyclerView.class);
    target.userContainer = Utils.findRequiredViewAsType(source, R.id.userContainer, "field 'userContainer'", LinearLayout.class);
    target.videosSeeAll = Utils.findRequiredViewAsType(source, R.id.live_videos_seeall, "field 'videosSeeAll'", TextView.class);
    target.videoRecycler = Utils.findRequiredViewAsType(source, R.id.searchVideoList, "field 'videoRecycler'", RecyclerView.class);
    target.liveVideoContainer = Utils.findRequiredViewAsType(source, R.id.liveVideoContainer, "field 'liveVideoContainer'", LinearLayout.class);
    target.liveTvSeeAll = Utils.findRequiredViewAsType(source, R.id.liveTv_seeall, "field 'liveTvSeeAll'", TextView.class);
    target.liveTvRecycler = Utils.findRequiredViewAsType(source, R.id.searchVideoTv, "field 'liveTvRecycler'", RecyclerView.class);
    target.liveTvContainer = Utils.findRequiredViewAsType(source, R.id.liveTvContainer, "field 'liveTvContainer'", LinearLayout.class);
    target.searchProgress = Utils.findRequiredViewAsType(source, R.id.searchProgress, "field 'searchProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Guards against a second unbind, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer holds the fragment, even while its
    // fields are still being cleared.
    this.target = null;

    target.searchHint = null;
    target.searchView = null;
    target.usersSeeAll = null;
    target.usersRecycler = null;
    target.userContainer = null;
    target.videosSeeAll = null;
    target.videoRecycler = null;
    target.liveVideoContainer = null;
    target.liveTvSeeAll = null;
    target.liveTvRecycler = null;
    target.liveTvContainer = null;
    target.searchProgress = null;
  }
}
