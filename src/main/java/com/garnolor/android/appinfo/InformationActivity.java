/*
 * Hosts InformationFragment under a toolbar whose back icon comes from the theme and whose
 * navigation tap finishes the screen. The fragment is added only when none with its tag exists
 * yet. When UI automation is active, the toolbar's content description reports whether
 * preinstallKeyProvider holds a valid key, which gives automated tests readable state.
 */
package com.garnolor.android.appinfo;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.cn.android.R;

import unnamed.AccessibilityUtils;
import unnamed.ComponentProvider;
import unnamed.ResettableValue;

public class InformationActivity extends HrsBaseFragmentActivity {
    /**
     * Read in onCreate only when UI automation is active; it must be non-null by that point.
     */
    public ResettableValue preinstallKeyProvider;

    private void closeActivity(View view) { finish(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies(ComponentProvider.getComponent());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_activity);
        Toolbar toolbar = findViewById(R.id.hrs_toolbar);
        toolbar.setNavigationOnClickListener(this::closeActivity);

        toolbar.setTitle(R.string.Information_Information_Title);
        toolbar.setNavigationIcon(resolveHomeAsUpIcon());

        // After recreation the fragment manager restores the earlier fragment under this tag, so
        // adding it again unconditionally would stack a second copy.
        if (getSupportFragmentManager().findFragmentByTag("fgmt_settings") == null) {
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            fragmentTransaction.add(R.id.fragment_wrapper, new InformationFragment(), "fgmt_settings");
            fragmentTransaction.commit();
        }
        if (AccessibilityUtils.isUiAutomationActive()) {
            if (preinstallKeyProvider.isValid()) {
                final String key = preinstallKeyProvider.get();
                // Only the key's last three characters are exposed; for example, a key of 12345
                // yields preinstall_key_valid: 345.
                toolbar.setContentDescription("preinstall_key_valid: " + key.substring(key.length() - 3));
            } else {
                toolbar.setContentDescription("preinstall_key_not_valid");
            }
        }
    }

    /**
     * Resolves homeAsUpIndicator from the theme, following references, and returns its resource
     * id; if the theme lacks it, resourceId keeps its default of 0.
     */
    public final int resolveHomeAsUpIcon() {
        TypedValue usT = new TypedValue();
        getTheme().resolveAttribute(R.attr.homeAsUpIndicator, usT, true);
        return usT.resourceId;
    }
}
