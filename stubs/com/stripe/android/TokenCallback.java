// Stand-in for the Stripe Android SDK (billing; the served one needs the pre-androidx support libraries): answers a token request.
package com.stripe.android;

import com.stripe.android.model.Token;

public interface TokenCallback {
    void onError(Exception error);

    void onSuccess(Token token);
}
