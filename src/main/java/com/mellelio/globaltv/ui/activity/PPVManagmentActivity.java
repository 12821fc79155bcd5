/*
 * Shows one video's pay-per-view details and lets the user delete the video, set or remove its
 * pay-per-view price, and approve or decline it. The video id comes from the launching intent.
 * Each onResume reloads the details, builds a PPVManagement from the JSON and writes it to the
 * views. The popup menu reads that object to title its items and to pick an action. Each action
 * first asks for confirmation or an amount, then sends one request with the stored user id, the
 * session token and the video id. On success the set, remove and approve actions change flags on
 * the shared ppvManagement, and delete closes the screen.
 */
package com.mellelio.globaltv.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.PPVManagement;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ButterKnife.bind in onCreate fills the view fields below through
 * PPVManagmentActivity_ViewBinding, so none of them may be used before that call.
 */
public class PPVManagmentActivity extends AppCompatActivity {


    @BindView(R.id.videoName)
    TextView videoName;
    @BindView(R.id.videoImageBack)
    ImageView videoImageBack;
    @BindView(R.id.popup)
    ImageView popup;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.todaysRevenue)
    TextView todaysRevenue;
    @BindView(R.id.isPpv)
    TextView isPpv;
    @BindView(R.id.totalRevenue)
    TextView totalRevenue;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.publishType)
    TextView publishType;
    @BindView(R.id.videoStatus)
    TextView videoStatus;
    @BindView(R.id.publishTime)
    TextView publishTime;
    @BindView(R.id.userImage)
    ImageView userImage;
    /**
     * Retrofit service built in onCreate; every request below goes through it and gets the raw
     * body as a String, which is then parsed with JSONObject.
     */
    APIInterface apiInterface;
    /**
     * Supplies the stored userId and session_token sent with each request, plus the name and
     * picture shown on screen.
     */
    PrefUtils prefUtils;

    // global variables
    int videoId;
    /**
     * Null until the first successful details response. The popup menu and the confirm dialogs
     * read it, so the popup opens only once that load has finished.
     */
    PPVManagement ppvManagement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppv_managment);
        ButterKnife.bind(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        prefUtils = PrefUtils.getInstance(this);
        // A TextView only scrolls with marquee ellipsizing while it is selected, so this lets a
        // long title scroll if the layout asks for a marquee.
        videoName.setSelected(true);
        if (getIntent().getExtras() != null) {
            // Stays 0 when the intent has no extras or no video_id extra, and every request then
            // goes out with video id 0.
            videoId = getIntent().getIntExtra("video_id", 0);
        }
        // The avatar comes from the stored picture URL, not from the video details.
        Glide.with(getApplicationContext()).load(prefUtils.getStringValue("picture", "")).into(userImage);
        popup.setOnClickListener(v -> {
            if (ppvManagement != null) showPopupMenu(v);
        });
        back.setOnClickListener(v -> onBackPressed());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the screen each time it comes back to the
        // foreground, and each successful load replaces ppvManagement with a new object.
        viewVideoDetails();
    }

    /**
     * Builds a new menu on each tap so the titles match the current flags. The PPV item shows the
     * remove text when the video is already pay-per-view, and the approve item's text depends on
     * adminStatus.
     */
    private void showPopupMenu(View view) {
        // inflate menu
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_ppv_management, popup.getMenu());
        popup.getMenu().findItem(R.id.setPPV).setTitle(getString(ppvManagement.isPayPerView() ? R.string.removePPv : R.string.setPPV));
        popup.getMenu().findItem(R.id.approveDecline).setTitle(getString(ppvManagement.isAdminStatus() ? R.string.approved : R.string.decline));
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.deleteVideo:
                    DeleteVideo();
                    break;
                case R.id.setPPV:
                    if (ppvManagement.isPayPerView()) {
                        removePPV();
                    } else {
                        setPPVForVideo();
                    }
                    break;
                case R.id.approveDecline:
                    // Passes the opposite of the current status, so adminStatus true gives
                    // approve=false and the dialog asks to decline.
                    approveOrDeclineVideo(!ppvManagement.isAdminStatus());
                    break;

            }
            // Returning false reports the click as not consumed; the chosen action has already
            // been started above.
            return false;
        });
        popup.show();
    }

    /**
     * Full-screen themed dialog for the price and the payment type. Apply sends the amount text as
     * typed and closes the dialog without waiting for the response.
     */
    public void setPPVForVideo() {
        Dialog dialog = new Dialog(this, R.style.AppTheme);
        dialog.setContentView(R.layout.dialog_set_ppv);
        ImageView back = dialog.findViewById(R.id.back);
        Button apply = dialog.findViewById(R.id.apply);
        EditText amount = dialog.findViewById(R.id.amount);
        RadioButton oneTimePayment = dialog.findViewById(R.id.oneTimePayment);
        RadioButton recurringPayment = dialog.findViewById(R.id.recurringPayment);
        back.setOnClickListener(v -> dialog.dismiss());
        apply.setOnClickListener(v -> {
            // Type 1 means one-time and anything else sends 2. When neither button is checked, the
            // request carries 2, the same as recurring.
            sendPPVAmountToBackend(amount.getText().toString(), oneTimePayment.isChecked() ? 1 : 2);
            dialog.dismiss();
        });
        // Checking one radio button unchecks the other, so the two behave as a pair. They are not
        // in a shared group that would do this automatically.
        oneTimePayment.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) recurringPayment.setChecked(false);
        });
        recurringPayment.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) oneTimePayment.setChecked(false);
        });
        // A transparent window background means only the layout's own drawing shows around the
        // dialog content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * The prompt joins the removal question and the video title, ending with a question mark. Only
     * the yes button starts the backend call.
     */
    public void removePPV() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AppTheme_Dialog)
                .setMessage(String.format("%s %s?", getResources().getString(R.string.areYouSureToRemovePPVFor), ppvManagement.getTitle()))
                .setPositiveButton(getString(R.string.yes), (dialog1, which) -> {
                    dialog1.cancel();
                    removePPVFrombackend();
                }).setNegativeButton(getString(R.string.no), (dialog1, which) -> {
                    dialog1.cancel();
                });
        dialog.create().show();
    }

    /**
     * approve only chooses the prompt text. The request made after yes carries just the user, the
     * token and the video id, never this flag.
     */
    public void approveOrDeclineVideo(boolean approve) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AppTheme_Dialog)
                .setMessage(String.format("%s %s?", getString(approve ? R.string.areYourSureToApprove : R.string.areYourSureToDecline), ppvManagement.getTitle()))
                .setPositiveButton(getString(R.string.yes), (dialog1, which) -> {
                    dialog1.cancel();
                    approveDeclineVideo();
                }).setNegativeButton(getString(R.string.no), (dialog1, which) -> {
                    dialog1.cancel();
                });
        dialog.create().show();
    }

    /**
     * Same confirmation flow as removePPV, ending in deleteVideoFromBackend.
     */
    public void DeleteVideo() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AppTheme_Dialog)
                .setMessage(String.format("%s %s?", getResources().getString(R.string.areYouSureToDelete), ppvManagement.getTitle()))
                .setPositiveButton(getString(R.string.yes), (dialog1, which) -> {
                    dialog1.cancel();
                    deleteVideoFromBackend();
                }).setNegativeButton(getString(R.string.no), (dialog1, which) -> {
                    dialog1.cancel();
                });
        dialog.create().show();
    }


    // send ppv amount to backend

    private void sendPPVAmountToBackend(String amout, int paidType) {
        // The loading dialog stays up until one of the two callbacks hides it. The amount goes to
        // the backend as the raw string from the EditText.
        UiUtils.showLoadingDialog(PPVManagmentActivity.this);
        apiInterface.setPPVAmount(prefUtils.getIntValue("userId", 0),
                prefUtils.getStringValue("session_token", ""), videoId, amout, paidType)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // The loader is hidden first, so it is cleared on every response,
                        // including one whose body cannot be parsed.
                        UiUtils.hideLoadingDialog();
                        JSONObject object = null;
                        try {
                            // A null or non-JSON body fails here. object then stays null and the
                            // generic error toast is shown below.
                            object = new JSONObject(response.body());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (object != null) {
                            // success is compared as text, so both a JSON boolean true and the
                            // string "true" pass.
                            if (object.optString("success").equals("true")) {
                                Toast.makeText(PPVManagmentActivity.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                                // Only the in-memory flag changes. The isPpv label keeps its text
                                // until the next details load, while the next popup already uses
                                // the new value for its titles.
                                ppvManagement.setPayPerView(true);
                            } else {
                                // The server's error_messages text is shown as it is. If the key
                                // is absent, the toast is empty.
                                UiUtils.showShortToast(PPVManagmentActivity.this, object.optString("error_messages"));
                            }
                        } else {
                            UiUtils.showShortToast(PPVManagmentActivity.this, getString(R.string.something_went_wrong));
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure only clears the loader; no message is shown and
                        // ppvManagement is not changed.
                        UiUtils.hideLoadingDialog();
                    }
                });
    }

    private void approveDeclineVideo() {
        UiUtils.showLoadingDialog(PPVManagmentActivity.this);
        apiInterface.approveDeclineVideo(prefUtils.getIntValue("userId", 0),
                prefUtils.getStringValue("session_token", ""), videoId)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        UiUtils.hideLoadingDialog();
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response.body());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (object != null) {
                            if (object.optString("success").equals("true")) {
                                // The flag is flipped locally rather than read from the response.
                                // The status label on screen is not redrawn here.
                                ppvManagement.setAdminStatus(!ppvManagement.isAdminStatus());
                            } else {
                                UiUtils.showShortToast(PPVManagmentActivity.this, object.optString("error_messages"));
                            }
                        } else {
                            UiUtils.showShortToast(PPVManagmentActivity.this, getString(R.string.something_went_wrong));
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        UiUtils.hideLoadingDialog();
                    }
                });
    }


    /**
     * Same request and response handling as sendPPVAmountToBackend, but a success clears the
     * pay-per-view flag instead of setting it.
     */
    private void removePPVFrombackend() {
        UiUtils.showLoadingDialog(PPVManagmentActivity.this);
        apiInterface.removePPV(prefUtils.getIntValue("userId", 0),
                prefUtils.getStringValue("session_token", ""), videoId)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        UiUtils.hideLoadingDialog();
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response.body());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (object != null) {
                            if (object.optString("success").equals("true")) {
                                Toast.makeText(PPVManagmentActivity.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                                ppvManagement.setPayPerView(false);
                            } else {
                                UiUtils.showShortToast(PPVManagmentActivity.this, object.optString("error_messages"));
                            }
                        } else {
                            UiUtils.showShortToast(PPVManagmentActivity.this, getString(R.string.something_went_wrong));
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        UiUtils.hideLoadingDialog();
                    }
                });
    }

    private void deleteVideoFromBackend() {
        UiUtils.showLoadingDialog(PPVManagmentActivity.this);
        apiInterface.deletePPV(prefUtils.getIntValue("userId", 0),
                prefUtils.getStringValue("session_token", ""), videoId)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        UiUtils.hideLoadingDialog();
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response.body());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (object != null) {
                            if (object.optString("success").equals("true")) {
                                // Once the video is deleted there is nothing left to manage, so
                                // the screen closes and the user goes back.
                                finish();
                            } else {
                                UiUtils.showShortToast(PPVManagmentActivity.this, object.optString("error_messages"));
                            }
                        } else {
                            UiUtils.showShortToast(PPVManagmentActivity.this, getString(R.string.something_went_wrong));
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        UiUtils.hideLoadingDialog();
                    }
                });
    }

    /**
     * ppvManagement is assigned only here, and only after a successful response.
     */
    private void viewVideoDetails() {
        UiUtils.showLoadingDialog(PPVManagmentActivity.this);
        apiInterface.videoViewDetails(prefUtils.getIntValue("userId", 0),
                prefUtils.getStringValue("session_token", ""), videoId)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        UiUtils.hideLoadingDialog();
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response.body());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (object != null) {
                            if (object.optString("success").equals("true")) {
                                JSONObject dataObject = object.optJSONObject("data");
                                ppvManagement = new PPVManagement();
                                // The opt getters return 0 or an empty string for absent keys, so
                                // missing fields show as blank text or as false flags.
                                ppvManagement.setVod_video_id(dataObject.optInt("vod_video_id"));
                                ppvManagement.setTitle(dataObject.optString("title"));
                                ppvManagement.setDescription(dataObject.optString("description"));
                                ppvManagement.setVideo(dataObject.optString("video"));
                                ppvManagement.setImage(dataObject.optString("image"));
                                ppvManagement.setAmount(dataObject.optString("amount"));
                                ppvManagement.setTypeOfSubscription(dataObject.optString("type_of_subscription"));
                                // Each flag is true only for the number 1. A missing key reads as
                                // 0, and 0, 2 or any other value gives false.
                                ppvManagement.setAdminStatus(dataObject.optInt("admin_status") == 1);
                                ppvManagement.setPublishStatus(dataObject.optInt("publish_status") == 1);
                                ppvManagement.setPayPerView(dataObject.optInt("is_pay_per_view") == 1);
                                ppvManagement.setTotalRevenueFormatted(dataObject.optString("total_revenue_formatted"));
                                ppvManagement.setTotalAdminAmountFormatted(dataObject.optString("total_admin_formatted"));
                                ppvManagement.setTotalUserAmountFormatted(dataObject.optString("total_user_amount_formatted"));
                                ppvManagement.setPublishTime(dataObject.optString("publish_time"));
                                ppvManagement.setTodaysRevenue(dataObject.optString("today_revenue_formatted"));
                                // The views are filled only once the object is complete. From then
                                // on the popup guard in onCreate lets the menu open.
                                setDataOnUI();
                            } else {
                                UiUtils.showShortToast(PPVManagmentActivity.this, object.optString("error_messages"));
                            }
                        } else {
                            UiUtils.showShortToast(PPVManagmentActivity.this, getString(R.string.something_went_wrong));
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        UiUtils.hideLoadingDialog();
                    }
                });
    }


    /**
     * Copies the loaded details into the views and needs a non-null ppvManagement. The user name
     * comes from preferences rather than the response.
     */
    public void setDataOnUI() {
        videoName.setText(ppvManagement.getTitle());
        description.setText(ppvManagement.getDescription());
        Glide.with(getApplicationContext()).load(ppvManagement.getImage()).into(videoImageBack);
        userName.setText(prefUtils.getStringValue("name", ""));
        isPpv.setText(getString(ppvManagement.isPayPerView() ? R.string.yes : R.string.no));
        todaysRevenue.setText(ppvManagement.getTodaysRevenue());
        // The total revenue label shows the user-amount figure (total_user_amount_formatted), not
        // total_revenue_formatted.
        totalRevenue.setText(ppvManagement.getTotalUserAmountFormatted());
        videoStatus.setText(getString(ppvManagement.isAdminStatus() ? R.string.approve : R.string.decline_only));
        publishType.setText(getString(ppvManagement.isPublishStatus() ? R.string.now : R.string.scheduled));
        publishTime.setText(ppvManagement.getPublishTime());
    }


}
