/*
 * Replaces the per-item accessibility delegate of a RecyclerView. Node info is filled in by the
 * default item delegate first. Then, when the adapter is a PreferenceGroupAdapter, the Preference
 * at the host's adapter position adds its own info. Accessibility actions go unchanged to the
 * default delegate.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

/**
 * Accessibility delegate for a {@link RecyclerView} of preferences that lets each preference add to its item's node info.
 */
public class PreferenceAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {
    public final AccessibilityDelegateCompat defaultDelegate;
    public final AccessibilityDelegateCompat preferenceDelegate;
    public final RecyclerView recyclerView;

    public PreferenceAccessibilityDelegate(RecyclerView recyclerView) {
        super(recyclerView);
        // Calls the superclass method explicitly, so the base item delegate is kept for chaining
        // even though this class overrides getItemDelegate.
        defaultDelegate = super.getItemDelegate();
        preferenceDelegate = new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                // The default info is filled in first, so the preference can then add to it or
                // override it.
                defaultDelegate.onInitializeAccessibilityNodeInfo(host, info);
                int position = recyclerView.getChildAdapterPosition(host);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Any other adapter, or no adapter, leaves only the default info.
                if (!(adapter instanceof PreferenceGroupAdapter)) {
                    return;
                }
                Preference preference = ((PreferenceGroupAdapter) adapter).getItem(position);
                if (preference == null) {
                    return;
                }
                preference.onInitializeAccessibilityNodeInfo(info);
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                return defaultDelegate.performAccessibilityAction(host, action, args);
            }
        };
        // The anonymous delegate above uses the captured constructor parameter, not this field.
        this.recyclerView = recyclerView;
    }

    @Override
    public AccessibilityDelegateCompat getItemDelegate() {
        return preferenceDelegate;
    }

}
