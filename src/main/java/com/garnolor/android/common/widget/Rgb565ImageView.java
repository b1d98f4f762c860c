package com.garnolor.android.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.garnolor.cn.android.R;


/**
 * Like {@link android.widget.ImageView}, but uses {@link Bitmap.Config#RGB_565} and has changed attributes.
 * <p/>
 * Add the namespace declaration e.g. <code>xmlns:mobile="http://schemas.android.com/apk/res-auto"</code> and pass the drawable using the <code>mobile:src565</code> attribute.
 */
public class Rgb565ImageView extends AppCompatImageView
{

	/**
	 * Instantiates a new rgb565 image view.
	 *
	 * @param context
	 *            the context
	 */
	public Rgb565ImageView(Context context)
	{
		// This constructor reads no attributes, so no image is decoded.
		super(context);
	}

	/**
	 * Instantiates a new rgb565 image view.
	 *
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public Rgb565ImageView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	/**
	 * Instantiates a new rgb565 image view.
	 *
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */
	public Rgb565ImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initFromAttributes(context, attrs);
	}
	
	

	public static Bitmap decodeRgb565(Resources res, final int imageId)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, so transparent areas are
		// not kept.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeResource(res, imageId, options);
	}

	public final void checkNoSrcAttribute()
	{
		// Any drawable set by the standard src attribute during super construction is rejected, so
		// the RGB_565 path is the only source.
		if (getDrawable() != null)
		{
			throw new IllegalStateException(Rgb565ImageView.class.getSimpleName() + " must not contain a src attribute. Use src565 instead.");
		}
	}

	/**
	 * Initializes the drawable from the given attributes.
	 *
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public final void initFromAttributes(Context context, AttributeSet attrs)
	{
		checkNoSrcAttribute();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Rgb565ImageView);
		// When src565 is missing the id is 0, and decoding is still attempted with that id.
		final int imageId = a.getResourceId(R.styleable.Rgb565ImageView_src565, 0);
		a.recycle();
		setImageBitmap(decodeRgb565(context.getResources(), imageId));
	}

}
