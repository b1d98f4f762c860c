/*
 * Relays a host's lifecycle, configuration, window-mode, menu and view-creation events to one
 * object, callbacks.e, which getSupportFragmentManager returns as a FragmentManager. Each method
 * reads callbacks.e afresh, passes its arguments through unchanged and returns that call's boolean
 * result where there is one. The class keeps no state besides the callbacks reference.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentLifecycleDispatcher {
    /**
     * Set once and never replaced. createFor passes it through Preconditions2.checkNotNull first,
     * while the public constructor takes it as given, so a null here shows up only as a
     * NullPointerException at the first dispatch.
     */
    public final androidx.fragment.app.e<?> callbacks;

    public FragmentLifecycleDispatcher(androidx.fragment.app.e<?> callbacks) {
        this.callbacks = callbacks;
    }

    public static FragmentLifecycleDispatcher createFor(androidx.fragment.app.e<?> callbacks) {
        return new FragmentLifecycleDispatcher(Preconditions2.checkNotNull(callbacks, "callbacks == null"));
    }

    /**
     * The only dispatch that passes the callbacks object itself, twice, together with the fragment
     * being attached.
     */
    public void dispatchAttach(Fragment fragment) {
        androidx.fragment.app.e<?> host = this.callbacks;
        host.e.j(host, host, fragment);
    }

    public void dispatchCreate() {
        this.callbacks.e.v();
    }

    public void dispatchConfigurationChanged(Configuration configuration) {
        this.callbacks.e.x(configuration);
    }

    public boolean dispatchContextItemSelected(MenuItem menuItem) {
        return this.callbacks.e.y(menuItem);
    }

    public void dispatchDestroy() {
        this.callbacks.e.z();
    }

    public boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        return this.callbacks.e.A(menu, menuInflater);
    }

    public void dispatchDestroyOptionsMenu() {
        this.callbacks.e.B();
    }

    public void dispatchLowMemory() {
        this.callbacks.e.D();
    }

    public void dispatchPictureInPictureModeChanged(boolean z) {
        this.callbacks.e.E(z);
    }

    public boolean dispatchOptionsItemSelected(MenuItem menuItem) {
        return this.callbacks.e.H(menuItem);
    }

    public void dispatchOptionsMenuClosed(Menu menu) {
        this.callbacks.e.I(menu);
    }

    public void dispatchPause() {
        this.callbacks.e.K();
    }

    public void dispatchMultiWindowModeChanged(boolean z) {
        this.callbacks.e.L(z);
    }

    public boolean dispatchPrepareOptionsMenu(Menu menu) {
        return this.callbacks.e.M(menu);
    }

    public void dispatchReallyStopped() {
        this.callbacks.e.O();
    }

    public void dispatchResume() {
        this.callbacks.e.P();
    }

    public void dispatchStart() {
        this.callbacks.e.R();
    }

    public boolean dispatchStop() {
        return this.callbacks.e.Y(true);
    }

    /**
     * Returns the same object every dispatch calls into, so callers can reach it directly.
     */
    public FragmentManager getSupportFragmentManager() {
        return this.callbacks.e;
    }

    public void noteStateNotSaved() {
        this.callbacks.e.T0();
    }

    /**
     * Forwards the parent view, tag name, context and attributes unchanged to the onCreateView of
     * the object that callbacks.e.v0() returns.
     */
    public View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return this.callbacks.e.v0().onCreateView(view, str, context, attributeSet);
    }
}
