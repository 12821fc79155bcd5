/*
 * Shows one list of users in a RecyclerView, chosen by a UserListType from the intent. A user list
 * carried by the intent is shown as it is, with no paging. Otherwise getUsers loads pages from the
 * matching endpoint, starting at offset 0. The scroll listener asks for the next page once the
 * last row is fully in view. isLoading and hasMore, shared by getUsers and the listener, keep
 * requests to one at a time and stop them after an empty page.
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
import com.mellelio.globaltv.model.User;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.adapter.UserListAdapter;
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
 * Followers, following or blocked users. A peer's lists arrive with the intent; for the own lists
 * (null) the screen fetches them page by page.
 */
public class UserListActivity extends BaseActivity {

    public enum UserListType {TYPE_FOLLOWERS, TYPE_FOLLOWING, TYPE_BLOCKED}

    /**
     * Extra keys; getCallingIntent writes them and onCreate reads them back.
     */
    private static final String LIST_TYPE = "listType";
    private static final String USERS = "users";

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.userList)
    RecyclerView userRecycler;
    @BindView(R.id.noData)
    TextView noData;

    private APIInterface apiInterface;
    private UserListType listType;
    /**
     * Only ever changed in place, never reassigned, since the adapter is built on it in onCreate.
     */
    private ArrayList<User> users = new ArrayList<>();
    private UserListAdapter userListAdapter;
    /**
     * isLoading blocks a second page request while one is pending; hasMore starts true and turns
     * false after an empty page.
     */
    private boolean isLoading, hasMore = true;

    public static Intent getCallingIntent(Context context, UserListType type, ArrayList<User> users) {
        // The list goes in as a Serializable extra, so its elements must be serializable when the
        // intent is delivered.
        return new Intent(context, UserListActivity.class).putExtra(LIST_TYPE, type).putExtra(USERS, users);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        ButterKnife.bind(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        listType = (UserListType) getIntent().getSerializableExtra(LIST_TYPE);
        // Any type other than followers or following gets the blocked-users title.
        toolbarTitle.setText(listType == UserListType.TYPE_FOLLOWERS ? R.string.followers
                : listType == UserListType.TYPE_FOLLOWING ? R.string.following : R.string.blocked_users);
        userListAdapter = new UserListAdapter(this, users, listType);
        userRecycler.setLayoutManager(new LinearLayoutManager(this));
        userRecycler.setAdapter(userListAdapter);

        // The cast is unchecked, hence the annotation on onCreate.
        ArrayList<User> given = (ArrayList<User>) getIntent().getSerializableExtra(USERS);
        if (given != null) {
            users.addAll(given);
            onDataChanged();
        } else {
            // The scroll listener is added only in this branch, so a list passed in is never
            // paged.
            userRecycler.addOnScrollListener(scrollListener);
            getUsers(0);
        }
    }

    /**
     * skip is the number of users already loaded, which is the offset of the next page.
     */
    protected void getUsers(int skip) {
        isLoading = true;
        // Only the first page shows the full-screen loading dialog; later pages load while the
        // list stays usable.
        if (skip == 0) UiUtils.showLoadingDialog(this);
        Call<String> call;
        // Followers and following have their own calls; every other type uses the blocked list.
        switch (listType) {
            case TYPE_FOLLOWERS:
                call = apiInterface.getFollowersList(id, token, skip);
                break;
            case TYPE_FOLLOWING:
                call = apiInterface.getFollowingList(id, token, skip);
                break;
            default:
                call = apiInterface.getBlockedList(id, token, skip);
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                // Cleared before parsing, so a bad body or a server error still lets a later
                // scroll retry.
                isLoading = false;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    if (jsonObject.optString("success").equals("true")) {
                        // A first page replaces the list; later pages append to it.
                        if (skip == 0) users.clear();
                        JSONArray data = jsonObject.optJSONArray("data");
                        // An empty page is the end of the list.
                        hasMore = data != null && data.length() > 0;
                        for (int i = 0; data != null && i < data.length(); i++)
                            users.add(ParserUtils.parseFollowData(data.optJSONObject(i)));
                    } else {
                        UiUtils.showShortToast(UserListActivity.this, jsonObject.optString("error_messages"));
                    }
                }
                // Runs even when the reply could not be parsed, so the empty label and the adapter
                // match the current list.
                onDataChanged();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                isLoading = false;
                NetworkUtils.onApiError(UserListActivity.this);
            }
        });
    }

    private void onDataChanged() {
        // The label and the list are shown in turn, so exactly one of them is visible.
        noData.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        userRecycler.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);
        userListAdapter.notifyDataSetChanged();
    }

    /**
     * With 20 users loaded, once row 19 is completely visible and nothing is loading, getUsers(20)
     * asks for the next page. onScrolled fires many times per gesture, so isLoading stops
     * duplicate requests. With no users both sides can be -1, but after an empty page hasMore is
     * false, so that match starts nothing.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The cast holds because onCreate installed a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (!isLoading && hasMore && layoutManager.findLastCompletelyVisibleItemPosition() == users.size() - 1)
                getUsers(users.size());
        }
    };

    @OnClick(R.id.back)
    public void onViewClicked() {
        onBackPressed();
    }
}
