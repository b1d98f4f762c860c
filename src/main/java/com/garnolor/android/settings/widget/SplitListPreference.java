/*
 * Implements a list preference whose rows can show a separator at one configured position, using
 * its own row layout. It reuses the parent's dialog, selection and value handling, and replaces
 * only the adapter. The adapter toggles each row's separator and check mark from separatorIndex
 * and the inherited clickedIndex.
 */
package com.garnolor.android.settings.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;

import com.garnolor.android.R$styleable;
import com.garnolor.cn.android.R;

public class SplitListPreference extends CustomListPreference {
    /**
     * The default of -1 matches no row, since list positions start at 0, so no separator is shown.
     */
    public int separatorIndex = -1;

    public SplitListPreference(Context context) {
        this(context, null);
    }

    public SplitListPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.preferenceStyle);
    }

    public SplitListPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R$styleable
                        .SplitListPreference, 0,
                0);
        // Styleable index 0 gives the separator position, and -1 is used when the attribute is
        // absent.
        separatorIndex = a.getInt(0, -1);
        a.recycle();
    }

    @Override
    public ListAdapter createListAdapter() {
        // The row layout must contain a CheckedTextView with android.R.id.text1 and a view with
        // R.id.separator.
        return new SeparatorArrayAdapter(getContext(), R.layout.view_split_list_preference_item,
                android.R.id.text1, entries);
    }

    public class SeparatorArrayAdapter extends ArrayAdapter<CharSequence> {

        public SeparatorArrayAdapter(Context context, int resource, int textViewResourceId, CharSequence[]
                objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            // Only the row at separatorIndex shows the separator. Every other row hides it, so a
            // recycled row does not keep a stale separator.
            if (position == separatorIndex) {
                View t = view.findViewById(R.id.separator);
                t.setVisibility(View.VISIBLE);
            } else {
                View t = view.findViewById(R.id.separator);
                t.setVisibility(View.GONE);
            }
            final CheckedTextView checked = (CheckedTextView) view.findViewById(android.R.id.text1);
            // The check mark follows clickedIndex, which the parent seeds from the current value
            // when it builds the dialog.
            if (position == clickedIndex) {
                checked.setChecked(true);
            } else {
                checked.setChecked(false);
            }
            return view;
        }
    }
}
