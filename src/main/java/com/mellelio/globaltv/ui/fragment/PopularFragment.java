/*
 * Shows a list of popular videos, or live-video search results in see-all mode, with public and
 * private tabs, pull-to-refresh and paging. onViewCreated builds the adapter and calls onRefresh,
 * which either requests the first page through getPrivateAndPublicVideos or, when offline, loads
 * the cached list from the local database. Each network response appends parsed videos to
 * popularList, the list shared with PopularAdapter, and a first page also replaces the database
 * cache through saveTask. currentMode records the active tab so that refreshes and later pages
 * reuse it.
 */
package com.mellelio.globaltv.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.listener.OnLoadMoreVideosListener;
import com.mellelio.globaltv.model.PopularVideo;
import com.mellelio.globaltv.model.ScreenState;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.adapter.PopularAdapter;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.ParserUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.database.DatabaseClient;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopularFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreVideosListener {

    /**
     * When true, the tab buttons are hidden and requests go to the live-video search with term
     * instead of the popular-videos endpoint.
     */
    public boolean isSeeAll;
    public String term;
    public String PUBLIC = "public";
    public String PRIVATE = "private";
    /**
     * Empty until the first page request is made; onRefresh treats empty as PUBLIC.
     */
    public String currentMode = "";
    @BindView(R.id.publicButton)
    Button publicButton;
    @BindView(R.id.privateButton)
    Button privateButton;
    @BindView(R.id.buttonLayout)
    LinearLayout buttonLayout;
    @BindView(R.id.homeList)
    RecyclerView popularRecycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.noData)
    TextView noVideosLayout;
    Unbinder unbinder;
    APIInterface apiInterface;
    PrefUtils prefUtils;
    /**
     * Backing list handed to PopularAdapter: it is cleared on each first-page load and appended to
     * for later pages, and getOfflineData replaces it with a new list object.
     */
    List<PopularVideo> popularList = new ArrayList<>();
    PopularAdapter videoAdapter;
    /**
     * The cast in onCreate means this fragment only works when hosted by MainActivity; any other
     * host throws ClassCastException.
     */
    MainActivity activity;

    public PopularFragment() {
        // Required empty public constructor
    }

    /**
     * Sets this instance's fields instead of putting them in arguments, so the values are not
     * restored with the fragment.
     */
    public static PopularFragment newInstance(boolean isSeeAll, String term) {
        PopularFragment popularFragment = new PopularFragment();
        popularFragment.isSeeAll = isSeeAll;
        popularFragment.term = term;
        return popularFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes 2 into MainActivity's static currentFragmentId each time the fragment returns to
        // the foreground.
        MainActivity.currentFragmentId = 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, before any view exists, so the request made from
        // onViewCreated can already use them.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        prefUtils = PrefUtils.getInstance(getActivity());
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_popular, container, false);
        // ButterKnife fills the annotated view fields and wires the @OnClick handler; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before onRefresh, because response callbacks call
        // videoAdapter.dismissLoading and notifyDataSetChanged.
        setUpPublicAndPrivateVideos();
        onRefresh();
        swipe.setOnRefreshListener(this);
        // In see-all mode the request ignores mode, so the public/private switch is hidden.
        if (isSeeAll) {
            privateButton.setVisibility(View.GONE);
            publicButton.setVisibility(View.GONE);
        }
    }

    private void setUpPublicAndPrivateVideos() {
        try {
            // Passes this fragment as the adapter's second argument, which matches the
            // OnLoadMoreVideosListener this class implements.
            videoAdapter = new PopularAdapter(activity, this, popularList);
            popularRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            popularRecycler.setAdapter(videoAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.publicButton, R.id.privateButton})
    public void onViewClicked(View view) {
        // Each tab restyles the buttons and then reloads from skip 0, which makes the clicked mode
        // the new currentMode.
        switch (view.getId()) {
            case R.id.publicButton:
                onPublicBtnSelected();
                getPrivateAndPublicVideos(PUBLIC, 0);
                break;
            case R.id.privateButton:
                onPrivateBtnSelected();
                getPrivateAndPublicVideos(PRIVATE, 0);
                break;
        }
    }

    public void onPrivateBtnSelected() {
        // isAdded guards getActivity, which is null once the fragment is detached and would then
        // make ContextCompat.getColor fail.
        if (isAdded()) {
            publicButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            publicButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            privateButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            privateButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        }
    }

    public void onPublicBtnSelected() {
        if (isAdded()) {
            publicButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            publicButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            privateButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            privateButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
    }

    @Override
    public void onRefresh() {
        // The gesture's own spinner is stopped here; a first-page load turns it back on through
        // STATE_LOADING and stops it when the response or failure arrives.
        if (swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
        // Offline, the list comes from the database cache that saveTask wrote after the last
        // successful first page.
        if (NetworkUtils.isNetworkConnected(getActivity()))
            getPrivateAndPublicVideos(currentMode.isEmpty() ? PUBLIC : currentMode, 0);
        else
            getOfflineData();
    }

    public void getPrivateAndPublicVideos(String mode, int skip) {
        if (swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }

        // Only a first page changes currentMode and resets the screen, so a later page keeps the
        // tab it started with.
        if (skip == 0) {
            currentMode = mode;
            updateScreenState(ScreenState.STATE_LOADING);
        }
        // userId and session_token come from shared preferences with defaults 0 and empty string;
        // the popular endpoint takes mode and skip, while the search endpoint takes the fixed type
        // "live-videos", term and skip.
        Call<String> request;
        if (!isSeeAll)
            request = apiInterface.getPopularVideos(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), mode, skip);
        else
            request = apiInterface.searchLiveVideos(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), "live-videos", term, skip);
        request.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit delivers this on the main thread after the request finishes, possibly
                // after the fragment has been detached; isAdded skips all view work in that case.
                if (isAdded()) {
                    // A first page ends the loading state and empties the list before filling it;
                    // a later page only removes the adapter's loading indicator before its items
                    // are appended.
                    if (skip == 0) {
                        updateScreenState(ScreenState.STATE_LOADED);
                        popularList.clear();
                    } else {
                        videoAdapter.dismissLoading();
                    }
                    // If the body is null or not JSON, object stays null and control falls through
                    // to onDataChanged, which shows the empty view when the list is empty.
                    JSONObject object = null;
                    try {
                        object = new JSONObject(response.body());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (object != null) {
                        // success is compared as the string "true"; any other value shows the
                        // server's error_messages as a toast.
                        if (object.optString("success").equals("true")) {
                            JSONArray dataArray = object.optJSONArray("data");
                            if (dataArray != null) {
                                for (int i = 0; i < dataArray.length(); i++) {
                                    popularList.add(ParserUtils.parsePopularVideos(dataArray.optJSONObject(i)));
                                }
                            }
                            // Only a first page is cached, so the database keeps the newest first
                            // page rather than every page loaded.
                            if (skip == 0)
                                saveTask();
                            // An empty or missing data array is taken as the end of the results:
                            // removing the scroll listener stops further load triggers until the
                            // next first-page load adds it back.
                            if (dataArray == null || dataArray.length() == 0) {
                                popularRecycler.removeOnScrollListener(popularScrollListener);
                            }
                        } else
                            UiUtils.showShortToast(getActivity(), object.optString("error_messages"));
                    }
                    onDataChanged();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                // A failed first page shows the no-data view; a failed later page only removes the
                // loading indicator and leaves the items already shown.
                if (skip == 0) updateScreenState(ScreenState.STATE_ERROR);
                else videoAdapter.dismissLoading();
                NetworkUtils.onApiError(getActivity());
            }
        });

    }

    private void showRefreshing() {
        if (isAdded()) {
            if (!swipe.isRefreshing()) {
                swipe.setRefreshing(true);
            }
        }
    }

    private void hideSwipeRefresh() {
        if (isAdded()) {
            if (swipe.isRefreshing()) {
                swipe.setRefreshing(false);
            }
        }
    }

    /**
     * STATE_LOADING hides both the list and the empty view while the spinner shows; LOADED and
     * ERROR stop the spinner and show the empty view, which onDataChanged hides again if the list
     * has items.
     */
    private void updateScreenState(ScreenState screenState) {
        if (isAdded()) {
            switch (screenState) {
                case STATE_LOADING:
                    popularList.clear();
                    showRefreshing();
                    // Removing before adding keeps a single registration even when several
                    // first-page loads run.
                    popularRecycler.removeOnScrollListener(popularScrollListener);
                    popularRecycler.addOnScrollListener(popularScrollListener);
                    popularRecycler.setVisibility(View.GONE);
                    noVideosLayout.setVisibility(View.GONE);
                    break;

                case STATE_LOADED:
                    hideSwipeRefresh();
                    noVideosLayout.setVisibility(View.VISIBLE);
                    break;

                case STATE_ERROR:
                    hideSwipeRefresh();
                    noVideosLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Called after each handled response; it picks whether the list or the empty view is shown
     * from popularList and then redraws the adapter.
     */
    public void onDataChanged() {
        if (isAdded()) {
            if (popularList.isEmpty()) {
                noVideosLayout.setVisibility(View.VISIBLE);
                popularRecycler.setVisibility(View.GONE);
            } else {
                noVideosLayout.setVisibility(View.GONE);
                popularRecycler.setVisibility(View.VISIBLE);
            }
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Triggers paging: when the last fully visible row is the second-to-last item, the adapter is
     * told to show its loading indicator. For example, with an item count of 12 it fires when
     * position 10 is the last completely visible one.
     */
    private RecyclerView.OnScrollListener popularScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast holds because setUpPublicAndPrivateVideos is the only place a layout
            // manager is set, and it sets a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
            if (lastVisiblePosition == (videoAdapter.getItemCount() - 2)) {
                videoAdapter.showLoading();
            }
        }
    };

    /**
     * Requests a later page in the mode of the last first-page load; skipCount goes to the server
     * as the number of items to skip.
     */
    @Override
    public void onLoadMore(int skipCount) {
        getPrivateAndPublicVideos(currentMode, skipCount);
    }

    public void getOfflineData() {
        class GetOfflineVideos extends AsyncTask<Void, Void, List<PopularVideo>> {
            @Override
            protected List<PopularVideo> doInBackground(Void... voids) {
                // Runs on a background thread; assigning a new list object detaches popularList
                // from the adapter, which still holds the previous list, so onPostExecute rebuilds
                // the adapter around the new one.
                popularList = DatabaseClient
                        .getInstance(getActivity())
                        .getAppDatabase()
                        .dataBaseAction()
                        .getPopularVideos();
                return popularList;
            }

            @Override
            protected void onPostExecute(List<PopularVideo> cached) {
                super.onPostExecute(cached);
                setUpPublicAndPrivateVideos();
                try {
                    if (popularList.isEmpty()) {
                        popularRecycler.setVisibility(View.GONE);
                        noVideosLayout.setVisibility(View.VISIBLE);
                    } else {
                        popularRecycler.setVisibility(View.VISIBLE);
                        noVideosLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        new GetOfflineVideos().execute();
    }

    /**
     * Replaces the database cache with the current list: truncate runs before insert, so the
     * previous cache is cleared rather than added to.
     */
    public void saveTask() {
        // A copy taken on the main thread, where the list keeps changing while the task runs.
        List<PopularVideo> page = new ArrayList<>(popularList);
        class SaveTask extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .dataBaseAction()
                        .trancatePopularVideos();
                DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .dataBaseAction()
                        .insertPopularVideos(page);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The task can finish after the view is destroyed, when the bound view fields are
                // null; a null getView() means there is nothing to update.
                if (getView() == null) return;
                if (popularList.isEmpty()) {
                    popularRecycler.setVisibility(View.GONE);
                    noVideosLayout.setVisibility(View.VISIBLE);
                } else {
                    popularRecycler.setVisibility(View.VISIBLE);
                    noVideosLayout.setVisibility(View.GONE);
                }
            }
        }
        new SaveTask().execute();
    }
}
