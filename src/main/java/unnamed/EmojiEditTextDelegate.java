/*
 * Adds emoji support to an EditText through the androidx emoji2 EmojiEditTextHelper. Key listener
 * wrapping, input connection creation and the enabled flag are all passed straight to that helper.
 * readEmojiAttributes turns the emojiCompatEnabled style attribute into the helper's enabled
 * state.
 */
package unnamed;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.appcompat.R;

/**
 * Routes emoji handling of the wrapped EditText through one EmojiEditTextHelper helper, so key listener, input
 * connection and enabled state all share that helper.
 */
public class EmojiEditTextDelegate {
    public final EditText editText;
    public final EmojiEditTextHelper helper;

    public EmojiEditTextDelegate(EditText editText) {
        this.editText = editText;
        this.helper = new EmojiEditTextHelper(editText, false);
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        return this.helper.getKeyListener(keyListener);
    }

    public void reapplyInputType() {
        // Setting the key listener resets input type and focusability, so both are restored afterwards
        boolean wasFocused = this.editText.isFocusable();
        int inputType = this.editText.getInputType();
        EditText view = this.editText;
        // Reassigning the view's current listener makes the EditText run its key-listener setup
        // again, which is why input type and focusability must be saved first.
        view.setKeyListener(view.getKeyListener());
        this.editText.setRawInputType(inputType);
        this.editText.setFocusable(wasFocused);
    }

    public void readEmojiAttributes(AttributeSet attrs, int defStyleAttr) {
        boolean emojiCompatEnabled;
        // No default style resource is given, so values come only from the XML attributes and
        // defStyleAttr.
        TypedArray a = this.editText.getContext().obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyleAttr, 0);
        try {
            int i = R.styleable.AppCompatTextView_emojiCompatEnabled;
            // An absent attribute counts as enabled, so emoji support is on unless a layout or
            // style turns it off.
            if (a.hasValue(i)) {
                emojiCompatEnabled = a.getBoolean(i, true);
            } else {
                emojiCompatEnabled = true;
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            a.recycle();
        }
        setEmojiEnabled(emojiCompatEnabled);
    }

    public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo outAttrs) {
        return this.helper.onCreateInputConnection(inputConnection, outAttrs);
    }

    public void setEmojiEnabled(boolean enabled) {
        this.helper.setEnabled(enabled);
    }
}
