/*
 * Lets a subclass request paging without scroll listeners: it reports each bound position to
 * onRowBound, which compares it against getItemCount().
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter that asks for the next page when its last row comes into view.
 */
public abstract class LoadMoreAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface LoadMoreListener {
        void loadMore();
    }

    private LoadMoreListener loadMoreListener;

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * To be called by the subclass from onBindViewHolder; binding the last row asks the listener
     * for more.
     */
    protected void onRowBound(int position) {
        // Example: with 20 items, binding position 19 calls loadMore. The last row triggers it
        // again every time it is rebound, and nothing happens while no listener is set.
        if (loadMoreListener != null && position == getItemCount() - 1) {
            loadMoreListener.loadMore();
        }
    }
}
