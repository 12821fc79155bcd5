/*
 * A search screen: typing three or more characters sends a search request with the stored user id
 * and session token, and the JSON reply fills three lists (users, live videos, live TV) shown in
 * one vertical and two horizontal lists. Each section's container is shown only when its list has
 * entries, and a hint text replaces all of them when none do. callSearch is the state shared
 * between the request and its callbacks, so only the newest reply is applied. The lifecycle sets
 * the order: onCreate gets the host and services, onCreateView binds views, onViewCreated wires
 * them, and onDestroyView releases the bindings.
 */
package com.mellelio.globaltv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.ScreenState;
import com.mellelio.globaltv.model.User;
import com.mellelio.globaltv.model.Video;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.activity.AddGroupMemberActivity;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.adapter.SearchUserAdapter;
import com.mellelio.globaltv.ui.adapter.SearchVideoListAdapter;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.ParserUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends Fragment implements SearchView.OnQueryTextListener {

    @BindView(R.id.searchHint)
    TextView searchHint;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.users_seeall)
    TextView usersSeeAll;
    @BindView(R.id.searchList)
    RecyclerView usersRecycler;
    @BindView(R.id.userContainer)
    LinearLayout userContainer;
    @BindView(R.id.live_videos_seeall)
    TextView videosSeeAll;
    @BindView(R.id.searchVideoList)
    RecyclerView videoRecycler;
    @BindView(R.id.liveVideoContainer)
    LinearLayout liveVideoContainer;
    @BindView(R.id.liveTv_seeall)
    TextView liveTvSeeAll;
    @BindView(R.id.searchVideoTv)
    RecyclerView liveTvRecycler;
    @BindView(R.id.liveTvContainer)
    LinearLayout liveTvContainer;
    @BindView(R.id.searchProgress)
    ProgressBar searchProgress;
    /**
     * Set in onCreateView and released in onDestroyView, which nulls every bound view field.
     */
    Unbinder unbinder;
    APIInterface apiInterface;
    /**
     * Extra keys for the users "see all" intent: the query goes under TEXT and a true flag under
     * SEE_ALL_USERS.
     */
    String SEE_ALL_USERS = "see_all_users";
    String TEXT = "text";
    /**
     * Passed as the first argument to the see-all fragments' newInstance; nothing here changes
     * these values.
     */
    boolean SEE_ALL_VIDEOS = true;
    boolean SEE_ALL_LIVE_TV = true;
    /**
     * Holds the last fragment handed to replaceFragmentWithAnimation.
     */
    Fragment fragment;
    private PrefUtils prefUtils;
    private MainActivity context;
    private SearchUserAdapter userAdapter;
    private SearchVideoListAdapter videoListAdapter;
    private SearchVideoListAdapter liveTVListAdapter;
    /**
     * These list objects are handed to the adapters once and are only cleared and refilled in
     * place, never reassigned, so each change is followed by a notifyDataSetChanged call.
     */
    private ArrayList<User> userList = new ArrayList<>();
    private ArrayList<Video> videosList = new ArrayList<>();
    private ArrayList<Video> liveTvList = new ArrayList<>();
    /** The search whose reply may fill the lists: the last one sent, or none once the text is too short. */
    private Call<String> callSearch;

    public SearchFragment() {
    }

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the search for any non-blank query, such as on coming back from a see-all
        // screen. This path skips the three-character minimum, so a query of "a" is searched here
        // although typing it is not.
        MainActivity.currentFragmentId = 1;
        // searchView is null whenever the views are unbound.
        if (searchView != null) {
            if (searchView.getQuery().toString().trim().length() != 0) {
                makeSearch(searchView.getQuery().toString());
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a MainActivity and throws ClassCastException otherwise.
        context = (MainActivity) getActivity();
        apiInterface = APIClient.getClient().create(APIInterface.class);
        prefUtils = PrefUtils.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Start from the idle hint before any listener can fire.
        resetViewVisibilities();
        setUpSearchView();
        setUpUsersRecyclerView();
        setUpVideosRecyclerView();
        setUpLiveTvRecyclerView();
    }

    private void setUpUsersRecyclerView() {
        usersRecycler.setLayoutManager(new LinearLayoutManager(context));
        usersRecycler.setItemAnimator(new DefaultItemAnimator());
        userAdapter = new SearchUserAdapter(context, userList);
        usersRecycler.setAdapter(userAdapter);

        usersSeeAll.setOnClickListener(view -> {
            Intent intent = new Intent(context, AddGroupMemberActivity.class);
            intent.putExtra(TEXT, searchView.getQuery().toString());
            intent.putExtra(SEE_ALL_USERS, true);
            startActivity(intent);
        });
    }

    private void setUpVideosRecyclerView() {
        videoRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        videoRecycler.setItemAnimator(new DefaultItemAnimator());
        videoListAdapter = new SearchVideoListAdapter(context, videosList, SearchVideoListAdapter.TYPE_VIDEO);
        videoRecycler.setAdapter(videoListAdapter);

        // The see-all screens replace this fragment inside R.id.container and go on the back
        // stack, so Back returns here and onResume repeats the search.
        videosSeeAll.setOnClickListener(view -> replaceFragmentWithAnimation(PopularFragment.newInstance(SEE_ALL_VIDEOS, searchView.getQuery().toString()), "live-videos", 0, true));
    }

    private void setUpLiveTvRecyclerView() {
        liveTvRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        liveTvRecycler.setItemAnimator(new DefaultItemAnimator());
        liveTVListAdapter = new SearchVideoListAdapter(context, liveTvList, SearchVideoListAdapter.TYPE_LIVE_VIDEO);
        liveTvRecycler.setAdapter(liveTVListAdapter);

        liveTvSeeAll.setOnClickListener(view -> replaceFragmentWithAnimation(LiveTvFragment.newInstance(SEE_ALL_LIVE_TV, searchView.getQuery().toString()), "live-tv", 0, true));
    }

    private void setUpSearchView() {
        // Expands the field at once instead of showing only the search icon.
        searchView.setIconified(false);
        searchView.setQueryHint(getString(R.string.searchhint));
        searchView.setOnQueryTextListener(this);
        // Returning true consumes the close action, so the SearchView stays expanded; focus is
        // then taken back into it.
        searchView.setOnCloseListener(() -> {
            searchView.requestFocusFromTouch();
            return true;
        });
    }

    /**
     * LOADING hides every section and the hint and shows only the progress bar. LOADED and ERROR
     * both empty the three lists first, so a reply replaces earlier results instead of adding to
     * them. Nothing happens while the fragment is not added.
     */
    private void updateScreenState(ScreenState state) {
        if (!isAdded())
            return;
        switch (state) {
            case STATE_LOADING:
                searchHint.setVisibility(View.GONE);
                userContainer.setVisibility(View.GONE);
                liveVideoContainer.setVisibility(View.GONE);
                liveTvContainer.setVisibility(View.GONE);
                searchProgress.setVisibility(View.VISIBLE);
                break;
            case STATE_LOADED:
                userList.clear();
                videosList.clear();
                liveTvList.clear();
                searchProgress.setVisibility(View.GONE);
                break;
            case STATE_ERROR:
                userList.clear();
                videosList.clear();
                liveTvList.clear();
                searchProgress.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling; searches run on
        // text changes only.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // For example, "ab" resets the screen to the hint and sends nothing, while "abc" starts a
        // search.
        if (query.length() < 3) {
            // Clearing the reference makes any reply still on its way fail the identity check in
            // the callbacks, so it can't show results under a short query.
            callSearch = null;
            resetViewVisibilities();
            return false;
        }
        makeSearch(query);
        return false;
    }

    /**
     * Each qualifying text change sends a new request. Earlier requests keep running, and
     * responses can arrive in any order, but only the reply to the last one fills the lists.
     */
    private void makeSearch(String query) {
        updateScreenState(ScreenState.STATE_LOADING);
        // The user id and session token are read from preferences on every call, so changes to
        // them apply from the next search on.
        callSearch = apiInterface.makeSearch(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), query);

        callSearch.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Example: "abc" then "abcd" are sent; if the "abc" reply comes second, its call
                // is no longer callSearch and it is ignored.
                if (call != callSearch) return;
                updateScreenState(ScreenState.STATE_LOADED);
                // A body that doesn't parse ends the handler below, after the lists were cleared
                // and the progress hidden but before any container or hint is shown again.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    return;
                }
                // optString turns a boolean true into "true" as well, so either form of the flag
                // passes.
                if (jsonObject.optString("success").equals("true")) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        // Each parser fills the list it is given; a missing section gives null
                        // from optJSONObject.
                        ParserUtils.parseUserListForSearch(userList, data.optJSONObject("users"));
                        ParserUtils.parseLiveVideosForSearch(videosList, data.optJSONObject("live-videos"));
                        ParserUtils.parseLiveTvForSearch(liveTvList,data.optJSONObject("live-tv"));
                    }
                } else {
                    // The lists stay empty here, so the refresh below shows the "nothing found"
                    // hint.
                    UiUtils.showShortToast(getActivity(), jsonObject.optString("error_messages"));
                }
                onSearchDataSetChanged();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (call != callSearch) return;
                // Empties the lists so that the refresh below shows the hint instead of earlier
                // results.
                updateScreenState(ScreenState.STATE_ERROR);
                NetworkUtils.onApiError(getActivity());
                onSearchDataSetChanged();
            }
        });
    }

    /**
     * Brings the screen in line with the three lists after a reply or failure, showing each
     * non-empty section and the hint only when all are empty.
     */
    private void onSearchDataSetChanged() {
        if (!isAdded())
            return;
        boolean userListEmpty = userList.size() == 0;
        boolean videosListEmpty = videosList.size() == 0;
        boolean liveTvListEmpty = liveTvList.size() == 0;
        if (userListEmpty && videosListEmpty && liveTvListEmpty)
            searchHint.setVisibility(View.VISIBLE);
        else searchHint.setVisibility(View.GONE);

        if (userListEmpty && videosListEmpty && liveTvListEmpty) {
            // With all three lists empty, an empty query shows the plain search hint with no icon;
            // any other query, e.g. "xyz", shows "nothing found" with the empty drawable above it.
            searchHint.setText(searchView.getQuery().toString().length() == 0 ? getString(R.string.searchhint) : getString(R.string.nothing_found));
            if (searchView.getQuery().toString().length() == 0)
                searchHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            else
                searchHint.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty, 0, 0);
        }
        // Visibility follows emptiness, and the adapter is notified because its list was changed
        // in place.
        userContainer.setVisibility(userListEmpty ? View.GONE : View.VISIBLE);
        userAdapter.notifyDataSetChanged();

        liveVideoContainer.setVisibility(videosListEmpty ? View.GONE : View.VISIBLE);
        videoListAdapter.notifyDataSetChanged();

        liveTvContainer.setVisibility(liveTvListEmpty ? View.GONE : View.VISIBLE);
        liveTVListAdapter.notifyDataSetChanged();
    }

    /**
     * The idle state: no progress, no sections, only the search hint without an icon.
     */
    private void resetViewVisibilities() {
        if (!isAdded())
            return;

        searchProgress.setVisibility(View.GONE);
        userContainer.setVisibility(View.GONE);
        liveVideoContainer.setVisibility(View.GONE);
        liveTvContainer.setVisibility(View.GONE);
        searchHint.setVisibility(View.VISIBLE);
        searchHint.setText(getString(R.string.searchhint));
        searchHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void replaceFragmentWithAnimation(Fragment fragment, String tag, int transaction, boolean addToBackStack) {
        FragmentManager manager = context.getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        this.fragment = fragment;
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.replace(R.id.container, fragment);
        // Unlike commit, this still goes through after the activity has saved its state, though
        // the change may then be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }
}
