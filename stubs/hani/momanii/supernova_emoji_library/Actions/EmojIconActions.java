// Stand-in for the SuperNova-Emoji library (no registry serves it): the toggle that switches between the keyboard and emoji input.
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class EmojIconActions {
    private final Context context;
    private final EmojiconEditText editText;
    private final ImageView toggle;
    private int keyboardIcon;
    private int smileyIcon;
    private boolean emojiShown;

    public EmojIconActions(Context context, View rootView, EmojiconEditText editText, ImageView toggle) {
        this.context = context;
        this.editText = editText;
        this.toggle = toggle;
    }

    /** Each tap switches input: emoji mode hides the soft keyboard, keyboard mode shows it. */
    public void ShowEmojIcon() {
        toggle.setOnClickListener(v -> {
            emojiShown = !emojiShown;
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (emojiShown) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            } else {
                editText.requestFocus();
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
            showIcon();
        });
    }

    public void setIconsIds(int keyboardIconId, int smileyIconId) {
        keyboardIcon = keyboardIconId;
        smileyIcon = smileyIconId;
        showIcon();
    }

    /** The toggle offers what a tap switches to: the keyboard while emoji show, else the smiley. */
    private void showIcon() {
        toggle.setImageResource(emojiShown ? keyboardIcon : smileyIcon);
    }
}
