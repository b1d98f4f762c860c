/*
 * Binds the booking mask's wishes EditText. It restores the text from saved state, reports every
 * edit to the listener, and writes the text back on saveInstanceState under the same key.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.garnolor.cn.android.R;

/**
 * The wishes field of the booking mask. Typing in it reports the booking profile as changed.
 */
public class WishesViewController {
    public final EditText wishesInput;
    public final BookingPropertyListener listener;

    public WishesViewController(Activity activity, View rootView, Bundle savedInstanceState, BookingPropertyListener listener) {
        this.listener = listener;
        wishesInput = rootView.findViewById(R.id.booking_mask_wishes_input);
        // Restoring the text before the watcher is attached keeps the restored value from counting
        // as a change.
        if (savedInstanceState != null) {
            wishesInput.setText(savedInstanceState.getString("bookingMaskWishes"));
        }
        wishesInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, including calls to setWishes, because setText also
                // notifies watchers; the property name it reports is fixed.
                WishesViewController.this.listener.onPropertyChanged("bookingProfileFieldChanged");
            }
        });
    }

    public void saveInstanceState(Bundle outState) {
        outState.putString("bookingMaskWishes", getWishes());
    }

    public String getWishes() {
        // Reads the current text on each call; nothing is cached.
        return wishesInput.getText().toString();
    }

    public void setWishes(String wishes) {
        wishesInput.setText(wishes);
    }
}
