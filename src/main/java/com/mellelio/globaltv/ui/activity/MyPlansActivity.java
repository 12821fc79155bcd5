/*
 * Shows the signed-in user's subscription plans in a paged list with pull-to-refresh. onCreate
 * binds views and builds the API client, then setUpMyPlans attaches the adapter and starts a first
 * load at offset 0. getMyPlans fetches one page using the stored user id and session token; offset
 * 0 replaces the list and resets the scroll listener, and any other offset appends. After each
 * reply, onDataChanged switches between the list and the empty view and refreshes the adapter. The
 * plan list is shared with the adapter, so it is only cleared or appended to, never replaced.
 */
package com.mellelio.globaltv.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.listener.OnLoadMoreVideosListener;
import com.mellelio.globaltv.model.Subscription;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.adapter.MyPlansAdapter;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.ParserUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPlansActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreVideosListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.subscription_view)
    RecyclerView myPlansRecycler;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.nodata)
    LinearLayout nodata;

    @BindView(R.id.back)
    ImageButton back;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    MyPlansAdapter myPlansAdapter;

    /**
     * Same list instance the adapter reads; clearing or adding here changes what the adapter shows
     * after notifyDataSetChanged.
     */
    ArrayList<Subscription> myPlansList = new ArrayList<>();

    private APIInterface apiInterface;

    PrefUtils prefUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_plans);

        ButterKnife.bind(this);

        // apiInterface and prefUtils must be set before setUpMyPlans, because it sends the first
        // request right away.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        prefUtils = PrefUtils.getInstance(getApplicationContext());

        swipe.setOnRefreshListener(this);

        setUpMyPlans();

    }

    private void setUpMyPlans() {

        myPlansAdapter = new MyPlansAdapter(MyPlansActivity.this, myPlansList);
        myPlansRecycler.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        myPlansRecycler.setAdapter(myPlansAdapter);
        onRefresh();
    }

    /**
     * Requests one page of plans starting at skip; 0 means a fresh load that replaces the list,
     * and any other value appends and ends the adapter's loading state.
     */
    protected void getMyPlans(int skip ){

        if (skip == 0){
            showRefreshing();
            // Removing before adding keeps a single scroll listener registered even after repeated
            // refreshes.
            myPlansRecycler.removeOnScrollListener(myPlansScrollListener);
            myPlansRecycler.addOnScrollListener(myPlansScrollListener);
        }
        // Missing preferences fall back to user id 0 and an empty token, which are sent as they
        // are.
        apiInterface.getMyPlans(prefUtils.getIntValue("userId",0),prefUtils.getStringValue("session_token",""),skip).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Clearing happens only when the reply arrives, so the old rows stay on screen
                // while a refresh is in flight.
                if (skip==0) {
                    myPlansList.clear();
                    hideSwipeRefresh();
                } else {
                    myPlansAdapter.dismissLoading();
                }
                // A null or non-JSON body leaves jsonObject null, so no rows are added (for skip 0
                // the list is already cleared) and only the views are refreshed.
                JSONObject jsonObject=null;
                try {
                    jsonObject = new JSONObject(response.body());
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    // Success is a string comparison, so the field must be exactly "true"; any
                    // other value shows the server's error_messages text as a toast.
                    if (jsonObject.optString("success").equals("true")) {


                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        Subscription sub;
                        if (jsonArray != null) {
                            // Each entry of data is parsed and appended in server order; a missing
                            // data array adds nothing.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                sub = ParserUtils.parseMyPlans(jsonArray.optJSONObject(i));
                                myPlansList.add(sub);

                            }
                        }

                    }
                    else {
                        UiUtils.showShortToast(getApplicationContext(), jsonObject.optString("error_messages"));
                    }

                }
                // Runs after every reply, including unsuccessful or unparsable ones, so the empty
                // view matches the current list.
                onDataChanged();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure the list is untouched; only the loading indicator that matches skip
                // is cleared.
                NetworkUtils.onApiError(getApplicationContext());
                UiUtils.hideLoadingDialog();
                if (skip == 0) hideSwipeRefresh();
                else myPlansAdapter.dismissLoading();
            }
        });

    }

    /**
     * Checking the state first means setRefreshing is only called when the state actually changes;
     * hideSwipeRefresh below does the same.
     */
    private void showRefreshing() {
        if (!swipe.isRefreshing()) {
            swipe.setRefreshing(true);
        }
    }

    private void hideSwipeRefresh() {
        if (swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
    }

    /**
     * An empty list shows nodata and hides the recycler, otherwise the reverse; the adapter is
     * refreshed either way.
     */
    public void onDataChanged() {

        if (myPlansList.isEmpty()) {
            nodata.setVisibility(View.VISIBLE);
            myPlansRecycler.setVisibility(View.GONE);
        } else {
            nodata.setVisibility(View.GONE);
            myPlansRecycler.setVisibility(View.VISIBLE);
        }
        myPlansAdapter.notifyDataSetChanged();
    }

    private RecyclerView.OnScrollListener myPlansScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();

            // Fires only when the last fully visible position equals the count minus two exactly.
            // With 10 adapter items that is position 8, so a scroll that jumps past 8 does not
            // trigger.
            if (lastVisibleItem == (myPlansAdapter.getItemCount() - 2)) {
                myPlansAdapter.showLoading();
            }
        }
    };

    @Override
    public void onRefresh() {
        // The swipe indicator is cleared first, and getMyPlans(0) then turns it on again, so it
        // stays visible for the whole request.
        hideSwipeRefresh();
        getMyPlans(0);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        onBackPressed();
    }


    @Override
    public void onLoadMore(int skip) {
        getMyPlans(skip);
    }
}
