// Stand-in for the Stripe Android SDK (billing; the served one needs the pre-androidx support libraries): checks a card locally and makes its token; no network.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.Calendar;

public class Stripe {
    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    /** Answers on the main thread: onError for an invalid card, else onSuccess with "tok_" + last four + "_" + a hash of the card. */
    public void createToken(Card card, TokenCallback callback) {
        String error = check(card);
        Handler main = new Handler(Looper.getMainLooper());
        if (error != null) {
            main.post(() -> callback.onError(new IllegalArgumentException(error)));
            return;
        }
        String number = card.getNumber();
        int hash = (number + card.getExpMonth() + card.getExpYear() + card.getCvc() + publishableKey).hashCode();
        Token token = new Token("tok_" + number.substring(number.length() - 4) + "_" + Integer.toHexString(hash));
        main.post(() -> callback.onSuccess(token));
    }

    private static String check(Card card) {
        String number = card.getNumber();
        if (number == null || !number.matches("\\d{12,19}") || !luhn(number)) return "Your card's number is invalid.";
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        int expMonth = card.getExpMonth(), expYear = card.getExpYear();
        if (expMonth < 1 || expMonth > 12 || expYear < year || (expYear == year && expMonth < month))
            return "Your card's expiration date is invalid.";
        if (card.getCvc() == null || !card.getCvc().matches("\\d{3,4}")) return "Your card's security code is invalid.";
        return null;
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }
}
