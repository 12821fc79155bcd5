/*
 * Hosts the main screen: a sliding left drawer whose menu swaps section fragments into one
 * container, a toolbar whose title follows the chosen section, and a bell badge fed by polling.
 * onCreate binds views, builds the API client, requests the remote configuration and builds the
 * drawer, which opens the home section. onStart and onStop start and stop the 10-second count poll
 * on one shared Handler. Menu clicks and back presses both go through
 * replaceFragmentWithAnimation, which records the section id in the static currentFragmentId.
 * PayPal results come back through onActivityResult, are confirmed with the server in
 * setPayPalpayment and end in an invoice dialog.
 */
package com.mellelio.globaltv.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.Invoice;
import com.mellelio.globaltv.model.SimpleMenuItem;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIConstants;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.network.event.APIEvent;
import com.mellelio.globaltv.ui.adapter.SimpleMenuItemAdapter;
import com.mellelio.globaltv.ui.fragment.GroupFragment;
import com.mellelio.globaltv.ui.fragment.HomeFragment;
import com.mellelio.globaltv.ui.fragment.LiveTvFragment;
import com.mellelio.globaltv.ui.fragment.PopularFragment;
import com.mellelio.globaltv.ui.fragment.SearchFragment;
import com.mellelio.globaltv.ui.fragment.SettingsFragment;
import com.mellelio.globaltv.ui.fragment.VODManagementFragment;
import com.mellelio.globaltv.ui.fragment.VodFragment;
import com.mellelio.globaltv.ui.fragment.bottomsheet.GoLiveBottomSheet;
import com.mellelio.globaltv.ui.fragment.dialogfragment.InvoiceDialog;
import com.mellelio.globaltv.ui.fragment.dialogfragment.PaymentDialog;
import com.mellelio.globaltv.util.AppUtils;
import com.mellelio.globaltv.util.ConfigParser;
import com.mellelio.globaltv.util.KeyboardUtils;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.yarolegovich.slidingrootnav.SlideGravity;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;
import com.yarolegovich.slidingrootnav.transform.ElevationTransformation;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements the drawer menu click callback, the payment callbacks used by PaymentDialog and the
 * settings callback that retitles the toolbar.
 */
