/*
 * Builds a teaser panel whose content is chosen once during construction from a TeaserSource. It
 * shows a login prompt when the user is not logged in, otherwise a card for the current
 * reservation, otherwise the latest favourite hotel, and nothing when none of these is present.
 * Each branch inflates its own layout into this FrameLayout and binds it through findViewById.
 * Login and favourite clicks go to optional listeners and are ignored while none is set. The
 * favourite's image URL is stored at bind time and loaded when the view is attached, while
 * TeaserPrefs keeps the login-text index in private shared preferences.
 */
package com.garnolor.android.hrsdeals.teaser;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garnolor.android.common.widget.CategoryView;
import com.garnolor.cn.android.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ClickListenerFactory;
import unnamed.ComponentProvider;
import unnamed.FavoriteHotel;
import unnamed.HotelViewHolder;
import unnamed.ImageOptions;
import unnamed.PreferenceStore3;
import unnamed.ReceiverInjector;
import unnamed.Reservation;
import unnamed.ReservationClickListener;
import unnamed.ReservationViewBinder;
import unnamed.StringUtils3;
import unnamed.DateUtils2;
import unnamed.TeaserSource;

public class MyHrsTeaserView extends FrameLayout {

    public ImageView hotelImage;
    /**
     * Selects the imageUrls slot that loadHotelImage reads. 0 and 1 index the array, while -1 or
     * any other value loads nothing.
     */
    public int contentType;
    /**
     * Image URLs indexed by contentType. Slot 1 is filled by bindFavoriteTeaser.
     */
    public final String[] imageUrls = new String[2];
    public OnFavoriteClickListener favoriteClickListener;
    public OnMyHrsLoginClickListener loginClickListener;
    public ReservationViewBinder reservationCardRenderer;
    public TeaserSource teaserSource;
    public TeaserPrefs teaserPrefs;
    public ReservationClickListener reservationContext;

    /**
     * This constructor stores the TeaserSource and ReservationClickListener before setupView runs,
     * and setupView reads teaserSource to choose a layout.
     */
    public MyHrsTeaserView(Context context, TeaserSource teaserSource, ReservationClickListener reservationContext) {
        super(context);
        this.teaserSource = teaserSource;
        this.reservationContext = reservationContext;
        setupView();
    }

