/*
 * Lists VOD videos in a RecyclerView whose adapter shares this fragment's vodVideos list. A load
 * starts when the view is created and on each swipe refresh: with a connection it requests the
 * page at skip 0, otherwise it reads the cached list from the database. Further pages arrive
 * through onLoadMore, which VodAdapter can call as the listener it is given, and are appended to
 * the same list. A successful first page replaces the list and is written to the database as the
 * new cache. The scroll listener asks the adapter to show its loading row once the last item is
 * fully visible.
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
import com.mellelio.globaltv.model.Vod;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.adapter.VodAdapter;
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
 * VOD list, paged by a skip offset. The first page is cached and shown when there is no
 * connection.
 */
public class VodFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreVideosListener {
    @BindView(R.id.homeList)
    RecyclerView vodRecycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    Unbinder unbinder;
    MainActivity activity;
    APIInterface apiInterface;
    PrefUtils prefUtils;
    /**
     * The same list instance is handed to VodAdapter, so it is changed in place and then
     * notifyDataSetChanged is called; never assign a new list here.
     */
    List<Vod> vodVideos = new ArrayList<>();
    VodAdapter vodAdapter;

    public VodFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.currentFragmentId = 4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is MainActivity; any other host makes this cast throw.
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
        vodAdapter = new VodAdapter(activity, this, vodVideos);
        vodRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        vodRecycler.setAdapter(vodAdapter);
        // Each new view loads again from skip 0 or from the cache.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Without a connection only the cache is read, and no paging starts from it.
        if (NetworkUtils.isNetworkConnected(getActivity())) getVodVideos(0);
        else getOfflineData();
    }

    @Override
    public void onLoadMore(int skip) {
        getVodVideos(skip);
    }

    protected void getVodVideos(final int skip) {
        // The full-screen indicator is for the first page only; later pages use the adapter's
        // loading row, dismissed when the response arrives.
        if (skip == 0) loading.setVisibility(View.VISIBLE);
        apiInterface.getVodList(prefUtils.getIntValue("userId", 0),
                prefUtils.getStringValue("session_token", ""), skip).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The response can arrive after the view is gone; isAdded is false once the
                // fragment is detached, and loading is null after unbind, so the callback stops
                // before touching views.
                if (!isAdded() || loading == null) return;
                hideSpinners();
                if (skip != 0) vodAdapter.dismissLoading();
                JSONObject root = null;
                try {
                    // A missing or non-JSON body leaves root null, and the list is then only
                    // redrawn unchanged.
                    root = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (root != null) {
                    // success is compared as the text "true"; a missing key gives an empty string
                    // and counts as failure.
                    if (root.optString("success").equals("true")) {
                        if (skip == 0) {
                            vodVideos.clear();
                            // An empty page ends paging; a new first page starts it again.
                            vodRecycler.removeOnScrollListener(scrollListener);
                            vodRecycler.addOnScrollListener(scrollListener);
                        }
                        JSONArray data = root.optJSONArray("data");
                        // A missing data array adds nothing. For example, skip 0 with 10 items
                        // gives a list of 10, and a later page at skip 10 with 0 items turns
                        // paging off below.
                        for (int i = 0; data != null && i < data.length(); i++)
                            vodVideos.add(ParserUtils.parseVodVideos(data.optJSONObject(i)));
                        if (data == null || data.length() == 0) vodRecycler.removeOnScrollListener(scrollListener);
                        // A copy is cached, so pages appended later while the background write
                        // runs are not part of it.
                        if (skip == 0) saveTask(new ArrayList<>(vodVideos));
                    } else {
                        UiUtils.showShortToast(getActivity(), root.optString("error_messages"));
                    }
                }
                // Runs after an error message too, so the empty-state text always matches the
                // list.
                onDataChanged();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!isAdded() || loading == null) return;
                hideSpinners();
                // On a network failure the list and the scroll listener are left as they are, so
                // scrolling can ask for the page again.
                if (skip != 0) vodAdapter.dismissLoading();
                NetworkUtils.onApiError(getActivity());
            }
        });
    }

    private void hideSpinners() {
        loading.setVisibility(View.GONE);
        swipe.setRefreshing(false);
    }

    private void onDataChanged() {
        // An empty list hides the RecyclerView and shows the no-data text instead.
        noData.setVisibility(vodVideos.isEmpty() ? View.VISIBLE : View.GONE);
        vodRecycler.setVisibility(vodVideos.isEmpty() ? View.GONE : View.VISIBLE);
        vodAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the cached first page with this one.
     */
    private void saveTask(List<Vod> firstPage) {
        // Truncate and insert run in one background task in that order, so the cache afterwards
        // holds only this first page.
        AsyncTask.execute(() -> {
            DatabaseClient.getInstance(activity).getAppDatabase().dataBaseAction().truncateData();
            DatabaseClient.getInstance(activity).getAppDatabase().dataBaseAction().insert(firstPage);
        });
    }

    public void getOfflineData() {
        class GetOfflineVideos extends AsyncTask<Void, Void, List<Vod>> {
            @Override
            protected List<Vod> doInBackground(Void... voids) {
                // The database is read off the main thread; the result is handed to onPostExecute
                // on the main thread.
                return DatabaseClient.getInstance(activity).getAppDatabase().dataBaseAction().getAll();
            }

            @Override
            protected void onPostExecute(List<Vod> cached) {
                // Same guard as the network callbacks: the view may be gone when the read ends.
                if (!isAdded() || loading == null) return;
                hideSpinners();
                // The cached rows fully replace what is shown.
                vodVideos.clear();
                vodVideos.addAll(cached);
                onDataChanged();
            }
        }
        new GetOfflineVideos().execute();
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Fires when the last adapter position is fully visible; for 10 rows that is position
            // 9.
            if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == vodAdapter.getItemCount() - 1)
                vodAdapter.showLoading();
        }
    };
}
