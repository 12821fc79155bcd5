/*
 * Shows a paged list of live TV entries in a RecyclerView with pull-to-refresh, loaded from the
 * server or, when offline, from a local database cache. A first-page load (skip 0) clears the
 * shared liveVideos list and re-attaches the scroll listener; on success the list is refilled and
 * a copy is written to the database. Later pages arrive through onLoadMore and append to the same
 * list. isSeeAllLiveTv, set in newInstance, switches to a search call carrying term. Callbacks
 * check isAdded or getView because unbinding nulls the view fields when the view is destroyed.
 */
package com.mellelio.globaltv.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.listener.OnLoadMoreVideosListener;
import com.mellelio.globaltv.model.LiveTv;
import com.mellelio.globaltv.model.ScreenState;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.adapter.LiveTvAdapter;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.ParserUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.database.DatabaseClient;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveTvFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
        , OnLoadMoreVideosListener {
    /**
     * When true, every page load uses the search call with term instead of the plain list call.
     */
    public boolean isSeeAllLiveTv;
    public String term;
    @BindView(R.id.homeList)
    RecyclerView liveTvRecycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.noData)
    TextView noData;
    /**
     * Set in onCreateView and used in onDestroyView; after unbind the four bound view fields are
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    MainActivity activity;
    APIInterface apiInterface;
    /**
     * Backing list shared with the adapter: cleared on a first-page load, appended by later pages,
     * and replaced outright by an offline load.
     */
    List<LiveTv> liveVideos = new ArrayList<>();
    LiveTvAdapter liveTvAdapter;
    PrefUtils prefUtils;

    public LiveTvFragment() {
    }

    /**
     * The mode and term go into this instance's fields; the arguments bundle stays empty.
     */
    public static LiveTvFragment newInstance(boolean isSeeAll,String seeAllTerm) {
        LiveTvFragment fragment = new LiveTvFragment();
        Bundle args = new Bundle();
        fragment.isSeeAllLiveTv = isSeeAll;
        fragment.term = seeAllTerm;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rewritten on every resume, so MainActivity's static field holds this value whenever this
        // fragment returns to the foreground.
        MainActivity.currentFragmentId = 3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        activity = (MainActivity) getActivity();
        apiInterface = APIClient.getClient().create(APIInterface.class);
        prefUtils = PrefUtils.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipe.setOnRefreshListener(this);
        setUpLiveTvAdapter();
        // The first page comes from the network when connected, otherwise from the cached rows.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            getLiveTvDataWith(0);
        } else {
            getOfflineData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, liveTvRecycler, swipe, noData and loading are null until the next
        // onCreateView.
        unbinder.unbind();
    }

    private void setUpLiveTvAdapter() {
        liveTvAdapter = new LiveTvAdapter(activity, this, liveVideos);
        liveTvRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        liveTvRecycler.setAdapter(liveTvAdapter);
        // Also stops a pull-to-refresh spinner, which matters when an offline refresh re-runs this
        // method.
        hideSwipeRefresh();
    }

    protected void getLiveTvDataWith(final int skip) {

        // Only the first page resets the screen; later pages keep the current items and add to
        // them.
        if (skip == 0)
            updateScreenState(ScreenState.STATE_LOADING);
        loading.setVisibility(View.VISIBLE);
        Call<String> call;
        // Both calls page by skip; the search call also passes "live-tv" and the see-all term.
        if (!isSeeAllLiveTv)
            call = apiInterface.getLiveTv(prefUtils.getIntValue("userId", 0),
                    prefUtils.getStringValue("session_token", ""), skip);
        else
            call = apiInterface.searchLiveTv(prefUtils.getIntValue("userId", 0),
                    prefUtils.getStringValue("session_token", ""), "live-tv", term, skip);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Without its view (detached, or replaced onto the back stack) the reply is
                // dropped; the view's next onViewCreated loads the first page again.
                if (getView() == null)
                    return;
                // The list is cleared again here, so a first page replaces whatever it held
                // instead of appending to it.
                if (skip == 0) {
                    updateScreenState(ScreenState.STATE_LOADED);
                } else {
                    liveTvAdapter.dismissLoading();
                }
                if (loading != null)
                    loading.setVisibility(View.GONE);
                // A body that fails to parse leaves root null, so only the view toggle below runs.
                JSONObject root = null;
                try {
                    root = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (root != null) {
                    if (root.optString("success").equals("true")) {
                        JSONArray data = root.optJSONArray("data");
                        if (data != null) {
                            for (int i = 0; i < data.length(); i++) {
                                liveVideos.add(ParserUtils.parseLiveTvVideos(data.optJSONObject(i)));
                            }
                            // Only the first page is cached; at this point the list holds exactly
                            // that page, since it was cleared above.
                            if (skip == 0) {
                                saveTask();
                            }
                            // An empty page means no more data, so the footer trigger is detached
                            // until the next first-page load re-attaches it.
                            if (data.length() == 0) {
                                liveTvRecycler.removeOnScrollListener(scrollListener);
                            }
                        }
                    } else {
                        UiUtils.showShortToast(getActivity(), root.optString("error_messages"));
                    }
                }
                onLiveVideoDataChanged();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // Checks the activity rather than the view, so the helpers below rely on their own
                // isAdded guards and the null check on loading.
                if (getActivity() == null)
                    return;
                hideSwipeRefresh();
                if (loading != null)
                    loading.setVisibility(View.GONE);
                // For a later page the adapter's loading footer must be removed; a first page
                // instead had only the swipe spinner, hidden above.
                if (skip != 0)
                    liveTvAdapter.dismissLoading();
                onLiveVideoDataChanged();
                NetworkUtils.onApiError(getActivity());
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull reloads the first page as the first load does, from the cache when offline.
        if (NetworkUtils.isNetworkConnected(getActivity()))
            getLiveTvDataWith(0);
        else
            getOfflineData();
    }

    private void showRefreshing() {
        if (!isAdded())
            return;
        if (!swipe.isRefreshing())
            swipe.setRefreshing(true);
    }

    private void hideSwipeRefresh() {
        if (!isAdded())
            return;
        if (swipe.isRefreshing())
            swipe.setRefreshing(false);
    }

    /**
     * Every state empties the list; LOADING also hides both views and resets the scroll listener,
     * while LOADED and ERROR only stop the spinner.
     */
    private void updateScreenState(ScreenState state) {
        if (!isAdded())
            return;
        switch (state) {
            case STATE_LOADING:
                liveVideos.clear();
                showRefreshing();
                liveTvRecycler.setVisibility(View.GONE);
                noData.setVisibility(View.GONE);
                // Re-attached here because an earlier empty page may have removed it; removed
                // first so that it is attached once.
                liveTvRecycler.removeOnScrollListener(scrollListener);
                liveTvRecycler.addOnScrollListener(scrollListener);
                break;
            case STATE_LOADED:
                liveVideos.clear();
                hideSwipeRefresh();
                break;
            case STATE_ERROR:
                liveVideos.clear();
                hideSwipeRefresh();
                break;
        }
    }

    /**
     * Chooses between the list and the empty message by whether liveVideos has items, then redraws
     * the adapter.
     */
    public void onLiveVideoDataChanged() {
        if (!isAdded())
            return;
        if (!liveVideos.isEmpty()) {
            noData.setVisibility(View.GONE);
            liveTvRecycler.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.VISIBLE);
            liveTvRecycler.setVisibility(View.GONE);
        }
        liveTvAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(int skip) {
        getLiveTvDataWith(skip);
    }

    public void getOfflineData() {

        class GetOfflineVideos extends AsyncTask<Void, Void, List<LiveTv>> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Views may only be touched on the main thread
                loading.setVisibility(View.GONE);
            }

            @Override
            protected List<LiveTv> doInBackground(Void... voids) {
                // Replaces the field with the list read from the database, so the adapter still
                // points at the old list object.
                liveVideos = DatabaseClient.getInstance(getActivity()).getAppDatabase().dataBaseAction().getLiveTvData();
                return liveVideos;
            }

            @Override
            protected void onPostExecute(List<LiveTv> videoList) {
                super.onPostExecute(videoList);
                // A new adapter is built over the replaced list; without it the cached rows would
                // not be shown.
                setUpLiveTvAdapter();
                if (liveVideos.isEmpty()) {
                    liveTvRecycler.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    liveTvRecycler.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }
        }
        new GetOfflineVideos().execute();
    }
    public void saveTask() {
        // A copy taken on the main thread, where the list keeps changing while the task runs.
        List<LiveTv> page = new ArrayList<>(liveVideos);

        class SaveTask extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                // Truncating before inserting leaves the table holding only the latest first page.
                DatabaseClient.getInstance(getActivity()).getAppDatabase().dataBaseAction().trancateLiveTv();
                DatabaseClient.getInstance(getActivity()).getAppDatabase().dataBaseAction().insertLiveTvData(page);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The save can finish after the view is gone, when the bound fields are already
                // null.
                if (getView() == null)
                    return;
                if (liveVideos.isEmpty()) {
                    liveTvRecycler.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    liveTvRecycler.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }
        }

        new SaveTask().execute();
    }
    /**
     * Once attached, it shows the adapter's loading footer near the end of the list.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            if (layoutManager == null)
                return;

            // With 10 items this is 8, so the footer shows when item 8 is the last fully visible
            // row; the check is an exact match, not "at or past".
            int loadMorePosition = liveTvAdapter.getItemCount() - 2;
            if (layoutManager.findLastCompletelyVisibleItemPosition() == loadMorePosition) {
                liveTvAdapter.showLoading();
            }
        }
    };
}
