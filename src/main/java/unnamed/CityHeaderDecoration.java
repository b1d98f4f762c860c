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
   * Must line up with the list positions. An entry with an empty index letter starts no new
   * header, except at position 0.
   */
  public final List<CityModel> cities;

  public final int headerColor;

  public final int headerHeight;

  public final Paint paint;

  public final int textColor;

  public final Rect textBounds;

  public final int textSize;

  public static final Companion companion = new Companion(null);

  public CityHeaderDecoration(Context paramContext, List<CityModel> paramList) {

    this.cities = paramList;
    this.paint = new Paint();
    this.textBounds = new Rect();
    // Converted from dp and sp to pixels. At density 2.0 the header is 60 px tall.
    this.headerHeight = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, paramContext.getResources().getDisplayMetrics()));
    this.textSize = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0F, paramContext.getResources().getDisplayMetrics()));
    this.headerColor = Color.parseColor("#F5F5F5");
    this.textColor = Color.parseColor("#FF000000");
    this.paint.setTextSize(this.textSize);
    this.paint.setAntiAlias(true);
  }

  // Reserves room for a section header above the first item of each letter group
  @Override
  public void getItemOffsets(Rect paramRect, View paramView, RecyclerView paramRecyclerView, RecyclerView.State state) {
    RecyclerView.LayoutParams localLayoutParams = null;
    super.getItemOffsets(paramRect, paramView, paramRecyclerView, state);
    ViewGroup.LayoutParams localLayoutParams2 = paramView.getLayoutParams();
    if ((localLayoutParams2 instanceof RecyclerView.LayoutParams)) {
      localLayoutParams = (RecyclerView.LayoutParams)localLayoutParams2;
    }

    // Missing params or a negative a() leave the offsets as the super call set them.
    if ((localLayoutParams != null ? localLayoutParams.getViewLayoutPosition() : -1) > -1)
    {
      // Index 0 always gets a header. A later entry gets one only when its letter is non-empty and
      // differs from the previous entry's. This must match the drawing pass so every drawn header
      // has space reserved.
      if (localLayoutParams.getViewLayoutPosition() == 0) {
        paramRect.set(0, this.headerHeight, 0, 0);
        return;
      }

      if (!(Intrinsics.areEqual("", this.cities.get(localLayoutParams.getViewLayoutPosition()).getLetters())) && !(Intrinsics.areEqual(this.cities.get(localLayoutParams.getViewLayoutPosition()).getLetters(), this.cities.get(localLayoutParams.getViewLayoutPosition()-1).getLetters()))) {
        paramRect.set(0, this.headerHeight, 0, 0);
        return;
      }

      paramRect.set(0, 0, 0, 0);
    }
  }

  @Override
  public void onDraw(Canvas paramCanvas, RecyclerView paramRecyclerView, RecyclerView.State state) {
    super.onDraw(paramCanvas, paramRecyclerView, state);
    // Headers span the width inside the horizontal padding.
    int i = paramRecyclerView.getPaddingLeft();
    int j = paramRecyclerView.getWidth() - paramRecyclerView.getPaddingRight();
    int k = paramRecyclerView.getChildCount();
    int n;
    for (int m = 0; m < k; m++)
    {
      View localView = paramRecyclerView.getChildAt(m);

      Object localObject = localView.getLayoutParams();
      if ((localObject instanceof RecyclerView.LayoutParams)) {
        localObject = (RecyclerView.LayoutParams)localObject;
      } else {
        localObject = null;
      }
      if (localObject == null) {
        continue;
      }
      n = ((RecyclerView.LayoutParams)localObject).getViewLayoutPosition();
      // Same rule as the offsets; the n > 0 test keeps n - 1 in range.
      if (n == 0)
      {
        Intrinsics.checkNotNullExpressionValue(localView, "child");
        TitleItem localTitleItem = new TitleItem(paramCanvas, i, j, localView, (RecyclerView.LayoutParams)localObject, n);
        drawHeader(localTitleItem);
      }
      else if (n > 0 && !(Intrinsics.areEqual("", this.cities.get(n).getLetters())) && !(Intrinsics.areEqual(this.cities.get(n).getLetters(), this.cities.get(n - 1).getLetters())))
      {
        Intrinsics.checkNotNullExpressionValue(localView, "child");
        TitleItem localTitleItem = new TitleItem(paramCanvas, i, j, localView, (RecyclerView.LayoutParams)localObject, n);
        drawHeader(localTitleItem);
      }
    }
  }

  // Draws the sticky header of the first visible item
  @Override
  public void onDrawOver(Canvas paramCanvas, RecyclerView paramRecyclerView, RecyclerView.State state) {
    RecyclerView.LayoutManager layoutManager = paramRecyclerView.getLayoutManager();
    LinearLayoutManager localLinearLayoutManager = null;
    if (layoutManager instanceof LinearLayoutManager) {
      localLinearLayoutManager = (LinearLayoutManager) layoutManager;
    }
    if (localLinearLayoutManager == null) {
      return;
    }
    // A result of -1 means nothing to pin, so nothing is drawn.
    int i = localLinearLayoutManager.findFirstVisibleItemPosition();

    if (i == -1) return;
    String str = this.cities.get(i).getLetters();


    RecyclerView.ViewHolder viewHolder = paramRecyclerView.findViewHolderForLayoutPosition(i);
    View itemView = null;
    if (viewHolder != null) {
      itemView = viewHolder.itemView;
    }

    if (itemView != null) {
      // restore pairs only with the save made inside drawFloatingHeader; calling it otherwise
      // would unbalance the canvas save stack.
      if (drawFloatingHeader(paramCanvas, paramRecyclerView, i, itemView, str)) {
        paramCanvas.restore();
      }
    }
  }

  public final void drawHeader(TitleItem paramTitleItem) {
    Canvas localCanvas = paramTitleItem.getCanvas();
    int i = paramTitleItem.getLeft();
    int j = paramTitleItem.getRight();
    View localView = paramTitleItem.getChild();
    ViewGroup.MarginLayoutParams localMarginLayoutParams = paramTitleItem.getParams();
    int k = paramTitleItem.getPosition();
    this.paint.setColor(this.headerColor);
    // The band fills the headerHeight strip reserved above the child's top margin.
    localCanvas.drawRect(i, localView.getTop() - localMarginLayoutParams.topMargin - this.headerHeight, j, localView
        .getTop() - localMarginLayoutParams.topMargin, this.paint);

    this.paint.setColor(this.textColor);
    this.paint.getTextBounds(this.cities.get(k).getLetters(), 0, this.cities
        .get(k).getLetters().length(), this.textBounds);
    // Baseline example: with headerHeight 60 and text 30 px tall, the baseline sits 15 px above
    // the band's bottom. The text then spans 15 to 45 px and is centred.
    localCanvas.drawText(this.cities.get(k).getLetters(), localView
        .getPaddingLeft(), localView.getTop() - localMarginLayoutParams.topMargin - (this.headerHeight / 2 - this.textBounds
        .height() / 2), this.paint);
  }

  // Returns true when the canvas was saved and translated so the header is pushed up by the next group
  public final boolean drawFloatingHeader(Canvas paramCanvas, RecyclerView paramRecyclerView, int paramInt, View paramView, String paramString) {
    boolean bool = false;
    // Pushes the header up only when the next entry starts a different non-empty letter and the
    // current item's bottom is above headerHeight. With headerHeight 60 and the bottom at 40, the
    // canvas shifts up 20.
    if ((paramInt + 1 < this.cities.size()) &&
        (!Intrinsics.areEqual("", paramString))
        && (!Intrinsics.areEqual(paramString, this.cities.get(paramInt + 1).getLetters()))
        && (paramView.getHeight() + paramView.getTop() < this.headerHeight)) {
      bool = true;
      paramCanvas.save();
      paramCanvas.translate(0.0F, paramView.getHeight() + paramView.getTop() - this.headerHeight);
    }
    this.paint.setColor(this.headerColor);
    // The band is always drawn at the top padding, moved only by any translate above.
    paramCanvas.drawRect(paramRecyclerView.getPaddingLeft(), paramRecyclerView.getPaddingTop(), paramRecyclerView
        .getRight() - paramRecyclerView.getPaddingRight(), paramRecyclerView.getPaddingTop() + this.headerHeight, this.paint);

    this.paint.setColor(this.textColor);
    // An empty letter still draws the band, just without text.
    if (!Intrinsics.areEqual(paramString, "")) {
      this.paint.getTextBounds(paramString, 0, paramString.length(), this.textBounds);
      paramCanvas.drawText(paramString, paramView.getPaddingLeft(), paramRecyclerView
          .getPaddingTop() + this.headerHeight - (this.headerHeight / 2 - this.textBounds.height() / 2), this.paint);
    }
    return bool;
  }

  public static final class Companion {
    public Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
