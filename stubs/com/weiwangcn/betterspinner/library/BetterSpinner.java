// Stand-in for the BetterSpinner library (no registry serves it): an AutoCompleteTextView that lists every item when tapped and takes no typing.
package com.weiwangcn.betterspinner.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class BetterSpinner extends AutoCompleteTextView {
    public BetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(null);
        setOnClickListener(v -> showDropDown());
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    /** The shown text never narrows the list. */
    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        super.performFiltering("", keyCode);
    }
}
