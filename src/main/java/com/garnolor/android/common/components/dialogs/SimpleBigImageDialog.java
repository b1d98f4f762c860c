/*
 * Shows a single image from a URL in a dialog, with a close button and a long press that saves the
 * image. Builder writes the URL and the two cancel flags into the arguments bundle under fixed
 * keys. onCreateDialog reads the flags back to set cancel behaviour, and onViewCreated reads the
 * URL to start the image load. A key renamed on one side and not the other silently falls back to
 * the Bundle defaults of false or null.
 */
package com.garnolor.android.common.components.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garnolor.cn.android.R;

import java.util.HashMap;

import unnamed.BaseDialogFragment;
import unnamed.CloseClickListener;
import unnamed.ImageLoader;
import unnamed.ImageLongClickListener;
import unnamed.ImageSaver;

public final class SimpleBigImageDialog extends BaseDialogFragment {
    public static final Companion Companion = new Companion();
    public HashMap viewCache;

    /**
     * Used as the long-click target and forwards to saveImage. Because saveImage always returns
     * true, the long press is always reported as consumed.
     */
    public static final boolean onImageLongClick(SimpleBigImageDialog dialog, ImageView imageView) {
        return dialog.saveImage(imageView);
    }

    public static final class Companion {
        public Companion() {
        }
    }

    @Override
    public int getLayoutResId() {
        // This layout must contain dialog_img and dialog_close, since onViewCreated looks both up
        // and casts them to ImageView.
        return R.layout.dialog_big_image_fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view) {
        ImageView imageView = (ImageView) view.findViewById(R.id.dialog_img);
        Bundle arguments = getArguments();
        // Without arguments, no image is loaded and no long-click listener is set; only the close
        // button is wired.
        if (arguments != null) {
            String imgUrl = arguments.getString("arg_img_url");
            // A null URL skips the load, but the long-click listener below is still attached to
            // the empty image view.
            if (imgUrl != null) {
                ImageLoader.Request request = ImageLoader.getInstance().with(getContext()).load(imgUrl);
                // DiskCacheStrategy.ALL keeps both the original download and the resized result on
                // disk, so reopening the same URL can skip the network.
                request.cacheStrategy(DiskCacheStrategy.ALL);
                request.target(imageView);
                request.placeholder(getContext().getDrawable(R.drawable.placeholder_image));
                request.setOption(ImageLoader.OPTION_CROSS_FADE);
                // The request is started only after target, placeholder and cross-fade are set on
                // it.
                request.start();
            }
            imageView.setOnLongClickListener(new ImageLongClickListener(this, imageView));
        }
        // The view is cast to ImageView but only needs setOnClickListener, so it is held as a
        // plain View.
        View closeButton = (ImageView) view.findViewById(R.id.dialog_close);
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // These defaults apply only when no arguments were given.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getBoolean returns false for a missing key. With arguments present but no
            // flags, both defaults above are therefore replaced by false.
            boolean canceledOnTouchOutside = arguments.getBoolean("arg_canceled_on_touch_outside");
            boolean cancelable = arguments.getBoolean("arg_cancelable");
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            // Sets the fragment's own cancelable flag as well as the dialog's, keeping the two in
            // step.
            setCancelable(cancelable);
        }
        return dialog;
    }

    public final boolean saveImage(ImageView imageView) {
        Context context = getContext();
        // When the fragment is detached, context is null and nothing is saved, yet true is still
        // returned.
        if (context != null) {
            ImageSaver.Companion.getInstance().saveImage(context, imageView);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Empties the map but keeps the instance; a map that was never created is skipped.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Fields start as false, false and null. createArguments copies them, so every dialog built
     * here has both flag keys present in its arguments.
     */
    public static final class Builder
            extends SimpleDialogFragment.AbstractBuilder<SimpleBigImageDialog, SimpleBigImageDialog.Builder> {
        public boolean cancelable;
        public boolean canceledOnTouchOutside;
        public String imgUrl;

        public final SimpleBigImageDialog.Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public final SimpleBigImageDialog.Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public final SimpleBigImageDialog.Builder setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        @Override
        public SimpleBigImageDialog createFragment() {
            return new SimpleBigImageDialog();
        }

        @Override
        public Bundle createArguments() {
            // Starts from the parent builder's bundle and adds this dialog's keys. These must
            // match the strings read in onCreateDialog and onViewCreated.
            Bundle args = super.createArguments();
            args.putBoolean("arg_canceled_on_touch_outside", canceledOnTouchOutside);
            args.putBoolean("arg_cancelable", cancelable);
            // A null URL is stored as-is, and onViewCreated then skips the image load.
            args.putString("arg_img_url", imgUrl);
            return args;
        }
    }
}
