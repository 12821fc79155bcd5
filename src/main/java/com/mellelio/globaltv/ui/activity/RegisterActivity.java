/*
 * Lets a user create an account by filling in a form or by signing in with Google, and on success
 * stores the returned profile and opens MainActivity. The form path runs validateFields and then
 * registerUser, which sends a multipart request with an optional picked picture. The Google path
 * starts the sign-in intent; onActivityResult then passes the account to handleSignInResult, which
 * calls doSocialLoginUser. Both network callbacks parse the body as JSON and, when success is
 * "true", pass it to loginUserInDevice. The role sent to the server comes from
 * SplashActivity.loginType, so the splash screen must set it before this screen opens.
 */
package com.mellelio.globaltv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.fcm.MessagingServices;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIConstants;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.util.AppUtils;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefHelper;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RegisterActivity extends BaseActivity {

    /**
     * Sign-in options asking for email, id and profile, which handleSignInResult reads from the
     * account; onCreate passes them to GoogleSignIn.getClient.
     */
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestId()
            .requestProfile()
            .build();

    /**
     * Request codes that onActivityResult uses to tell the Google sign-in result apart from the
     * gallery pick, so the two values must differ.
     */
    private static final int RC_SIGN_IN = 101;
    private static final int PICK_IMAGE = 100;
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Stays null until a gallery pick returns RESULT_OK; registerUser adds a picture part only
     * when it is set.
     */
    private Uri profilePicUri = null;

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.profile_image)
    CircularImageView profileImage;
    @BindView(R.id.registerName)
    EditText registerName;
    @BindView(R.id.registerEmail)
    EditText registerEmail;
    @BindView(R.id.registerPhone)
    EditText registerPhone;
    @BindView(R.id.registerPassword)
    EditText registerPassword;
    @BindView(R.id.textInputPassword)
    TextInputLayout textInputPassword;
    @BindView(R.id.registerConfirmPassword)
    EditText registerConfirmPassword;
    @BindView(R.id.textInputConPass)
    TextInputLayout textInputConPass;
    @BindView(R.id.button_signup)
    Button buttonSignup;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.termsPrivacy)
    TextView termsPrivacy;
    @BindView(R.id.termsConditionCheck)
    CheckBox termsConditionCheckbox;

    /**
     * Built in onCreate, and both network calls go through it, so neither can run before onCreate.
     */
    APIInterface apiInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        apiInterface = APIClient.getClient().create(APIInterface.class);

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        // Signing out drops any cached Google account, so a later sign-in intent can offer the
        // account chooser again instead of reusing the previous account.
        mGoogleSignInClient.signOut();
        findViewById(R.id.google_signin).setOnClickListener(v -> startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN));

        SpannableString termsAndCondition = new SpannableString(getString(R.string.terms_and_privacy_policy));

        ClickableSpan tnc = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(RegisterActivity.this, WebContentActivity.class).putExtra("type", 1));
            }
        };

        ClickableSpan policy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(RegisterActivity.this, WebContentActivity.class).putExtra("type", 0));
            }
        };

        // Spans are placed at fixed character offsets: characters 31 to 35 open the terms page
        // (type 1) and characters 41 to 54 open the privacy page (type 0), and each range is also
        // tinted with the accent colour. If the wording of the string resource changes, these
        // ranges must move with it, or the links will cover the wrong text.
        termsAndCondition.setSpan(tnc, 31, 36, 0);
        termsAndCondition.setSpan(policy, 41, 55, 0);
        termsAndCondition.setSpan(new ForegroundColorSpan(getColor(R.color.colorAccent)), 31, 36, 0);
        termsAndCondition.setSpan(new ForegroundColorSpan(getColor(R.color.colorAccent)), 41, 55, 0);

        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the text
        // shows but the links do not respond.
        termsPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        termsPrivacy.setText(termsAndCondition, TextView.BufferType.SPANNABLE);
        termsPrivacy.setSelected(true);
    }

    /**
     * One handler serves three views and dispatches on the clicked id; signup calls registerUser
     * only when validateFields returns true.
     */
    @OnClick({R.id.back, R.id.button_signup, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.button_signup:
                if (validateFields())
                    registerUser();

                break;

            case R.id.tv_login:
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                // Finishing removes this screen, so pressing back on the login screen does not
                // come back here.
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Google result is handled whatever the resultCode, because a cancelled sign-in shows
        // up as an ApiException in handleSignInResult. The gallery result is used only on
        // RESULT_OK, so a cancelled pick keeps the earlier picture.
        if (requestCode == RC_SIGN_IN) {
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        } else if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            profilePicUri = data.getData();
            profileImage.setImageURI(profilePicUri);
        }
    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled; the catch logs the
     * status code and shows the cancelled-login toast.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            if (account != null) {
                String socialId = account.getId();
                String name = account.getDisplayName();
                String email = account.getEmail();
                String photoUrl;
                String loginBy = "google";
                // getPhotoUrl can be null for an account without a picture, and calling toString
                // on it then throws; the catch turns that into an empty photo URL so the login
                // still goes ahead.
                try {
                    photoUrl = account.getPhotoUrl().toString();
                } catch (Exception e) {
                    photoUrl = "";
                    e.printStackTrace();
                }

                doSocialLoginUser(socialId, email, name, photoUrl, loginBy);
            }
        } catch (ApiException e) {
            Timber.d("signInResult:failed code=%s", e.getStatusCode());
            UiUtils.showShortToast(RegisterActivity.this, getString(R.string.login_cancelled));
        }
    }

    /**
     * Sends the Google identity to the social login endpoint with an empty third argument,
     * platform "android", role "creator" when SplashActivity.loginType is 1 and "viewer"
     * otherwise, and the FCM token. The loading dialog shown here is hidden in both callbacks.
     */
    protected void doSocialLoginUser(String socialId, String userEmail, final String userName, String profileImage, final String loginBy) {
        UiUtils.showLoadingDialog(this);

        Call<String> loginCall = apiInterface.doSocialLogin(userEmail,
                userName, "", loginBy, "android",
                SplashActivity.loginType == 1 ? "creator" : "viewer",
                MessagingServices.getFcmToken(this),
                socialId, profileImage);

        loginCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull final Response<String> response) {
                UiUtils.hideLoadingDialog();
                if (response == null) {
                    UiUtils.showShortToast(RegisterActivity.this, getString(R.string.login_cancelled));
                    return;
                }
                // A body that is not valid JSON, or a null body (caught by the general Exception
                // catch), leaves responseObject null; in that case nothing is shown beyond hiding
                // the dialog.
                JSONObject responseObject = null;

                try {
                    responseObject = new JSONObject(response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (responseObject != null) {
                    // success is compared as the string "true", so a JSON boolean true also
                    // matches through optString. Any other value, including a missing key, shows
                    // error_messages.
                    if (responseObject.optString("success").equals("true")) {
                        UiUtils.showShortToast(RegisterActivity.this, getString(R.string.welcome) + userName + "!");
                        loginUserInDevice(RegisterActivity.this, responseObject, loginBy);
                        // This runs after loginUserInDevice has already started MainActivity, and
                        // marks the stored session as a Google login.
                        prefUtils.setValue("is_social_login", true);

                    } else {
                        UiUtils.showShortToast(RegisterActivity.this, responseObject.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(RegisterActivity.this);
            }
        });
    }

    /**
     * Missing keys fall back to 0 or "", so absent status flags are stored as false. LoginActivity signs in through it too.
     */
    static void loginUserInDevice(Activity activity, JSONObject responseObject, String loginBy) {
        // This shows a second welcome toast with the name from the server, so the social path ends
        // up showing two toasts. Each integer flag counts as true only when it equals 1; for
        // example, a value of 2 is stored as false.
        UiUtils.showShortToast(activity, String.format("%s %s", activity.getString(R.string.welcome), responseObject.optString("name")));

        PrefHelper.setUserLoggedIn(activity,
                responseObject.optInt("id"),
                responseObject.optString("token"),
                loginBy,
                responseObject.optString("email"),
                responseObject.optString("name"),
                responseObject.optString("mobile"),
                responseObject.optString("about"),
                responseObject.optString("picture"),
                responseObject.optInt("notification_status") == 1,
                responseObject.optInt("email_status") == 1,
                responseObject.optInt("is_content_creator") == 1);
        // Both preference flags are written as false on every successful login or registration,
        // through the application context.
        PrefUtils.getInstance(activity.getApplicationContext()).setValue("first_time_login", false);
        PrefUtils.getInstance(activity.getApplicationContext()).setValue("showListTour", false);

        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task, which removes this screen and the
        // splash screen beneath it, so pressing back from MainActivity leaves the app instead of
        // returning here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Checks run in order and stop at the first failure with a single toast. The emptiness checks
     * trim the text, but the length checks use the raw text: "     a" (five spaces and a letter,
     * six characters) passes the minimum of 6. The email is passed to AppUtils.isValidEmail
     * untrimmed.
     */
    private boolean validateFields() {
        if (registerName.getText().toString().trim().length() == 0) {
            UiUtils.showShortToast(this, getString(R.string.name_cant_be_empty));
            return false;
        }

        if (registerEmail.getText().toString().length() == 0) {
            UiUtils.showShortToast(this, getString(R.string.email_cannot_be_empty));
            return false;
        }

        if (!AppUtils.isValidEmail(registerEmail.getText().toString())) {
            UiUtils.showShortToast(this, getString(R.string.emailerror));
            return false;
        }

        if (registerPassword.getText().toString().trim().length() == 0) {
            UiUtils.showShortToast(this, getString(R.string.password_empty));
            return false;
        }

        if (registerPassword.getText().toString().length() < 6) {
            UiUtils.showShortToast(this, getString(R.string.password_cannot_be_less_than_6));
            return false;
        }

        if (registerConfirmPassword.getText().toString().trim().length() == 0) {
            UiUtils.showShortToast(this, getString(R.string.confirmPassword));
            return false;
        }

        if (registerConfirmPassword.getText().toString().length() < 6) {
            UiUtils.showShortToast(this, getString(R.string.password_cannot_be_less_than_6));
            return false;
        }

        // The checkbox is the last gate, so its toast appears only once every field has passed.
        if (!termsConditionCheckbox.isChecked()) {
            UiUtils.showShortToast(this, getString(R.string.please_agree_terms_and_condition));
            return false;
        }
        return true;
    }

    /**
     * Wraps a plain string as a form-encoded part for the multipart registration call.
     */
    private RequestBody getPartFor(String value) {
        return RequestBody.create(MultipartBody.FORM, value);
    }

    protected void registerUser() {
        MultipartBody.Part profilePic = null;

        // Retrofit leaves out a null part, so no picture field is sent when nothing was picked.
        // The part's filename is the absolute path resolved from the content URI.
        if (profilePicUri != null) {
            File file = new File(getRealPathFromURIPath(profilePicUri, this));
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            profilePic = MultipartBody.Part.createFormData("picture", file.getAbsolutePath(), requestFile);
        }

        UiUtils.showLoadingDialog(this);

        Call<String> registerCall;

        // Arguments follow the interface's order: email, name, login type "manual", platform,
        // role, device token, password, confirmation and picture.
        registerCall = apiInterface.doUserRegistration(getPartFor(registerEmail.getText().toString()),
                getPartFor(registerName.getText().toString()),
                getPartFor("manual"),
                getPartFor("android"),
                getPartFor(SplashActivity.loginType == 1 ? "creator" : "viewer"),
                getPartFor(NetworkUtils.getDeviceToken(this)),
                getPartFor(registerPassword.getText().toString()),
                getPartFor(registerConfirmPassword.getText().toString()),
                profilePic);

        registerCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                UiUtils.hideLoadingDialog();
                if (response == null) {
                    UiUtils.showShortToast(RegisterActivity.this, getString(R.string.login_cancelled));
                    return;
                }
                JSONObject responseObject = null;

                try {
                    responseObject = new JSONObject(response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (responseObject != null) {
                    // A successful registration signs the user in at once with login type
                    // "manual", skipping the login screen.
                    if (responseObject.optString("success").equals("true")) {
                        UiUtils.showShortToast(RegisterActivity.this, responseObject.optString("message"));
                        loginUserInDevice(RegisterActivity.this, responseObject, "manual");
                        prefUtils.setValue("is_social_login", false);
                    } else {
                        UiUtils.showShortToast(RegisterActivity.this, responseObject.optString("error_messages"));
                        // For the VERIFY_ACCOUNT error code, the error toast is followed by a move
                        // to the login screen, and this screen closes.
                        if (responseObject.optInt("error_code") == APIConstants.ErrorCodes.VERIFY_ACCOUNT) {
                            startActivity(new Intent(RegisterActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(RegisterActivity.this);
            }
        });
    }

    /**
     * Tapping the avatar opens the picker, and its result returns to onActivityResult under
     * PICK_IMAGE.
     */
    @OnClick(R.id.profile_image)
    protected void changeImage() {
        callImagePicker();
    }

    /*
        calls image picker to pick an image
    */
    private void callImagePicker() {
        // startActivityForResult throws when no app handles ACTION_PICK for images; the catch
        // turns that into a toast instead of a crash.
        try {
            Intent gallery = new Intent(Intent.ACTION_PICK);
            gallery.setType("image/*");
            startActivityForResult(gallery, PICK_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.showShortToast(this, getString(R.string.sorry_no_apps_to_perfrom_image));
        }
    }

    /**
     * Falls back to the URI's own path when the resolver returns no cursor, no row or no DATA
     * column. Otherwise it reads the DATA column of the first row.
     */
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = idx >= 0 && cursor.moveToFirst() ? cursor.getString(idx) : null;
            // The cursor is closed before the fallback decision, so the method's result no longer
            // depends on it.
            cursor.close();
            return path != null ? path : contentURI.getPath();
        }
    }

}