public class MainActivity extends BaseActivity implements SimpleMenuItemAdapter.OnMenuItemClickListener, PaymentDialog.PaymentsInterface, SettingsFragment.VODManagementInterface {

    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.golive)
    ImageView goLive;

    @BindView(R.id.notification)
    ImageView notification;

    @BindView(R.id.notificationCount)
    TextView notificationCount;

    @BindView(R.id.notificationBell)
    FrameLayout notifyBack;

    /**
     * Created while the activity is constructed on the main thread, so the polling runnable posted
     * to it runs there and may update views.
     */
    Handler handler = new Handler();

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    /**
     * Set to the last fragment passed to replaceFragmentWithAnimation.
     */
    public Fragment fragment;

    /**
     * Id of the section last shown, using the same numbers as the drawer items (0 home through 7
     * settings). Being static, one value is shared by all instances for the life of the process;
     * onBackPressed reads it to decide where back goes.
     */
    public static int currentFragmentId;

    private SlidingRootNav drawer;

    private APIInterface apiInterface;

    private SimpleMenuItemAdapter menuAdapter;

    /**
     * Drawer header views, found in createDrawer and refreshed in onRestart once set.
     */
    private ImageView userIcon;

    private TextView userName;

    @BindDrawable(R.drawable.ic_home_white_24dp)
    Drawable menuHome;

    @BindDrawable(R.drawable.serach_white)
    Drawable menuSearch;

    @BindDrawable(R.drawable.ic_star_border_white_24dp)
    Drawable menuPopular;

    @BindDrawable(R.drawable.ic_live_tv_white_24dp)
    Drawable menuLiveTv;

    @BindDrawable(R.drawable.vod_videos)
    Drawable menuVOD;

    @BindDrawable(R.drawable.ic_group_white_24dp)
    Drawable menuGroups;

    @BindDrawable(R.drawable.ic_vod_white_24dp)
    Drawable menuVODM;

    @BindDrawable(R.drawable.ic_settings_white_24dp)
    Drawable menuSettings;

    @BindDrawable(R.drawable.logout)
    Drawable menuLogout;

    @BindString(R.string.menu_home)
    String menuTitleHome;

    @BindString(R.string.menu_search)
    String menuTitleSearch;

    @BindString(R.string.menu_groups)
    String menuTitleGroups;

    @BindString(R.string.menu_popular)
    String menuTitlePopular;

    @BindString(R.string.menu_live_tv)
    String menuTitleLiveTV;

    @BindString(R.string.menu_VOD)
    String menuTitleVOD;

    @BindString(R.string.menu_vod_management)
    String menuTitleVODM;

    @BindString(R.string.menu_settings)
    String menuTitleSettings;

    @BindString(R.string.menu_logout)
    String menuTitleLogout;

    /**
     * Request code matched in onActivityResult to recognise the PayPal result.
     */
    public static final int PAYPAL_REQUEST_CODE = 200;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Stored by onMakePayPalPayment and read when the PayPal result comes back, so that call must
     * come first.
     */
    Invoice invoice;

    /**
     * Payment id read from the PayPal confirmation in onActivityResult.
     */
    String paymentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Binding comes first because createDrawer and getMenuAdapter use the bound toolbar,
        // views, drawables and strings.
        ButterKnife.bind(this);

        // Must exist before getConfigurationFromWeb, which enqueues its call on it.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        // Assigned before createDrawer, which reads the content-creator flag, name and picture
        // from it.
        prefUtils = PrefUtils.getInstance(this);

        AppUtils.permissionCheck(this);

        // Runs asynchronously; the drawer is built without waiting for the response.
        getConfigurationFromWeb();

        createDrawer(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        /*
         * Preparing Data for Google Analytics
         * */
        prepareGoogleAnalytics();
    }

    /**
     * Logs one SELECT_CONTENT event whose item id is the string form of the inherited id, with an
     * empty item name.
     */
    public void prepareGoogleAnalytics() {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(id));
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "analytics");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Builds the drawer around the activity content, fills its menu and header from preferences
     * and shows the home section. The saved state is handed to the builder so the drawer can
     * restore whether it was open.
     */
    public void createDrawer(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        // The action-bar title is cleared because the section name is shown in the separate
        // toolbarTitle view.
        getSupportActionBar().setTitle(null);

        // Root scale 1 keeps the content at full size while it slides; the drag-start listener
        // hides the soft keyboard so it does not stay over the opening menu.
        drawer = new SlidingRootNavBuilder(this)
                .withToolbarMenuToggle(toolbar)
                .withMenuOpened(false)
                .withRootViewElevation(40)
                .withSavedState(savedInstanceState)
                .withMenuLayout(R.layout.menu_left_drawer)
                .withDragDistance(240)
                .withRootViewScale(1)
                .addRootTransformation(new ElevationTransformation(25))
                .withGravity(SlideGravity.LEFT)
                .addDragStateListener(new DragStateListener() {
                    @Override
                    public void onDragStart() {
                        KeyboardUtils.hideSoftInput(MainActivity.this);
                    }

                    @Override
                    public void onDragEnd(boolean isMenuOpened) {

                    }
                }).inject();


        // These views belong to the menu layout given to the builder, so they are looked up only
        // after inject() has added it.
        RecyclerView mainMenuView = findViewById(R.id.main_menu_view);
        userIcon = findViewById(R.id.iv_usericon);
        userName = findViewById(R.id.tv_username);
        Button goLiveButton = findViewById(R.id.goLiveButton);

        // A missing flag counts as a viewer, which leaves out the groups item and hides the
        // go-live controls.
        boolean isContentCreator = PrefUtils.getInstance(this).getBoolanValue("is_content_creator", false);
        menuAdapter = getMenuAdapter(isContentCreator);

        // A click opens the same go-live bottom sheet as the toolbar icon handled in
        // onViewClicked.
        findViewById(R.id.goLiveButton).setOnClickListener(v -> bringUpGoLiveBottomSheet());

        mainMenuView.setNestedScrollingEnabled(false);
        mainMenuView.setHasFixedSize(true);
        mainMenuView.setLayoutManager(new LinearLayoutManager(this));
        mainMenuView.setAdapter(menuAdapter);
        // Marks the home entry and sets its title to match the home fragment opened at the end of
        // this method.
        menuAdapter.setSelected(0);
        toolbarTitle.setText(getString(R.string.menu_home));

        if (prefUtils.getBoolanValue("is_content_creator", false)) {
            goLiveButton.setVisibility(View.VISIBLE);
        } else {
            goLiveButton.setVisibility(View.GONE);
        }

        userName.setText(prefUtils.getStringValue("name", ""));
        // The application context ties this load to the app rather than to this activity's
        // lifecycle.
        Glide.with(getApplicationContext())
                .load(prefUtils.getStringValue("picture", ""))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(userIcon);

        // Closes the drawer before opening the profile screen, passing becomeStream false.
        userIcon.setOnClickListener(v -> {
            drawer.closeMenu();
            Intent i = new Intent(getApplicationContext(), UserProfileActivity.class);
            i.putExtra("becomeStream", false);
            startActivity(i);
        });

        //Default Fragment
        replaceFragmentWithAnimation(new HomeFragment(), "HOME_FRAGMENT", 0, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //Register with event bus
        registerEventBus();
        // The first count request goes out 10 seconds after each start. The runnable then
        // reposts itself every 10 seconds.
        handler.postDelayed(bellNotifications, 10000);
    }

    //On Pressing hardware back Button
    @Override
    public void onBackPressed() {

        // If drawer is visible, close it first
        if (!drawer.isMenuHidden()) {
            drawer.closeMenu();
            return;
        }

        // Back from section 5 does not pop; it opens settings again as a new back-stack entry, so
        // video management returns to settings rather than home.
        if (currentFragmentId == 5) {
            toolbarTitle.setText(getString(R.string.menu_settings));
            replaceFragmentWithAnimation(new SettingsFragment(), "SETTINGS", 7, true);
            return;
        }

        //Returning to the previous Fragment except Home Fragment otherwise exiting the App
        if (getFragmentBackStackSize() > 0) {
            // super pops the top entry; the stored id is then passed to onMenuItemClicked, which
            // sets the title, drawer selection and fragment for that id.
            super.onBackPressed();
            onMenuItemClicked(currentFragmentId);
        } else {
            // An empty back stack means the home section. The first press arms a two-second window
            // and shows a toast, and a second press inside it finishes the activity. Example:
            // presses at 0 s and 1.5 s exit; at 0 s and 2.5 s the second press only shows the
            // toast again.
            if (doubleTapToExitApp) {
                finish();
            } else {
                doubleTapToExitApp = true;
                UiUtils.showShortToast(this, getString(R.string.press_back_again_exit));
                new Handler().postDelayed(() -> doubleTapToExitApp = false, 2000);
            }
        }
    }

    //Variables
    private boolean doubleTapToExitApp = false;

    /**
     * Maps a drawer item id to its title, fragment and back-stack behaviour; onBackPressed also
     * calls it with the stored section id.
     */
    @Override
    public void onMenuItemClicked(int selectedPosition) {

        // Logout (8) is not marked selected because it only opens a confirmation and the current
        // section stays on screen.
        if (selectedPosition != 8) {
            menuAdapter.setSelected(selectedPosition);
        }

        switch (selectedPosition) {
            case 0:
                toolbarTitle.setText(getString(R.string.home));
                // Passing 0 clears the back stack and home is not added to it, so a back press
                // from home reaches the exit logic.
                replaceFragmentWithAnimation(new HomeFragment(), "HOME_FRAGMENT", 0, false);
                drawer.closeMenu();
                break;

            case 1:
                toolbarTitle.setText(getString(R.string.search_title));
                replaceFragmentWithAnimation(new SearchFragment(), "SEARCH_FRAGMENT", 1, true);
                drawer.closeMenu();
                break;

            case 2:
                toolbarTitle.setText(getString(R.string.popular_title));
                replaceFragmentWithAnimation(new PopularFragment(), "POPULAR_FRAGMENT", 2, true);
                drawer.closeMenu();
                break;

            case 3:
                toolbarTitle.setText(getString(R.string.live_tv_title));
                replaceFragmentWithAnimation(new LiveTvFragment(), "LIVE_TV", 3, true);
                drawer.closeMenu();
                break;

            case 4:
                toolbarTitle.setText(getString(R.string.vodVideos));
                replaceFragmentWithAnimation(new VodFragment(), "VOD", 4, true);
                drawer.closeMenu();
                break;

            case 5:
                toolbarTitle.setText(getString(R.string.videoManagement));
                // getMenuAdapter builds no item with id 5; this case serves callers that pass 5
                // directly.
                replaceFragmentWithAnimation(new VODManagementFragment(), "VOD_M", 5, true);
                drawer.closeMenu();
                break;

            case 6:
                toolbarTitle.setText(getString(R.string.groups_title));
                replaceFragmentWithAnimation(new GroupFragment(), "GROUP_FRAGMENT", 6, true);
                drawer.closeMenu();
                break;

            case 7:
                toolbarTitle.setText(getString(R.string.menu_settings));
                replaceFragmentWithAnimation(new SettingsFragment(), "SETTINGS", 7, true);
                drawer.closeMenu();
                break;

            case 8:
                // The drawer is left open; the dialog decides whether logout happens.
                logOutConfirm();
                break;
        }
    }

    private void logOutConfirm() {
        // Only the positive button acts: it starts the server logout and cancels the pending bell
        // poll so no count request goes out during logout.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.logout_confirmation))
                .setMessage(getString(R.string.sure_to_logout))
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton(getString(R.string.yes), (dialog, whichButton) -> {
                    logOutUser();
                    handler.removeCallbacks(bellNotifications);
                })
                .setNegativeButton(getString(R.string.no), null).create().show();
    }

    /**
     * Sends the stored user id (0 if none) and session token to the logout endpoint behind a
     * loading dialog. The device is cleared and the activity finished only when the server answers
     * success.
     */
    private void logOutUser() {

        UiUtils.showLoadingDialog(MainActivity.this);
        int userId = prefUtils.getIntValue("userId", 0);
        String sessionToken = prefUtils.getStringValue("session_token", "");
        Call<String> call = apiInterface.logoutUser(userId, sessionToken);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                JSONObject jsonRootObject = null;
                try {
                    // A body that cannot be parsed leaves jsonRootObject null and ends in the
                    // generic error toast.
                    jsonRootObject = new JSONObject(response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonRootObject != null) {
                    // optString turns a boolean true into the text "true", so both a JSON boolean
                    // and a string pass this check.
                    if (jsonRootObject.optString("success").equals("true")) {
                        AppUtils.logOutUserFromDevice(MainActivity.this);
                        UiUtils.showShortToast(MainActivity.this, jsonRootObject.optString("message"));
                        MainActivity.this.finish();
                    } else {
                        UiUtils.showShortToast(MainActivity.this, jsonRootObject.optString("error_messages"));
                    }
                } else {
                    UiUtils.showShortToast(MainActivity.this, getString(R.string.something_went_wrong));
                }
            }

            // A network failure only removes the loading dialog; the local session is kept and no
            // message is shown.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
            }
        });
    }

    /**
     * Receives APIEvent posts on the main thread while registered. The content-creator success
     * code only shows its message. Every other code unregisters first, so later events cannot
     * start a second logout, and then clears the user from the device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenExpiry(APIEvent event) {
        UiUtils.showShortToast(this, event.getMessage());
        if (event.getCode() == APIConstants.ErrorCodes.SUCCESSFULLY_CONTENT_CREATOR) return;
        //Unregister with eventBus
        unregisterEventBus();
        AppUtils.logOutUserFromDevice(this);
    }

    //Register with event bus
    private void registerEventBus() {
        // Guarded because EventBus throws when the same subscriber registers twice, and onStart
        // can run many times per instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //Un-register with event-bus
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //Replacing the Fragment in the container
    public void replaceFragmentWithAnimation(Fragment fragment, String fragmentTag, int currentSelectedItem, boolean addToBackStack) {
        // Id 0 empties the back stack. For any other id, an existing single entry is popped first,
        // so starting from home the stack stays one entry deep. Example: home, then popular (stack
        // 1), then live TV pops popular and adds live TV (stack 1 again).
        if (currentSelectedItem == 0) {
            clearFragmentBackStack();
        } else if (getFragmentBackStackSize() == 1) {
            getSupportFragmentManager().popBackStack();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Recorded before the commit so onBackPressed and onMenuItemClicked see the new section id
        // even while the transaction is still pending.
        currentFragmentId = currentSelectedItem;
        this.fragment = fragment;

        if (addToBackStack) {
            transaction.addToBackStack(fragmentTag);
        }

        transaction.replace(R.id.container, fragment);
        // Allows committing after the activity state has been saved; such a change may be lost if
        // the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    //Clearing Fragment BackStack
    private void clearFragmentBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // popBackStack only queues a pop, so the count stays fixed during the loop and one pop is
        // queued per entry. The queued pops run before the replace transaction committed after
        // them.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }
    }

    //Return the Fragment Stack Size
    private int getFragmentBackStackSize() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    //Creating MenuItemAdapter
    private SimpleMenuItemAdapter getMenuAdapter(boolean isContentCreator) {
        // Each item gets a number matching a case in onMenuItemClicked, and only home starts with
        // true. Viewers get 0-4, 7 and 8, seven items; content creators also get 6, groups. The
        // same flag sets the toolbar go-live icon and the user-type icon.
        ImageView userTypeIcon = findViewById(R.id.userTypeIcon);

        ArrayList<SimpleMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new SimpleMenuItem(0, true, menuHome, menuTitleHome));
        menuItems.add(new SimpleMenuItem(1, false, menuSearch, menuTitleSearch));
        menuItems.add(new SimpleMenuItem(2, false, menuPopular, menuTitlePopular));
        menuItems.add(new SimpleMenuItem(3, false, menuLiveTv, menuTitleLiveTV));

        menuItems.add(new SimpleMenuItem(4, false, menuVOD, menuTitleVOD));

        if (isContentCreator) {
            menuItems.add(new SimpleMenuItem(6, false, menuGroups, menuTitleGroups));
            goLive.setVisibility(View.VISIBLE);
            userTypeIcon.setImageResource(R.drawable.streamer_icon);
        } else {
            userTypeIcon.setImageResource(R.drawable.viewer_icon);
            goLive.setVisibility(View.GONE);
        }


        menuItems.add(new SimpleMenuItem(7, false, menuSettings, menuTitleSettings));
        menuItems.add(new SimpleMenuItem(8, false, menuLogout, menuTitleLogout));

        return new SimpleMenuItemAdapter(this, menuItems);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Refreshes the header when the activity returns from another screen. The null check
        // covers the views not yet being found.
        if (userIcon != null && userName != null) {
            Glide.with(MainActivity.this)
                    .load(prefUtils.getStringValue("picture", ""))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(userIcon);
            userName.setText(prefUtils.getStringValue("name", ""));
        }
    }

    /**
     * Fetches remote configuration with the inherited id and token. On success the parsed data is
     * only written to the debug log; on an error reply the server message is toasted, and an
     * unparsable body is ignored.
     */
    protected void getConfigurationFromWeb() {
        final Call<String> configCall = apiInterface.getConfigFromWeb(id, token);
        configCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                JSONObject object = null;
                try {
                    object = new JSONObject(response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (object != null) {
                    if (object.optString("success").equals("true")) {
                        Timber.d(String.valueOf(ConfigParser.getConfig(object.optJSONObject("data"))));
                    } else {
                        UiUtils.showShortToast(MainActivity.this, object.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
            }
        });
    }

    /**
     * ButterKnife routes clicks on the toolbar go-live icon and the bell here.
     */
    @OnClick({R.id.golive, R.id.notification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.golive:
                bringUpGoLiveBottomSheet();
                break;
            case R.id.notification:
                toNotificationScreen();
                break;
        }
    }

    private void toNotificationScreen() {
        startActivity(new Intent(this, NotificationsActivity.class));
    }

    private void bringUpGoLiveBottomSheet() {
        GoLiveBottomSheet bottomSheetDialogFragment = new GoLiveBottomSheet();
        bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    /**
     * Posts itself again after each run, so one start yields a request every 10 seconds until
     * onStop, logout or a failed request removes the pending post.
     */
    private Runnable bellNotifications = new Runnable() {
        @Override
        public void run() {
            bellNotificationCount();
            //run the function every 10 seconds
            handler.postDelayed(this, 10000);
        }
    };


    /**
     * Also called from setPayPalpayment once the server accepts the payment, by which time the
     * invoice carries the payment id.
     */
    @Override
    public void onPaymentSucceeded(Invoice invoice) {
        InvoiceDialog dialog = InvoiceDialog.getInstance(invoice);
        FragmentManager fm = getSupportFragmentManager();
        dialog.show(fm, dialog.getTag());
    }

    @Override
    public void onPaymentFailed(String message) {

    }

    /**
     * Stores the invoice for onActivityResult to use; requestCode is not used here.
     */
    @Override
    public void onMakePayPalPayment(Invoice invoice, int requestCode) {
        this.invoice = invoice;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for PAYPAL_REQUEST_CODE are handled here; the superclass call above still
        // sees every result.
        if (requestCode == PAYPAL_REQUEST_CODE) {
            if (resultCode == RESULT_OK) { // Activity.RESULT_OK
                // get the result from the data
                PaymentConfirmation confirm =
                        data.getParcelableExtra(com.paypal.android.sdk.payments.PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    try {
                        // The confirmation JSON is turned into indented text and parsed back; the
                        // payment id is read from its response object.
                        String paymentDetails = confirm.toJSONObject().toString(4);
                        Timber.d(paymentDetails);
                        JSONObject jsonObject = new JSONObject(paymentDetails);
                        Log.e("Payment Details", String.valueOf(jsonObject));
                        paymentId = jsonObject.optJSONObject("response").optString("id");
                        // Uses the invoice saved earlier by onMakePayPalPayment.
                        setPayPalpayment(paymentId, invoice);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == RESULT_CANCELED)
                onPaymentFailed(getString(R.string.something_went_wrong));
            else if (resultCode == com.paypal.android.sdk.payments.PaymentActivity.RESULT_EXTRAS_INVALID)
                onPaymentFailed("Invalid Payment");
        }
    }

    /**
     * Reports a completed PayPal payment to the server with the stored user id (-1 if none),
     * session token, video id, payment id and coupon code. A non-VOD invoice goes to the
     * pay-per-view endpoint and a VOD invoice to the VOD one; both replies are handled the same
     * way.
     */
    public void setPayPalpayment(String paymentId, Invoice invoice) {
        Call<String> call = null;
        Log.e("Payment invo", paymentId + invoice.isVodVideo());
        UiUtils.showLoadingDialog(MainActivity.this);

        if (!invoice.isVodVideo()) {
            call = apiInterface.makePayPalForPPV(prefUtils.getIntValue("userId", -1), prefUtils.getStringValue("session_token", ""), invoice.getVideoId(), paymentId, invoice.getCouponCode());
        } else {
            call = apiInterface.makePaymentForVOD(prefUtils.getIntValue("userId", -1), prefUtils.getStringValue("session_token", ""), invoice.getVideoId(), paymentId, invoice.getCouponCode());
        }
        call.enqueue(new Callback<String>() {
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
                    // On success the payment id is set on the invoice before the invoice dialog is
                    // shown, so the dialog receives it.
                    if (jsonObject.optString("success").equals("true")) {
                        Toast.makeText(MainActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                        Log.e("Payment Id ", String.valueOf(jsonObject));
                        invoice.setPaymentId(paymentId);
                        onPaymentSucceeded(invoice);

                    } else {
                        UiUtils.hideLoadingDialog();
                        Toast.makeText(MainActivity.this, jsonObject.optString("error_messages"), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                // A network failure is reported through the shared API error handler.
                NetworkUtils.onApiError(MainActivity.this);
            }
        });
    }


    /**
     * Fetches the count for the bell badge; bellNotifications calls it every 10 seconds.
     */
    private void bellNotificationCount() {
        Call<String> call = apiInterface.getBellNotificationCount(id, token);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                JSONObject jsonRootObject = null;
                try {
                    jsonRootObject = new JSONObject(response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (jsonRootObject != null) {
                    if (jsonRootObject.optString("success").equals("true")) {
                        // The server's count string is shown as given, and only the exact text "0"
                        // hides the badge. Example: "3" shows the badge with 3, "0" hides it, and
                        // a missing count gives empty text, which is not "0" and stays visible.
                        notificationCount.setText(jsonRootObject.optString("count"));

                        if (notificationCount.getText().toString().equalsIgnoreCase("0")) {
                            notificationCount.setVisibility(View.GONE);
                        } else {
                            notificationCount.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(MainActivity.this);
                // Removing the pending repost ends polling after a failure until the next onStart
                // posts it again.
                handler.removeCallbacks(bellNotifications);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops polling while the activity is not visible; onStart restarts it.
        handler.removeCallbacks(bellNotifications);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only here, so events still reach the activity between onStop and onDestroy.
        unregisterEventBus();
    }

    /**
     * Callback of SettingsFragment.VODManagementInterface. It only sets the title to video
     * management and leaves the fragments and currentFragmentId unchanged.
     */
    @Override
    public void changesFragment(Context context) {
        toolbarTitle.setText(getString(R.string.videoManagement));
    }

}
