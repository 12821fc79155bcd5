/*
 * Shows the home feed of live videos, with the suggested-users strip kept in the same list as a
 * dummy first video. Online, getHomeData(0) loads the first page, rebuilds suggestions and videos,
 * restarts paging and saves a copy to the local database. For later pages, the scroll listener
 * calls the adapter's showLoading and onLoadMore fetches the next page, leaving the suggestion row
 * out of the skip. Offline, getOfflineData reads the cached videos on a background thread and
 * shows them without the suggestion row. Callbacks return early when they land after the fragment
 * has been detached or its views unbound.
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
import com.mellelio.globaltv.model.Suggestion;
import com.mellelio.globaltv.model.Video;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.adapter.VideoAdapter;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.ParserUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.database.DatabaseClient;
import com.mellelio.globaltv.util.database.VideoDataBaseParser;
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
 * Home feed: live videos with a strip of suggested users on top, paged by a skip offset. The first
 * page is cached, and the cache is shown when there is no connection.
 */
public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreVideosListener {
    @BindView(R.id.homeList)
    RecyclerView homeList;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    /**
     * Set in onCreateView and used in onDestroyView, after which the bound view fields are null.
     */
    Unbinder unbinder;
    MainActivity activity;
    APIInterface apiInterface;
    PrefUtils prefUtils;
    /**
     * Shared with the adapter and changed only in place; index 0 may be the dummy suggestion row.
     */
    List<Video> videos = new ArrayList<>();
    /**
     * Filled only when a first page loads, and cleared when the offline cache is shown.
     */
    ArrayList<Suggestion> suggestions = new ArrayList<>();
    VideoAdapter videoAdapter;

    public HomeFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field is static, so it reflects whichever fragment resumed last.
        MainActivity.currentFragmentId = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails if this fragment is hosted by anything other than a MainActivity.
        activity = (MainActivity) getActivity();
        apiInterface = APIClient.getClient().create(APIInterface.class);
        prefUtils = PrefUtils.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipe.setOnRefreshListener(this);
        videoAdapter = new VideoAdapter(activity, videos, suggestions, this);
        homeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeList.setAdapter(videoAdapter);
        // Runs every time the view is created, so recreating the view fetches or reads the feed
        // again.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // With no connection, the cached first page is shown instead of sending a request.
        if (NetworkUtils.isNetworkConnected(getActivity())) getHomeData(0);
        else getOfflineData();
    }

    /**
     * The suggestion row is not a video, so it is left out of the skip.
     */
    @Override
    public void onLoadMore(int skip) {
        // Example: with the suggestion row first, a skip of 11 is sent as 10.
        Video first = videos.get(0);
        getHomeData(first != null && first.isDummyEntryForSuggestion() ? skip - 1 : skip);
    }

    protected void getHomeData(final int skip) {
        // Only the first page shows the full-screen loader; later pages use the adapter's loader
        // row.
        if (skip == 0) loading.setVisibility(View.VISIBLE);
        apiInterface.getHomeData(prefUtils.getIntValue("userId", 0),
                prefUtils.getStringValue("session_token", ""), skip).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Returns early when the fragment has left its activity or the views are unbound
                // (loading is then null), so no destroyed view is touched.
                if (!isAdded() || loading == null) return;
                hideSpinners();
                if (skip != 0) videoAdapter.dismissLoading();
                JSONObject root = null;
                try {
                    // A null or non-JSON body throws here and is only logged, which leaves the
                    // feed unchanged.
                    root = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (root != null) {
                    if (root.optString("success").equals("true")) {
                        // A successful first page replaces the whole feed, suggestions included; a
                        // failed one keeps the old feed.
                        if (skip == 0) {
                            videos.clear();
                            suggestions.clear();
                            JSONArray suggestionData = root.optJSONArray("suggestion");
                            for (int i = 0; suggestionData != null && i < suggestionData.length(); i++)
                                suggestions.add(ParserUtils.parseSuggestion(suggestionData.optJSONObject(i)));
                            // The dummy video is added before any page data, so it sits at index
                            // 0.
                            if (!suggestions.isEmpty()) {
                                Video suggestionRow = new Video();
                                suggestionRow.setDummyEntryForSuggestion(true);
                                videos.add(suggestionRow);
                            }
                            // An empty page ends paging; a new first page starts it again.
                            homeList.removeOnScrollListener(scrollListener);
                            // Removing the listener first keeps it from being added twice across
                            // refreshes.
                            homeList.addOnScrollListener(scrollListener);
                        }
                        JSONArray data = root.optJSONArray("data");
                        for (int i = 0; data != null && i < data.length(); i++)
                            videos.add(ParserUtils.parseLiveVideos(data.optJSONObject(i)));
                        // Removing the listener stops further showLoading calls until the next
                        // first page adds it back.
                        if (data == null || data.length() == 0) homeList.removeOnScrollListener(scrollListener);
                        // A copy, as the task reads it in the background while the feed may change.
                        if (skip == 0) VideoDataBaseParser.saveTask(new ArrayList<>(videos), getActivity(), homeList, noData);
                    } else {
                        UiUtils.showShortToast(getActivity(), root.optString("error_messages"));
                    }
                }
                // Runs after a server error too, so the no-data view still matches the list.
                onDataChanged();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!isAdded() || loading == null) return;
                hideSpinners();
                // Only later pages have an adapter loader row to take down.
                if (skip != 0) videoAdapter.dismissLoading();
                NetworkUtils.onApiError(getActivity());
            }
        });
    }

    /**
     * Hides both the first-page loader and the pull-to-refresh spinner, whichever one was showing.
     */
    private void hideSpinners() {
        loading.setVisibility(View.GONE);
        swipe.setRefreshing(false);
    }

    /**
     * The adapter is told about the whole data set because rows are added and cleared above
     * without per-row notices.
     */
    private void onDataChanged() {
        noData.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        homeList.setVisibility(videos.isEmpty() ? View.GONE : View.VISIBLE);
        videoAdapter.notifyDataSetChanged();
    }

    public void getOfflineData() {
        // A local AsyncTask class; it keeps a reference to the fragment, which is why
        // onPostExecute checks isAdded.
        class GetOfflineVideos extends AsyncTask<Void, Void, List<Video>> {
            @Override
            protected List<Video> doInBackground(Void... voids) {
                // Runs on a background thread and returns the videos saved from the last
                // successful first page.
                return DatabaseClient.getInstance(activity).getAppDatabase().dataBaseAction().getLiveVideos();
            }

            @Override
            protected void onPostExecute(List<Video> cached) {
                // Same guard as the network callbacks, because the read may finish after the view
                // is gone.
                if (!isAdded() || loading == null) return;
                hideSpinners();
                // The cached videos replace the feed completely, as a first page would.
                videos.clear();
                suggestions.clear();
                // Suggestions are not cached, so their row is left out offline.
                for (Video video : cached)
                    if (!video.isDummyEntryForSuggestion()) videos.add(video);
                onDataChanged();
            }
        }
        new GetOfflineVideos().execute();
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Fires when the adapter's second-to-last item is the last one fully visible, and it
            // repeats on each such scroll event. Example: with 12 items this means position 10.
            if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == videoAdapter.getItemCount() - 2)
                videoAdapter.showLoading();
        }
    };
}
