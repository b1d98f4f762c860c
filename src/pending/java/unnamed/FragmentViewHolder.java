/*
 * Binder that, on every bind, empties the container and adds a freshly created view. The view
 * comes from cl0.p(fragment).onCreateView, called with the inflater, parent and saved state
 * captured at construction.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FragmentViewHolder implements FragmentBinder{
    public final cl0 fragment;
    public final FrameLayout container;
    public final LayoutInflater inflater;
    public final ViewGroup parent;
    public final Bundle savedState;

    public FragmentViewHolder(cl0 fragment, FrameLayout container, LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        this.fragment = fragment;
        this.container = container;
        this.inflater = inflater;
        this.parent = parent;
        this.savedState = savedState;
    }

    @Override
    public final void bind(oq1 model) {
        // Clearing first keeps repeated binds from stacking views; each bind creates a new view
        // instead of reusing the previous one.
        this.container.removeAllViews();
        this.container.addView(cl0.p(this.fragment).onCreateView(this.inflater, this.parent, this.savedState));
    }

    @Override
    public final int zaa() {
        return 2;
    }
}