    public MyHrsTeaserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public MyHrsTeaserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView();
    }

    public final void setupView() {
        ReceiverInjector.inject(this, ((ComponentProvider.ComponentBuilder) null).build());

        teaserPrefs = new TeaserPrefs(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Reset before a branch is chosen, so that when no favourite is bound, loadHotelImage
        // finds no slot to load.
        contentType = -1;
        // if not logged in
        if (!teaserSource.isLoggedIn()) {
            inflater.inflate(R.layout.view_myhrs_teaser, this);
            bindLoginTeaser();
        }
        // if has current booking
        else if (teaserSource.getCurrentReservation() != null) {
            inflater.inflate(R.layout.view_myhrs_teaser_current_booking, this);
            bindReservationTeaser(teaserSource.getCurrentReservation());
        }
        // if has favorite
        else if (teaserSource.getLatestFavorite() != null) {
            inflater.inflate(R.layout.view_myhrs_teaser_latest_favorite, this);
            bindFavoriteTeaser(teaserSource.getLatestFavorite());
        }
    }

    //region View Renderer

    public final void bindReservationTeaser(Reservation reservation) {
        if (reservation != null) {
            // The check-in date is split into a two-digit day and an abbreviated month in the
            // default locale. Periods are removed from the month, so an abbreviation such as
            // "Jan." is shown as "Jan".
            Date checkInDate = DateUtils2.parseDate(reservation.getCheckInDate());
            DateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
            DateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());

            ((TextView) findViewById(R.id.teaser_date_day)).setText(dayFormat.format(checkInDate));
            ((TextView) findViewById(R.id.teaser_date_month)).setText(monthFormat.format(checkInDate).replace(".", "").trim());

            // The reservation card inside the inflated layout is wrapped in a HotelViewHolder and
            // filled by reservationCardRenderer, which also receives reservationContext.
            HotelViewHolder holder = new HotelViewHolder(findViewById(R.id.teaser_reservation_card));
            reservationCardRenderer.bind(holder, reservation, reservationContext);
        }
    }

    public final void bindFavoriteTeaser(final FavoriteHotel favorite) {
        hotelImage = (ImageView) findViewById(R.id.teaser_hotel_image);
        // The placeholder stays until loadHotelImage replaces it once the view is attached.
        hotelImage.setImageResource(R.drawable.placeholder_image);
        contentType = 1;
        imageUrls[1] = favorite.getMainMediaUrl();

        CategoryView teaserCategoryView = (CategoryView) findViewById(R.id.teaser_category_view);
        teaserCategoryView.setCategory(favorite.getCategory());
        teaserCategoryView.setType(2);
        ((TextView) findViewById(R.id.teaser_hotel_name)).setText(favorite.getHotelName());

        // The location reads as the city alone, or as "city - region" when the region is
        // non-empty. For example, Lyon and Rhône give "Lyon - Rhône".
        String cityText = "";
        cityText += favorite.getCity();
        if (!TextUtils.isEmpty(favorite.getRegion())) {
            cityText += " - " + favorite.getRegion();
        }
        ((TextView) findViewById(R.id.teaser_location_text)).setText(cityText);

        // The listener captures the favourite, so a click reports the hotel bound here.
        findViewById(R.id.teaser_favorite_card).setOnClickListener(ClickListenerFactory.create(v -> onFavoriteClicked(favorite, v)));
    }

    private void onFavoriteClicked(FavoriteHotel favorite, View view) {
        if (favoriteClickListener != null) {
            favoriteClickListener.onTeaserFavorite(favorite);
        }
    }

    public final void bindLoginTeaser() {
        TextView teaserTextView = findViewById(R.id.myhrs_teaser_content);

        // The stored index picks the login text. Past the end of the array, the first text is
        // shown and the stored index is reset to 0, so index 3 with three texts shows texts[0]. A
        // null array leaves the text empty.
        final int teaserTextIndex = teaserPrefs.getTeaserTextIndex();
        final String[] teaserTexts = teaserSource.getTeaserTexts();
        String teaserText = "";
        if (teaserTexts != null) {
            if (teaserTextIndex < teaserTexts.length) {
                teaserText = teaserTexts[teaserTextIndex];
            } else {
                teaserText = teaserTexts[0];
                teaserPrefs.resetTeaserTextIndex();
            }
        }
        teaserTextView.setText(teaserText);

        findViewById(R.id.teaser_login_button).setOnClickListener(
                ClickListenerFactory.create(v -> onLoginClicked(v)));
    }

    private void onLoginClicked(View view) {
        if (loginClickListener != null) {
            loginClickListener.onTeaserLogin();
        }
    }

    //endregion

    //region Helpers

    public final void loadHotelImage() {
        // Any contentType other than 0 or 1 leaves the URL empty. An empty URL or a missing image
        // view skips the request entirely.
        String imageUrl = "";
        switch (contentType) {
            case 0:
                imageUrl = imageUrls[0];
                break;
            case 1:
                imageUrl = imageUrls[1];
                break;
        }

        if (!StringUtils3.isEmpty(imageUrl) && hotelImage != null) {
            Glide.with(getContext())
                    .load(imageUrl)
                    .apply(ImageOptions.defaults())
                    .into(hotelImage);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The image request starts here, when the view joins a window, by which time setupView has
        // already stored the favourite's URL.
        loadHotelImage();
    }

    //endregion

    //region Data Listeners

    public void setOnFavoriteClickListener(OnFavoriteClickListener onFavoriteClickListener) {
        favoriteClickListener = onFavoriteClickListener;
    }

    public void setOnMyHrsLoginClickListener(OnMyHrsLoginClickListener onMyHrsLoginClickListener) {
        loginClickListener = onMyHrsLoginClickListener;
    }

    public interface OnFavoriteClickListener {
        void onTeaserFavorite(FavoriteHotel favorite);
    }

    public interface OnMyHrsLoginClickListener {
        void onTeaserLogin();
    }

    //endregion

    public static class TeaserPrefs {
        /**
         * Preference key for the persisted index, which reads as 0 when absent.
         */
        private static final String KEY_TEASER_TEXT = "key_teaser_text";
        public final PreferenceStore3 prefs;
        /**
         * In-memory copy of the index, read once at construction. Increment and reset update it
         * and write it back, keeping the copy and the store equal within this instance.
         */
        public int teaserTextIndex;

        public TeaserPrefs(Context context) {
            // The preferences are opened through the application context in private mode.
            prefs = new PreferenceStore3(context.getApplicationContext().getSharedPreferences("stage_teaser_prefs", Context.MODE_PRIVATE));
            teaserTextIndex = prefs.getInt(KEY_TEASER_TEXT, 0);
        }

        public int getTeaserTextIndex() {
            return teaserTextIndex;
        }

        public void incrementTeaserTextIndex() {
            // Moves to the next text and persists the new index. bindLoginTeaser falls back to the
            // first text and index 0 once the index passes the number of texts.
            this.teaserTextIndex += 1;
            prefs.putInt(KEY_TEASER_TEXT, teaserTextIndex);
        }

        public void resetTeaserTextIndex() {
            this.teaserTextIndex = 0;
            prefs.putInt(KEY_TEASER_TEXT, 0);
        }
    }
}
