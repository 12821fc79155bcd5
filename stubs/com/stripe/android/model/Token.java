// Stand-in for the Stripe Android SDK (billing; the served one needs the pre-androidx support libraries): a card token.
package com.stripe.android.model;

public class Token {
    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
