/*
 * Shows the hotel of one reservation: its image, category, name, street, and a postal code and
 * city line. Tapping the image, the name or, on a non-handset in landscape, the all-details link
 * opens the hotel's detail screen. The constructor inflates the layout and bindViews caches its
 * views. setReservationItem stores the item, and updateViews fills those views from it and then
 * hands the item to the address presenter. A long press on the address container copies the name
 * and address shown on screen. Click listeners are built from this view through
 * ClickListenerFactory, and onClick picks the action by view id.
 */
package com.garnolor.android.reservationinfo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnolor.android.common.model.myhrs.HotelModel;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.widget.CategoryView;
import com.garnolor.cn.android.R;

import unnamed.ClickListenerFactory;
import unnamed.ClipboardUtils;
import unnamed.DateUtils2;
import unnamed.HotelDetailNavigator;
import unnamed.HotelModelConverter;
import unnamed.CacheStrategy;
import unnamed.CommonUtils;
import unnamed.ImageLoader;
import unnamed.ReservationAddressPresenter;

public class ReservationHotelDetailView extends FrameLayout implements View.OnClickListener {

    /**
     * Item last passed to setReservationItem; read by updateViews and openHotelDetails, and may be
     * null.
     */
    public ReservationItem reservationItem;

    public ImageView hotelImageView;
    public CategoryView categoryView;
    public TextView hotelNameView;
    public TextView streetView;
    public TextView postalCodeCityView;

    public View rootView;
    public ReservationAddressPresenter addressPresenter;

    public ReservationHotelDetailView(final Context context) {
        this(context, null);
    }

    public ReservationHotelDetailView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservationHotelDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView(context);
    }

    public final void inflateView(Context context) {
        bindViews(LayoutInflater.from(context).inflate(R.layout.jolo_reservation_view, this));
    }

    public final void bindViews(View view) {
        // With a null view no field is assigned and no listener is attached.
        if (view == null) return;
        rootView = view;
        ReservationHotelDetailView self = this;
        // The lambda returns the copy result, so a failed copy reports the long press as not
        // consumed.
        rootView.findViewById(R.id.reservation_address_container).setOnLongClickListener(v -> self.copyAddressToClipboard(v));
        hotelImageView = (ImageView) rootView.findViewById(R.id.reservation_hotel_image_view);
        hotelImageView.setOnClickListener(ClickListenerFactory.create(this));
        categoryView = (CategoryView) rootView.findViewById(R.id.hotel_category_view);
        hotelNameView = (TextView) rootView.findViewById(R.id.resInfoHotelNameTitle);
        hotelNameView.setOnClickListener(ClickListenerFactory.create(this));
        streetView = (TextView) rootView.findViewById(R.id.resInfoHotelStreet);
        postalCodeCityView = (TextView) rootView.findViewById(R.id.resInfoHotelPostalCodeCity);
        addressPresenter = new ReservationAddressPresenter(getContext(), rootView);

        TextView hotelAllDetailsView = (TextView) rootView.findViewById(R.id.hotel_all_details);
        // The all-details link keeps the visibility the layout gives it unless both checks pass;
        // only then is it shown and made clickable.
        if (DateUtils2.isNotHandset(getContext()) && DateUtils2.isLandscape(getContext())) {
            hotelAllDetailsView.setVisibility(VISIBLE);
            hotelAllDetailsView.setOnClickListener(ClickListenerFactory.create(this));
        }
    }

    private boolean copyAddressToClipboard(View view) {
        String name = hotelNameView.getText().toString();
        // The text is read from the views, so it is whatever updateViews last set. For example,
        // the name "Hotel A", the street "Main St 1" and the line "10115 Berlin - 030 123" give
        // three lines joined by newlines.
        String address = name + "\n" + streetView.getText() + "\n" + postalCodeCityView.getText();
        // The hotel name is the second argument and the three-line text the third; the toast shows
        // only when the call returns true.
        boolean success = ClipboardUtils.copyToClipboard(getContext(), name, address);
        if (success) {
            Toast.makeText(getContext(), R.string.Text_Copied_To_Clipboard, Toast.LENGTH_SHORT).show();
        }
        return success;
    }

    public final void openHotelDetails() {
        // Without an item or its hotel model there is nothing to open.
        if (reservationItem == null || reservationItem.getHotelModel() == null) return;

        // The context is cast to Activity, so this view must be created with an Activity context
        // or the cast throws ClassCastException.
        HotelDetailNavigator.openHotelDetail((android.app.Activity) getContext(), -1, reservationItem.getHotelModel().getHotelKey(), HotelModelConverter.convert(reservationItem.getHotelModel()), null, false);
    }

    public final void updateViews() {
        // All three parts must be non-null; otherwise no view changes and the previous content
        // stays.
        if (reservationItem != null && reservationItem.getHotelModel() != null && reservationItem.getReservationInformation() != null) {

            // A null postal code becomes an empty string, leaving a leading space before the city;
            // with "10115", "Berlin" and a phone of "030 123", the line reads "10115 Berlin - 030
            // 123".
            String postalCodeCity = (reservationItem.getHotelModel().getPostalCode() != null ? reservationItem.getHotelModel().getPostalCode() : "") + " " + reservationItem.getHotelModel().getCity();

            String hotelPhone = reservationItem.getReservationInformation().getDetailModel().getPhone();
            if (hotelPhone != null) {
                postalCodeCity += " - " + hotelPhone;
            }

            streetView.setText(reservationItem.getHotelModel().getStreet());
            hotelNameView.setText(reservationItem.getHotelModel().getHotelName());
            postalCodeCityView.setText(postalCodeCity);
            // The category passes through valueOrDefault with 0 as the fallback argument.
            categoryView.setCategory(CommonUtils.valueOrDefault(reservationItem.getHotelModel().getCategory(), 0));
            categoryView.setType(2);

            // find correct display image
            HotelModel.MediaModel displayMedia = DateUtils2.findDisplayMedia(reservationItem.getHotelModel().getMediaList(), true);
            // When no media is found or its URL is empty, the loader receives "" rather than null;
            // the placeholder drawable is supplied in either case.
            String hotelImageUrl = (displayMedia != null && !TextUtils.isEmpty(displayMedia.getMediaURL())) ? displayMedia.getMediaURL() : "";
            ImageLoader.getInstance().with(getContext()).load(hotelImageUrl).cacheStrategy(CacheStrategy.DEFAULT).target(hotelImageView)
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.placeholder_image)).start();

            // The address presenter is updated last, and only inside the null checks above.
            addressPresenter.setReservationItem(reservationItem);
        }
    }

    @Override
    public void onClick(View v) {
        // Three ids share one action; a click on any other view does nothing.
        switch (v.getId()) {
            case R.id.hotel_all_details:
            case R.id.resInfoHotelNameTitle:
            case R.id.reservation_hotel_image_view:
                openHotelDetails();
                break;
        }
    }

    /**
     * Each call re-runs updateViews at once; a null item changes no view.
     */
    public void setReservationItem(ReservationItem reservationItem) {
        this.reservationItem = reservationItem;
        updateViews();
    }
}
