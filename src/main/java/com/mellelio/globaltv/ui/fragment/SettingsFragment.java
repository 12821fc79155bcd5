/*
 * Runs the settings screen inside MainActivity. onCreate builds the API client, loads preferences
 * and turns the stored language code into an index into the language arrays. onCreateView binds
 * the views and sets their visibility and switch states from preferences. One click handler sends
 * each tapped view id to a screen, a dialog or a network call. Account deletion and the push
 * toggle use asynchronous Retrofit calls that parse the String body as JSON and branch on
 * "success" being "true". The password dialog is shared with the deletion callback through the
 * dialog field.
 */
package com.mellelio.globaltv.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.activity.MainActivity;
import com.mellelio.globaltv.ui.activity.NotificationsActivity;
import com.mellelio.globaltv.ui.activity.PaidVodVideosActivity;
import com.mellelio.globaltv.ui.activity.PaymentActivity;
import com.mellelio.globaltv.ui.activity.PlansActivity;
import com.mellelio.globaltv.ui.activity.WebContentActivity;
import com.mellelio.globaltv.ui.fragment.bottomsheet.ChangePasswordBottomSheet;
import com.mellelio.globaltv.util.AppUtils;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.choose_language)
    TextView chooseLanguage;
    @BindView(R.id.view_plans)
    TextView viewPlans;
    @BindView(R.id.privacy_policy)
    TextView privacyPolicy;
    @BindView(R.id.terms_and_conditions)
    TextView termsAndConditions;

    @BindView(R.id.change_password)
    TextView changePassword;
    @BindView(R.id.app_notifications)
    TextView appNotifications;
    @BindView(R.id.delete_account)
    TextView deleteAccount;

    @BindView(R.id.pushSwitch)
    Switch pushSwitch;
    @BindView(R.id.emailSwitch)
    Switch emailSwitch;

    @BindView(R.id.push)
    LinearLayout push;
    @BindView(R.id.email)
    LinearLayout email;

    APIInterface apiInterface;
    PrefUtils prefUtils;
    /**
     * Holds the password dialog opened by deleteAccount so the API callback can close it. It stays
     * null when only the social-login path has run.
     */
    Dialog dialog;
    /**
     * Set by casting the host in onCreate, so hosting this fragment in any other activity throws
     * ClassCastException there.
     */
    MainActivity activity;

    //languages
    private int selectedLanguageIndex;
    /**
     * selectedLanguageIndex follows the radio choice while the dialog is open.
     * currentLanguageIndex changes only when OK is pressed and is the item preselected the next
     * time the dialog opens.
     */
    private int currentLanguageIndex;
    /**
     * Parallel to availableAppLanguageLocalStr: index i names the same language in both, e.g. 1
     * gives "Spanish" and "es", so both arrays must keep the same length and order.
     */
    private final String[] availableAppLanguages = {"English", "Spanish"};
    private final String[] availableAppLanguageLocalStr = {"en", "es"};
    VODManagementInterface vodManagementInterface;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // prefUtils must be set before the next call, which reads the stored language code from
        // it.
        prefUtils = PrefUtils.getInstance(getActivity());
        getSelectedLanguageStr();
        activity = (MainActivity) getActivity();

    }

    private void setUpViewDefaultsFromPreference() {
        changePassword.setVisibility(prefUtils.getBoolanValue("is_social_login", false) ? View.GONE : View.VISIBLE);  // if the user login using social login we should not show him change password option
        viewPlans.setVisibility(prefUtils.getBoolanValue("is_content_creator", false) ? View.VISIBLE : View.GONE);  // plans are only shown to content creators
        pushSwitch.setChecked(prefUtils.getBoolanValue("push_status", true));  // push enabled by default
        emailSwitch.setChecked(prefUtils.getBoolanValue("email_status", true));  // email enabled by default
    }

    /**
     * Both indexes are ints that start at 0, so a stored code that matches no entry (say "fr")
     * leaves English preselected. The stored code is never null here because "en" is the default.
     */
    private void getSelectedLanguageStr() {
        String languageCode = prefUtils.getStringValue("applanguagestr", "en");
        for (int i = 0; i < availableAppLanguageLocalStr.length; i++)
            if (languageCode.equals(availableAppLanguageLocalStr[i])) {
                selectedLanguageIndex = i;
                currentLanguageIndex = selectedLanguageIndex;  // to show current selected language
                break;
            }
    }


    public interface VODManagementInterface {
        void changesFragment(Context mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from any of the activities this screen starts.
        MainActivity.currentFragmentId = 7;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding must come before the next line, which reads and writes the bound views.
        unbinder = ButterKnife.bind(this, view);
        setUpViewDefaultsFromPreference();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only ids with a case below do anything. Other ids bound here reach the switch and fall
     * through it.
     */
    @OnClick({R.id.privacy_policy, R.id.terms_and_conditions, R.id.view_plans, R.id.change_password, R.id.choose_language, R.id.app_notifications, R.id.delete_account, R.id.pushSwitch, R.id.emailSwitch, R.id.vodPaidVideos, R.id.push, R.id.email, R.id.vodManagement, R.id.cardPayment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vodPaidVideos:
                startActivity(new Intent(getActivity(), PaidVodVideosActivity.class));
                break;
            case R.id.vodManagement:
                // The toolbar title is changed by hand after the swap, so it shows the VOD
                // management title.
                activity.replaceFragmentWithAnimation(new VODManagementFragment(), "VOD_M", 5, true);
                activity.toolbarTitle.setText(getString(R.string.menu_vod_management));
                break;
            case R.id.cardPayment:
                startActivity(new Intent(getActivity(), PaymentActivity.class));
                break;
            case R.id.privacy_policy:
                // The "type" extra picks the page WebContentActivity shows: 0 here, 1 for terms
                // and conditions.
                startActivity(new Intent(getActivity(), WebContentActivity.class).putExtra("type", 0));
                break;
            case R.id.terms_and_conditions:
                startActivity(new Intent(getActivity(), WebContentActivity.class).putExtra("type", 1));
                break;
            case R.id.view_plans:
                startActivity(new Intent(getActivity(), PlansActivity.class));
                break;
            case R.id.change_password:
                changePasswordDialog();
                break;
            case R.id.choose_language:
                languageChangeAlertDialog();
                break;
            case R.id.app_notifications:
                toNotificationScreen();
                break;
            case R.id.pushSwitch:
                // A Switch toggles itself before its click listener runs, so isChecked is already
                // the requested new state. The network callbacks set it back if the server
                // refuses.
                togglePush(pushSwitch.isChecked());  // toggle push status
                break;
            case R.id.delete_account:
                // Social-login accounts get a yes/no confirmation only. Other accounts must type
                // their password first.
                if (prefUtils.getBoolanValue("is_social_login", false)) {  // if social login
                    deleteAccForSocialLogin();
                } else {
                    deleteAccount();
                }
                break;
        }
    }

    private void changePasswordDialog() {
        BottomSheetDialogFragment bottomSheetDialogFragment = new ChangePasswordBottomSheet();
        bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    private void toNotificationScreen() {
        startActivity(new Intent(getActivity(), NotificationsActivity.class));
    }

    private void languageChangeAlertDialog() {
        if (getActivity() == null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.DialogBox);
        builder.setTitle(R.string.chooseLanguage);
        // Picking an item only records the choice. Nothing is saved unless OK is pressed.
        builder.setSingleChoiceItems(availableAppLanguages, currentLanguageIndex, (dialogInterface, i) -> {
            selectedLanguageIndex = i;
        });
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton(getString(R.string.ok), (dialogInterface, i) -> {
            currentLanguageIndex = selectedLanguageIndex;
            // Both the display name and the code are saved. getSelectedLanguageStr reads back only
            // the code.
            prefUtils.setValue("applanguage", availableAppLanguages[currentLanguageIndex]);
            prefUtils.setValue("applanguagestr", availableAppLanguageLocalStr[currentLanguageIndex]);
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setLanguage(availableAppLanguageLocalStr[currentLanguageIndex]);
            }
            Toast.makeText(activity, getString(R.string.language_is_chnaged) + " " + availableAppLanguages[currentLanguageIndex] + " " + getString(R.string.successfully), Toast.LENGTH_SHORT).show();
        });
        builder.create().show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until onCreateView binds them again.
        unbinder.unbind();
    }

    public void deleteAccForSocialLogin() {   // delete account by social user
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.delete_confirmation))
                .setMessage(getString(R.string.sure_to_delete_acc))
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    // An empty password is sent, because social-login deletion asks for none.
                    deleteAccountAPICall("");  // call api
                }).setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.cancel()).create().show();
    }

    public void deleteAccount() {  // normal user delete acc
        // Kept in the field, not a local, so deleteAccountAPICall can cancel it when the server
        // rejects the request.
        dialog = new Dialog(getActivity(), R.style.AppTheme_NoTitleBar);
        dialog.setContentView(R.layout.dialog_delete_account);
        ImageButton back = dialog.findViewById(R.id.back);
        EditText password = dialog.findViewById(R.id.deletePassword);
        Button delete = dialog.findViewById(R.id.button_delete);
        back.setOnClickListener(view -> dialog.cancel());

        delete.setOnClickListener(view -> new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.delete_confirmation))
                .setMessage(getString(R.string.sure_to_delete_acc))
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    // The password is read when Yes is pressed, not when the dialog opens. A blank
                    // entry shows a toast and sends no request.
                    if (validateFieldsForDeleteAcc(password.getText().toString())) {
                        deleteAccountAPICall(password.getText().toString());
                    }
                }).setNegativeButton(getString(R.string.no), null).create().show());
        dialog.show();
    }

    private boolean validateFieldsForDeleteAcc(String password) {
        // Only whitespace is rejected, e.g. "   " trims to length 0. The password itself is sent
        // untrimmed.
        if (password.trim().length() == 0) {
            UiUtils.showShortToast(getActivity(), getString(R.string.password_empty));
            return false;
        }
        return true;
    }

    protected void deleteAccountAPICall(String password) {
        UiUtils.showLoadingDialog(getActivity());
        // A missing userId is sent as 0 and a missing session token as an empty string.
        Call<String> call = apiInterface.deleteAccount(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), password);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                JSONObject responsedata;
                try {
                    // A null or non-JSON body throws and is caught, leaving responsedata null, so
                    // nothing beyond hiding the loader happens.
                    responsedata = new JSONObject(response.body());
                } catch (Exception e) {
                    responsedata = null;
                    e.printStackTrace();
                }
                if (responsedata != null) {
                    String status = responsedata.optString("success");
                    // optString turns a JSON boolean true into "true", so either a boolean or a
                    // string value passes this check.
                    if (status.equals("true")) {
                        UiUtils.showShortToast(getActivity(), responsedata.optString("message"));
                        AppUtils.deleteAccFromDevice(getActivity());  // delete acc from device
                    } else {
                        UiUtils.showShortToast(getActivity(), responsedata.optString("error_messages"));
                        // social login deletion never opens the password dialog
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        UiUtils.hideLoadingDialog();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(getActivity());
            }
        });
    }

    private void togglePush(boolean push) {
        UiUtils.showLoadingDialog(getActivity());
        // The boolean is sent to the server as 1 for on and 0 for off.
        Call<String> call = apiInterface.togglePushStatus(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), (push) ? 1 : 0);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                JSONObject responsedata;
                try {
                    responsedata = new JSONObject(response.body());
                } catch (Exception e) {
                    responsedata = null;
                    e.printStackTrace();
                }
                if (responsedata != null) {
                    String status = responsedata.optString("success");
                    if (status.equals("true")) {
                        UiUtils.showShortToast(getActivity(), responsedata.optString("message"));
                        // The preference is written only after the server accepts the change, so
                        // setUpViewDefaultsFromPreference shows the last accepted state.
                        prefUtils.setValue("push_status", push);
                        pushSwitch.setChecked(push);

                    } else {
                        UiUtils.showShortToast(getActivity(), responsedata.optString("error_messages"));
                        // The switch goes back to its state before the tap, since the click had
                        // already flipped it.
                        pushSwitch.setChecked(!push);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(getActivity());
                // A network failure also sets the switch back, and the stored preference is left
                // unchanged.
                pushSwitch.setChecked(!push);
            }
        });

    }

}
