/*
 * Shows a hotel's media in a full-screen pager, opened with a hotel key and a start position, and
 * returns the last shown position to the caller. onCreate postpones the enter transition and
 * starts a loader whose result is fed to setupPager. A shared-element callback maps the current
 * page's image onto the transition. The postponed transition starts only once countdownFinish has
 * run twice: once on the pager's first pre-draw, and once when the start page's image is shown or
 * fails to load. A delayed retry stands in for the second call if it does not arrive. Scrolling
 * drives the blurred background image and the toolbar title.
 */
package com.garnolor.android.hoteldetail.media;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.model.hoteldetail.HotelMedia;
import com.garnolor.android.common.widget.BlurringFadingImageView;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.core.app.ActivityCompat;
import unnamed.AccessibilityUtils;
import androidx.viewpager.widget.PagerAdapter;
import unnamed.BitmapUtils;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import unnamed.CacheStrategy;
import unnamed.ClickListenerFactory;
import androidx.core.content.ContextCompat;
import unnamed.ComponentProvider;
import androidx.loader.content.Loader;
import unnamed.DrawableHolder;
import unnamed.HotelPictureCriteria;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import androidx.loader.app.LoaderManager;
import unnamed.Logger;
import com.bumptech.glide.request.transition.Transition;
import androidx.core.content.res.ResourcesCompat;
import android.app.SharedElementCallback;
import androidx.core.view.ViewCompat;

