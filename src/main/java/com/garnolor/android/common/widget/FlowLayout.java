/*
 * Places children left to right and wraps to a new row when the next child would pass the right
 * padding edge. onMeasure measures every child without limits, then replays the wrapping walk to
 * add up row heights. onLayout repeats that same walk to position the children, so both loops must
 * keep one wrap rule. Items in a row are spaced by horizontalSpacing and rows by verticalSpacing;
 * both come from XML attributes and are otherwise 0.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.cn.android.R;

public class FlowLayout extends ViewGroup {

  /**
   * Horizontal spacing between children
   */
  public int horizontalSpacing;

  /**
   * Vertical spacing between rows
   */
  public int verticalSpacing;

  public FlowLayout(Context context) {
    super(context);
    init(context, null, 0, 0);
  }

  public FlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0, 0);
  }

  public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr, 0);
  }

  /**
   * defStyleAttrRes is passed as the default style resource; without attributes, both spacings
   * keep their default of 0.
   */
  public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleAttrRes) {
    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyleAttr, defStyleAttrRes);
      horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_hspacing, 0);
      verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_vspacing, 0);
      a.recycle();
    }
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    final int count = getChildCount();
    // The layout width is measured from this view's own left edge, so it is compared against width
    // minus the right padding.
    final int width = r - l;
    int xPos = getPaddingLeft();
    int yPos = getPaddingTop();
    int maxChildHeight = 0;
    for (int i = 0; i < count; i++) {
      final View child = getChildAt(i);
      int childHeight = child.getMeasuredHeight();
      int childRight = xPos + child.getMeasuredWidth();
      int childBottom = yPos + childHeight;
      child.layout(xPos, yPos, childRight, childBottom);
      // A row is as tall as its tallest child; the next row starts below that height.
      maxChildHeight = Math.max(maxChildHeight, childHeight);
      xPos += child.getMeasuredWidth() + horizontalSpacing;
      // The wrap looks ahead at the next child's width, and the first child of a row is placed
      // whatever its width. E.g. width 300, no padding, spacing 10 and 100-wide children: after
      // the second child xPos is 220, and 220+100>300 wraps, so each row holds two children.
      if (i + 1 < count && xPos + getChildAt(i + 1).getMeasuredWidth() > width - getPaddingRight()) {
        xPos = getPaddingLeft();
        yPos += maxChildHeight + verticalSpacing;
        maxChildHeight = 0;
      }
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    if (widthMode != MeasureSpec.EXACTLY) {
      throw new RuntimeException("Width MUST be MATCH_PARENT");
    }
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int maxWidth = widthSize;
    // Measure the children without constraints
    measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    // An exact height is used as given, and the row walk is skipped.
    if (heightMode == MeasureSpec.EXACTLY) {
      setMeasuredDimension(maxWidth, heightSize);
      return;
    }

    //Remember the current line height
    int lineHeight = 0;
    // And the last line height
    int lastLineHeight = 0;

    int childCount = getChildCount();
    int xPos = getPaddingLeft();
    int yPos = getPaddingTop();
    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      int estimateChildHeight = child.getMeasuredHeight();
      int estimateChildWidth = child.getMeasuredWidth();
      lineHeight = Math.max(lineHeight, estimateChildHeight); // set child view line height to the maxHeight
      xPos += estimateChildWidth + horizontalSpacing;
      // Same look-ahead test as in onLayout, so the measured height matches the rows that are laid
      // out.
      if (i + 1 < childCount && xPos + getChildAt(i + 1).getMeasuredWidth() > maxWidth - getPaddingRight()) {
        xPos = getPaddingLeft();
        yPos += lineHeight + verticalSpacing;
        lastLineHeight = lineHeight;
        lineHeight = 0;
      }
    }
    // A wrap happens only when another child follows, so lineHeight normally holds the last row.
    // E.g. rows 40 and 30 tall with spacing 8 and no padding: yPos is 48, giving 78. With no
    // children, the height is the top plus bottom padding.
    int finalHeight = yPos + ((lineHeight > 0) ? lineHeight : lastLineHeight) + getPaddingBottom();
    setMeasuredDimension(maxWidth, finalHeight);
  }
}
