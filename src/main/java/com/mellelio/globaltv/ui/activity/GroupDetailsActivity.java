/*
 * Shows one group fetched from the server and lets the user act on it: the owner can edit its
 * name, description and picture, add or remove members and delete it, while other members can
 * leave it, and anyone can open the go-live sheet for it. The group id comes from the launching
 * intent and drives every request. Each successful detail response is parsed into the shared
 * groupDetail, and onGroupDetailDataChanged then redraws the views from it. Later actions read
 * that same object, for example isOwner, the member list and the live group id. The image picker
 * result is only shown if createOrUpdateGroup has already built its dialog, because that is where
 * groupicon is assigned.
 */
package com.mellelio.globaltv.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.GroupDetail;
import com.mellelio.globaltv.model.ScreenState;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.adapter.GroupMemberAdapter;
import com.mellelio.globaltv.ui.fragment.bottomsheet.GoLiveBottomSheet;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.koushikdutta.ion.Ion;

import java.io.File;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupDetailsActivity extends BaseActivity implements GroupMemberAdapter.GroupMemberInterface {
    /**
     * Intent extra key for the group id, read in onCreate and passed on to AddGroupMemberActivity.
     */
    public static final String LIVE_GROUP_ID = "liveid";
    public static final String NAME = "name";
    public static final String DESC = "desc";
    public static final String IMAGE = "image";
    public static final String NO_OF_MEMBERS = "no_members";
    /**
     * Request code for the gallery pick; onActivityResult ignores any other code.
     */
    private static final int PICK_IMAGE = 100;
    private APIInterface apiInterface;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.members_layout)
    LinearLayout membersLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.add_pic)
    ImageView addPic;
    @BindView(R.id.golive)
    ImageView golive;
    @BindView(R.id.cardLayout)
    CardView cardLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.tv_group_desc)
    TextView tvGroupDesc;
    @BindView(R.id.members)
    RecyclerView membersRecycler;
    @BindView(R.id.contentLayout)
    CoordinatorLayout contentLayout;
    @BindView(R.id.loadingLayout)
    ProgressBar loadingLayout;
    @BindView(R.id.noMember)
    TextView noMember;
    @BindView(R.id.addParticipant)
    LinearLayout addParticipant;
    @BindView(R.id.exit_group)
    TextView exitGroup;
    @BindView(R.id.editgrouplayout)
    LinearLayout editgrouplayout;
    @BindView(R.id.createdBy)
    TextView createdBy;
    @BindView(R.id.update_name)
    EditText updateName;
    @BindView(R.id.update_desc)
    EditText updateDesc;
    @BindView(R.id.update)
    Button update;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.edit_group)
    ImageView editGroup;
    @BindView(R.id.delete_group)
    ImageView deleteGroup;
    @BindView(R.id.tv_groupname)
    TextView tvGroupname;
    @BindView(R.id.group_Title)
    TextView group_Title;
    @BindView(R.id.tv_no_of_members)
    TextView tvNoOfMembers;
    /**
     * Points at the picture view of the most recent edit dialog and is reassigned each time
     * createOrUpdateGroup runs, so a picked image previews in the dialog currently open.
     */
    ImageView groupicon;
    /**
     * Set from the intent extra; 0 when the extra is absent.
     */
    int groupId;
    Dialog dialog;
    private PrefUtils prefUtils;
    /**
     * Content URI of the picked image, null until a pick succeeds. It is not cleared after an
     * update, so a later update from this screen sends the same image again unless another one is
     * picked.
     */
    private Uri fileToUpload = null;

    private GroupMemberAdapter memberAdapter;

    /**
     * Starts empty and is refilled by parseGroupDetails on each successful load; every view and
     * action here reads from it.
     */
    private GroupDetail groupDetail = new GroupDetail();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_group_details);
        ButterKnife.bind(this);
        prefUtils = PrefUtils.getInstance(this);
        // The Retrofit service is created here, before any request is made, because
        // getGroupDetails on the next lines depends on it.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        if (getIntent() != null) {
            // A missing extra yields id 0, which is still sent to the server; an unsuccessful
            // response then closes the screen.
            groupId = getIntent().getIntExtra(LIVE_GROUP_ID, 0);
            Log.e("group Id ", String.valueOf(groupId));
            getGroupDetails(groupId);
        } else {
            // This branch runs only without a launching intent: it shows a toast and closes the
            // screen.
            abortWithMessage(getString(R.string.something_went_wrong));
        }

    }

    private void abortWithMessage(String message) {
        UiUtils.showShortToast(this, message);
        finish();
    }

    /**
     * Wraps one text field as its own request body typed multipart/form-data, for the Retrofit
     * form upload in createGroup.
     */
    private RequestBody getPartFor(String content) {
        return RequestBody.create(MultipartBody.FORM, content);
    }

    private void getGroupDetails(int groupId) {
        // Hides content, list and empty-state label until the response arrives, so stale data from
        // an earlier load is not shown meanwhile.
        updateScreenState(ScreenState.STATE_LOADING);
        apiInterface.getGroupDetails(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), groupId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The content is shown before parsing; onGroupDetailDataChanged then decides
                // between the member list and the no-member label.
                updateScreenState(ScreenState.STATE_LOADED);
                JSONObject responseObject = null;
                try {
                    // A non-2xx response has no body, so the constructor throws; the catch leaves
                    // responseObject null and the generic error toast is shown.
                    responseObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (responseObject != null) {
                    // Success is compared as text, so a JSON true or "true" both match; a missing
                    // key gives an empty string and takes the failure path.
                    if (responseObject.optString("success").equals("true")) {
                        JSONObject group_data = responseObject.optJSONObject("data");
                        groupDetail.parseGroupDetails(group_data);
                        onGroupDetailDataChanged();
                    } else {
                        UiUtils.showShortToast(GroupDetailsActivity.this, getString(R.string.couldnt_fetch_group) + responseObject.optString("error_messages"));
                        // A server-side refusal closes the screen, since nothing can be shown
                        // without the group.
                        finish();
                    }
                } else {
                    UiUtils.showShortToast(GroupDetailsActivity.this, getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                // The error state redraws from whatever groupDetail already holds: the last loaded
                // data, or an empty object on the first load.
                updateScreenState(ScreenState.STATE_ERROR);
            }
        });
    }

    /**
     * Owner and member share this method: the owner deletes the whole group, while anyone else
     * removes their own user id from it, which is how leaving works. On success the screen closes
     * because the group is no longer available to this user.
     */
    private void deleteGroup(int groupId) {
        Call<String> call;
        if (groupDetail.isOwner()) {
            call = apiInterface.deleteGroup(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""),
                    groupId);
        } else {
            // The member to remove is the current user, read from the same userId preference as
            // the caller id.
            call = apiInterface.removeMember(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), prefUtils.getIntValue("userId", 0), groupId);
        }

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                updateScreenState(ScreenState.STATE_LOADED);
                JSONObject responseObject = null;
                try {
                    responseObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (responseObject != null) {
                    if (responseObject.optString("success").equals("true")) {
                        String message = responseObject.optString("message");
                        UiUtils.showShortToast(GroupDetailsActivity.this, message);
                        finish();
                    } else {
                        UiUtils.showShortToast(GroupDetailsActivity.this, responseObject.optString("error_messages"));
                    }
                } else {
                    UiUtils.showShortToast(GroupDetailsActivity.this, getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure only hides the loading dialog; the screen stays open with no
                // message.
                UiUtils.hideLoadingDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made elsewhere, such as members added in
        // AddGroupMemberActivity, once the user comes back.
        getGroupDetails(groupId);
    }

    private void onGroupDetailDataChanged() {
        group_Title.setText(groupDetail.getTitle());
        if (groupDetail.getGroupMembers().isEmpty()) {
            membersRecycler.setVisibility(View.GONE);
            noMember.setVisibility(View.VISIBLE);
        } else {
            membersRecycler.setVisibility(View.VISIBLE);
            noMember.setVisibility(View.GONE);
        }
        tvNoOfMembers.setText(MessageFormat.format("{0} Members", groupDetail.getNumMembers()));

        DateFormat parser = new SimpleDateFormat("yyyy-MM-dd hh:mm");

        try {
            parser.parse(groupDetail.getCreatedAt());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        createdBy.setText(MessageFormat.format("Created by {0} at {1}", groupDetail.getOwnerName(), groupDetail.getDate()));
        tvGroupname.setText(groupDetail.getTitle());
        tvGroupDesc.setText(groupDetail.getDescription());
        Glide.with(this.getApplicationContext()).load(groupDetail.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(cover);

        // Only the owner gets the add-participant row, and the same exit_group view reads as
        // delete for the owner and exit for others.
        if (groupDetail.isOwner()) {
            addParticipant.setVisibility(View.VISIBLE);
            exitGroup.setText(R.string.delete_group);
        } else {
            addParticipant.setVisibility(View.GONE);
            exitGroup.setText(R.string.exit_group);
        }

        // A new adapter is built on each load with the owner flag and the fresh member list; the
        // adapter reports delete taps back through onDeleteMember.
        memberAdapter = new GroupMemberAdapter(this, groupDetail.isOwner(), groupDetail.getGroupMembers());
        membersRecycler.setLayoutManager(new LinearLayoutManager(this));
        membersRecycler.setAdapter(memberAdapter);
    }

    /**
     * LOADING hides both member views and LOADED leaves them alone, so after a load their
     * visibility is set only by onGroupDetailDataChanged.
     */
    private void updateScreenState(ScreenState state) {
        switch (state) {
            case STATE_LOADING:
                contentLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                membersRecycler.setVisibility(View.GONE);
                noMember.setVisibility(View.GONE);
                break;

            case STATE_LOADED:
                contentLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                break;

            // The error case redraws the views before hiding the spinner, but it leaves
            // contentLayout as it was; after a LOADING step that means still hidden.
            case STATE_ERROR:
                onGroupDetailDataChanged();
                loadingLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.addParticipant, R.id.back, R.id.edit_group, R.id.exit_group, R.id.golive})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.addParticipant:
                addParticipantToGroup();
                break;

            case R.id.back:
                onBackPressed();
                break;

            case R.id.edit_group:
                createOrUpdateGroup();
                break;

            // Both branches differ only in the question asked; deleteGroup itself picks the delete
            // or leave request from isOwner.
            case R.id.exit_group:
                if (groupDetail.isOwner()) {
                    new AlertDialog.Builder(this, R.style.AppTheme_Dialog)
                            .setMessage(String.format("%s ?", getResources().getString(R.string.delete_confirm)))
                            .setPositiveButton(getString(R.string.yes), (dialog, id) -> {
                                dialog.cancel();

                                deleteGroup(groupId);
                            }).setNegativeButton(getString(R.string.no), (dialog, id) -> dialog.cancel()).create().show();

                } else {
                    new AlertDialog.Builder(this, R.style.AppTheme_Dialog)
                            .setMessage(String.format("%s ?", getResources().getString(R.string.exit_from_group)))
                            .setPositiveButton(getString(R.string.yes), (dialog, id) -> {
                                dialog.cancel();

                                deleteGroup(groupId);
                            }).setNegativeButton(getString(R.string.no), (dialog, id) -> dialog.cancel()).create().show();

                }
                break;
            case R.id.golive:
                GoLiveBottomSheet goLiveBottomSheet = new GoLiveBottomSheet();
                // The sheet gets the group's live id and title taken from the last loaded details.
                goLiveBottomSheet.setBroadcastToGroup(groupDetail.getLiveGroupId(), groupDetail.getTitle());
                goLiveBottomSheet.show(getSupportFragmentManager(), goLiveBottomSheet.getTag());
                break;
        }
    }


    private void addParticipantToGroup() {
        Intent intent = new Intent(getApplicationContext(), AddGroupMemberActivity.class);
        // The key and group id are the same ones this screen reads, so the next screen identifies
        // the group the same way.
        intent.putExtra(LIVE_GROUP_ID, groupId);
        startActivity(intent);
    }

    /**
     * Builds a fresh edit dialog each time, prefilled with the current title, description and
     * picture. The submit button is relabelled as update. Tapping the picture opens the gallery,
     * and its result lands in onActivityResult.
     */
    public void createOrUpdateGroup() {
        dialog = new Dialog(this, R.style.AppTheme_NoTitleBar_Main);
        dialog.setContentView(R.layout.dialog_add_group);
        EditText groupName = dialog.findViewById(R.id.groupName);
        EditText description = dialog.findViewById(R.id.description);
        groupicon = dialog.findViewById(R.id.groupicon);
        Glide.with(this).load(groupDetail.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(groupicon);
        groupicon.setOnClickListener(view -> callImagePicker());
        Button createGroup = dialog.findViewById(R.id.create);
        groupName.setText(groupDetail.getTitle());
        description.setText(groupDetail.getDescription());
        createGroup.setText(getString(R.string.update));
        createGroup.setOnClickListener(v -> {
            // Both fields are checked after trimming but sent untrimmed, so "  Team " passes and
            // is sent with its spaces, while "   " is rejected.
            if (groupName.getText().toString().trim().length() == 0) {
                UiUtils.showShortToast(this, getResources().getString(R.string.groupNameError));
            } else if (description.getText().toString().trim().length() == 0) {
                UiUtils.showShortToast(this, getResources().getString(R.string.desc_empty));
            } else {
                createGroup(groupName.getText().toString(), description.getText().toString(), groupId);
            }
        });
        dialog.show();
    }

    private void callImagePicker() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // With no gallery app installed this throws ActivityNotFoundException, which the catch
            // turns into a toast.
            startActivityForResult(intent, PICK_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.showShortToast(this, getString(R.string.sorry_no_apps_to_perfrom_image));
        }
    }

    /**
     * Sends the edited name and description for group id, plus the picked image if there is one.
     * The loading dialog shown here is hidden in every callback path, and a success closes the
     * edit dialog and reloads the details.
     */
    private void createGroup(String name, String description, int id) {
        UiUtils.showLoadingDialog(this);

        File file = null;
        MultipartBody.Part filePart = null;

        if (fileToUpload != null) {
            // The picked content URI is turned into a file path so the image can be read as a File
            // for the upload.
            String filepath = getRealPathFromURIPath(fileToUpload, this);
            file = new File(filepath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            // The part is named "picture" and the absolute path is used as its file name.
            filePart = MultipartBody.Part.createFormData("picture", file.getAbsolutePath(), requestBody);
        }
        Log.e("gorup Id ", String.valueOf(id));

        // A picked image is uploaded through Ion; without one the form goes through Retrofit
        if (file != null) {
            Ion.with(this)
                    .load("POST", "https://admin.groupstream.example/userApi/groups/save")
                    .uploadProgressHandler((uploaded, total) -> {

                    })
                    .setMultipartFile("image", "image/jpeg", file)
                    .setMultipartParameter("id", String.valueOf(prefUtils.getIntValue("userId", this.id)))
                    .setMultipartParameter("token", prefUtils.getStringValue("session_token", token))
                    .setMultipartParameter("live_group_id", String.valueOf(id))
                    .setMultipartParameter("name", name)
                    .setMultipartParameter("description", description)
                    .asString()
                    .setCallback((e, result) -> {
                        // Hidden first so the loading dialog goes away on every result, including
                        // a failed request, where result is null.
                        UiUtils.hideLoadingDialog();
                        // Ion passes a null result when the request fails, so that case and an
                        // unparsable body both fall through to onApiError.
                        if (result != null) {
                            JSONObject responseObject = null;
                            try {
                                responseObject = new JSONObject(result);
                            } catch (Exception es) {
                                es.printStackTrace();
                            }
                            if (responseObject != null) {
                                if (responseObject.optString("success").equals("true")) {
                                    String message = responseObject.optString("message");
                                    UiUtils.showShortToast(this, message);

                                    // The dialog field is the edit dialog built most recently by
                                    // createOrUpdateGroup; closing it before reloading shows the
                                    // updated details on the screen below.
                                    if (dialog.isShowing()) {
                                        dialog.cancel();
                                    }
                                    dialog.dismiss();
                                    getGroupDetails(groupId);
                                    UiUtils.hideLoadingDialog();
                                } else {
                                    UiUtils.hideLoadingDialog();
                                    UiUtils.showShortToast(this, responseObject.optString("error_messages"));
                                }
                            } else {
                                NetworkUtils.onApiError(this);
                            }
                        } else {
                            NetworkUtils.onApiError(this);
                        }
                    });
        } else {
            // Each field is its own form part: user id (-1 if unset), session token, group id,
            // name and description.
            apiInterface.createOrUpdateGroup(getPartFor(String.valueOf(prefUtils.getIntValue("userId", -1))),
                    getPartFor(prefUtils.getStringValue("session_token", "")), getPartFor(String.valueOf(id)),
                    getPartFor(name), getPartFor(description), filePart).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    UiUtils.hideLoadingDialog();
                    JSONObject responseObject = null;
                    try {
                        responseObject = new JSONObject(response.body());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (responseObject != null) {
                        if (responseObject.optString("success").equals("true")) {
                            String message = responseObject.optString("message");
                            UiUtils.showShortToast(GroupDetailsActivity.this, message);

                            if (dialog.isShowing()) {
                                dialog.cancel();
                            }
                            dialog.dismiss();
                            // Reloading redraws title, description and cover from the server's
                            // stored values rather than from the edited fields.
                            getGroupDetails(groupId);
                        } else {
                            UiUtils.showShortToast(GroupDetailsActivity.this, responseObject.optString("error_messages"));
                        }
                    } else {
                        NetworkUtils.onApiError(GroupDetailsActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    UiUtils.hideLoadingDialog();
                    NetworkUtils.onApiError(GroupDetailsActivity.this);
                }
            });
        }
    }

    /**
     * Resolves a picked content URI to a filesystem path from the first row's MediaStore DATA
     * column. A URI the resolver returns no cursor, no row or no such column for falls back to
     * its own path part.
     */
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = idx >= 0 && cursor.moveToFirst() ? cursor.getString(idx) : null;
            // The cursor is closed before either return so the query does not hold it open.
            cursor.close();
            return path != null ? path : contentURI.getPath();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns no OK result, so any earlier fileToUpload and preview stay as
        // they were.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            fileToUpload = data.getData();
            // Shows the pick at once in the open dialog; the upload itself waits until the update
            // button is tapped.
            Glide.with(this).load(fileToUpload).diskCacheStrategy(DiskCacheStrategy.ALL).into(groupicon);
        }
    }

    /**
     * Called by the member adapter with the tapped row's position. The member id and the live
     * group id are read from groupDetail when the request is built, and on success the same
     * position is removed from the list.
     */
    @Override
    public void onDeleteMember(int position) {
        UiUtils.showLoadingDialog(this);
        apiInterface.removeMember(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""),
                groupDetail.getGroupMembers().get(position).getId(), groupDetail.getLiveGroupId()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                JSONObject responseObject = null;
                try {
                    responseObject = new JSONObject(response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (responseObject != null) {
                    if (responseObject.optString("success").equals("true")) {
                        String message = responseObject.optString("message");
                        UiUtils.showShortToast(GroupDetailsActivity.this, message);
                        // Removing locally and notifying the adapter updates the list without
                        // another detail request.
                        groupDetail.getGroupMembers().remove(position);
                        memberAdapter.notifyDataSetChanged();
                        // The count line is rebuilt from getNumMembers, in the same "{0} Members"
                        // format used when loading.
                        tvNoOfMembers.setText(MessageFormat.format("{0} Members", groupDetail.getNumMembers()));
                    } else {
                        UiUtils.showShortToast(GroupDetailsActivity.this, responseObject.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                // A transport failure keeps the member in the list and reports the error through
                // NetworkUtils.
                NetworkUtils.onApiError(GroupDetailsActivity.this);
            }
        });
    }

}
