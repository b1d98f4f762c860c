/*
 * End-icon behavior for a TextInputLayout that, when cleared, removes both click and long-click
 * listeners from the end icon.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public class TextInputEndIconResetter extends EndIconBehavior {

    public TextInputEndIconResetter(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void clearEndIconListeners() {
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconOnLongClickListener(null);
    }
}
