/*
 * A vertical RecyclerView that shows each Item as a row with a number and a title string resource.
 * setItems hands the list to the adapter, which copies it and rebinds every row. Each row's number
 * is its position plus one, and a decoration puts a fixed gap above every row. All constructors
 * chain to the three-argument one, which installs the layout manager, the adapter and the
 * decoration.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * NumberedListLayout renders a numbered list of steps.
 *
 * It requires at least one Item to be set - otherwise it's not visible at all.
 *
 * Currently each step could contain one title text and is numbered according
 * to the overall Item index.
 *
 * Usage:
 *
 * <pre><code>
 *   &lt;com.garnolor.android.common.widget.NumberedListLayout
 *       android:id="@+id/step_list"
 *       android:layout_width="match_parent"
 *       android:layout_height="wrap_content"
 *       /&gt;
 * </code></pre>
 *
 */
public final class NumberedListLayout extends RecyclerView {

    /**
     * Field initializers run right after the super constructor returns, so the adapter already
     * exists when the constructor body calls setAdapter.
     */
    public final ItemAdapter adapter = new ItemAdapter();

    /**
     * Item for a simple numbered list that contains only a title.
     * It is sufficient to pass a string resource id.
     *
     * @param titleRes - resource id for the title
     */
    public static final class Item {
        /**
         * A value of 0 means "no title": bind hides the title view instead of loading a resource.
         */
        public final int titleRes;

        public Item(@StringRes int titleRes) {
            this.titleRes = titleRes;
        }

        public final int getTitleRes() {
            return titleRes;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) { return true; }
            if (!(other instanceof Item)) { return false; }
            Item otherChecked = (Item) other;
            // Two Items are equal exactly when they point at the same string resource id; hashCode
            // uses only the same field.
            return titleRes == otherChecked.titleRes;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(titleRes);
        }

        @Override
        public String toString() {
            return "Item(titleRes=" + titleRes + ")";
        }
    }

    /**
     * Gives every row, including the first, the same top offset, so the list also starts with a
     * gap.
     */
    public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        public final int topSpacing;

        public ItemSpacingDecoration(int topSpacing) {
            this.topSpacing = topSpacing;
        }

        @Override
        public void getItemOffsets (
            Rect outRect,
            android.view.View view,
            RecyclerView parent,
            RecyclerView.State state
        ) {
            // Only the top edge is set, so spacing applies above rows and never below the last
            // one.
            outRect.top = topSpacing;
        }

    }

    public NumberedListLayout(Context context) {
        // Passes null attributes, which reaches the three-argument constructor with defStyle 0.
        this(context, null);
    }

    public NumberedListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        /**
         * Adapter positions index straight into this list; replaceItems is the path that also
         * tells the RecyclerView to redraw.
         */
        public final List<Item> items = new ArrayList<>();

        public static final class ItemViewHolder extends RecyclerView.ViewHolder {

            public final TextView numberView;
            public final TextView titleView;

            public ItemViewHolder(View itemView) {
                super(itemView);

                // Both views must exist in numbered_list_item under these ids; bind writes to them
                // on every row.
                numberView = itemView.findViewById(R.id.item_number);
                titleView = itemView.findViewById(R.id.item_title);
            }

            public final void bind(Item item, int index) {
                // A resource id of 0 cannot be resolved by setText, so the text is left untouched
                // and the view is hidden below.
                if (item.getTitleRes() != 0) {
                    titleView.setText(item.getTitleRes());
                }
                titleView.setVisibility(
                    item.getTitleRes() != 0
                    ? View.VISIBLE
                    : View.GONE
                );

                // Numbering is 1-based from the adapter position: position 0 shows "1." and
                // position 4 shows "5.".
                numberView.setText(
                    String.format("%s.", index + 1)
                );
            }

        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed so the item's XML layout params resolve, and attachToRoot is
            // false because RecyclerView adds rows itself.
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.numbered_list_item, parent, false);
            return new ItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // The position is used both to look up the Item and as the number shown.
            holder.bind(
                items.get(position),
                position
            );
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The elements are copied into the adapter's own list, so later changes to the caller's
         * list are not seen. An empty list leaves zero rows, and notifyDataSetChanged rebinds all
         * of them.
         */
        public final void replaceItems(List<Item> itemList) {
            items.clear();
            items.addAll(itemList);
            notifyDataSetChanged();
        }
    }

    public NumberedListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The layout manager reports that it cannot scroll vertically, so drags never scroll this
        // list and all rows are laid out in one pass.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        setLayoutManager(layoutManager);

        setAdapter(adapter);
        // The gap comes from R.dimen.small and is converted to whole pixels.
        addItemDecoration(
            new ItemSpacingDecoration(
                getResources().getDimensionPixelSize(R.dimen.small)
            )
        );
        // Turns off the overscroll edge effect; without scrolling it has nothing to show.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Replaces all steps with the given one.
     *
     * @param items - the list of step titles
     */
    public final void setItems(List<Item> items) {
        // Replaces all rows at once; there is no per-item update.
        adapter.replaceItems(items);
    }
}
