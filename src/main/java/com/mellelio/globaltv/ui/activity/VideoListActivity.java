/*
 * Shows a paged list of videos of one kind, paid or live, chosen by the VideoListScreenType in the
 * launch intent. onCreate hands the shared videos list to the adapter and asks getVideos for the
 * page at skip 0. getVideos calls the paid or the live endpoint and appends the parsed rows,
 * clearing the list first when skip is 0. onDataChanged then switches between the no-data text and
 * the list. The scroll listener calls the adapter's showLoading when the last row is fully
 * visible, and onLoadMore forwards the skip it receives to getVideos.
 */
package com.mellelio.globaltv.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.listener.OnLoadMoreVideosListener;
import com.mellelio.globaltv.model.Video;
import com.mellelio.globaltv.model.VideoListScreenType;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.adapter.VideoListAdapter;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.ParserUtils;
import com.mellelio.globaltv.util.UiUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's streamed live videos or paid videos, paged by a skip offset.
 */
public class VideoListActivity extends BaseActivity implements OnLoadMoreVideosListener {

    /**
     * Intent extra key for the screen type; getVideoListIntent writes it and onCreate reads it, so
     * both must keep using this key.
     */
    private static final String SCREEN_TYPE = "screenType";

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.videoList)
    RecyclerView videoRecycler;
    @BindView(R.id.noData)
    TextView noData;

    private APIInterface apiInterface;
    /**
     * Read once from the intent; it picks the toolbar title and the endpoint in getVideos, and it
     * is handed to the adapter.
     */
    private VideoListScreenType screenType;
    /**
     * Passed to the adapter in onCreate and afterwards changed only in place by getVideos.
     */
    private ArrayList<Video> videos = new ArrayList<>();
    private VideoListAdapter videoListAdapter;

    /**
     * The enum goes in as a Serializable extra and is cast back in onCreate.
     */
    public static Intent getVideoListIntent(Context context, VideoListScreenType type) {
        return new Intent(context, VideoListActivity.class).putExtra(SCREEN_TYPE, type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        // A missing extra gives null here, which selects the live title and the live endpoint,
        // because both checks test only for TYPE_PAID_VIDEOS.
        screenType = (VideoListScreenType) getIntent().getSerializableExtra(SCREEN_TYPE);
        toolbarTitle.setText(screenType == VideoListScreenType.TYPE_PAID_VIDEOS ? R.string.video_list_paid_title : R.string.video_list_live_title);
        videoListAdapter = new VideoListAdapter(this, screenType, videos, this);
        videoRecycler.setLayoutManager(new LinearLayoutManager(this));
        videoRecycler.setAdapter(videoListAdapter);
        // Added before the first load; the listener ignores scrolls while the list is still empty.
        videoRecycler.addOnScrollListener(scrollListener);
        // Skip 0 is the first page: it shows the blocking loading dialog, and a successful
        // response replaces the list instead of appending to it.
        getVideos(0);
    }

    /**
     * skip is the offset of the first video to fetch. 0 means a fresh first page; any other value
     * means a following page, whose loader row in the adapter is dismissed when the call ends.
     */
    protected void getVideos(int skip) {
        if (skip == 0) UiUtils.showLoadingDialog(this);
        Call<String> call = screenType == VideoListScreenType.TYPE_PAID_VIDEOS
                ? apiInterface.getPaidVideosList(id, token, skip)
                : apiInterface.getLiveVideosList(id, token, skip);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Called for every page, though only skip 0 showed the dialog.
                UiUtils.hideLoadingDialog();
                if (skip != 0) videoListAdapter.dismissLoading();
                // A body that is null or not JSON throws in the constructor and is only logged, so
                // jsonObject stays null and the list is left as it was.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    if (jsonObject.optString("success").equals("true")) {
                        // Cleared only after the first page has succeeded, so a failed refresh
                        // keeps the old rows on screen.
                        if (skip == 0) videos.clear();
                        JSONArray data = jsonObject.optJSONArray("data");
                        // Both screen types parse each element with parseLiveVideos; a missing
                        // data array adds nothing.
                        for (int i = 0; data != null && i < data.length(); i++)
                            videos.add(ParserUtils.parseLiveVideos(data.optJSONObject(i)));
                        // An empty page ends the paging.
                        videoListAdapter.setLoading(data != null && data.length() > 0);
                    } else {
                        // A server-side error shows its message, and the list keeps its current
                        // rows.
                        UiUtils.showShortToast(VideoListActivity.this, jsonObject.optString("error_messages"));
                    }
                }
                // Runs after success and after a server error alike, so the empty view always
                // matches the list, even when nothing was added.
                onDataChanged();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                if (skip != 0) videoListAdapter.dismissLoading();
                NetworkUtils.onApiError(VideoListActivity.this);
            }
        });
    }

    /**
     * The adapter is told about the whole data set because the appends above are not reported row
     * by row.
     */
    private void onDataChanged() {
        noData.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        videoRecycler.setVisibility(videos.isEmpty() ? View.GONE : View.VISIBLE);
        videoListAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter passes the number of videos loaded so far, the skip of the next page.
     */
    @Override
    public void onLoadMore(int currentPage) {
        getVideos(currentPage);
    }

    /**
     * Runs on every scroll event, so it can call showLoading several times for the same page while
     * the last row stays fully visible.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The empty check keeps paging from starting before the first page has rows. Example:
            // with an item count of 10, having position 9 fully in view calls showLoading.
            if (!videos.isEmpty() && layoutManager.findLastCompletelyVisibleItemPosition() == videoListAdapter.getItemCount() - 1)
                videoListAdapter.showLoading();
        }
    };

    @OnClick(R.id.back)
    public void onViewClicked() {
        onBackPressed();
    }
}
