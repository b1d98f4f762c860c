/*
 * Adapter base that only carries an optional listener for rows' action views; the listener is null
 * until setAdapterListener is called, and subclasses decide when to call it.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter that can tell its screen about a row's action view (for example to show
 * the shortcut introduction on it).
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface AdapterListener {
        void showShortcutIntroductionIfNeeded(View actionMenuView);
    }

    public AdapterListener adapterListener;

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }
}
