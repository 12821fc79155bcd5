/*
 * Shows a searchable list of users for one group and fetches matches from the server as the user
 * types, or runs a single "see all" query when the intent asks for it. onCreate reads the intent
 * extras and builds the adapter over the shared groupMember list. It then wires the SearchView so
 * each text change calls searchMember. searchMember issues a Retrofit call and stores it in
 * lastSearch, and the reply clears and refills groupMember before onDataChanged picks between the
 * list and the empty-state text. updateScreenState hides both views while a request is in flight.
 */
package com.mellelio.globaltv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.ScreenState;
import com.mellelio.globaltv.model.User;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.adapter.SearchGroupMemberAdapter;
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

public class AddGroupMemberActivity extends BaseActivity implements SearchView.OnQueryTextListener {


    /**
     * Intent extra key for the group id; if the extra is absent, groupId stays 0 and that 0 is
     * sent in member searches.
     */
    public static final String LIVE_GROUP_ID = "liveid";
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.titleToolbar)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.searchList)
    RecyclerView searchRecycler;
    @BindView(R.id.loadingMore)
    LinearLayout loadingMore;
    @BindView(R.id.searchhint)
    TextView searchhint;
    @BindView(R.id.noData)
    TextView noData;
    private APIInterface apiInterface;
    private PrefUtils prefUtils;
    private SearchGroupMemberAdapter searchGroupMemberAdapter;
    /**
     * The same list object is handed to the adapter, so results are added here and the adapter is
     * only notified, never given a new list.
     */
    private ArrayList<User> groupMember = new ArrayList<>();
    private int groupId;
    /**
     * Read from the SEE_ALL_USERS extra; when true the search box is hidden and the query runs
     * from onResume instead of from typing.
     */
    private boolean isSeeAll;
    private String SEE_ALL_USERS = "see_all_users";
    /**
     * Comes from the "text" extra and is used both as the toolbar title and as the query in
     * see-all mode.
     */
    private String searchText;
    /** The last search sent; a reply to any earlier one is dropped. */
    private Call<String> lastSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group_member);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            Intent intent = getIntent();
            groupId = intent.getIntExtra(LIVE_GROUP_ID, 0);
            isSeeAll = intent.getBooleanExtra(SEE_ALL_USERS, false);
            searchText = intent.getStringExtra("text");
            toolbarTitle.setText(searchText);

        }
        prefUtils = PrefUtils.getInstance(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // The SearchView's inner text field is recoloured so typed text and hint both show in
        // white.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));
        // The adapter must exist before the query listener is set, because every search reply ends
        // in onDataChanged, which notifies it.
        setUpSearchAdapter();
        setUpSearchView();
        if (isSeeAll) {
            searchView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the see-all list is fetched again each time the screen returns
        // to the front.
        if (isSeeAll) {
            searchMember(searchText);
        }
    }

    private void setUpSearchAdapter() {
        searchGroupMemberAdapter = new SearchGroupMemberAdapter(this, groupMember, groupId, isSeeAll);
        searchRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        searchRecycler.setAdapter(searchGroupMemberAdapter);
    }


    private void setUpSearchView() {
        // Opens the text field straight away instead of showing only the search icon.
        searchView.setIconified(false);
        searchhint.setVisibility(View.GONE);
        searchView.setQueryHint(getString(R.string.searchMember));
        searchView.setOnQueryTextListener(this);
        // Returning true consumes the close event, so the SearchView neither clears nor collapses;
        // it only takes focus back.
        searchView.setOnCloseListener(() -> {
            searchView.requestFocusFromTouch();
            return true;
        });
    }

    private void searchMember(String searchString) {
        // Hides both the list and the empty-state text until a reply decides which of them to
        // show.
        updateScreenState(ScreenState.STATE_LOADING);
        if (isSeeAll) {
            // In see-all mode the query is the intent's searchText with the "users" argument, and
            // searchString is not used; otherwise the typed string is sent with groupId. Both read
            // userId (default 0) and session_token from preferences.
            lastSearch = apiInterface.searchAllUsers(prefUtils.getIntValue("userId", 0),
                    prefUtils.getStringValue("session_token", ""), "users", searchText);
        } else {
            lastSearch = apiInterface.searchUser(prefUtils.getIntValue("userId", 0),
                    prefUtils.getStringValue("session_token", ""), groupId, searchString);
        }
        lastSearch.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Typing "a" then "ab" sends two calls; lastSearch then holds the "ab" call, so
                // the "a" reply returns here without touching the list.
                if (call != lastSearch) return;
                // The LOADED state clears groupMember, so the new results replace the previous
                // ones instead of being appended.
                updateScreenState(ScreenState.STATE_LOADED);
                JSONObject obj = null;
                // If the body can't be parsed, obj stays null and the error is shown instead.
                try {
                    obj = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (obj != null) {
                    // optString renders a JSON boolean true as "true", so either a boolean or a
                    // string flag passes this check.
                    if (obj.optString("success").equals("true")) {
                        JSONArray jsonArray = obj.optJSONArray("data");
                        // A success reply without a data array leaves the list empty, and
                        // onDataChanged then shows the no-data text.
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                User user = ParserUtils.parseGroupMembers(jsonArray.optJSONObject(i));
                                groupMember.add(user);
                            }
                        }
                        onDataChanged();
                    } else {
                        // The list has already been cleared here, so the no-data text shows
                        // together with the server's error message.
                        onDataChanged();
                        UiUtils.showShortToast(getApplicationContext(), obj.optString("error_messages"));
                    }

                } else {
                    onDataChanged();
                    NetworkUtils.onApiError(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (call != lastSearch) return;
                // STATE_ERROR reaches the default branch, so the list is not cleared and
                // onDataChanged shows whatever it held before.
                updateScreenState(ScreenState.STATE_ERROR);
                NetworkUtils.onApiError(getApplicationContext());
                onDataChanged();
            }
        });
    }

    /**
     * Every reply path ends here, because loading hid both views; an empty list shows noData, and
     * any other list shows the recycler.
     */
    public void onDataChanged() {
        if (groupMember.isEmpty()) {
            noData.setVisibility(View.VISIBLE);
            searchRecycler.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            searchRecycler.setVisibility(View.VISIBLE);
        }
        searchGroupMemberAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Only LOADING and LOADED change anything; every other state is a no-op.
     */
    private void updateScreenState(ScreenState state) {
        switch (state) {
            case STATE_LOADING:
                searchRecycler.setVisibility(View.GONE);
                noData.setVisibility(View.GONE);
                break;
            case STATE_LOADED:
                groupMember.clear();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; searching already
        // happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // A cleared field sends no request and shows the hint instead; groupMember keeps its
        // entries until the next reply.
        if (newText.equals("")) {
            resetViewVisibilities();
            return false;
        }
        // Each keystroke starts a request; replies to earlier keystrokes are dropped through the
        // lastSearch check.
        searchMember(newText);
        return false;
    }

    private void resetViewVisibilities() {
        searchRecycler.setVisibility(View.GONE);
        searchhint.setVisibility(View.VISIBLE);
        searchhint.setText(getString(R.string.searchhint));
        searchhint.setTextColor(getResources().getColor(R.color.white));
    }
}
