/*
 * Implements a single-choice list preference: entries are the labels shown, and entryValues are
 * the parallel strings stored as the value. onCreateDialog replaces the base AlertDialog with an
 * ActionDialog holding a ListView. A row tap stores clickedIndex, records a positive click and
 * dismisses, and the base onDismiss then calls onDialogClosed, which commits the tapped value if
 * the change listener accepts it. clickedIndex is shared with the list adapter to draw the check
 * mark, and the value is persisted as a string or, for non-persistent preferences, kept in
 * SavedState.
 */
package com.garnolor.android.settings.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.preference.Preference;

import com.garnolor.android.R$styleable;
import com.garnolor.cn.android.R;

import unnamed.ActionDialog;

public class CustomListPreference extends CustomDialogPreference {
    /**
     * entries and entryValues are indexed in parallel. An index found in entryValues is used
     * directly in entries, so entries must be at least as long.
     */
    public CharSequence[] entries;
    public CharSequence[] entryValues;
    public String value;
    /**
     * When set, getSummary formats the selected entry into it. For example "Size: %s" with entry
     * "Large" gives "Size: Large".
     */
    public String summaryFormat;
    /**
     * Makes the first setValue persist and mark the value as set even when the new value equals
     * the current one, for example null to null.
     */
    public boolean valueSet;

    /**
     * Seeded with the current value's index when the dialog is built (-1 if there is no match) and
     * overwritten by a row tap. The adapters read it for the check mark, and onDialogClosed reads
     * it for the value to store.
     */
    public int clickedIndex;

    public CustomListPreference(Context context) {
        this(context, null);
    }

    public CustomListPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.preferenceStyle);
    }

    public CustomListPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.CustomListPreference,
                defStyle, 0);
        // Styleable index 0 holds the visible labels and index 2 holds the stored values.
        entries = a.getTextArray(0);
        entryValues = a.getTextArray(2);
        a.recycle();

        final TypedArray b = context.obtainStyledAttributes(attrs, R$styleable.CustomListPreference,
                defStyle, 0);
        // Styleable index 1 is the summary format string.
        summaryFormat = b.getString(1);
        b.recycle();
    }

    private void onListItemClick(AdapterView parent, View view, int position, long id) {
        // Must be set before onClick and dismiss, because onDialogClosed reads it after the
        // dismissal.
        clickedIndex = position;
        // Row taps do not pass through dialog buttons, so a positive click is recorded by hand,
        // which makes the base onDismiss report true.
        onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
        getDialog().dismiss();
    }

    private void onCancelClick(View view) {
        // Records a negative click explicitly so that the value is left unchanged on close.
        onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
        getDialog().dismiss();
    }

    @Override
    public CharSequence getSummary() {
        final CharSequence entry = getEntry();
        // Falls back to the plain summary when there is no format or the current value matches no
        // entry.
        if (summaryFormat == null || entry == null)
            return super.getSummary();
        else
            return String.format(summaryFormat, entry);
    }

    // The summary also serves as the format string for the selected entry.
    @Override
    public void setSummary(CharSequence summary) {
        super.setSummary(summary);
        // A null summary clears the format, and any other text becomes the new format, so later
        // calls to getSummary substitute the selected entry into it.
        if (summary == null && summaryFormat != null) {
            summaryFormat = null;
        } else if (summary != null && !summary.equals(summaryFormat)) {
            summaryFormat = summary.toString();
        }
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        // The default value from XML is read as a string, to match the string value.
        return a.getString(index);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built here without calling super, so only the dialog title is taken from
        // the base attributes, and savedInstanceState is not applied.
        final ActionDialog dlg = new ActionDialog(getContext());
        dlg.setUp();
        dlg.setTitle(getDialogTitle());
        final ListView lv = (ListView) LayoutInflater.from(getContext()).inflate(R.layout
                .view_custom_list_preference, null);
        lv.setAdapter(createListAdapter());
        lv.setOnItemClickListener((parent, view, position, id)
                -> onListItemClick(parent, view, position, id));
        // Scrolls to the current value and seeds clickedIndex so that its row appears checked.
        lv.setSelection(clickedIndex = getValueIndex());
        dlg.setContentView(lv);
        dlg.setCancelText(getContext().getResources().getString(R.string.Menu_Cancel));
        // The cancel button records a negative result and then dismisses.
        dlg.getCancelButton().setOnClickListener((v) -> onCancelClick(v));
        return dlg;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        // The guards skip committing when no row matches or there are no values, and
        // callChangeListener may veto the new value.
        if (positiveResult && clickedIndex >= 0 && entryValues != null) {
            String value = entryValues[clickedIndex].toString();
            if (callChangeListener(value))
                setValue(value);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state == null || !state.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        // The saved value is applied through setValue, which also persists it and notifies
        // listeners on change.
        setValue(myState.value);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // A persistent value is restored from storage, so only a non-persistent preference carries
        // the value in SavedState.
        if (isPersistent()) {
            return superState;
        }

        final SavedState myState = new SavedState(superState);
        myState.value = getValue();
        return myState;
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, the persisted string is read with the current value as its fallback.
        // Otherwise the XML default is used.
        setValue(restoreValue ? getPersistedString(value) : (String) defaultValue);
    }

    public int findIndexOfValue(String value) {
        if (value != null && entryValues != null) {
            // Searches from the end, so with duplicate values the last match wins. For example,
            // values {"a","b","a"} and "a" give 2.
            for (int i = entryValues.length - 1; i >= 0; i--) {
                if (entryValues[i].equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public CharSequence getEntry() {
        int index = getValueIndex();
        // Returns null when the value matches no entry or entries is null.
        return index >= 0 && entries != null ? entries[index] : null;
    }

    public String getValue() {
        return value;
    }

    public final int getValueIndex() {
        return findIndexOfValue(value);
    }

    public ListAdapter createListAdapter() {
        return new CheckedListAdapter(getContext(), R.layout.view_custom_list_preference_item, entries);
    }

    public void setEntries(CharSequence[] entries) {
        this.entries = entries;
    }

    public void setEntryValues(CharSequence[] entryValues) {
        this.entryValues = entryValues;
    }

    public void setValue(String value) {
        // TextUtils.equals treats two nulls as equal and does not throw on null.
        final boolean changed = !TextUtils.equals(this.value, value);
        // Persisting happens on a change or on the first call, and listeners are notified only on
        // a real change.
        if (changed || !valueSet) {
            this.value = value;
            valueSet = true;
            persistString(this.value);
            if (changed)
                notifyChanged();
        }
    }

    public static class SavedState extends Preference.BaseSavedState {
        public String value;

        public SavedState(Parcel source) {
            super(source);
            value = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(value);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    /**
     * The adapter is an inner class so that it can read clickedIndex from the enclosing preference
     * each time a row is drawn.
     */
    public class CheckedListAdapter extends ArrayAdapter<CharSequence> {
        public CheckedListAdapter(Context context, int resource, CharSequence[] objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final CheckedTextView view = (CheckedTextView) super.getView(position, convertView,
                    parent);
            // Both branches are needed because recycled rows keep their previous checked state.
            if (position == clickedIndex) {
                view.setChecked(true);
            } else {
                view.setChecked(false);
            }

            return view;
        }
    }
}
