/*
 * Shows a hotel's photos and videos in a grid of square cells. A tapped image opens
 * ImageViewerActivity with a shared-element transition, and a tapped video opens an external
 * player. onCreate sets up the window, toolbar and grid, postpones the enter transition on a fresh
 * start, and starts a loader keyed by the hotel key from the intent. onLoadFinished fills the
 * adapter, sets the title and resumes the transition. currentPosition links leaving and returning:
 * a tap resets it to -1, onActivityReenter sets it from the viewer's result, and the exit
 * shared-element callback uses it to choose the cell the return animation lands on.
 */
package com.garnolor.android.hoteldetail.media;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.model.hoteldetail.HotelMedia;
import com.garnolor.android.hoteldetail.media.greedolayout.GreedoLayoutManager;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.loader.content.Loader;
import unnamed.DateUtils2;
import unnamed.DrawableHolder;
import androidx.core.app.ActivityCompat;
import unnamed.AccessibilityUtils;
import unnamed.ClickListenerFactory;
import unnamed.ComponentProvider;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.core.view.ViewCompat;
import androidx.core.app.ActivityOptionsCompat;
import unnamed.MediaGridSpacingDecoration;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import unnamed.ImageLoader;
import unnamed.CacheStrategy;
import androidx.core.content.res.ResourcesCompat;
import android.app.SharedElementCallback;
import unnamed.ImageMemoryCache;

public class MediaGalleryActivity extends HrsBaseFragmentActivity implements LoaderCallbacks<List<HotelMedia>> {

    public HotelMediaManager hotelMediaManager;

    public RecyclerView recyclerView;
    public MediaAdapter adapter;
    public String hotelKey;
    public int currentPosition;

    public static final String EXTRA_HOTEL_KEY = "hotelKey";


    private static final int ActivityResult_MEDIA_VIEWER = 1;
    private static final int LoaderID_HOTEL_MEDIA = 2;

    /**
     * configureWindow makes the system bars translucent, so content draws beneath them. This
     * pushes the toolbar down by the status bar height and pads the bottom of the grid by the
     * navigation bar height. getIdentifier returns 0 when the framework has no such dimension, and
     * the matching height then stays 0.
     */
    public final void applyWindowInsets(Toolbar toolbar) {
        Resources resources = getResources();

        int statusBarHeight = 0;
        final int statusBarHeightResourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

        if (statusBarHeightResourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightResourceId);
        }

        CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        toolbarParams.topMargin = statusBarHeight;

        int bottomPadding = 0;
        final int navigationBarHeightResourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

        if (navigationBarHeightResourceId > 0) {
            bottomPadding = resources.getDimensionPixelSize(navigationBarHeightResourceId);
        }

