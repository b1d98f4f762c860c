/*
 * Draws a row of zero to five star bitmaps followed by a text label, sizing itself to exactly that
 * content. The star image comes from setType and the count from setCategory; with no stars the
 * view measures zero wide and, unless usePlaceholderHeight is set, zero high. onSizeChanged
 * centres the stars vertically within the height left after padding.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.garnolor.cn.android.R;

import android.graphics.BitmapFactory;
import androidx.core.content.ContextCompat;

public class CategoryView extends AppCompatImageView {

    /**
     * The star.
     */
    public Bitmap starBitmap;

    /**
     * The text paint.
     */
    public Paint textPaint;

    /**
     * The start y position for the star image.
     */
    public int starTop;

    /**
     * The text bounds.
     */
    public Rect textBounds;

    /**
     * Flag if the height should be kept even if the category is 0.
     */
    public boolean usePlaceholderHeight;

    /**
     * The category
     */
    public int starCount = 0;


    public CategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs);
    }

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public CategoryView(Context context) {
        super(context);

        init(null);
    }

    /**
     * Init the component.
     *
     * @param attrs the attrs
     */
    public final void init(AttributeSet attrs) {

        // Loads the default star first, so starBitmap is set even without attributes.
        setType(0);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CategoryView);

            setType(a.getInteger(R.styleable.CategoryView_categoryAppearance, 0));
            usePlaceholderHeight = a.getBoolean(R.styleable.CategoryView_usePlaceholderHeight, false);

            a.recycle();
        }

        // Layout previews show four stars.
        if (isInEditMode()) {
            starCount = 4;
        }

        textPaint = new Paint();
        textPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_size_small));
        textPaint.setAntiAlias(true);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.hrs_blue));
        textBounds = new Rect();
        String text = getContext().getString(R.string.Hotel_HRS_Stars);
        // Label bounds are measured once here and reused by onMeasure and onDraw.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        // A bottom padding of 0 is replaced with a resource value, so an explicit 0 cannot be
        // kept.
        if (getPaddingBottom() == 0) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getResources().getDimensionPixelOffset(R.dimen.micro_half));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (starCount == 0) {
            return;
        }

        int left = getPaddingLeft();

        for (int i = 0; i < starCount; i++) {
            canvas.drawBitmap(starBitmap, left + i * starBitmap.getWidth(), starTop, null);
        }

        // The baseline textBounds.height() - textBounds.bottom equals -textBounds.top, which puts
        // the top of the glyphs at y 0.
        canvas.drawText(getContext().getString(R.string.Hotel_HRS_Stars), left + starCount * starBitmap.getWidth(), textBounds.height() - textBounds.bottom, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;

        if (starCount > 0) {
            // Example: side paddings 0 and 4, three stars 20 wide, and text 50 wide with left 2
            // give 0 + 4 + 60 + 50 + 2 = 116.
            width = getPaddingLeft() + getPaddingRight() + starCount * starBitmap.getWidth() + textBounds.width() + textBounds.left;
        }

        if (starCount > 0 || usePlaceholderHeight) {
            // The taller of stars and text plus vertical padding; the measure specs are ignored.
            height = Math.max(starBitmap.getHeight() + getPaddingTop() + getPaddingBottom(), textBounds.height() + getPaddingTop() + getPaddingBottom());
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        int totalHeight = Math.max(starBitmap.getHeight(), textBounds.height());

        // Example: h 40, paddings 0 and 4, stars 20 high and text 14 high give (40 - 0 - 4 - 20) /
        // 2 = 8.
        starTop = (h - getPaddingTop() - getPaddingBottom() - totalHeight) / 2;

        if (starTop < 0) {
            starTop = 0;
        }
    }

    /**
     * Sets the number of stars, limited to 0 to 5.
     *
     * @param category the category
     */
    public void setCategory(int category) {
        // Clears the placeholder flag, so a count of 0 now measures zero high.
        usePlaceholderHeight = false;
        starCount = category < 0 ? 0 : category;
        starCount = starCount > 5 ? 5 : starCount;
        requestLayout();
        invalidate();
    }

    /**
     * 1 and 2 pick other images and any other value the default; the new bitmap is not followed by
     * a layout or redraw request.
     */
    public void setType(int type) {
        switch (type) {
            case 1:
                starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_star_light);
                break;
            case 2:
                starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star);
                break;
            default:
                starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_star);
                break;
        }
    }
}
