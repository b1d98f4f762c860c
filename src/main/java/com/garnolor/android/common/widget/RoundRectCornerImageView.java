package com.garnolor.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.garnolor.cn.android.R;

/**
 * The original ImageView doesn't support round corners. As an extension to the default ImageView, the RoundRectCornerImageView allows one to apply rounded corners to an image. This should be used
 * similarly to the original but has an extra custom attribute - app:cornerRadius - which defines how round the corners ought to be.
 * <p>
 * This example makes each corner of the image will be rounded by 10.
 * 
 * <pre>
 * <code>
 *  &lt;com.garnolor.android.common.widget.RoundRectCornerImageView 
     android:id="@+id/cornersImageView"
     android:layout_width="100dp"
     android:layout_height="100dp"
     android:src="@drawble/your_drawable"
     app:cornerRadius="10dp" /&gt;
 * 
 * <code>
 * </pre>
 */
public class RoundRectCornerImageView extends AppCompatImageView
{

	/**
	 * Radius in pixels; it stays 0, meaning square corners, unless the two-argument constructor
	 * reads cornerRadius.
	 */
	public float mCornerRadius;

	public RectF mBounds;
	public Path mClipPath;

	/**
	 * Instantiates a new round rect corner image view.
	 * 
	 * @param context
	 *            the context
	 */
	public RoundRectCornerImageView(Context context)
	{
		super(context);
		initPathAndBounds();
	}

	/**
	 * Instantiates a new round rect corner image view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public RoundRectCornerImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Only this constructor reads cornerRadius. The three-argument one ignores it and draws
		// square corners.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRectCornerImageView, 0, 0);
		try
		{
			mCornerRadius = typedArray.getDimension(R.styleable.RoundRectCornerImageView_cornerRadius, 0);
		}
		finally
		{
			typedArray.recycle();
		}
		initPathAndBounds();
	}

	/**
	 * Instantiates a new round rect corner image view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */
	public RoundRectCornerImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initPathAndBounds();
	}

	/**
	 * Inits the path and bounds.
	 */
	public final void initPathAndBounds()
	{
		mClipPath = new Path();
		mBounds = new RectF();
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		// The path is rebuilt on each draw so it follows the current size; the objects are reused
		// to avoid allocating during drawing.
		mBounds.set(0, 0, getWidth(), getHeight());
		mClipPath.reset();
		mClipPath.addRoundRect(mBounds, mCornerRadius, mCornerRadius, Path.Direction.CW);

		// Clipping must come before super.onDraw so the image itself is drawn inside the rounded
		// path. The clip path is not anti-aliased, so the edges can look jagged.
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
	}

}
