/*
 * Shows an information screen whose content depends on a booked flag. onCreate reads the flag from
 * the launching intent through SmarthotelInformationArgs and hands it to the view binder. It then
 * installs a coloured toolbar as the action bar with an up button and colours the navigation and
 * status bars. SmarthotelInformationArgs builds the launching intent and its Companion reads the
 * same extra back, so both sides depend on one key.
 */
package com.garnolor.android.smarthotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.garnolor.android.common.viewbinder.BasicActivityWithViewBinder;
import com.garnolor.cn.android.R;

import unnamed.ActivityArgs;
import androidx.core.content.ContextCompat;
import unnamed.ComponentProvider;
import unnamed.DependencyComponent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SmarthotelInformationActivity extends BasicActivityWithViewBinder<SmarthotelInformationViewBinder> {

    public final int layoutId = R.layout.activity_smarthotel_information;

    @Override
    public int getLayoutRes() {
        return layoutId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null intent or a missing extra reads as false.
        getViewBinder().setSmarthotelBooked(SmarthotelInformationArgs.Companion.readSmarthotelBooked(getIntent()));

        Toolbar toolbar = findViewById(R.id.hrs_toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.conichi_blue));
        toolbar.setTitle(R.string.smarthotel_information_screen_title);
        
        // This must run before getSupportActionBar so that the returned action bar wraps this
        // toolbar.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.conichi_blue));
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.conichi_blue_dark));
    }

    @Override
    public DependencyComponent getDependencyRootProvider() {
        // Intrinsics throws NullPointerException with this message if getInstance() returns null,
        // so a null provider is never returned.
        DependencyComponent provider = ComponentProvider.ComponentBuilder.getInstance();
        Intrinsics.checkNotNullExpressionValue(provider, "getInstance()");
        return provider;
    }

    public static final class SmarthotelInformationArgs extends ActivityArgs {

        public static final Companion Companion = new Companion(null);

        
        public final boolean smarthotelBooked;

        public SmarthotelInformationArgs() {
            // Passes mask 1, whose low bit selects the default, so smarthotelBooked ends up false.
            this(false, 1, null);
        }

        public SmarthotelInformationArgs(boolean smarthotelBooked) {
            super();
            this.smarthotelBooked = smarthotelBooked;
        }

        @Override
        
        public Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Uses the same extra key that Companion.readSmarthotelBooked reads.
            Intent putExtra = new Intent(context, SmarthotelInformationActivity.class).putExtra("ARG_IS_SMARTHOTEL_BOOKED", smarthotelBooked);
            return putExtra;
        }

        
        public static final class Companion {
            public Companion() {
            }

            
            /**
             * Returns false for a null intent or when the extra is absent.
             */
            public final boolean readSmarthotelBooked(Intent intent) {
                if (intent != null) {
                    return intent.getBooleanExtra("ARG_IS_SMARTHOTEL_BOOKED", false);
                }
                return false;
            }

            /**
             * The marker argument is not read; this only delegates to the no-argument constructor.
             */
            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        /**
         * When bit 1 of mask is set, the argument is ignored and false is used: mask 1 with true
         * gives false, while mask 0 keeps the given value. The marker is not read.
         */
        public SmarthotelInformationArgs(boolean smarthotelBooked, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? false : smarthotelBooked);
        }
    }
}
