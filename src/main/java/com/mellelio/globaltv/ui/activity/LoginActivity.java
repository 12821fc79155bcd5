/*
 * Validates the two fields in a fixed order, stops at the first failure with a toast, and only
 * then sends one login request. The loading dialog opens before the call and closes first in both
 * callbacks. A parsed reply whose success is "true" hands the JSON to
 * RegisterActivity.loginUserInDevice and then records a non-social login. Any other parsed reply
 * shows its error_messages text.
 */
package com.mellelio.globaltv.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.util.AppUtils;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.UiUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Log-in screen. Logs in by email and password as "manual", in the role chosen on SplashActivity,
 * then stores the returned user as RegisterActivity does and opens MainActivity in a fresh task.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.loginEmail)
    EditText loginEmail;
    @BindView(R.id.loginPassword)
    EditText loginPassword;
    @BindView(R.id.button_login)
    Button buttonLogin;

    /**
     * Built in onCreate from the shared client; it must exist before loginUser runs.
     */
    APIInterface apiInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView, because binding looks up views in the layout just set;
        // the click handlers are attached here too.
        ButterKnife.bind(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    @OnClick({R.id.back, R.id.button_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.button_login:
                if (validateFields())
                    loginUser();
                break;
        }
    }

    /**
     * The email and password checks of RegisterActivity, in the same order and with the same
     * messages.
     */
    private boolean validateFields() {
        if (loginEmail.getText().toString().length() == 0) {
            UiUtils.showShortToast(this, getString(R.string.email_cannot_be_empty));
            return false;
        }
        if (!AppUtils.isValidEmail(loginEmail.getText().toString())) {
            UiUtils.showShortToast(this, getString(R.string.emailerror));
            return false;
        }
        // The empty check trims but the length check does not. Six spaces fail as empty, while "
        // abcd" has length six and passes.
        if (loginPassword.getText().toString().trim().length() == 0) {
            UiUtils.showShortToast(this, getString(R.string.password_empty));
            return false;
        }
        if (loginPassword.getText().toString().length() < 6) {
            UiUtils.showShortToast(this, getString(R.string.password_cannot_be_less_than_6));
            return false;
        }
        return true;
    }

    protected void loginUser() {
        UiUtils.showLoadingDialog(this);
        // The role is sent as "creator" only when SplashActivity.loginType is 1; any other value,
        // including 0, sends "viewer".
        apiInterface.loginUser(loginEmail.getText().toString(),
                loginPassword.getText().toString(),
                "manual",
                NetworkUtils.getDeviceToken(this),
                "android",
                SplashActivity.loginType == 1 ? "creator" : "viewer").enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                UiUtils.hideLoadingDialog();
                JSONObject responseObject = null;
                // A body that is null or not JSON makes the constructor throw. The exception is
                // caught, responseObject stays null, and the dialog closes with no message.
                try {
                    responseObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (responseObject != null) {
                    // success is compared as text, so a JSON boolean true or the string "true"
                    // both match, while "1" does not.
                    if (responseObject.optString("success").equals("true")) {
                        RegisterActivity.loginUserInDevice(LoginActivity.this, responseObject, "manual");
                        // Stores false under is_social_login after loginUserInDevice has handled
                        // the reply.
                        prefUtils.setValue("is_social_login", false);
                    } else {
                        UiUtils.showShortToast(LoginActivity.this, responseObject.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                UiUtils.hideLoadingDialog();
                // Reached on a network or conversion failure, not on an error reply, which arrives
                // in onResponse.
                NetworkUtils.onApiError(LoginActivity.this);
            }
        });
    }
}
