/*
 * Draws a drawable between neighbouring children of a RecyclerView that uses a
 * LinearLayoutManager, and reserves room for it. getItemOffsets pushes each item after adapter
 * position 0 down (vertical) or right (horizontal) by the drawable's intrinsic size. onDraw then
 * paints the drawable into that gap just before each attached child except the first. Both methods
 * read the orientation through getOrientation, which throws for any other layout manager.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * DividerItemDecoration is a {@link RecyclerView.ItemDecoration} that can be used
 * as a divider between items of a {@link LinearLayoutManager}. It supports both vertical and
 * horizontal orientations. No divider is drawn before the first item.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

  /**
   * May be null if the theme has no listDivider; in that case neither method offsets nor draws
   * anything.
   */
  public Drawable divider;
  /**
   * Pixels added to the start edge only: the left edge in vertical mode, the top edge in
   * horizontal mode.
   */
  public int dividerInset;

  public DividerItemDecoration(Context context, AttributeSet attrs) {
    // Index 0 below refers to this single requested attribute; with this constructor the inset
    // stays 0.
    final TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.listDivider});
    divider = a.getDrawable(0);
    a.recycle();
  }

  public DividerItemDecoration(Drawable divider, int dividerInset) {
    this.divider = divider;
    this.dividerInset = dividerInset;
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    if (divider == null) {
      super.onDraw(c, parent, state);
      return;
    }

    // The cross-axis pair is fixed for the whole pass, while the main-axis pair is recomputed for
    // each child in the loop.
    int top = 0, bottom = 0, left = 0, right = 0;
    int orientation = getOrientation(parent);
    // the inset moves the start edge of every divider
    if (orientation == LinearLayoutManager.VERTICAL) {
      left = parent.getPaddingLeft() + dividerInset;
      right = parent.getWidth() - parent.getPaddingRight();
    } else {
      top = parent.getPaddingTop() + dividerInset;
      bottom = parent.getHeight() - parent.getPaddingBottom();
    }

    // draw divider
    int childCount = parent.getChildCount();
    // Starting at index 1 skips the first attached child, so a divider is painted only between two
    // attached children.
    for (int i = 1; i < childCount; i++) {
      View child = parent.getChildAt(i);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      if (orientation == LinearLayoutManager.VERTICAL) {
        // The far edge sits on the child's top minus its top margin; e.g. top 200, margin 0 and a
        // 2px drawable give top 198, bottom 200.
        bottom = child.getTop() - params.topMargin;
        top = bottom - divider.getIntrinsicHeight();
      } else {
        right = child.getLeft() - params.leftMargin;
        left = right - divider.getIntrinsicWidth();
      }
      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    if (divider == null) {
      return;
    }
    // Positions below 1 cover the first item and RecyclerView.NO_POSITION (-1), so neither gets a
    // gap.
    if (parent.getChildAdapterPosition(view) < 1) {
      return;
    }

    if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
      outRect.top = divider.getIntrinsicHeight();
    } else {
      outRect.left = divider.getIntrinsicWidth();
    }
  }

  /**
   * The orientation is read again on each call, so a later change to the manager's orientation is
   * picked up; a null manager also fails the instanceof test and throws.
   */
  public final int getOrientation(RecyclerView parent) {
    if (parent.getLayoutManager() instanceof LinearLayoutManager) {
      LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
      return layoutManager.getOrientation();
    } else {
      throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
    }
  }
}
