// Stand-in for the Stripe Android SDK (billing; the served one needs the pre-androidx support libraries): the card details typed in.
package com.stripe.android.model;

public class Card {
    private final String number;
    private final int expMonth;
    private final int expYear;
    private final String cvc;

    public Card(String number, int expMonth, int expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    public String getNumber() {
        return number;
    }

    public int getExpMonth() {
        return expMonth;
    }

    /** Four digits, e.g. 2031. */
    public int getExpYear() {
        return expYear;
    }

    public String getCvc() {
        return cvc;
    }
}
