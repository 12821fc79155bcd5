/*
 * Connects RegisterActivity's annotated fields and click handlers to the views in its layout, and
 * undoes this on unbind. The constructor looks up each view by id, and Utils throws when a
 * required view is missing or has the wrong type. Debouncing click listeners call onViewClicked
 * for back, signup and the login link, and call changeImage for the avatar. The four clickable
 * views are kept in fields so that unbind can remove their listeners; unbind may run once, and a
 * second call throws.
 */
package com.mellelio.globaltv.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelio.globaltv.R;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, where null marks the binding as already released.
     */
    private RegisterActivity target;

    /**
     * These are held only so that unbind can detach the listeners set in the constructor.
     */
    private View view7f080058;
    private View view7f0801e2;
    private View view7f080072;
    private View view7f080298;

    public RegisterActivity_ViewBinding(RegisterActivity registerActivity) {
        // The decor view contains the content view, so the lookups succeed only after
        // setContentView has run, as RegisterActivity does before ButterKnife.bind.
        this(registerActivity, registerActivity.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        View view;
        // The description string is what Utils puts in its error when the id is not found, naming
        // the field and method that need the view.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
        view7f080058 = view;
        // The listener passes the clicked view on, so onViewClicked can switch on its id; back,
        // signup and the login link share that handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_image, "field 'profileImage' and method 'changeImage'");
        target.profileImage = Utils.castView(view, R.id.profile_image, "field 'profileImage'", CircularImageView.class);
        view7f0801e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.changeImage();
            }
        });
        // These fields have no click handlers, so they are only looked up, checked against their
        // type and assigned.
        target.registerName = Utils.findRequiredViewAsType(source, R.id.registerName, "field 'registerName'", EditText.class);
        target.registerEmail = Utils.findRequiredViewAsType(source, R.id.registerEmail, "field 'registerEmail'", EditText.class);
        target.registerPhone = Utils.findRequiredViewAsType(source, R.id.registerPhone, "field 'registerPhone'", EditText.class);
        target.registerPassword = Utils.findRequiredViewAsType(source, R.id.registerPassword, "field 'registerPassword'", EditText.class);
        target.textInputPassword = Utils.findRequiredViewAsType(source, R.id.textInputPassword, "field 'textInputPassword'", TextInputLayout.class);
        target.registerConfirmPassword = Utils.findRequiredViewAsType(source, R.id.registerConfirmPassword, "field 'registerConfirmPassword'", EditText.class);
        target.textInputConPass = Utils.findRequiredViewAsType(source, R.id.textInputConPass, "field 'textInputConPass'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.button_signup, "field 'buttonSignup' and method 'onViewClicked'");
        target.buttonSignup = Utils.castView(view, R.id.button_signup, "field 'buttonSignup'", Button.class);
        view7f080072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.termsPrivacy = Utils.findRequiredViewAsType(source, R.id.termsPrivacy, "field 'termsPrivacy'", TextView.class);
        target.termsConditionCheckbox = Utils.findRequiredViewAsType(source, R.id.termsConditionCheck, "field 'termsConditionCheckbox'", CheckBox.class);
        // tv_login has only a listener and no field, so nothing is assigned on the target for it.
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        view7f080298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.profileImage = null;
        target.registerName = null;
        target.registerEmail = null;
        target.registerPhone = null;
        target.registerPassword = null;
        target.textInputPassword = null;
        target.registerConfirmPassword = null;
        target.textInputConPass = null;
        target.buttonSignup = null;
        target.container = null;
        target.termsPrivacy = null;
        target.termsConditionCheckbox = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // this binding after unbinding.
        view7f080058.setOnClickListener(null);
        view7f080058 = null;
        view7f0801e2.setOnClickListener(null);
        view7f0801e2 = null;
        view7f080072.setOnClickListener(null);
        view7f080072 = null;
        view7f080298.setOnClickListener(null);
        view7f080298 = null;
    }
}
