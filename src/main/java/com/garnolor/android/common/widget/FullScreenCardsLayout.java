/*
 * A FrameLayout that inflates a title and a list and shows CardItem values as rows. initViews
 * wires the list to a CardAdapter, a LinearLayoutManager that reports it cannot scroll vertically,
 * and a grey inset divider. setTitle and setItems are the inputs: the adapter copies items into
 * its own list and rebinds every row. Each holder shows or hides the icon, title and description
 * depending on whether the resource id is 0. CardItemBuilder assembles items field by field; unset
 * fields stay 0 or null.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * View for displaying a list of cards full screen.
 */
public class FullScreenCardsLayout extends FrameLayout {
  public TextView titleView;
  public CardAdapter adapter;

  public FullScreenCardsLayout(Context context) {
    super(context);
    initViews();
  }

  public FullScreenCardsLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();

  }

  public FullScreenCardsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  public final void initViews() {
    // With this view as the root, the inflated layout is attached directly to it, and the returned
    // view is this layout itself.
    View view = View.inflate(getContext(), R.layout.full_screen_cards_layout, this);
    titleView = (TextView) view.findViewById(R.id.title);

    RecyclerView itemList = (RecyclerView) view.findViewById(R.id.item_list);
    adapter = new CardAdapter();
    // Reporting no vertical scrolling keeps the list from scrolling or taking drags by itself.
    itemList.setLayoutManager(new LinearLayoutManager(getContext()) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });
    itemList.setAdapter(adapter);
    // The inset shifts each divider's left edge by the large dimension; no divider is drawn above
    // the first row.
    itemList.addItemDecoration(new DividerItemDecoration(new ColorDrawable(getResources().getColor(R.color.light_grey)),
        getResources().getDimensionPixelSize(R.dimen.large)));
    itemList.setOverScrollMode(View.OVER_SCROLL_NEVER);
  }

  public void setTitle(int titleRes) {
    // A 0 id hides the title view instead of setting empty text.
    if (titleRes != 0) {
      titleView.setText(titleRes);
      titleView.setVisibility(VISIBLE);
    } else {
      titleView.setVisibility(GONE);
    }

  }

  public void setItems(List<CardItem> cardItems) {
    adapter.setItems(cardItems);
  }

  public static class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
    /**
     * Owned by the adapter and never replaced; setItems rewrites its contents.
     */
    public final List<CardItem> items;

    public CardAdapter() {
      this.items = new ArrayList<>();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View view = inflater.inflate(R.layout.full_screen_card_item, parent, false);
      return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
      CardItem item = items.get(position);
      holder.bind(item);
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    /**
     * Entries are copied, so later changes to the caller's list are not seen until setItems runs
     * again. A null list makes addAll throw after the list has already been cleared.
     */
    public void setItems(List<CardItem> items) {
      this.items.clear();
      this.items.addAll(items);
      notifyDataSetChanged();
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
      public final ImageView iconView;
      public final TextView titleView;
      public final TextView descriptionView;

      public CardViewHolder(View itemView) {
        super(itemView);
        this.iconView = (ImageView) itemView.findViewById(R.id.item_icon);
        this.titleView = (TextView) itemView.findViewById(R.id.item_title);
        this.descriptionView = (TextView) itemView.findViewById(R.id.item_description);
      }

      public void bind(CardItem item) {
        // Each part sets visibility in both branches, because holders are reused for other items.
        if (item.titleRes != 0) {
          titleView.setText(item.titleRes);
          titleView.setVisibility(VISIBLE);
        } else {
          titleView.setVisibility(GONE);
        }
        if (item.descriptionRes != 0) {
          descriptionView.setText(item.descriptionRes);
          descriptionView.setVisibility(VISIBLE);
        } else {
          descriptionView.setVisibility(GONE);
        }
        if (item.iconRes != 0) {
          iconView.setImageResource(item.iconRes);
          iconView.setVisibility(VISIBLE);
        } else {
          iconView.setVisibility(GONE);
        }
        // A 0 tint or title colour changes nothing, so the holder keeps whatever filter or colour
        // it already had.
        if (item.iconTintRes != 0) {
          @ColorInt int color = iconView.getResources().getColor(item.iconTintRes);
          iconView.setColorFilter(color);
        }
        if (item.titleColorRes != 0) {
          @ColorInt int color = titleView.getResources().getColor(item.titleColorRes);
          titleView.setTextColor(color);
        }
        // A null listener removes the listener from an item bound earlier to this row.
        itemView.setOnClickListener(item.clickListener);
      }
    }
  }

  /**
   * Resource ids for one row; a 0 id hides that part or leaves it unstyled.
   */
  public static final class CardItem {
    public int iconRes;
    public int titleRes;
    public int descriptionRes;
    @ColorRes
    public int iconTintRes;
    @ColorRes
    public int titleColorRes;
    public View.OnClickListener clickListener;

    public CardItem(int iconRes, int titleRes, int descriptionRes, int iconTintRes, int titleColorRes, View.OnClickListener clickListener) {
      this.iconRes = iconRes;
      this.titleRes = titleRes;
      this.descriptionRes = descriptionRes;
      this.iconTintRes = iconTintRes;
      this.titleColorRes = titleColorRes;
      this.clickListener = clickListener;
    }

    /**
     * There is no setter for iconTintRes, so it stays 0 unless it is assigned directly.
     */
    public static class CardItemBuilder {
      public int iconRes;
      public int titleRes;
      public int descriptionRes;
      @ColorRes
      public int iconTintRes;
      @ColorRes
      public int titleColorRes;
      public View.OnClickListener clickListener;

      public CardItemBuilder setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        return this;
      }

      public CardItemBuilder setTitleRes(@StringRes int titleRes) {
        this.titleRes = titleRes;
        return this;
      }

      @SuppressWarnings("unused")
      public CardItemBuilder setDescriptionRes(@StringRes int descriptionRes) {
        this.descriptionRes = descriptionRes;
        return this;
      }

      public CardItemBuilder setTitleColorRes(@ColorRes int titleColorRes) {
        this.titleColorRes = titleColorRes;
        return this;
      }

      public CardItemBuilder setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
      }

      /**
       * Copies the current field values, so the builder can be changed and reused afterwards.
       */
      public CardItem build() {
        return new CardItem(iconRes, titleRes, descriptionRes, iconTintRes, titleColorRes, clickListener);
      }
    }
  }
}