        // The padding is applied only when the device reports a navigation bar, but the decoration
        // below gets the navigation bar height either way.
        if (hasNavigationBar(getResources())) {
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), bottomPadding);
        }

        int gridSpacing = getResources().getDimensionPixelSize(R.dimen.media_grid_spacing);
        recyclerView.addItemDecoration(new MediaGridSpacingDecoration(gridSpacing, bottomPadding));
    }

    /**
     * Reads the framework's config_showNavigationBar flag and returns false when that resource is
     * absent.
     */
    public final boolean hasNavigationBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    public final Toolbar setupCollapsingToolbar() {
        Toolbar hrsToolbar = (Toolbar) findViewById(R.id.hrs_toolbar);

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // With the collapsing layout's own title turned off, the toolbar shows the title that
        // updateTitle sets on the action bar.
        collapsingToolbarLayout.setTitleEnabled(false);

        setSupportActionBar(hrsToolbar);

        return hrsToolbar;
    }

    /**
     * When the gallery reappears after the viewer, this callback replaces the default
     * shared-element mapping with the cell at currentPosition. At -1, the default mapping is left
     * as it is, which is the case right after a tap and when the viewer returned no position.
     */
    public final void setupSharedElementCallback() {
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if (currentPosition != -1) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(currentPosition);


                    // map the shared element to the view holder if it is laid out, otherwise to a placeholder view
                    if (viewHolder != null) {
                        // The names follow the pattern set in onBindViewHolder, so position 3 maps
                        // to "heroView3". The lists are cleared so that only this one element
                        // animates back.
                        names.clear();
                        sharedElements.clear();
                        names.add("heroView" + currentPosition);
                        sharedElements.put(ViewCompat.getTransitionName(viewHolder.itemView), viewHolder.itemView);
                    } else {
                        names.clear();
                        sharedElements.clear();
                        names.add("heroView" + currentPosition);
                        final View view = findViewById(R.id.fake_id);
                        sharedElements.put("heroView" + currentPosition, view);
                    }
                }
            }
        });
    }

    /**
     * The enter transition slides content in from the bottom, but the app bar does not slide
     * because its start values are never captured. The toolbar stays hidden until the slide ends.
     */
    public final void setupEnterTransition() {
        Transition slide = new Slide(Gravity.BOTTOM) {
            @Override
            public void captureStartValues(TransitionValues transitionValues) {
                if (transitionValues.view instanceof AppBarLayout) return;

                super.captureStartValues(transitionValues);
            }
        };

        slide.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                findViewById(R.id.hrs_toolbar).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                findViewById(R.id.hrs_toolbar).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });

        // The status and navigation bar backgrounds are excluded so the system bars do not slide
        // with the content.
        slide.excludeTarget(android.R.id.statusBarBackground, true);
        slide.excludeTarget(android.R.id.navigationBarBackground, true);

        getWindow().setEnterTransition(slide);
    }

    /**
     * The translucent flags and transparent bar colours let the layout extend behind both system
     * bars, and applyWindowInsets then offsets the content to make room for them.
     */
    public final void configureWindow() {
        final Window window = getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setNavigationBarColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, null));
        window.setStatusBarColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, null));
    }

    public final void updateTitle(List<HotelMedia> media) {
        ActionBar actionBar = getSupportActionBar();
        // The plural form and the number both come from the list size, so a list of 12 items picks
        // the resource's form for 12 and formats 12 into it. An empty list gives the zero-count
        // form.
        String title = getResources().getQuantityString(R.plurals.media_grid_title, media.size(), media.size());

        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
    }


    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);

        // The viewer reports the last position it showed. A missing extra gives -1, which skips
        // the scroll and the postponed transition.
        currentPosition = data.getIntExtra("lastShownPosition", -1);


        // scroll to the position the user was watching
        if (currentPosition != -1) {

            // if the position to scroll is not visible, scroll to it
            if (recyclerView.getLayoutManager().findViewByPosition(currentPosition) == null) {
                try {
                    // The cell is scrolled into view when it is not laid out, so the
                    // shared-element callback can find its view holder instead of falling back to
                    // the placeholder.
                    recyclerView.scrollToPosition(currentPosition);
                } catch (RuntimeException re) {
                    // ignored
                }
            }

            ActivityCompat.postponeEnterTransition(this);

            // resume the postponed transition once the list is about to be drawn
            recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself, so it runs once, on the first draw pass after
                    // the scroll.
                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    recyclerView.requestLayout();
                    ActivityCompat.startPostponedEnterTransition(MediaGalleryActivity.this);

                    return true;
                }
            });
        }


    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // The component is set before super.onCreate, so it is already in place when the base
        // activity's onCreate runs.
        setComponent(((ComponentProvider.Holder) getApplication()).getComponent());
        super.onCreate(savedInstanceState);

        // The enter transition is postponed only on a fresh start. onLoadFinished resumes it once
        // the items are bound.
        if (savedInstanceState == null) {
            ActivityCompat.postponeEnterTransition(this);
        }

        setupEnterTransition();
        configureWindow();

        setContentView(R.layout.new_hotel_details_gallery_activity);
        Toolbar toolbar = setupCollapsingToolbar();

        recyclerView = (RecyclerView) findViewById(R.id.media_recycler);

        adapter = new MediaAdapter(this);
        // The layout manager is given the adapter so it can query each item's aspect ratio when it
        // builds rows.
        GreedoLayoutManager layoutManager = new GreedoLayoutManager(adapter);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        layoutManager.setRowHeight(getResources().getDimensionPixelSize(R.dimen.media_grid_row_height));

        // This must run after recyclerView is assigned, because it pads the grid and adds a
        // decoration to it.
        applyWindowInsets(toolbar);

        setupSharedElementCallback();

        Bundle inputArgs = new Bundle();

        // The key is kept in a field for the viewer intent and is also passed in the loader
        // arguments, which onCreateLoader reads.
        hotelKey = getIntent().getStringExtra(EXTRA_HOTEL_KEY);
        inputArgs.putString(HotelMediaLoader.Bundle_ARG_hotelKey, hotelKey);

        // LoaderManager reuses an existing loader with this id across configuration changes. It
        // calls onCreateLoader only when no such loader exists.
        getSupportLoaderManager().initLoader(LoaderID_HOTEL_MEDIA, inputArgs, this);


    }

    @Override
    public Loader<List<HotelMedia>> onCreateLoader(int id, Bundle args) {
        return HotelMediaLoader.LoaderFactory.create(this, args.getString(HotelMediaLoader.Bundle_ARG_hotelKey, null), hotelMediaManager);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This empties the cache that onImageClicked fills with GIF buffers.
        ImageMemoryCache.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button finishes after the exit transition instead of closing at once.
            ActivityCompat.finishAfterTransition(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadFinished(Loader<List<HotelMedia>> loader, List<HotelMedia> data) {
        // An empty list from a failed load is not skipped: it clears the grid and sets a
        // zero-count title.
        if (data == null) return;

        adapter.setItems(data);
        updateTitle(data);

        ActivityCompat.startPostponedEnterTransition(this);
    }

    @Override
    public void onLoaderReset(Loader<List<HotelMedia>> loader) {
    }

    /**
     * Binds HotelMedia items to square image cells and sends each click to the image viewer or to
     * a video player, according to the item's type.
     */
    public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder>
        implements com.garnolor.android.hoteldetail.media.greedolayout.SizeCalculator.AspectRatioAdapter {

        public class MediaViewHolder extends RecyclerView.ViewHolder {

            public final ImageView imageView;


            public MediaViewHolder(View view) {
                super(view);

                imageView = (ImageView) view;
            }
        }

        /**
         * Set when an image launch is scheduled and cleared when it runs, so taps in between start
         * no second viewer.
         */
        public boolean clickPending = false;

        public final Activity activity;
        public final List<HotelMedia> items;
        public final DrawableHolder placeholder;

        public MediaAdapter(Activity activity) {
            this.activity = activity;
            items = new ArrayList<>();

            placeholder = new DrawableHolder(ResourcesCompat.getDrawable(getResources(), R.drawable.placeholder_image, null));
        }


        /**
         * The incoming list is copied into the adapter's own list, so later changes to the
         * caller's list do not reach the adapter.
         */
        public void setItems(List<HotelMedia> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        // every item is laid out as a square
        @Override
        public double getAspectRatio(int position) {
            return 1;
        }

        @Override
        public void onBindViewHolder(MediaViewHolder holder, final int position) {
            final HotelMedia mediaItem = items.get(position);

            ImageLoader.getInstance().with(activity.getApplicationContext())
                    .load(mediaItem.getUrl())
                    .cacheStrategy(CacheStrategy.DEFAULT)
                    .target(holder.imageView)
                    .placeholder(placeholder)
                    .start();

            final View viewHolder = holder.imageView;

            // Every cell gets a transition name that is unique to its position, which the
            // shared-element callback rebuilds from currentPosition.
            ViewCompat.setTransitionName(viewHolder, "heroView" + position);

            // Type 1 items open the image viewer, and every other type is handled as a video.
            if (mediaItem.getType() == 1) {
                holder.imageView.setOnClickListener(ClickListenerFactory.create(v -> {
                    onImageClicked(holder, mediaItem, viewHolder, position, v);
                }));
            } else {
                holder.imageView.setOnClickListener(ClickListenerFactory.create(v -> {
                    onVideoClicked(mediaItem, v);
                }));
            }

            // Content descriptions are set only for type 1 and type 2. Each one joins the kind,
            // the position and the URL with "|".
            if (AccessibilityUtils.isEnabled()) {
                if (mediaItem.getType() == 1) {
                    holder.imageView.setContentDescription("image|" + position + "|" + mediaItem.getUrl());
                } else if (mediaItem.getType() == 2) {
                    holder.imageView.setContentDescription("video|" + position + "|" + mediaItem.getUrl());
                }
            }
        }


        @Override
        public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewTypes) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.media_recycler_item, parent, false);


            return new MediaViewHolder(view);
        }

        private void onImageClicked(MediaViewHolder holder, HotelMedia mediaItem, View viewHolder, int position, View v) {
            // with Transition
            Drawable imageView = holder.imageView.getDrawable();

            // For an animated GIF, its buffer is stored in ImageMemoryCache under the item URL.
            // onDestroy clears that cache.
            if (imageView instanceof GifDrawable) {
                GifDrawable animatedDrawable = (GifDrawable) holder.imageView.getDrawable();
                ImageMemoryCache.put(mediaItem.getUrl(), animatedDrawable.getBuffer());
            }

            // Reset so the exit callback keeps the default mapping to the tapped view, which is
            // passed as the shared element here.
            currentPosition = -1;
            ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(MediaGalleryActivity.this, viewHolder, ViewCompat.getTransitionName(viewHolder));
            Intent intent = new ImageViewerActivity.IntentBuilder()
                    .setHotelKey(hotelKey)
                    .setPosition(position)
                    .create(activity);


            // workaround for double clicking the same image while doing the transition
            if (!clickPending) {
                clickPending = true;
                // The intent and options are still built on a repeated tap, but they are dropped.
                // Only the first tap schedules a launch, which runs 150 ms later.
                new Handler().postDelayed(() -> launchWithTransition(intent, transitionActivityOptions), 150);
            }
        }

        private void launchWithTransition(Intent intent, ActivityOptionsCompat transitionActivityOptions) {
            // Clearing the flag here, when the delayed launch runs, allows the next tap to
            // schedule a new launch.
            clickPending = false;
            DateUtils2.startActivityForResultWithTransition(MediaGalleryActivity.this, intent, ActivityResult_MEDIA_VIEWER, transitionActivityOptions);
        }

        private void onVideoClicked(HotelMedia mediaItem, View view) {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // The HD URL is preferred, and the SD URL is used only when the HD one is null.
            String videoUrl = mediaItem.getUrlHD() != null ? mediaItem.getUrlHD() : mediaItem.getUrlSD();

            intent.setDataAndType(Uri.parse(videoUrl), "video/*");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // If no app can handle a video URI, the tap does nothing.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }



    /**
     * Builds the intent that opens this gallery. hotelKey stays null unless setHotelKey is called,
     * and onCreate reads it back through EXTRA_HOTEL_KEY.
     */
    public static class IntentBuilder {

        public String hotelKey;

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, MediaGalleryActivity.class);

            intent.putExtra(EXTRA_HOTEL_KEY, hotelKey);

            return intent;
        }

        public IntentBuilder setHotelKey(String hotelKey) {
            this.hotelKey = hotelKey;
            return this;
        }
    }
}
