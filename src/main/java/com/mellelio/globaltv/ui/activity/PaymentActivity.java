/*
 * Shows the payment modes and saved cards the server reports, and lets the user add a card through
 * Stripe. Each resume makes one listCards call whose "data" object carries both arrays; each parse
 * method clears its adapter's backing list, rebuilds it and toggles the list against its empty
 * text. Adding a card opens a dialog, tokenizes the entered card with the Stripe client built in
 * initStripe, and sends the token id to addCard. On success the dialog closes and onResume runs
 * again, so the lists are reloaded from the server.
 */
package com.mellelio.globaltv.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.Card;
import com.mellelio.globaltv.model.PaymentMode;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.adapter.CreditCardAdapter;
import com.mellelio.globaltv.ui.adapter.PaymentModeAdapter;
import com.mellelio.globaltv.util.ConfigParser;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentActivity extends BaseActivity implements CreditCardAdapter.CardInterface {


    /**
     * Rebuilt on every add-card tap and kept so the backend callback can cancel it.
     */
    Dialog addCardDialog;
    private Stripe stripe;

    private APIInterface apiInterface;

    @BindView(R.id.cardsRecycler)
    RecyclerView cardsList;

    /**
     * Backs creditCardAdapter; parseCards replaces its contents on each load.
     */
    private ArrayList<Card> cards = new ArrayList<>();
    /**
     * Backs paymentModeAdapter and is rebuilt the same way by parsePaymentModes.
     */
    private ArrayList<PaymentMode> paymentModes = new ArrayList<>();

    @BindView(R.id.noPaymentModes)
    TextView noPaymentModes;

    @BindView(R.id.paymentModesRecycler)
    RecyclerView paymentModesList;

    @BindView(R.id.noCards)
    TextView noCards;

    @BindView(R.id.payments)
    View payments;

    private CreditCardAdapter creditCardAdapter;
    private PaymentModeAdapter paymentModeAdapter;

    @BindView(R.id.back)
    ImageView back;
    ArrayList<Card> creditCard = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);

        apiInterface = APIClient.getClient().create(APIInterface.class);

        // Both adapters must exist before onResume, because the parse methods notify them.
        initStripe();
        setupCardsList();
        setupPaymentsList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and again after a card is added, refreshing both lists together.
        getListofCards();
    }

    private void setupPaymentsList() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        paymentModesList.setLayoutManager(llm);
        paymentModesList.setHasFixedSize(true);
        paymentModeAdapter = new PaymentModeAdapter(this, paymentModes);
        paymentModesList.setAdapter(paymentModeAdapter);
    }

    private void getListofCards() {
        UiUtils.showLoadingDialog(PaymentActivity.this);
        apiInterface.listCards(PrefUtils.getInstance(PaymentActivity.this).getIntValue("userId", 0), PrefUtils.getInstance(PaymentActivity.this).getStringValue("session_token", "")).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The dialog is hidden before parsing, so a null or non-JSON body, which only
                // prints a trace, still clears it.
                UiUtils.hideLoadingDialog();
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
                        JSONObject dataObject = object.optJSONObject("data");
                        // Both arrays come from the same response, so modes and cards are
                        // refreshed together.
                        JSONArray paymentModesArray = dataObject.optJSONArray("payment_modes");
                        JSONArray cardsArray = dataObject.optJSONArray("cards");
                        parsePaymentModes(paymentModesArray);
                        parseCards(cardsArray);
                    } else {
                        UiUtils.showShortToast(PaymentActivity.this, object.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                NetworkUtils.onApiError(PaymentActivity.this);
            }
        });
    }

    private void parsePaymentModes(JSONArray paymentModesArray) {
        // Clearing first makes each load replace the list rather than add to it.
        paymentModes.clear();
        for (int i = 0; i < paymentModesArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                // An element that is not an object throws here and is skipped, so the index-based
                // ids can have gaps: for [object, 5, object] the modes get ids 0 and 2.
                jsonObject = paymentModesArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (jsonObject != null) {
                // optInt gives 0 for a missing or non-numeric is_default, so only a value of 1
                // marks the default.
                PaymentMode paymentMode = new PaymentMode(i, jsonObject.optString("name"), jsonObject.optString("image"), jsonObject.optInt("is_default") == 1);
                paymentModes.add(paymentMode);
            }
        }
        paymentModeAdapter.notifyDataSetChanged();
        // An empty array, or one with no object elements, shows the noPaymentModes text instead of
        // the list.
        boolean showNoPayments = paymentModes.size() == 0;
        paymentModesList.setVisibility(showNoPayments ? View.GONE : View.VISIBLE);
        noPaymentModes.setVisibility(showNoPayments ? View.VISIBLE : View.GONE);
    }

    private void parseCards(JSONArray cardsArray) {
        this.cards.clear();
        for (int i = 0; i < cardsArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = cardsArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (jsonObject != null) {
                // card_type fills both the second and fourth constructor arguments, and card_id is
                // the id key in this listing.
                Card card = new Card(jsonObject.optString("card_id"), jsonObject.optString("card_type"), jsonObject.optString("last_four"), jsonObject.optString("card_type"), jsonObject.optInt("is_default") == 1);
                cards.add(card);
            }
        }
        creditCardAdapter.notifyDataSetChanged();
        // Same rule as for payment modes: if no cards are parsed, noCards is shown and the list is
        // hidden.
        boolean showNocards = this.cards.size() == 0;
        cardsList.setVisibility(showNocards ? View.GONE : View.VISIBLE);
        noCards.setVisibility(showNocards ? View.VISIBLE : View.GONE);
    }

    private void setupCardsList() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        cardsList.setLayoutManager(llm);
        cardsList.setHasFixedSize(true);
        // Built over cards, so parseCards only has to notify it.
        creditCardAdapter = new CreditCardAdapter(this, cards, this);
        cardsList.setAdapter(creditCardAdapter);
    }

    private void initStripe() {
        // A null or empty configured key falls back to the key in the string resources.
        String pubkey = ConfigParser.getConfig(null).getPaymentCreds().getStripePubKey();
        if (pubkey == null || pubkey.equals(""))
            pubkey = getString(R.string.stripepk);
        stripe = new Stripe(this, pubkey);
    }

    @OnClick(R.id.back)
    protected void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.add_card)
    protected void addCard() {
        // A new dialog is built on each tap, replacing the one held in addCardDialog.
        addCardDialog = new Dialog(this, R.style.AppTheme_NoTitleBar_Main);
        addCardDialog.setContentView(R.layout.dialog_add_card);
        TextView addCard = addCardDialog.findViewById(R.id.addCard);
        ImageView close = addCardDialog.findViewById(R.id.close);
        close.setOnClickListener(v -> addCardDialog.dismiss());
        CardInputWidget cardWidget = addCardDialog.findViewById(R.id.card_input_widget);
        // Any exception from reading the widget's card or starting tokenization is caught here;
        // hiding the loading dialog undoes the one addStripeCard may already have shown.
        addCard.setOnClickListener(v -> {
            try {
                addStripeCard(cardWidget.getCard());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(PaymentActivity.this, getString(R.string.no_card_issue), Toast.LENGTH_SHORT).show();
                UiUtils.hideLoadingDialog();
            }
        });
        addCardDialog.show();
    }

    private void addStripeCard(com.stripe.android.model.Card card) {
        // The dialog stays up through tokenization and is hidden by onError or by the backend
        // call's response.
        UiUtils.showLoadingDialog(this);
        stripe.createToken(card, new TokenCallback() {
            @Override
            public void onError(Exception error) {
                UiUtils.showShortToast(PaymentActivity.this, getString(R.string.invalid_card));
                UiUtils.hideLoadingDialog();
            }

            @Override
            public void onSuccess(Token token) {
                // Only the token id is passed on to the server.
                String stripeToken = token.getId();
                addCardInBackend(stripeToken);
            }
        });
    }

    private void addCardInBackend(String stripeToken) {
        apiInterface.addCard(PrefUtils.getInstance(PaymentActivity.this).getIntValue("userId", 0), PrefUtils.getInstance(PaymentActivity.this).getStringValue("session_token", ""), stripeToken).enqueue(new Callback<String>() {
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
                    // Same success test as the list call: "true" as either a JSON boolean or a
                    // string.
                    if (jsonObject.optString("success").equals("true")) {
                        UiUtils.showShortToast(PaymentActivity.this, jsonObject.optString("message"));
                        JSONObject cardObj = jsonObject.optJSONObject("data");
                        // A success without a data object leaves the add dialog open and the lists
                        // not reloaded.
                        if (cardObj != null) {
                            // The add response names the id user_card_id, unlike card_id in the
                            // listing.
                            Card mCard = new Card(cardObj.optString("user_card_id"), cardObj.optString("card_type"), cardObj.optString("last_four"), cardObj.optString("card_type"), cardObj.optInt("is_default") == 1);
                            creditCard.add(mCard);
                            creditCardAdapter.notifyDataSetChanged();
                            // The list is shown at once; then the dialog is cancelled and onResume
                            // reloads both lists, replacing cards with the server's copy.
                            onCardUpdate(false);
                            if (addCardDialog != null)
                                addCardDialog.cancel();
                            onResume();
                        }
                    } else {
                        UiUtils.showShortToast(PaymentActivity.this, jsonObject.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                NetworkUtils.onApiError(PaymentActivity.this);
            }
        });
    }

    @Override
    public void onCardUpdate(boolean isDeleted) {
        // Visibility follows the flag alone, not the number of remaining cards: true hides the
        // list and shows noCards.
        cardsList.setVisibility(isDeleted ? View.GONE : View.VISIBLE);
        noCards.setVisibility(isDeleted ? View.VISIBLE : View.GONE);
    }
}
