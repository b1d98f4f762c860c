/*
 * Wraps a non-null TextView and an optional TextClassifier override. It returns the override when
 * one is set, and otherwise the system classifier for the view's context.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import androidx.core.util.Preconditions;

public final class TextViewClassifierHolder {
    public TextView textView;
    public TextClassifier textClassifier;

    public TextViewClassifierHolder(TextView textView) {
        this.textView = Preconditions.checkNotNull(textView);
    }

    public TextClassifier getTextClassifier() {
        TextClassifier textClassifier = this.textClassifier;
        // Without an override, the system service is looked up on every call and nothing is
        // cached. If the manager is unavailable, TextClassifier.NO_OP is returned instead of null.
        if (textClassifier == null) {
            TextClassificationManager textClassificationManager = this.textView.getContext().getSystemService(TextClassificationManager.class);
            if(textClassificationManager != null) {
                return textClassificationManager.getTextClassifier();
            }

            return TextClassifier.NO_OP;
        }

        return textClassifier;
    }

    /**
     * Passing null clears the override, so later calls fall back to the system lookup.
     */
    public void setTextClassifier(TextClassifier textClassifier) {
        this.textClassifier = textClassifier;
    }
}
