// Stand-in for the Stripe Android SDK (billing; the served one needs the pre-androidx support libraries): card number, expiry (MM/YY) and CVC fields.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardInputWidget extends LinearLayout {
    private static final Pattern EXPIRY = Pattern.compile("(\\d{2})/(\\d{2})");
    private final EditText number;
    private final EditText expiry;
    private final EditText cvc;

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        number = field("Card number", InputType.TYPE_CLASS_NUMBER, 3f);
        expiry = field("MM/YY", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE, 1.5f);
        cvc = field("CVC", InputType.TYPE_CLASS_NUMBER, 1f);
    }

    private EditText field(String hint, int inputType, float weight) {
        EditText e = new EditText(getContext());
        e.setId(generateViewId());
        e.setHint(hint);
        e.setInputType(inputType);
        e.setSingleLine();
        addView(e, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return e;
    }

    public EditText getNumberEditText() {
        return number;
    }

    public EditText getExpiryEditText() {
        return expiry;
    }

    public EditText getCvcEditText() {
        return cvc;
    }

    /** Null until the number has 12+ digits, the expiry reads MM/YY and the CVC has 3+ digits. */
    public Card getCard() {
        String n = number.getText().toString().replace(" ", "");
        Matcher m = EXPIRY.matcher(expiry.getText().toString().trim());
        String c = cvc.getText().toString().trim();
        // Only lengths and the MM/YY shape are checked in this stub, unlike Stripe's widget, whose
        // getCard also gives null for a card number or date that fails its validation.
        if (n.length() < 12 || !m.matches() || c.length() < 3) return null;
        return new Card(n, Integer.parseInt(m.group(1)), 2000 + Integer.parseInt(m.group(2)), c);
    }
}
