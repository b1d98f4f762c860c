/*
 * Inflates dialog_custom once in the constructor and keeps references to its title, its content
 * frame and a cancel button appended to its button bar. setTitle and setContentView are redirected
 * into those views instead of Dialog's own, so callers use the usual Dialog calls while the shared
 * layout stays in place.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnolor.cn.android.R;

/**
 * A dialog in the app's plain dialog layout: a title, a custom content view and a cancel
 * (negative) button that closes the dialog.
 */
public class ActionDialog extends Dialog {

    public View dialogView;
    public TextView titleView;
    public FrameLayout customViewContainer;
    public Button cancelButton;

    public ActionDialog(Context context) {
        super(context);
        setUp();
    }

    /**
     * Builds the dialog's layout once; later calls keep it.
     */
    public void setUp() {
        // setUp is public, so a second call would otherwise inflate again and replace the content
        // view, dropping the title, views and listeners already set.
        if (dialogView != null) {
            return;
        }
        // Inflated with a null parent, so the root's layout attributes take effect only once the
        // view is attached as the content view.
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom, null);
        titleView = dialogView.findViewById(R.id.title);
        customViewContainer = dialogView.findViewById(R.id.custom_view);
        // The button is made in code and starts GONE, so a dialog that never gets a negative text
        // shows no empty button.
        cancelButton = new Button(getContext());
        cancelButton.setVisibility(View.GONE);
        // Goes through cancel(), so the dialog's cancel listener runs before it is dismissed.
        cancelButton.setOnClickListener(v -> cancel());
        ((LinearLayout) dialogView.findViewById(R.id.button_bar)).addView(cancelButton);
        // super is needed here, because the overridden setContentView would put the whole layout
        // into its own custom_view frame.
        super.setContentView(dialogView);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getText(titleId));
    }

    /**
     * Puts the view below the title; fill lets it take the dialog's whole height.
     */
    public void setCustomView(View view, boolean fill) {
        // Clearing first makes each call replace the earlier custom view instead of stacking
        // views.
        customViewContainer.removeAllViews();
        customViewContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fill ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setContentView(View view) {
        // Plain setContentView calls land in the custom frame with wrap-content height.
        setCustomView(view, false);
    }

    public void setNegativeButtonText(String text) {
        cancelButton.setText(text);
        // Setting a text is what makes the button appear; nothing in this class hides it again.
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void setCancelText(String text) {
        setNegativeButtonText(text);
    }

    public Button getCancelButton() {
        return cancelButton;
    }
}
