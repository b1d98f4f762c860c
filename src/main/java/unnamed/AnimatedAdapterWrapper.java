/*
 * Delegates view creation, binding, view types and item count to the wrapped adapter. In the
 * constructor it registers an observer on that adapter which re-sends each change from the
 * wrapper, so the RecyclerView attached to the wrapper stays in sync. After each delegated bind
 * the row starts transparent and fades to full opacity over 300 ms.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the rows of the wrapped adapter and fades each newly bound row in; every change of the
 * wrapped adapter is passed on.
 */
public class AnimatedAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final long FADE_DURATION_MILLIS = 300;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter adapter;

    @SuppressWarnings("rawtypes")
    public AnimatedAdapterWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            // Changes that carry a payload also arrive here through the observer's default method,
            // and they are passed on without their payload.
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            // Moves are reported as a full data change, so every visible row is rebound and fades
            // in again instead of being animated as a move.
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row is bound before the fade starts, so it already shows its content while it fades
        // in.
        adapter.onBindViewHolder(holder, position);
        // Alpha is reset on every bind, including the rebind of an updated or recycled row, so
        // such rows fade in again and a fade in progress restarts.
        holder.itemView.setAlpha(0f);
        holder.itemView.animate().alpha(1f).setDuration(FADE_DURATION_MILLIS).start();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }
}
