/*
 * Draws alphabetical section headers for a RecyclerView of cities. getItemOffsets leaves
 * headerHeight of space above position 0 and above each item whose non-empty letters differ from
 * the previous item's. onDraw paints a band with the letters into that space for each attached
 * child, and onDrawOver then paints a pinned header for the first visible item on top of
 * everything. The one Paint and textBounds are shared by every drawing call, so each draw sets the
 * colour again before painting. Adapter positions index the cities list directly, so the list must
 * line up with what the RecyclerView shows.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.model.searchlocation.CityModel;
import com.garnolor.android.search.searchlocation.searchcity.wavesidebarrecyclerview.TitleItem;

import java.util.List;

public final class CityHeaderDecoration extends RecyclerView.ItemDecoration {

  /**
   * Indexed by layout position, and for a group start also by position - 1, so it must cover every
   * position the RecyclerView lays out.
   */
  public final List<CityModel> cities;

  public final int headerColor;

  public final int headerHeight;

  public final Paint paint;

  public final int textColor;

  public final Rect textBounds;

  public final int textSize;

  public static final Companion companion = new Companion(null);

  public CityHeaderDecoration(Context context, List<CityModel> cities) {

    this.cities = cities;
    this.paint = new Paint();
    this.textBounds = new Rect();
    // Converted from dp and sp to pixels. At density 2.0 the header is 60 px tall.
    this.headerHeight = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, context.getResources().getDisplayMetrics()));
    this.textSize = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0F, context.getResources().getDisplayMetrics()));
    this.headerColor = Color.parseColor("#F5F5F5");
    this.textColor = Color.parseColor("#FF000000");
    this.paint.setTextSize(this.textSize);
    this.paint.setAntiAlias(true);
  }

  // Reserves room for a section header above the first item of each letter group
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    RecyclerView.LayoutParams layoutParams = null;
    super.getItemOffsets(outRect, view, parent, state);
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if ((params instanceof RecyclerView.LayoutParams)) {
      layoutParams = (RecyclerView.LayoutParams)params;
    }

    // Missing params or a negative position leave the offsets as the super call set them.
    if ((layoutParams != null ? layoutParams.getViewLayoutPosition() : -1) > -1)
    {
      // Position 0 always gets a header, even with empty letters, because there is no earlier item
      // to compare with.
      if (layoutParams.getViewLayoutPosition() == 0) {
        outRect.set(0, this.headerHeight, 0, 0);
        return;
      }

      // Example: letters A, A, B give header space at positions 0 and 2 only; an item with empty
      // letters never starts a group.
      if (!(Intrinsics.areEqual("", this.cities.get(layoutParams.getViewLayoutPosition()).getLetters())) && !(Intrinsics.areEqual(this.cities.get(layoutParams.getViewLayoutPosition()).getLetters(), this.cities.get(layoutParams.getViewLayoutPosition()-1).getLetters()))) {
        outRect.set(0, this.headerHeight, 0, 0);
        return;
      }

      // Items that continue a group, or have empty letters, get no extra space.
      outRect.set(0, 0, 0, 0);
    }
  }

  @Override
  public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(canvas, parent, state);
    // The band spans the parent's width inside its horizontal padding.
    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();
    int childCount = parent.getChildCount();
    int position;
    for (int index = 0; index < childCount; index++)
    {
      View child = parent.getChildAt(index);

      Object layoutParams = child.getLayoutParams();
      if ((layoutParams instanceof RecyclerView.LayoutParams)) {
        layoutParams = (RecyclerView.LayoutParams)layoutParams;
      } else {
        layoutParams = null;
      }
      // Children without RecyclerView layout params have no position and get no header.
      if (layoutParams == null) {
        continue;
      }
      position = ((RecyclerView.LayoutParams)layoutParams).getViewLayoutPosition();
      // Same rule as the offsets; the position > 0 test keeps position - 1 in range.
      if (position == 0)
      {
        Intrinsics.checkNotNullExpressionValue(child, "child");
        // TitleItem only bundles the drawing arguments for drawHeader.
        TitleItem titleItem = new TitleItem(canvas, left, right, child, (RecyclerView.LayoutParams)layoutParams, position);
        drawHeader(titleItem);
      }
      else if (position > 0 && !(Intrinsics.areEqual("", this.cities.get(position).getLetters())) && !(Intrinsics.areEqual(this.cities.get(position).getLetters(), this.cities.get(position - 1).getLetters())))
      {
        Intrinsics.checkNotNullExpressionValue(child, "child");
        TitleItem titleItem = new TitleItem(canvas, left, right, child, (RecyclerView.LayoutParams)layoutParams, position);
        drawHeader(titleItem);
      }
    }
  }

  // Draws the sticky header of the first visible item
  @Override
  public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    LinearLayoutManager linearLayoutManager = null;
    if (layoutManager instanceof LinearLayoutManager) {
      linearLayoutManager = (LinearLayoutManager) layoutManager;
    }
    if (linearLayoutManager == null) {
      return;
    }
    // -1 means no item is visible, which would make cities.get fail, so nothing is drawn.
    int position = linearLayoutManager.findFirstVisibleItemPosition();

    if (position == -1) return;
    String letters = this.cities.get(position).getLetters();


    // If no holder exists at that position, no pinned header is drawn this frame.
    RecyclerView.ViewHolder viewHolder = parent.findViewHolderForLayoutPosition(position);
    View itemView = null;
    if (viewHolder != null) {
      itemView = viewHolder.itemView;
    }

    if (itemView != null) {
      // drawFloatingHeader saves the canvas only when it returns true, so restore runs only then
      // and save and restore stay paired.
      if (drawFloatingHeader(canvas, parent, position, itemView, letters)) {
        canvas.restore();
      }
    }
  }

  public final void drawHeader(TitleItem titleItem) {
    Canvas canvas = titleItem.getCanvas();
    int left = titleItem.getLeft();
    int right = titleItem.getRight();
    View child = titleItem.getChild();
    ViewGroup.MarginLayoutParams params = titleItem.getParams();
    int position = titleItem.getPosition();
    this.paint.setColor(this.headerColor);
    // The band fills the space reserved by getItemOffsets: with child top 200, topMargin 0 and
    // headerHeight 60, it covers y 140 to 200.
    canvas.drawRect(left, child.getTop() - params.topMargin - this.headerHeight, right, child
        .getTop() - params.topMargin, this.paint);

    this.paint.setColor(this.textColor);
    this.paint.getTextBounds(this.cities.get(position).getLetters(), 0, this.cities
        .get(position).getLetters().length(), this.textBounds);
    // The baseline sits headerHeight/2 - textHeight/2 above the band's bottom; with a 60 px band
    // and 30 px text that is 15 px, centring the text vertically.
    canvas.drawText(this.cities.get(position).getLetters(), child
        .getPaddingLeft(), child.getTop() - params.topMargin - (this.headerHeight / 2 - this.textBounds
        .height() / 2), this.paint);
  }

  // Returns true when the canvas was saved and translated so the header is pushed up by the next group
  public final boolean drawFloatingHeader(Canvas canvas, RecyclerView parent, int position, View itemView, String letters) {
    boolean saved = false;
    // The push-up applies only when a next item exists, the current letters are non-empty and
    // differ from the next item's, and the item's bottom is above headerHeight; with headerHeight
    // 60, top -30 and height 70, the bottom is 40, so the canvas moves up 20 px.
    if ((position + 1 < this.cities.size()) &&
        (!Intrinsics.areEqual("", letters))
        && (!Intrinsics.areEqual(letters, this.cities.get(position + 1).getLetters()))
        && (itemView.getHeight() + itemView.getTop() < this.headerHeight)) {
      saved = true;
      canvas.save();
      canvas.translate(0.0F, itemView.getHeight() + itemView.getTop() - this.headerHeight);
    }
    this.paint.setColor(this.headerColor);
    // The band is anchored to the parent's top padding, not to the item, so it stays pinned while
    // the list scrolls.
    canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent
        .getRight() - parent.getPaddingRight(), parent.getPaddingTop() + this.headerHeight, this.paint);

    this.paint.setColor(this.textColor);
    // With empty letters the band is still drawn, but with no text.
    if (!Intrinsics.areEqual(letters, "")) {
      this.paint.getTextBounds(letters, 0, letters.length(), this.textBounds);
      canvas.drawText(letters, itemView.getPaddingLeft(), parent
          .getPaddingTop() + this.headerHeight - (this.headerHeight / 2 - this.textBounds.height() / 2), this.paint);
    }
    return saved;
  }

  public static final class Companion {
    public Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
