/*
 * Lists the user's notifications with pull-to-refresh and paging, and opens a live stream, user
 * profile or group screen for an entry. setUpNotification wires up the adapter, which gets this
 * activity as its NotificationInterface, and triggers the first load through onRefresh.
 * getNotificationsWithSkip drives updateScreenState: offset 0 enters STATE_LOADING, which empties
 * the list and re-registers the scroll listener, and the reply stops the refresh spinner. Pages
 * are appended to the shared notifications list, and an empty page unregisters the scroll
 * listener, which stops paging until the next refresh.
 */
package com.mellelio.globaltv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.Notification;
import com.mellelio.globaltv.model.ScreenState;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.adapter.NotificationsAdapter;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.ParserUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsActivity extends BaseActivity implements NotificationsAdapter.NotificationInterface, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.back)
    ImageButton back;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.notificationRecycler)
    RecyclerView notificationRecycler;

    @BindView(R.id.noNotification)
    TextView noNotification;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private NotificationsAdapter notificationsAdapter;
    private APIInterface apiInterface;
    private PrefUtils prefUtils;

    /**
     * Shared with the adapter and only cleared or appended to, so the adapter reads the same rows
     * after each notifyDataSetChanged.
     */
    private ArrayList<Notification> notifications = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bell_notifications);

        ButterKnife.bind(this);

        // Both helpers must exist before setUpNotification, whose onRefresh sends the first
        // request.
        prefUtils = PrefUtils.getInstance(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        back.setOnClickListener(view -> onBackPressed());


        setUpNotification();


    }

    private void setUpNotification() {

        swipe.setOnRefreshListener(this);

        // The adapter gets this activity twice; the activity implements NotificationInterface,
        // whose callbacks below handle paging and taps.
        notificationsAdapter = new NotificationsAdapter(this, this, notifications);
        notificationRecycler.setLayoutManager(new LinearLayoutManager(this));
        notificationRecycler.setAdapter(notificationsAdapter);

        onRefresh();
    }

    private void getNotificationsWithSkip(int skip) {
        // The list is cleared here, before the request is sent, but the adapter is only notified
        // when a reply or failure arrives.
        if (skip == 0)
            updateScreenState(ScreenState.STATE_LOADING);

        apiInterface.getNotifications(prefUtils.getIntValue("userId", 0),
                prefUtils.getStringValue("session_token", ""), skip)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Only a fresh load stops the spinner here; page loads rely on
                        // dismissLoading below instead.
                        if (skip == 0)
                            updateScreenState(ScreenState.STATE_LOADED);

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // If the body is null or cannot be parsed, the request is told as failed.
                        if (jsonObject != null) {
                            // Success must be the exact string "true"; any other value keeps the
                            // list as it was but still refreshes the views.
                            if (jsonObject.optString("success").equals("true")){
                                notificationsAdapter.dismissLoading();

                                ArrayList<Notification> newNotifications = ParserUtils.parseNotifications(jsonObject.optJSONArray("data"));
                                // An empty page means there are no more notifications, so paging
                                // stops until STATE_LOADING re-adds the scroll listener on the
                                // next refresh.
                                if (newNotifications.isEmpty()) {
                                    notificationRecycler.removeOnScrollListener(notificationScrollListener);
                                } else {
                                    notifications.addAll(newNotifications);
                                }
                            }
                            onNotificationDataSetChanged();
                        } else onFailure(call, null);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        notificationsAdapter.dismissLoading();
                        onNotificationDataSetChanged();
                        updateScreenState(ScreenState.STATE_ERROR);
                        NetworkUtils.onApiError(NotificationsActivity.this);
                    }
                });
    }

    /**
     * Shows either the recycler or noNotification depending on whether the list is empty, then
     * tells the adapter to redraw.
     */
    private void onNotificationDataSetChanged() {
        if (notifications.isEmpty()) {
            notificationRecycler.setVisibility(View.GONE);
            noNotification.setVisibility(View.VISIBLE);
        } else {
            notificationRecycler.setVisibility(View.VISIBLE);
            noNotification.setVisibility(View.GONE);
        }
        notificationsAdapter.notifyDataSetChanged();
    }

    private RecyclerView.OnScrollListener notificationScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();

            // Triggers when the last fully visible position is the final adapter position; with 10
            // items that is position 9.
            if (lastVisibleItem == (notificationsAdapter.getItemCount() - 1)) {
                notificationsAdapter.showLoading();
            }
        }
    };

    @Override
    public void onLoadMoreNotification(int skip) {
        getNotificationsWithSkip(skip);
    }

    @Override
    public void toLiveStream(int liveId) {
        // Opens LiveActivity for the id with an empty string and false as the other arguments;
        // onTakeToVideo below builds the same intent.
        Intent liveIntent = LiveActivity.getLiveIntent(this, liveId, "", false);
        startActivity(liveIntent);
    }

    @Override
    public void onTakeToVideo(int liveId) {
        Intent liveIntent = LiveActivity.getLiveIntent(this, liveId, "", false);
        startActivity(liveIntent);
    }

    @Override
    public void onTakeToUserProfile(int userId) {
        Intent intent = new Intent(this, UserProfileActivity.class);
        intent.putExtra("id", userId);
        // The NEW_TASK flag is added to the profile and group intents but not to the live intents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onTakeToGroup(int groupId) {
        Intent intent = new Intent(this, GroupDetailsActivity.class);
        // The group id is stored under the key defined by GroupDetailsActivity, so both screens
        // use the same name.
        intent.putExtra(GroupDetailsActivity.LIVE_GROUP_ID, groupId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        getNotificationsWithSkip(0);
    }

    /**
     * STATE_LOADING resets the list, turns the spinner on and re-registers the scroll listener;
     * STATE_LOADED and STATE_ERROR only turn the spinner off, and any other state does nothing.
     */
    private void updateScreenState(ScreenState state) {
        switch (state) {
            case STATE_LOADING:
                notifications.clear();

                if (!swipe.isRefreshing())
                    swipe.setRefreshing(true);

                // Removing and then adding keeps exactly one listener, and re-enables paging after
                // an empty page removed it.
                notificationRecycler.removeOnScrollListener(notificationScrollListener);
                notificationRecycler.addOnScrollListener(notificationScrollListener);
                break;
            case STATE_LOADED:
                if (swipe.isRefreshing())
                    swipe.setRefreshing(false);
                break;

            case STATE_ERROR:
                if (swipe.isRefreshing())
                    swipe.setRefreshing(false);
                break;

            default:
                break;
        }
    }


}
