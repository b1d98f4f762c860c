/*
 * Shows or hides the private-travel switch in container and keeps it in step with model. The
 * switch is visible only when model allows private bookings and config has the price limit active.
 * Its checked state is the inverse of the private flag, and a user toggle writes that inverse back
 * to model.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.garnolor.android.common.corporate.CorporateBookingClientConfigWrapper;
import com.garnolor.cn.android.R;

public class PrivateToggleBinder {

    public final CorporateDataProvider2 model;
    public final CorporateBookingClientConfigWrapper config;

    public View container;

    public PrivateToggleBinder(CorporateDataProvider2 model, CorporateBookingClientConfigWrapper config, View container) {
        this.model = model;
        this.config = config;
        this.container = container;
    }

    public void bind() {
        ViewGroup togglePrivateView = container.findViewById(R.id.corporate_private_toggler);
        if (model.isPrivateAllowed()) {
            if (config.isPriceLimitActive()) {
                SwitchCompat toggle = container.findViewById(R.id.corporate_private_toggle_button);
                // Removing the listener first stops the setChecked call below from firing
                // onToggleChanged and writing the same value back to model.
                toggle.setOnCheckedChangeListener(null);
                // Checked means not private, so isPrivateTravel true shows the switch unchecked.
                toggle.setChecked(!model.isPrivateTravel());
                toggle.setOnCheckedChangeListener(this::onToggleChanged);
                togglePrivateView.setVisibility(View.VISIBLE);
            } else {
                togglePrivateView.setVisibility(View.GONE);
            }
        } else {
            togglePrivateView.setVisibility(View.GONE);
        }
    }

    private void onToggleChanged(CompoundButton buttonView, boolean isChecked) {
        // if button is checked, we need to set private flag to false
        model.setPrivateBooking(!isChecked);
    }
}
