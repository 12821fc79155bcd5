/*
 * Shows a paged list of VOD management entries fetched from the API, and falls back to a locally
 * stored copy when there is no network. onViewCreated picks the source. getVodVideos requests a
 * page by its skip value, adds the parsed items to the shared vodVideos list and redraws through
 * onVodDataChanged. A first page resets the list and screen state, and saveTask writes it to the
 * database so getOfflineData can read it back later. Further pages come through onLoadMore, and
 * the scroll listener that prompts them is removed once a page arrives empty.
 */
package com.mellelio.globaltv.ui.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.listener.OnLoadMoreVideosListener;
import com.mellelio.globaltv.model.ScreenState;
import com.mellelio.globaltv.model.VodManagement;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.adapter.VodManagmentAdapter;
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

/**
 * Implements the pull-to-refresh gesture and the adapter's load-more callback, and both of them
 * call getVodVideos.
 */
public class VODManagementFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreVideosListener {

    /**
     * Puts both values in static fields, which every instance shares; the bundle attached as
     * arguments carries nothing.
     */
    public static VODManagementFragment newInstance(boolean seeAllLiveTv, String term) {
        VODManagementFragment fragment = new VODManagementFragment();
        Bundle args = new Bundle();
        isSeeAllLiveTv = seeAllLiveTv;
        VODManagementFragment.term = term;
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.homeList)
    RecyclerView VODRecycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    public static boolean isSeeAllLiveTv;
    public static String term;

    MainActivity activity;
    Unbinder unbinder;
    APIInterface apiInterface;
    PrefUtils prefUtils;

