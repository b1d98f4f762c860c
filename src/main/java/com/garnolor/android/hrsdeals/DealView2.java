/*
 * Groups the views of a deal card as nested classes; the private constructor keeps the holder
 * itself from being instantiated.
 */
package com.garnolor.android.hrsdeals;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import unnamed.ImageOptions;

/**
 * Views of a deal card.
 */
public final class DealView2 {

    private DealView2() {
    }

    /**
     * The picture of a deal, loaded from its url.
     */
    public static class DealImageView extends AppCompatImageView {

        public DealImageView(Context context) {
            super(context);
        }

        public DealImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Glide binds the request to this view's context, and loading into this view replaces any
         * earlier request for it.
         */
        public void setDealImage(String url) {
            Glide.with(getContext()).load(url).apply(ImageOptions.defaults()).into(this);
        }
    }
}