public class ImageViewerActivity extends HrsBaseFragmentActivity
        implements LoaderManager.LoaderCallbacks<List<HotelMedia>> {
    /**
     * Result extra key under which finishWithResult returns the current page index.
     */
    public static final String LAST_SHOWN_POSITION = "lastShownPosition";
    public static final String TAG = ImageViewerActivity.class.getSimpleName();
    public HotelMediaManager mediaManager;
    public int startPosition;
    public List<HotelMedia> mediaList = new ArrayList<>();
    public ViewPager pager;
    public BlurringFadingImageView backgroundImage;
    /**
     * Counts how many countdownFinish calls remain before the enter transition starts; once it
     * reaches 0, further calls do nothing.
     */
    public int finishCountdown = 2;
    public final Handler handler = new Handler();
    /**
     * Delayed fallback that advances the countdown unless the activity is already finishing.
     */
    public final Runnable finishRunnable = () -> onDelayedFinish();

    private void onDelayedFinish() {
        if (!isFinishing()) {
            countdownFinish();
        }
    }

    public final void finishWithResult(final int position) {
        final Intent data = new Intent();
        data.putExtra(LAST_SHOWN_POSITION, position);
        setResult(RESULT_OK, data);
        // Finishes after running the return transition, so the shared image animates back to the
        // caller.
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * Builds one page per HotelMedia. The start page is loaded without a placeholder and advances
     * the countdown, while other pages use a placeholder and cache their bitmaps by position for
     * the background.
     */
    public class MediaPagerAdapter extends PagerAdapter {

        public final LayoutInflater inflater;
        public final List<HotelMedia> media;
        public final DrawableHolder placeholderTransform;
        /**
         * Holds the decoded bitmaps of instantiated non-start pages, keyed by position; the start
         * page's bitmap is never stored here.
         */
        public final SparseArray<Bitmap> bitmapCache = new SparseArray<>();
        public final Activity activity;
        public final int initialPosition;

        public MediaPagerAdapter(final Activity activity, final List<HotelMedia> media, final int position) {
            this.activity = activity;
            this.media = media;

            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            initialPosition = position;
            placeholderTransform = new DrawableHolder(ContextCompat.getDrawable(activity, R.drawable.placeholder_image));
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            // Each page object is the inflated view itself, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            container.removeView((View) object);

            // Dropping the bitmap here keeps destroyed pages from holding on to their images.
            bitmapCache.remove(position);
        }

        @Override
        public int getCount() {
            return media.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final View viewPagerItem = inflater.inflate(
                    R.layout.image_view_pager_item, container, false);

            final HotelMedia singleHotelMedia = media.get(position);
            final ImageView imageView = viewPagerItem.findViewById(R.id.image);

            // The start page is the shared-element target; it first reuses an already decoded
            // bitmap for its URL, so the transition can begin without a network load.
            if (position == initialPosition) {
                final Bitmap imageBitmap = BitmapUtils.findCached(singleHotelMedia.getUrl());
                if (imageBitmap != null) {
                    imageView.setImageBitmap(imageBitmap);
                    backgroundImage.preloadPage(position, imageBitmap);
                    // Posted so the countdown advances only once the page has been attached to the
                    // pager.
                    viewPagerItem.post(() -> finishHost(ImageViewerActivity.this));
                } else {
                    RequestBuilder<Bitmap> requestBuilder =
                            com.bumptech.glide.Glide.with(activity)
                                    .asBitmap()
                                    .load(singleHotelMedia.getUrl())
                                    .diskCacheStrategy(CacheStrategy.DEFAULT);

                    // On failure the countdown is still advanced, so the transition does not wait
                    // on this image; returning false leaves Glide's normal failure handling in
                    // place.
                    requestBuilder.dontAnimate().listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            countdownFinish();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(new BitmapImageViewTarget(imageView) {

                        @Override
                        public void onResourceReady(final Bitmap bitmap, final Transition<? super Bitmap> anim) {
                            Bitmap adjustedBitmap = bitmap;
                            // Media of type 2 get a play icon drawn onto the bitmap before it is
                            // shown and passed to the background.
                            if (singleHotelMedia.getType() == 2) {
                                adjustedBitmap = BitmapUtils.addOverlay(ImageViewerActivity.this, bitmap, R.drawable.ic_play_circle_outline_translucent);
                            }
                            imageView.setImageBitmap(adjustedBitmap);
                            backgroundImage.preloadPage(position, adjustedBitmap);

                            imageView.post(() -> finishHost(ImageViewerActivity.this));
                        }
                    });
                }

            } else {
                // Non-start pages load with the application context, so Glide ties these requests
                // to the application's lifecycle rather than the activity's.
                RequestBuilder<Bitmap> requestBuilder =
                        com.bumptech.glide.Glide.with(activity.getApplicationContext())
                                .asBitmap()
                                .load(singleHotelMedia.getUrl())
                                .diskCacheStrategy(CacheStrategy.DEFAULT);

                requestBuilder.placeholder(placeholderTransform).dontAnimate().into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(final Bitmap bitmap, final Transition<? super Bitmap> anim) {
                        Bitmap adjustedBitmap = bitmap;
                        if (singleHotelMedia.getType() == 2) {
                            adjustedBitmap = BitmapUtils.addOverlay(ImageViewerActivity.this, bitmap, R.drawable.ic_play_circle_outline_translucent);
                        }
                        imageView.setImageBitmap(adjustedBitmap);
                        backgroundImage.preloadPage(position, adjustedBitmap);
                        // Cached so that onPageScrolled can hand this bitmap to the background
                        // while the user swipes.
                        bitmapCache.put(position, adjustedBitmap);
                    }
                });
            }

            final TextView description = viewPagerItem.findViewById(R.id.description);
            description.setText(HotelPictureCriteria.getMediaDescription(singleHotelMedia.getLocation(), description.getContext()));

            container.addView(viewPagerItem);
            // The transition name and the tag must both be "heroView" plus the position, because
            // onMapSharedElements finds the view by tag and registers it under its transition
            // name.
            ViewCompat.setTransitionName(imageView, "heroView" + position);
            imageView.setTag("heroView" + position);

            if (singleHotelMedia.getType() == 2) {
                // Only video pages respond to taps.
                imageView.setOnClickListener(ClickListenerFactory.wrap(view -> playVideo(singleHotelMedia, view)));
            }

            if (AccessibilityUtils.isEnabled()) {
                if (singleHotelMedia.getType() == 1) {
                    // The description has the form kind|position|url, for example "image|3|"
                    // followed by the URL.
                    imageView.setContentDescription("image|" + position + "|" + singleHotelMedia.getUrl());
                } else if (singleHotelMedia.getType() == 2) {
                    imageView.setContentDescription("video|" + position + "|" + singleHotelMedia.getUrl());
                }
            }

            return viewPagerItem;
        }

        private void playVideo(final HotelMedia media, final View view) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            // The HD URL is used when present, otherwise the SD URL; the MIME pattern lets any
            // video player handle it.
            intent.setDataAndType(Uri.parse(media.getUrlHD() != null ? media.getUrlHD() : media.getUrlSD()), "video/*");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                activity.startActivity(intent);
            } catch (final ActivityNotFoundException | SecurityException e) {
                // No app available to play the video.
            }
        }

        /**
         * Returns null for the start page and for positions that are not currently instantiated.
         */
        public Bitmap getCachedBitmap(int position) {
            return bitmapCache.get(position);
        }

        public static void finishHost(final ImageViewerActivity activity) {
            activity.countdownFinish();
        }
    }

    /**
     * Empty implementation, so anonymous subclasses override only onPageScrolled.
     */
    public static class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(final int position, final float offset, final int offsetPx) {
        }

        @Override
        public void onPageSelected(final int position) {
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
        }
    }

    /**
     * The "hotelKey" and "position" extras written here are the ones onCreate reads.
     */
    public static class IntentBuilder {

        public String hotelKey;
        public int position;

        public Intent create(Context context) {
            Intent intent = new Intent(context, ImageViewerActivity.class);
            intent.putExtra("hotelKey", hotelKey);
            intent.putExtra("position", position);
            return intent;
        }

        public IntentBuilder setHotelKey(final String hotelKey) {
            this.hotelKey = hotelKey;
            return this;
        }

        public IntentBuilder setPosition(final int position) {
            this.position = position;

            return this;
        }
    }

    // Starts the postponed enter transition once the countdown reaches zero; until then retries after a delay.
    public final void countdownFinish() {
        if (finishCountdown > 0) {
            --finishCountdown;
            if (finishCountdown == 0) {
                handler.removeCallbacks(finishRunnable);
                ActivityCompat.startPostponedEnterTransition(this);
            } else {
                // Worked trace: the first call lowers 2 to 1 and schedules finishRunnable. If a
                // second call comes within 450 ms, it lowers the count to 0, cancels that runnable
                // and starts the transition. Otherwise the runnable makes the second call itself,
                // so the transition starts at most about 450 ms after the first call.
                handler.postDelayed(finishRunnable, 450);
            }
        }
    }

    public final void applyTransparentSystemBars() {
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Translucent flags let the content draw behind the status and navigation bars, and both
        // bars are then coloured transparent.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.setNavigationBarColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, null));
        window.setStatusBarColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, null));
    }

    /**
     * Called once the loader delivers the list; startPosition must already have been read from the
     * intent.
     */
    public final void setupPager(final List<HotelMedia> mediaList) {
        MediaPagerAdapter albumPagerAdapter = new MediaPagerAdapter(this, mediaList, startPosition);
        pager.setAdapter(albumPagerAdapter);
        pager.setCurrentItem(startPosition);

        backgroundImage.setCurrent(startPosition);

        // Removes the listener that onCreate added, so exactly one page-change listener is active
        // after the new one is attached.
        pager.clearOnPageChangeListeners();

        pager.addOnPageChangeListener(new PageChangeListener() {

            @Override
            public void onPageScrolled(final int position, final float offset, final int offsetPx) {
                // ViewPager reports the offset in the range [0, 1) towards page position + 1, and
                // it is passed on unchanged.
                backgroundImage.setCurrent(position);
                backgroundImage.setTransition(offset);
                updateTitle(position);

                PagerAdapter abstractAdapter = pager.getAdapter();
                if(abstractAdapter != null && abstractAdapter instanceof MediaPagerAdapter) {
                    final Bitmap mediaBitmap = ((MediaPagerAdapter) abstractAdapter).getCachedBitmap(position);
                    if(mediaBitmap != null) {
                        backgroundImage.preloadPage(position, mediaBitmap);
                    }
                } else {
                    String adapterClass = abstractAdapter != null ? abstractAdapter.getClass().getSimpleName() : "null";
                    Logger.log(TAG, "Updating Unknown page adapter: " + adapterClass);
                }
            }
        });
    }

    public final void updateTitle(final int position) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Pages are zero-based, so position 0 of 12 is shown with the arguments 1 and 12.
            actionBar.setTitle(getString(R.string.media_detail_title, position + 1, mediaList.size()));
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like Up: the current page index is returned to the caller.
        finishWithResult(pager.getCurrentItem());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The enter transition stays postponed from here until countdownFinish brings
        // finishCountdown to zero.
        setComponent(((ComponentProvider.Holder) getApplication()).getComponent());
        getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        ActivityCompat.postponeEnterTransition(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_hotel_details_image_view_activity);

        backgroundImage = (BlurringFadingImageView) findViewById(R.id.background_image);

        applyTransparentSystemBars();

        // Defaults to page 0 when the caller set no position.
        startPosition = getIntent().getIntExtra("position", 0);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.hrs_toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        pager = (ViewPager) findViewById(R.id.image_pager);
        pager.addOnPageChangeListener(new PageChangeListener() {

            @Override
            public void onPageScrolled(final int position, final float offset, final int offsetPx) {
                backgroundImage.setCurrent(position);
                backgroundImage.setTransition(offset);
                updateTitle(position);

                PagerAdapter abstractAdapter = pager.getAdapter();
                if(abstractAdapter != null && abstractAdapter instanceof MediaPagerAdapter) {
                    final Bitmap mediaBitmap = ((MediaPagerAdapter) abstractAdapter).getCachedBitmap(position);
                    if(mediaBitmap != null) {
                        backgroundImage.preloadPage(position, mediaBitmap);
                    }
                } else {
                    String adapterClass = abstractAdapter != null ? abstractAdapter.getClass().getSimpleName() : "null";
                    Logger.log(TAG, "Creating Unknown page adapter: " + adapterClass);
                }
            }
        });

        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(final List<String> names, final Map<String, View> sharedElements) {
                final int position = pager.getCurrentItem();
                View viewFromAdapter = pager.findViewWithTag("heroView" + position);
                if (viewFromAdapter != null) {
                    // The default mapping is replaced with the current page's image, so after
                    // swiping the returned shared element is the image that is visible. If no view
                    // carries that tag, the default mapping is kept.
                    names.clear();
                    sharedElements.clear();
                    names.add("heroView" + position);
                    sharedElements.put(ViewCompat.getTransitionName(viewFromAdapter), viewFromAdapter);
                }
            }
        });


        pager.getViewTreeObserver().addOnPreDrawListener(new android.view.ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first, so it advances the countdown only
                        // once; returning true lets the frame draw.
                        pager.getViewTreeObserver().removeOnPreDrawListener(this);
                        countdownFinish();
                        return true;
                    }
                });

        Bundle hotelKeyBundle = new Bundle();
        hotelKeyBundle.putString("argHotelKey", getIntent().getStringExtra("hotelKey"));
        // The bundle carries the hotel key to onCreateLoader, and initLoader reuses an existing
        // loader with id 5 if one is already running.
        getSupportLoaderManager().initLoader(5, hotelKeyBundle, this);
    }

    @Override
    public Loader<List<HotelMedia>> onCreateLoader(int id, Bundle args) {
        // A missing key arrives as null; mediaManager is handed to the loader as it is.
        return HotelMediaLoader.LoaderFactory.create(this, args.getString("argHotelKey", null), mediaManager);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishWithResult(pager.getCurrentItem());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onLoadFinished(Loader<List<HotelMedia>> loader, List<HotelMedia> data) {
        // Kept in a field because updateTitle uses its size as the page count.
        mediaList = data;

        setupPager(mediaList);
        // Sets the title directly because onPageScrolled may not fire until the user first
        // scrolls.
        updateTitle(startPosition);
    }

    @Override
    public void onLoaderReset(Loader<List<HotelMedia>> loader) {
    }
}
