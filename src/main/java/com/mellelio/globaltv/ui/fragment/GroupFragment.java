/*
 * Shows the signed-in user's groups in a swipe-to-refresh list and lets the user create a group
 * through a full-screen dialog with an optional picture. onResume, onRefresh and the recycler
 * setup all call getGroups, which fetches the list with the stored user id and session token and
 * refills the groups list that the adapter shares. onGroupListDataChanged then picks between the
 * list and the empty-state text. The fab opens createOrUpdateGroup, where tapping the icon goes
 * through the storage permission to a gallery picker. The picked URI is kept in fileToUpload until
 * createGroup posts the form and, on success, closes the dialog and reloads. onCreate must run
 * first, since it sets prefUtils, apiInterface and activity, which every later call uses.
 */
package com.mellelio.globaltv.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.GroupDetail;
import com.mellelio.globaltv.model.ScreenState;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.adapter.GroupAdapter;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.ParserUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        EasyPermissions.PermissionCallbacks {


    /**
     * Reassigned each time the dialog is built; onActivityResult loads the picked image into
     * whichever dialog is current.
     */
    ImageView groupicon;
    @BindView(R.id.groups_list)
    RecyclerView groupsListRecycler;
    @BindView(R.id.loadingLayout)
    ProgressBar loadingLayout;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.noGroups)
    TextView noGroups;
    Unbinder unbinder;
    /**
     * The same list instance is handed to GroupAdapter, so it is only cleared and refilled in
     * place; replacing it would leave the adapter showing a stale list.
     */
    private ArrayList<GroupDetail> groups = new ArrayList<>();
    private GroupAdapter groupAdapter;

    private PrefUtils prefUtils;

    public GroupFragment() {
    }

    public static GroupFragment newInstance() {
        return new GroupFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.currentFragmentId = 6;
        // Runs on every resume, so returning to the screen refetches; on first display the
        // onRefresh call from onViewCreated has already started one fetch before this one.
        getGroups();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefUtils = PrefUtils.getInstance(getActivity());
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // The cast requires the host to be MainActivity, or creation fails with
        // ClassCastException.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_groups, container, false);
        // The unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipe.setOnRefreshListener(this);
        setUpGroupRecycler();
    }

    private void setUpGroupRecycler() {
        groupsListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        groupAdapter = new GroupAdapter(getActivity(), groups);
        groupsListRecycler.setAdapter(groupAdapter);

        // Starts the first load through the same path a swipe gesture uses.
        onRefresh();
    }


    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private void getGroups() {
        updateScreenState(ScreenState.STATE_LOADING);
        // Missing preferences fall back to user id 0 and an empty token.
        Call<String> call = apiInterface.getGroupsList(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), "all");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Set before parsing, so the spinner stops even when the body is not valid JSON.
                updateScreenState(ScreenState.STATE_LOADED);
                JSONObject jsonObject = null;
                try {
                    // Any body that is not a JSON object, including a missing one, leaves
                    // jsonObject null and takes the error branch below.
                    jsonObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    updateScreenState(ScreenState.STATE_LOADED);
                    // Compared as text, so a JSON boolean true and the string "true" both match
                    // through optString.
                    if (jsonObject.optString("success").equals("true")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // With total_groups 0 or absent the list is not refilled; it was already
                        // emptied when loading began, so the empty-state text is shown.
                        if (data.optInt("total_groups") != 0) {
                            groups.clear();
                            try {
                                // The parser finishes before addAll runs, so an out-of-bounds
                                // failure inside it adds nothing and leaves the list empty.
                                groups.addAll(ParserUtils.parseGroupForGroupsScreen(data.optJSONArray("groups")));
                            } catch (ArrayIndexOutOfBoundsException ignored) {
                            }
                        }
                    }
                    onGroupListDataChanged();
                } else {
                    onGroupListDataChanged();
                    NetworkUtils.onApiError(getActivity());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Also dismisses a loading dialog left by createGroup, if one is up.
                UiUtils.hideLoadingDialog();
                updateScreenState(ScreenState.STATE_LOADED);
                onGroupListDataChanged();
                NetworkUtils.onApiError(getActivity());
            }
        });
    }

    private void updateScreenState(ScreenState screenState) {
        // Network callbacks can arrive after the fragment is detached; touching views or resources
        // then would fail.
        if (!isAdded())
            return;
        switch (screenState) {
            case STATE_LOADING:
                // The list is cleared without notifying the adapter. The recycler is hidden in the
                // same step, and onGroupListDataChanged notifies it once the request ends.
                groups.clear();
                // A pull gesture has already turned the indicator on; this covers loads started by
                // code.
                if (!swipe.isRefreshing()) {
                    swipe.setRefreshing(true);
                }
                loadingLayout.setVisibility(View.VISIBLE);
                groupsListRecycler.setVisibility(View.GONE);
                noGroups.setVisibility(View.GONE);
                break;
            case STATE_LOADED:
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                loadingLayout.setVisibility(View.GONE);
                break;
            case STATE_ERROR:
                loadingLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Decides visibility from the list size (0 items shows noGroups) and then redraws the adapter;
     * it runs after both success and failure.
     */
    private void onGroupListDataChanged() {
        if (!isAdded())
            return;

        if (groups.size() == 0) {
            groupsListRecycler.setVisibility(View.GONE);
            noGroups.setVisibility(View.VISIBLE);
        } else {
            groupsListRecycler.setVisibility(View.VISIBLE);
            noGroups.setVisibility(View.GONE);
        }
        groupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        getGroups();
    }

    Dialog dialog;
    /**
     * Request codes matched in onActivityResult and in the permission callbacks respectively.
     */
    private static final int PICK_IMAGE = 100;
    private static final int RC_STORAGE_PERM = 1000;
    MainActivity activity;
    APIInterface apiInterface;


    /**
     * Cleared each time the dialog opens, set by onActivityResult, and read by createGroup; null
     * means the form is sent without a picture.
     */
    private Uri fileToUpload = null;

    @OnClick(R.id.fab)
    public void onViewClicked() {
        createOrUpdateGroup();
    }

    private void callImagePicker() {
        // Without the permission, EasyPermissions asks for it, and onPermissionsGranted later
        // starts the same picker.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            EasyPermissions.requestPermissions(this, getString(R.string.youNeedToGrantPermission), RC_STORAGE_PERM, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            try {
                Intent gallery =
                        new Intent(Intent.ACTION_PICK);
                gallery.setType("image/*");
                startActivityForResult(gallery, PICK_IMAGE);
            } catch (Exception e) {
                e.printStackTrace();
                UiUtils.showShortToast(activity, getString(R.string.sorry_no_apps_to_perfrom_image));
            }

        }

    }

    public void createOrUpdateGroup() {
        // Reset so a picture chosen in an earlier, cancelled dialog is not uploaded with this one.
        fileToUpload = null;
        dialog = new Dialog(activity, R.style.AppTheme_NoTitleBar_Main);
        dialog.setContentView(R.layout.dialog_add_group);
        EditText groupName = dialog.findViewById(R.id.groupName);
        EditText description = dialog.findViewById(R.id.description);

        groupicon = dialog.findViewById(R.id.groupicon);
        groupicon.setImageDrawable(getResources().getDrawable(R.drawable.profilebg));

        groupicon.setOnClickListener(view -> {
            callImagePicker();
        });

        Button create = dialog.findViewById(R.id.create);
        create.setOnClickListener(view -> {
            // Emptiness is checked on trimmed text, but the untrimmed text is sent, so "  News "
            // passes and is posted with its spaces.
            if (groupName.getText().toString().trim().length() == 0) {
                UiUtils.showShortToast(activity, activity.getResources().getString(R.string.groupNameError));
            } else if (description.getText().toString().trim().length() == 0) {
                UiUtils.showShortToast(activity, activity.getResources().getString(R.string.desc_empty));
            } else {
                createGroup(groupName.getText().toString(), description.getText().toString());
            }

        });

        ImageButton back = dialog.findViewById(R.id.back);
        back.setOnClickListener(view -> {
            // Cancelling leaves fileToUpload set until the next createOrUpdateGroup call resets
            // it.
            dialog.cancel();
        });
        dialog.show();

    }

    /**
     * Wraps a plain string as a text part typed multipart/form-data.
     */
    private RequestBody getPartFor(String name) {
        return RequestBody.create(MultipartBody.FORM, name);
    }

    private void createGroup(String groupName, String description) {

        UiUtils.showLoadingDialog(activity);
        MultipartBody.Part multiPartImg = null;

        if (fileToUpload != null) {
            // The picker returns a content URI, so it is resolved to a file path before the file
            // is read.
            String imgFilePath = getRealPathFromURIPath(fileToUpload, activity);
            File imgFile = new File(imgFilePath);

            final RequestBody requestImg = RequestBody.create(MediaType.parse("image/*"), imgFile);
            // The form field is "picture" and the file name sent is the full absolute path.
            multiPartImg = MultipartBody.Part.createFormData("picture", imgFile.getAbsolutePath(), requestImg);
        }


        // Parts go in the order user id (defaulting to -1 here, unlike the 0 used in getGroups),
        // token, an empty string, name, description and image. Retrofit skips a null image part,
        // so a request with no picture carries only the text parts.
        apiInterface.createOrUpdateGroup(
                getPartFor(String.valueOf(prefUtils.getIntValue("userId", -1))),
                getPartFor(prefUtils.getStringValue("session_token", "")),
                getPartFor(""),
                getPartFor(groupName),
                getPartFor(description),
                multiPartImg).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                JSONObject jsonObject = null;

                try {
                    jsonObject = new JSONObject(response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    if (jsonObject.optString("success").equals("true")) {
                        UiUtils.showShortToast(activity, jsonObject.optString("message"));
                        // The dialog may already be dismissed by the time the reply arrives.
                        if (dialog.isShowing())
                            dialog.cancel();
                        // Reloads so the new group appears; the dialog stays open on failure so
                        // the user can retry.
                        getGroups();
                    } else {
                        UiUtils.showShortToast(activity, jsonObject.optString("error_messages"));
                    }
                } else {
                    // Reached when the body could not be parsed as a JSON object.
                    NetworkUtils.onApiError(activity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(activity);
            }
        });


    }


    /**
     * Looks up the image's DATA column for the first row. When the resolver returns no cursor,
     * no row or no such column, falls back to the URI's own path.
     */
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        // A null projection returns all columns, including DATA when the provider has it.
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            // Both a DATA column and a first row are needed; for example, a provider with no DATA
            // column gives idx -1 and the URI's own path is used.
            String path = idx >= 0 && cursor.moveToFirst() ? cursor.getString(idx) : null;
            cursor.close();
            return path != null ? path : contentURI.getPath();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns a code other than RESULT_OK and leaves the current icon and
        // fileToUpload unchanged.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            fileToUpload = data.getData();
            // Shows the pick in the dialog right away; the upload itself waits until Create is
            // tapped.
            Glide.with(this).load(fileToUpload).diskCacheStrategy(DiskCacheStrategy.ALL).into(groupicon);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        try {
            Intent gallery =
                    new Intent(Intent.ACTION_PICK);
            gallery.setType("image/*");
            startActivityForResult(gallery, PICK_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.showShortToast(activity, getString(R.string.sorry_no_apps_to_perfrom_image));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing; only a permanent denial opens the system settings prompt,
        // since the app can no longer ask.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
