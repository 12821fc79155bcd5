/*
 * Bottom sheet that sends a password change. Its change button runs validateFields, which shows
 * the message of the first failing check, and only when all pass calls changePassword.
 * changePassword sends the user id and session token from PrefUtils together with the three
 * fields, shows a loading dialog until the answer comes, and on success shows the server's message
 * and closes the sheet. Any failure leaves the sheet open with the fields filled for another try.
 */
package com.mellelio.globaltv.ui.fragment.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Old, new and confirmed password; the first failing check shows its message, then the server
 * changes the password.
 */
public class ChangePasswordBottomSheet extends BottomSheetDialogFragment {
    private EditText oldPassword, newPassword, confirmPassword;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottom_sheet_change_password, container, false);
        oldPassword = rootView.findViewById(R.id.oldPassword);
        newPassword = rootView.findViewById(R.id.newPassword);
        confirmPassword = rootView.findViewById(R.id.confirmPassword);
        rootView.findViewById(R.id.backBtn).setOnClickListener(v -> dismiss());
        rootView.findViewById(R.id.changePassword).setOnClickListener(v -> {
            // No request is sent unless every check passes.
            if (validateFields())
                changePassword();
        });
        return rootView;
    }

    private boolean validateFields() {
        // The new password is kept untrimmed: blanks count toward the length and must match the
        // confirmation. "      " fails the empty check below, while "abc   " passes both that
        // check and the length check.
        String newPass = newPassword.getText().toString();
        // The old password is only checked for being non-blank here; whether it is correct is left
        // to the server.
        if (oldPassword.getText().toString().trim().length() == 0) {
            UiUtils.showShortToast(getActivity(), getString(R.string.dlg_old_password_empty));
            return false;
        }
        if (newPass.trim().length() == 0) {
            UiUtils.showShortToast(getActivity(), getString(R.string.password_empty));
            return false;
        }
        // Example: "abc12" has length 5 and is rejected; "abc123" passes.
        if (newPass.length() < 6) {
            UiUtils.showShortToast(getActivity(), getString(R.string.password_cannot_be_less_than_6));
            return false;
        }
        // Checked before the match so that a blank confirmation gets its own message.
        if (confirmPassword.getText().toString().trim().length() == 0) {
            UiUtils.showShortToast(getActivity(), getString(R.string.confirmPassword));
            return false;
        }
        // Compared exactly, without trimming: "secret1" and "secret1 " do not match.
        if (!newPass.equals(confirmPassword.getText().toString())) {
            UiUtils.showShortToast(getActivity(), getString(R.string.dlg_passwords_not_match));
            return false;
        }
        return true;
    }

    private void changePassword() {
        PrefUtils prefUtils = PrefUtils.getInstance(getActivity());
        UiUtils.showLoadingDialog(getActivity());
        // The fields are read again after validation and passed as new, old, then confirm, the
        // order the call declares.
        APIClient.getClient().create(APIInterface.class).changePassword(prefUtils.getIntValue("userId", 0),
                prefUtils.getStringValue("session_token", ""), newPassword.getText().toString(),
                oldPassword.getText().toString(), confirmPassword.getText().toString())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // The loading dialog is hidden first so it closes whatever the answer is.
                        UiUtils.hideLoadingDialog();
                        JSONObject jsonObject = null;
                        try {
                            // A missing or non-JSON body leaves jsonObject null, and the sheet
                            // stays open without a message.
                            jsonObject = new JSONObject(response.body());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            if (jsonObject.optString("success").equals("true")) {
                                UiUtils.showShortToast(getActivity(), jsonObject.optString("message"));
                                // The sheet closes only on success.
                                dismiss();
                            } else {
                                UiUtils.showShortToast(getActivity(), jsonObject.optString("error_messages"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        UiUtils.hideLoadingDialog();
                        // On a network failure the sheet stays open so the user can try again.
                        NetworkUtils.onApiError(getActivity());
                    }
                });
    }
}
