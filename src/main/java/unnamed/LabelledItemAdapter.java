/*
 * Shows each SelectableItem by its label string resource instead of the default text. Both the
 * closed view and the drop-down rows reuse the view that ArrayAdapter inflates or recycles. When
 * that view is a TextView, the adapter overwrites its text and applies one small dark-grey text
 * appearance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.garnolor.cn.android.R;

import java.util.List;

public final class LabelledItemAdapter
        extends ArrayAdapter<SelectableItem> {

    public LabelledItemAdapter(
            Context context,
            int textViewResourceId,
            List<SelectableItem> objects) {
        super(context, textViewResourceId, objects);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(objects, "objects");
    }

    @Override
    public View getDropDownView(
            int position,
            View convertView,
            ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent builds or recycles the row. Text is replaced only when the row's root is a
        // TextView, so layouts with another root keep the default text.
        View view = super.getDropDownView(position, convertView, parent);
        TextView textView = null;
        if (view instanceof TextView) {
            textView = (TextView) view;
        }
        if (textView != null) {
            SelectableItem item = getItem(position);
            textView.setText(
                    item == null ? 0 : item.getLabelResId());
            TextViewCompat.setTextAppearance(textView, R.style.Jolo_TextAp_Dyn_Small_DarkGrey);
        }
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = super.getView(position, convertView, parent);
        Intrinsics.checkNotNullExpressionValue(view, "super.getView(position, convertView, parent)");
        TextView textView = null;
        if (view instanceof TextView) {
            textView = (TextView) view;
        }
        if (textView != null) {
            SelectableItem item = getItem(position);
            textView.setText(
                    item == null ? 0 : item.getLabelResId());
            TextViewCompat.setTextAppearance(textView, R.style.Jolo_TextAp_Dyn_Small_DarkGrey);
        }
        // Only the closed view loses its left padding, while top, right and bottom are kept, so
        // the selected label sits flush with the start edge. Drop-down rows keep their padding.
        view.setPadding(0, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        return view;
    }
}