    VodManagmentAdapter vodManagmentAdapter;
    /**
     * Backing list handed to the adapter. It is cleared on each first-page load and refilled in
     * place, except in getOfflineData, which replaces it with the list read from the database.
     */
    List<VodManagement> vodVideos = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.currentFragmentId = 5;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        // Built once per fragment. getVodVideos sends the stored user id and session token, with
        // defaults of 0 and an empty string when none are saved.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        prefUtils = PrefUtils.getInstance(getActivity());
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Assigns the four @BindView fields; the Unbinder is released in onDestroyView, after
        // which those fields are null.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipe.setOnRefreshListener(this);
        // With a connection the first page is requested; offline, the rows saved by the last
        // saveTask are shown instead.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            getVodVideos(0);
        } else {
            getOfflineData();
        }
        // Runs before either load finishes, so the adapter starts on the current list;
        // getOfflineData builds it again because it swaps the list object.
        setUpVodAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private void setUpVodAdapter() {
        vodManagmentAdapter = new VodManagmentAdapter(activity, this, vodVideos);
        VODRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        VODRecycler.setAdapter(vodManagmentAdapter);
    }

    /**
     * Skip 0 replaces the list with the first page; a later skip appends its page.
     */
    protected void getVodVideos(final int skip) {
        loading.setVisibility(View.VISIBLE);
        // Only a first page resets the screen: the list is cleared and the scroll listener
        // registered again, while later pages keep the current items.
        if (skip == 0) updateScreenState(ScreenState.STATE_LOADING);
        hideSwipeRefresh();

        apiInterface.getVodMangementList(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), skip).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                // Views are nulled by unbind after onDestroyView, and the response can arrive
                // later; it is then dropped, and the view's next onViewCreated loads again.
                if (getView() == null) return;
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
                // A first page clears the list again before the new items are added.
                if (skip == 0) updateScreenState(ScreenState.STATE_LOADED);

                // A null or malformed body throws inside the constructor; the catch logs it and
                // leaves jsonObject null, so only the redraw at the end runs.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    // optString turns a boolean true into the text "true", so a JSON boolean and a
                    // string both pass.
                    if (jsonObject.optString("success").equals("true")) {
                        JSONArray data = jsonObject.optJSONArray("data");
                        if (data != null) {
                            for (int i = 0; i < data.length(); i++) {
                                vodVideos.add(ParserUtils.parseVideoManagement(data.optJSONObject(i)));
                            }

                            vodManagmentAdapter.setLoading(true);
                            // An empty page means nothing is left to load, so the listener that
                            // asks for more is removed until a first-page load adds it back.
                            if (data.length() == 0) {
                                VODRecycler.removeOnScrollListener(scrollListener);
                            }
                            // Saved only for the first page, so the stored copy holds one page
                            // even after later pages are appended.
                            if (skip == 0) {
                                saveTask();
                            }
                        }
                    } else {
                        UiUtils.showShortToast(getActivity(), jsonObject.optString("error_messages"));
                    }
                }
                // Runs even when parsing fails or success is not "true", so the empty view matches
                // the list as it stands.
                onVodDataChanged();
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                // A fragment without its view (detached, or on the back stack) has nothing to
                // update.
                if (getView() == null) {
                    return;
                }

                NetworkUtils.onApiError(getActivity());
                UiUtils.hideLoadingDialog();
                loading.setVisibility(View.GONE);
                hideSwipeRefresh();
                // The list is left untouched on failure, so items from earlier pages stay visible.
                onVodDataChanged();
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    public void saveTask() {
        // A copy taken on the main thread, where the list keeps changing while the task runs.
        List<VodManagement> page = new ArrayList<>(vodVideos);
        class SaveTask extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                // Truncating and then inserting replaces the stored rows with the copy, so the
                // database holds only the latest first page.
                DatabaseClient.getInstance(getActivity()).getAppDatabase().dataBaseAction().truncateVideoManagementData();
                DatabaseClient.getInstance(getActivity()).getAppDatabase().dataBaseAction().insertVideoManagementData(page);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                try {
                    // Checks the live list rather than the saved copy, since later pages may have
                    // arrived; the catch covers views that are already unbound and null.
                    if (vodVideos.isEmpty()) {
                        VODRecycler.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        VODRecycler.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        new SaveTask().execute();
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page, which clears the list and registers the scroll listener
        // again.
        getVodVideos(0);
        hideSwipeRefresh();
    }

    @Override
    public void onLoadMore(int skip) {
        // The skip value comes from the adapter and is passed on unchanged; any value other than 0
        // appends to the list.
        getVodVideos(skip);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null)
                return;
            // Matches when the second-to-last adapter position is the last fully visible one; with
            // 10 items that is position 8.
            if (layoutManager.findLastCompletelyVisibleItemPosition() == vodManagmentAdapter.getItemCount() - 2) {
                vodManagmentAdapter.showLoading();
            }
        }
    };

    private void showRefreshing() {
        // isAdded keeps the call away from a detached fragment, and the isRefreshing check avoids
        // setting the same state again.
        if (isAdded() && !swipe.isRefreshing()) {
            swipe.setRefreshing(true);
        }
    }

    private void hideSwipeRefresh() {
        if (isAdded() && swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
    }

    /**
     * Every handled state empties vodVideos, and only STATE_LOADING shows the spinner and hides
     * both views.
     */
    private void updateScreenState(ScreenState state) {
        if (isAdded()) {
            switch (state) {
                case STATE_LOADING:
                    vodVideos.clear();
                    showRefreshing();
                    VODRecycler.setVisibility(View.GONE);
                    noData.setVisibility(View.GONE);
                    // Removing the listener first keeps repeated first-page loads from registering
                    // it twice.
                    VODRecycler.removeOnScrollListener(scrollListener);
                    VODRecycler.addOnScrollListener(scrollListener);
                    break;
                case STATE_LOADED:
                case STATE_ERROR:
                    vodVideos.clear();
                    hideSwipeRefresh();
                    break;
            }
        }
    }

    public void onVodDataChanged() {
        if (isAdded()) {
            if (vodVideos.isEmpty()) {
                noData.setVisibility(View.VISIBLE);
                VODRecycler.setVisibility(View.GONE);
            } else {
                noData.setVisibility(View.GONE);
                VODRecycler.setVisibility(View.VISIBLE);
            }
            // A full redraw, since pages are appended and the list is cleared without per-item
            // notifications.
            vodManagmentAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void getOfflineData() {
        class GetOfflineVideos extends AsyncTask<Void, Void, List<VodManagement>> {

            @Override
            protected void onPreExecute() {
                loading.setVisibility(View.GONE);
            }

            @Override
            protected List<VodManagement> doInBackground(Void... voids) {
                // Runs on a background thread and replaces the field with the list read from the
                // database, while the adapter built earlier still holds the old list.
                vodVideos = DatabaseClient.getInstance(getActivity()).getAppDatabase().dataBaseAction().getVideoManagement();
                return vodVideos;
            }

            @Override
            protected void onPostExecute(List<VodManagement> vodVideos) {
                super.onPostExecute(vodVideos);
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }

                // A new adapter is needed to pick up the replaced list object.
                setUpVodAdapter();
                if (VODManagementFragment.this.vodVideos.isEmpty()) {
                    VODRecycler.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    VODRecycler.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }
        }

        new GetOfflineVideos().execute();
    }

}
