/*
 * Lists saved payment cards, lets the user choose the default card or delete a card, and reports
 * back to the hosting payment screen. Choosing a default updates the local flags first, remembers
 * the previous default in lastDefaultCard, then asks the server; a failed call, an error reply or
 * an unreadable body restores the remembered card. Deleting asks for confirmation, calls the
 * server, and removes the card locally only on success, telling the host through CardInterface
 * once the list is empty. Both server calls show a loading dialog and hide it first in each
 * callback.
 */
package com.mellelio.globaltv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.Card;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.ui.activity.PaymentActivity;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.UiUtils;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.CardViewHolder> {

    private ArrayList<Card> cards;
    private Context context;
    private APIInterface apiInterface;
    private LayoutInflater inflater;
    /**
     * Default card captured just before the latest change, which rollBackCardMadeDefault restores;
     * it is overwritten on each radio click, so only the most recent change can be undone.
     */
    private Card lastDefaultCard;
    private CardInterface cardInterface;

    /**
     * The same PaymentActivity is passed as context and as listener; storing it as CardInterface
     * requires that activity to implement the interface.
     */
    public CreditCardAdapter(PaymentActivity context, ArrayList<Card> cards, PaymentActivity cardInterface) {
        this.cards = cards;
        this.context = context;
        this.cardInterface = cardInterface;
        this.apiInterface = APIClient.getClient().create(APIInterface.class);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        Card card = cards.get(position);
        // Prefix string resource followed directly by the last four digits, with no separator
        // added here.
        holder.cardLastFour.setText(String.format("%s%s", context.getString(R.string.test_card_num), card.getCardLastFour()));
        // The radio state comes from each card's flag, so after notifyDataSetChanged every row
        // redraws from the updated flags.
        holder.cardSelected.setChecked(card.isDefault());
        holder.cardName.setText(card.getCardName());
        holder.cardSelected.setOnClickListener(v -> {
            // Order matters: the old default must be read before setDefaultCardInLocal changes the
            // flags, or the rollback would restore the newly chosen card.
            lastDefaultCard = getDefaultCard();
            setDefaultCardInLocal(card);
            setDefaultCardInBacked(card.getId());
        });
        holder.deleteCard.setOnClickListener(v -> deleteCardConfirm(card));
    }

    /**
     * Returns the first card flagged as default, or null when none is.
     */
    private Card getDefaultCard() {
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).isDefault()) {
                return cards.get(i);
            }
        }
        return null;
    }

    /**
     * Marks every card whose id equals the given card's id as default and all others as not, then
     * redraws the whole list. Example: with A default and B clicked, A becomes false and B true;
     * rolling back with A flips them again. A null card returns without touching the list.
     */
    private void setDefaultCardInLocal(Card card) {
        if (card == null)
            return;
        for (int i = 0; i < cards.size(); i++) {
            Card c = cards.get(i);
            c.setIsDefault(c.getId().equals(card.getId()));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_card, parent, false);
        return new CardViewHolder(view);
    }

    /**
     * Sends the user id and session token read from preferences along with the card id; the
     * outcome is judged only from the success field of the JSON body.
     */
    private void setDefaultCardInBacked(String card_id) {
        UiUtils.showLoadingDialog(context);
        apiInterface.makeCardDefault(PrefUtils.getInstance(context).getIntValue("userId", 0),
                PrefUtils.getInstance(context).getStringValue("session_token", ""),
                card_id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();

                JSONObject respObj = null;
                // A missing body or non-JSON text is caught and leaves respObj null. That is shown
                // as an error and the local default is reverted.
                try {
                    respObj = new JSONObject(response.body());

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (respObj != null) {
                    if (respObj.optString("success").equals("true")) {
                        // The server's message is shown only when the list holds at most two
                        // cards.
                        if (cards.size() <= 2) {
                            UiUtils.showShortToast(context, respObj.optString("message"));
                        }
                    } else {
                        // Any success value other than the text true counts as a failure,
                        // including a missing field, which optString returns as empty.
                        UiUtils.showShortToast(context, respObj.optString("error_messages"));
                        rollBackCardMadeDefault();
                    }
                } else {
                    NetworkUtils.onApiError(context);
                    rollBackCardMadeDefault();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                // Network or conversion failures also undo the local change.
                NetworkUtils.onApiError(context);
                rollBackCardMadeDefault();
            }
        });
    }

    private void rollBackCardMadeDefault() {
        setDefaultCardInLocal(lastDefaultCard);
    }

    /**
     * Builds the prompt from a string resource, the card type and the last four digits; only the
     * positive button sends the delete request, while the negative one just closes the dialog.
     */
    private void deleteCardConfirm(Card card) {
        new AlertDialog.Builder(context, R.style.AppTheme_Dialog)
                .setMessage(String.format("%s delete %s card ending with %s?", context.getString(R.string.sure_to_text),
                        card.getCardType(), card.getCardLastFour()))
                .setTitle(context.getString(R.string.delete_confirmation))
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton(context.getString(R.string.yes), (dialogInterface, i) -> deleteCardInBackend(card))
                .setNegativeButton(context.getString(R.string.no), (dialogInterface, i) -> {
                })
                .create()
                .show();
    }

    /**
     * The card stays in the list until the server reports success, so a failed or rejected call
     * leaves the list unchanged.
     */
    private void deleteCardInBackend(Card cardToDelete) {
        UiUtils.showLoadingDialog(context);
        apiInterface.deleteCard(PrefUtils.getInstance(context).getIntValue("userId", 0),
                PrefUtils.getInstance(context).getStringValue("session_token", ""),
                cardToDelete.getId()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();

                JSONObject respObj = null;
                try {
                    respObj = new JSONObject(response.body());

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (respObj != null) {
                    if (respObj.optString("success").equals("true")) {
                        UiUtils.showShortToast(context, respObj.optString("message"));
                        // Removed by equality with the card captured at bind time, not by
                        // position.
                        cards.remove(cardToDelete);
                        notifyDataSetChanged();
                        // Only an emptied list is reported to the host, with isDeleted true.
                        if (cards.size() == 0) {
                            if (cardInterface != null)
                                cardInterface.onCardUpdate(true);
                        }
                    } else
                        UiUtils.showShortToast(context, respObj.optString("error_messages"));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(context);
            }
        });
    }

    /**
     * Callback to the hosting screen, called with true once the last card has been deleted.
     */
    public interface CardInterface {
        void onCardUpdate(boolean isDeleted);
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.last4)
        TextView cardLastFour;
        @BindView(R.id.isDefault)
        RadioButton cardSelected;
        @BindView(R.id.cardName)
        TextView cardName;
        @BindView(R.id.delete)
        View deleteCard;

        CardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
