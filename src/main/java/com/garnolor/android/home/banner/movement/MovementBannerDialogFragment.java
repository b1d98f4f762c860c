/*
 * Dialog that presents the movement banner, where the "later" and "download" buttons trigger the
 * negative and positive callbacks. The Builder adds an optional sub message to the arguments, and
 * onCreateCustomView shows it in the banner text view. A global layout listener registered at view
 * creation scrolls to the banner text on each layout pass, and onDestroy unregisters it. The
 * nested image view keeps its height in proportion to its width.
 */
package com.garnolor.android.home.banner.movement;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.garnolor.android.common.components.dialogs.CustomDialogFragment;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.cn.android.R;

import unnamed.ClickListenerFactory;

/**
 * Shows the movement banner in a dialog.
 */
public class MovementBannerDialogFragment extends CustomDialogFragment {

    /**
     * Kept in a field so that onDestroy can remove the same listener instance it added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private View contentView;

    public static class Builder extends SimpleDialogFragment.AbstractBuilder<MovementBannerDialogFragment, MovementBannerDialogFragment.Builder> {
        private CharSequence subMessage;

        @Override
        public Bundle createArguments() {
            final Bundle bundle = super.createArguments();
            // A null sub message is stored as well. onCreateCustomView skips null or empty text,
            // so the layout's own text stays in that case.
            bundle.putCharSequence("arg_sub_message", subMessage);

            return bundle;
        }

        @Override
        public MovementBannerDialogFragment createFragment() {
            return new MovementBannerDialogFragment();
        }
    }


    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Full-screen mode uses the layout variant without padding.
        final int layoutResId = isFullScreen() ? R.layout.dialog_movement_banner_no_padding : R.layout.dialog_movement_banner;

        // With a null root, LayoutInflater ignores the layout params declared on the inflated root
        // view.
        contentView = inflater.inflate(layoutResId, null);

        final View laterButton = contentView.findViewById(R.id.movement_banner_later_button);
        laterButton.setOnClickListener(ClickListenerFactory.wrap(v -> notifyOnNegativeButtonClicked()));
        final View downloadButton = contentView.findViewById(R.id.movement_banner_download_button);
        downloadButton.setOnClickListener(ClickListenerFactory.wrap(v -> notifyOnPositiveButtonClicked()));

        // Runs on every global layout pass, not only the first, so each layout change scrolls the
        // banner text back to the top of the scroll view.
        globalLayoutListener = () -> {

            View movementBannerText = contentView.findViewById(R.id.movement_banner_text);
            ScrollView dialogScrollView = contentView.findViewById(R.id.dialog_scrollview);
            dialogScrollView.scrollTo(0, movementBannerText.getTop());

        };

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        Bundle arguments = getArguments();
        if(arguments != null) {
            CharSequence movementBannerSubtext = arguments.getCharSequence("arg_sub_message");
            if (!TextUtils.isEmpty(movementBannerSubtext)) {
                TextView textView = contentView.findViewById(R.id.movement_banner_text);
                textView.setText(movementBannerSubtext);
            }
        }

        return contentView;
    }

    @Override
    public void onDestroy() {
        // Removing a listener from an observer that is no longer alive throws
        // IllegalStateException, so the removal is guarded.
        if(contentView.getViewTreeObserver().isAlive()) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        super.onDestroy();
    }

    @Override
    public void onPostCreateCustomView(View customView) {
    }

    public static class MovementBannerImageView extends AppCompatImageView {

        public MovementBannerImageView(Context context) {
            super(context);
        }

        public MovementBannerImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public MovementBannerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Set custom height according to width
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * 0.806f), MeasureSpec.EXACTLY);

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
