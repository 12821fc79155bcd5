/*
 * Shows a bottom-sheet form for starting a live stream, with a title, a description, free or paid
 * with an amount, public or private, and an optional group. On creation it starts two asynchronous
 * requests that both use the user id and session token from PrefUtils: one fills the group spinner
 * and the other calls the erase-videos endpoint. Tapping go-live runs goLiveIfValidated, which
 * checks connectivity and the fields, works out the paid, amount and private flags, and then calls
 * saveLiveVideo to post them. A successful save opens LiveActivity, an already-streaming error
 * offers to erase videos, and a subscription error opens PlansActivity. The groupLiveId field is
 * shared: setBroadcastToGroup can preset it and a spinner pick overwrites it.
 */
package com.mellelio.globaltv.ui.fragment.bottomsheet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.Group;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIConstants;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.activity.LiveActivity;
import com.mellelio.globaltv.ui.activity.PlansActivity;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoLiveBottomSheet extends BottomSheetDialogFragment {
    @BindView(R.id.backBtn)
    View backBtn;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.free)
    RadioButton free;
    @BindView(R.id.paid)
    RadioButton paid;
    @BindView(R.id.paidtext)
    EditText paidtext;
    @BindView(R.id.price)
    RadioGroup price;
    @BindView(R.id.publictext)
    RadioButton publictext;
    @BindView(R.id.privatetext)
    RadioButton privatetext;
    @BindView(R.id.type)
    RadioGroup type;
    @BindView(R.id.desc)
    EditText desc;
    @BindView(R.id.golive)
    Button golive;
    @BindView(R.id.spinner)
    BetterSpinner spinner;
    /**
     * Rebuilt each time a non-empty group list arrives.
     */
    private SpinAdapter spinnerAdapter;
    /**
     * Captured in onAttach and used as the context for toasts, dialogs and intents.
     */
    private Context activity;
    /**
     * Set only in goLiveIfValidated from the checked radio's label, and read by saveLiveVideo.
     */
    private boolean isPaidStreaming;
    private boolean isPrivateStreaming;
    private Unbinder unbinder;
    private PrefUtils prefUtils;
    private APIInterface apiInterface;
    /**
     * Parsed from paidtext when paid, otherwise 0; goLiveIfValidated recomputes it on every
     * go-live tap.
     */
    private double liveStreamAmount;
    /**
     * 0 means no group, and saveLiveVideo sends it as an empty string.
     */
    private int groupLiveId = 0;
    /**
     * Shown as the spinner's text once groups load; only setBroadcastToGroup assigns it.
     */
    private String groupName;
    /**
     * After a successful load, index 0 holds the placeholder entry with id 0.
     */
    private List<Group> groups = new ArrayList<>();
    /**
     * Dismisses the fragment once the sheet reaches the hidden state, for example after being
     * swiped down; slide progress is ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_go_live, container, false);
        // Kept so onDestroyView can release the bound views and click listeners.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so both requests are enqueued before any view is
        // bound; only their responses touch views.
        prefUtils = PrefUtils.getInstance(getActivity());
        apiInterface = APIClient.getClient().create(APIInterface.class);
        getGroups();
        eraseVideos();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backBtn.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Requests every group of the user ("all"). On success with a non-zero total, it rebuilds the
     * list as the placeholder followed by each server group in order; for example, two groups give
     * three entries with the placeholder at index 0.
     */
    private void getGroups() {
        Call<String> call = apiInterface.getGroupsList
                (prefUtils.getIntValue("userId", 0),
                        prefUtils.getStringValue("session_token", ""),
                        "all");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                // getString and the bound spinner need an attached fragment, so a late reply is
                // dropped.
                if (!isAdded()) {
                    return;
                }
                UiUtils.hideLoadingDialog();
                JSONObject body = null;
                try {
                    // A null or non-JSON body leaves body null, and the spinner stays unchanged.
                    body = new JSONObject(response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (body != null && body.optString("success").equals("true")) {
                    JSONObject data = body.optJSONObject("data");
                    // A zero total leaves the previous list and the spinner visibility as they
                    // were.
                    if (data.optInt("total_groups") != 0) {
                        groups.clear();
                        JSONArray groupList = data.optJSONArray("groups");
                        groups.add(new Group(getString(R.string.select_a_group), 0));
                        for (int i = 0; i < groupList.length(); i++) {
                            JSONObject groupObj = groupList.optJSONObject(i);
                            Group group = new Group(groupObj.optString("live_group_name"),
                                    groupObj.optInt("live_group_id"));
                            groups.add(group);
                        }
                        spinnerAdapter = new SpinAdapter(getActivity(), R.layout.layout_spinner, groups);
                        // The label is set before the adapter so that a group preset through
                        // setBroadcastToGroup appears as the current choice.
                        spinner.setText(groupName);
                        spinner.setAdapter(spinnerAdapter);
                        spinner.setVisibility(View.VISIBLE);
                    }
                }
            }


            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                // On failure only the loading dialog is hidden; the spinner keeps its prior state.
                UiUtils.hideLoadingDialog();

            }
        });
    }

    /**
     * Posts the form using the flags that goLiveIfValidated has just computed. Type is sent as
     * "private" or "public", paid as 1 or 0, and the group as its id text; for example, group 7 is
     * sent as "7" and 0 as "".
     */
    private void saveLiveVideo() {
        UiUtils.showLoadingDialog(getActivity());
        Call<String> call =
                apiInterface.saveLiveVideo(
                        prefUtils.getIntValue("userId", 0),
                        prefUtils.getStringValue("session_token", ""),
                        title.getText().toString(),
                        desc.getText().toString(),
                        isPrivateStreaming ? "private" : "public", isPaidStreaming ? 1 : 0,
                        liveStreamAmount, groupLiveId != 0 ? String.valueOf(groupLiveId) : "");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call,
                                   @NonNull Response<String> response) {
                if (!isAdded()) {
                    return;
                }
                UiUtils.hideLoadingDialog();
                JSONObject body = null;
                try {
                    body = new JSONObject(response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (body != null) {
                    if (body.optString("success").equals("true")) {
                        UiUtils.showShortToast(activity, getString(R.string.going_live));
                        // The video id and unique id are read from the top-level response, not
                        // from a data object.
                        moveToLive(body);
                        // Resets the form to empty text, free and public after the live screen is
                        // launched.
                        title.setText("");
                        desc.setText("");
                        paidtext.setText("");
                        free.setChecked(true);
                        publictext.setChecked(true);
                    } else {
                        // A missing error_code reads as 0 and falls to the default branch, which
                        // does nothing.
                        int errorCode = body.optInt("error_code");
                        switch (errorCode) {
                            case APIConstants.ErrorCodes.ALREADY_STREAMING:
                                // The dialog cannot be dismissed by tapping outside; choosing OK
                                // erases the user's videos so a new stream can be started.
                                new AlertDialog.Builder(activity, R.style.AppTheme_Dialog)
                                        .setMessage(body.optString("error_messages"))
                                        .setPositiveButton(getString(R.string.ok), (dialogInterface, id) -> {
                                            eraseVideos();
                                            dialogInterface.cancel();
                                        })
                                        .setNegativeButton(getString(R.string.cancel), (dialogInterface, id) -> dialogInterface.cancel())
                                        .setCancelable(false)
                                        .create().show();
                                break;
                            case APIConstants.ErrorCodes.NEED_TO_SUBSCRIBE:
                                // For a subscription error, the server's message is shown and the
                                // plans screen is opened.
                                UiUtils.showShortToast(getContext(), body.optString("error_messages"));
                                startActivity(new Intent(activity, PlansActivity.class));
                                break;
                            default:
                                break;

                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                UiUtils.hideLoadingDialog();
            }
        });
    }

    /**
     * Missing keys give video_id 0 and an empty unique_id. The final true is passed through to
     * LiveActivity.getLiveIntent.
     */
    private void moveToLive(JSONObject data) {
        startActivity(LiveActivity.getLiveIntent(activity,
                data.optInt("video_id"),
                data.optString("unique_id"), true));
    }

    /**
     * Presets the target group. Calling it before the groups response arrives lets the spinner
     * show groupName; the id is sent unless the user picks another entry.
     */
    public void setBroadcastToGroup(int groupId, String groupName) {
        try {
            this.groupLiveId = groupId;
            this.groupName = groupName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the request was sent. The checks run in this order: network, price
     * chosen, type chosen, title longer than two characters, non-empty description, then a
     * non-zero amount for paid streams.
     */
    private boolean goLiveIfValidated() {
        if (!NetworkUtils.isNetworkConnected(activity)) {
            UiUtils.showShortToast(activity, getString(R.string.nointernet));
            return false;
        }
        // Check if no radio buttons are checked
        if (price.getCheckedRadioButtonId() == -1) {
            UiUtils.showShortToast(activity, getResources().getString(R.string.pricevalidation));
            return false;
        }
        // Check if no radio buttons are checked
        else if (type.getCheckedRadioButtonId() == -1) {
            UiUtils.showShortToast(activity, getResources().getString(R.string.typevalidation));
            return false;
        } else if (title.length() <= 2) {
            UiUtils.showShortToast(activity, getResources().getString(R.string.enter_title_more_than_two));
            return false;
        } else if (desc.length() == 0) {
            UiUtils.showShortToast(activity, getResources().getString(R.string.desc_required));
            return false;
        }

        // The checked radio is found through the dialog, and its label is compared with
        // R.string.paid, so the layout text must match that resource.
        RadioButton selectedPriceRadioButton = getDialog().findViewById(price.getCheckedRadioButtonId());
        String priceType = selectedPriceRadioButton.getText().toString();
        isPaidStreaming = priceType.equals(getString(R.string.paid));
        try {
            // For example, "12.5" gives 12.5, while an empty or non-numeric entry throws and falls
            // back to 0, which the next check rejects; free always gives 0.
            liveStreamAmount = isPaidStreaming ? Double.parseDouble(paidtext.getText().toString().trim()) : 0;
        } catch (Exception e) {
            e.printStackTrace();
            liveStreamAmount = 0;
        }
        if (isPaidStreaming && liveStreamAmount == 0) {
            UiUtils.showShortToast(activity, getString(R.string.enter_amount_greater_than_zero));
            return false;
        }
        RadioButton selectedTypeRadioButton = getDialog().findViewById(type.getCheckedRadioButtonId());
        String typeText = selectedTypeRadioButton.getText().toString();
        // Any label other than R.string.privatetext counts as public.
        isPrivateStreaming = typeText.equals(getString(R.string.privatetext));
        // Must come after the flags and amount are set, because saveLiveVideo reads those fields.
        saveLiveVideo();
        return true;
    }

    @OnClick({R.id.paid, R.id.golive, R.id.free})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.paid:
                paidtext.setVisibility(View.VISIBLE);
                paidtext.requestFocus();
                // Clears any earlier amount; the value is recomputed from paidtext on go-live
                // anyway.
                liveStreamAmount = 0;
                break;
            case R.id.golive:
                goLiveIfValidated();
                break;
            case R.id.free:
                // Hiding the field keeps the typed text, but a free stream computes the amount as
                // 0.
                paidtext.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Called from onCreate and from the already-streaming dialog. A success reply with a data
     * object closes the sheet, and a failure goes to NetworkUtils.onApiError.
     */
    private void eraseVideos() {
        final Call<String> call = apiInterface.eraseVideos(
                prefUtils.getIntValue("userId", 0),
                prefUtils.getStringValue("session_token", "")
        );
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                JSONObject mainObj = null;
                try {
                    mainObj = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mainObj != null && mainObj.optString("success").equals("true")) {
                    JSONObject data = mainObj.optJSONObject("data");
                    // The user may have closed the sheet before the reply came.
                    if (data != null && getDialog() != null) {
                        getDialog().dismiss();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                NetworkUtils.onApiError(getActivity());
            }
        });
    }

    /**
     * Stretches the sheet container to full height. The posted block runs after layout, when the
     * measured height is known, and sets the peek height to the content height so the sheet opens
     * showing all of it.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // design_bottom_sheet is the Material container that BottomSheetDialog places the
            // content in.
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        final View view = getView();
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
            behavior.setPeekHeight(view.getMeasuredHeight());
        });
    }

    /**
     * Renders each Group's name in layout_spinner for both the closed view and the dropdown rows,
     * reading the same list as the fragment's groups.
     */
    class SpinAdapter extends ArrayAdapter {
        private Context context;
        private List<Group> list;
        private LayoutInflater layoutInflater;
        private TextView name;

        SpinAdapter(Context context, int tvRes, List<Group> list) {
            super(context, tvRes, list);
            this.context = context;
            this.list = list;
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        /**
         * The id is the row position; no group id is used here.
         */
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            return createItemView(position, convertView, parent);
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return createItemView(position, convertView, parent);
        }

        private View createItemView(final int position, View convertView, final ViewGroup parent) {
            // A recycled row is reused and only its text is updated.
            View rowView = convertView;
            if (rowView == null) {
                rowView = layoutInflater.inflate(R.layout.layout_spinner, parent, false);
            }
            final Group option = list.get(position);
            name = rowView.findViewById(R.id.name);
            name.setText(option.getName());
            // The same listener is reinstalled on every row render. It maps the clicked position
            // back into list, shows that name and stores its id; picking the placeholder sets
            // groupLiveId to 0, meaning no group.
            spinner.setOnItemClickListener((parent1, view, position1, id) -> {
                Group group = list.get(position1);
                spinner.setText(group.getName());
                groupLiveId = group.getGroupId();
            });
            return rowView;
        }
    }


}
