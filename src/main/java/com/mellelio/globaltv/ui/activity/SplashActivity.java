/*
 * First screen of the app: a logged-in user goes straight to MainActivity, and otherwise the login
 * and signup buttons lead to a role choice. Tapping the streamer or viewer card sets the static
 * loginType to 1 or 0 and opens LoginActivity or RegisterActivity, which read that value when
 * calling the server. Pressing back first hides the role choice and restores the buttons, and only
 * a further back leaves.
 */
package com.mellelio.globaltv.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.util.AppUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashActivity extends BaseActivity {
    /**
     * Read by the login and registration screens, where 1 means creator and any other value means
     * viewer. It stays 0 until a card is tapped and, being static, keeps its last value across
     * screens in the same process.
     */
    public static int loginType;
    @BindView(R.id.streamNow)
    ImageView streamNow;
    @BindView(R.id.enterAsText)
    TextView enterAsText;
    @BindView(R.id.streamerCard)
    CardView streamerCard;
    @BindView(R.id.viewerCard)
    CardView viewerCard;
    @BindView(R.id.optionPane)
    LinearLayout optionPane;
    @BindView(R.id.loginSignUpPane)
    RelativeLayout loginSignUpPane;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        prefUtils = PrefUtils.getInstance(this);
        // finish does not end onCreate, so the permission check below still runs on this path too.
        if (prefUtils.getBoolanValue("isLoggedIn", false)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        AppUtils.permissionCheck(this);
    }

    /**
     * Each call replaces both card listeners, so the cards open whichever screen the last button
     * chose; the Intent go is created once per call and shared by both listeners.
     */
    private void askCreatorOrViewer(boolean isLogin) {
        Intent go = new Intent(this, isLogin ? LoginActivity.class : RegisterActivity.class);

        streamerCard.setOnClickListener(view -> {
            //login/signUp as streamer
            loginType = 1;
            startActivity(go);
        });

        viewerCard.setOnClickListener(view -> {
            //login/signUp as viewer
            loginType = 0;
            startActivity(go);
        });

        Animation move_up = AnimationUtils.loadAnimation(this, R.anim.move_up);
        // The buttons hide at once; the prompt text is cleared when the animation starts, and the
        // role pane appears only when it ends.
        loginSignUpPane.setVisibility(View.GONE);
        move_up.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                enterAsText.setText(null);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                if (isLogin) {
                    enterAsText.setText(getString(R.string.login_as));
                } else {
                    enterAsText.setText(getString(R.string.signup_as));
                }
                optionPane.setVisibility(View.VISIBLE);
            }
        });

        streamNow.startAnimation(move_up);
    }

    @OnClick({R.id.button_login, R.id.button_signup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_login:
                askCreatorOrViewer(true);
                break;

            case R.id.button_signup:
                askCreatorOrViewer(false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the role pane is showing, back reverses askCreatorOrViewer and stays on this
        // screen.
        if (optionPane.getVisibility() == View.VISIBLE) {
            Animation move_down = AnimationUtils.loadAnimation(this, R.anim.move_down);
            streamNow.startAnimation(move_down);

            optionPane.setVisibility(View.GONE);
            loginSignUpPane.setVisibility(View.VISIBLE);
        } else
            super.onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to this screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
