/*
 * Shows a reservation's billing address as labelled rows for company, name, street, ZIP and city,
 * and country. The constructor inflates the layout and binds every row, label and value view.
 * setReservationItem stores the item and calls updateViews, which fills each row or hides it when
 * its value is empty. An item without reservation information or billing address changes nothing,
 * so the views keep what they showed before. countryFormatter is never assigned in this class and
 * must be present before an address with a country code is shown.
 */
package com.garnolor.android.reservationinfo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.cn.android.R;

import unnamed.ComponentProvider;
import unnamed.CountryFormatter;
import unnamed.ReceiverInjector;

public class ReservationBillingAddressView extends FrameLayout {
    public LinearLayout companyRow;
    public LinearLayout nameRow;
    public LinearLayout streetRow;
    public LinearLayout cityRow;
    public LinearLayout countryRow;
    public TextView companyValue;
    public TextView companyLabel;
    public TextView nameValue;
    public TextView nameLabel;
    public TextView streetValue;
    public TextView streetLabel;
    public TextView cityValue;
    public TextView cityLabel;
    public TextView countryValue;
    public TextView countryLabel;

    /**
     * Turns the ISO3 country code into display text in updateViews.
     */
    public CountryFormatter countryFormatter;

    public ReservationItem reservationItem;

    public ReservationBillingAddressView(Context context) {
        this(context, null);
    }

    public ReservationBillingAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservationBillingAddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        ReceiverInjector.inject(this, ((ComponentProvider.Accessor) null).getComponent());
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View inflated = layoutInflater.inflate(R.layout.jolo_reservation_billing_address_detail_view, this);
        bindViews(inflated);
    }

    /**
     * A null view leaves every field null, so later updateViews calls would fail on them.
     */
    public final void bindViews(View inflated) {
        if (inflated == null) {
            return;
        }
        companyRow = (LinearLayout) inflated.findViewById(R.id.reservation_billing_address_row_orderer_company);
        nameRow = (LinearLayout) inflated.findViewById(R.id.reservation_billing_address_row_orderer_name);
        streetRow = (LinearLayout) inflated.findViewById(R.id.reservation_billing_address_row_orderer_street);
        cityRow = (LinearLayout) inflated.findViewById(R.id.reservation_billing_address_row_orderer_city);
        countryRow = (LinearLayout) inflated.findViewById(R.id.reservation_billing_address_row_orderer_country);

        companyValue = (TextView) inflated.findViewById(R.id.reservation_orderer_company_value);
        companyLabel = (TextView) inflated.findViewById(R.id.reservation_orderer_company);
        nameValue = (TextView) inflated.findViewById(R.id.reservation_orderer_name_value);
        nameLabel = (TextView) inflated.findViewById(R.id.reservation_orderer_name);
        streetValue = (TextView) inflated.findViewById(R.id.reservation_orderer_street_value);
        streetLabel = (TextView) inflated.findViewById(R.id.reservation_orderer_street);
        cityValue = (TextView) inflated.findViewById(R.id.reservation_orderer_city_value);
        cityLabel = (TextView) inflated.findViewById(R.id.reservation_orderer_city);
        // The city label combines the ZIP and place strings through a slash-separated pattern
        // resource, matching the value row that shows both.
        cityLabel.setText(getResources().getString(R.string.concatenated_text_slash_separated_pattern, getResources().getString(R.string.ReservationAddress_ZIP), getResources().getString(R.string.ReservationAddress_Place)));
        countryValue = (TextView) inflated.findViewById(R.id.reservation_orderer_country_value);
        countryLabel = (TextView) inflated.findViewById(R.id.reservation_orderer_country);
    }

    public final void updateViews() {
        if (reservationItem != null && reservationItem.getReservationInformation() != null
                && reservationItem.getReservationInformation().getBillingAddress() != null) {
            //Company name
            String companyName = reservationItem.getReservationInformation().getBillingAddress().getCompany();
            // TextUtils.isEmpty is true for null and for zero length, so both hide the row.
            if (!TextUtils.isEmpty(companyName)) {
                companyValue.setText(companyName);
                companyValue.setVisibility(View.VISIBLE);
                companyRow.setVisibility(View.VISIBLE);
            } else {
                companyLabel.setVisibility(View.GONE);
                companyRow.setVisibility(View.GONE);
            }

            // Set orderer's first and last name
            String firstName = reservationItem.getReservationInformation().getBillingAddress().getFirstName();
            String lastName = reservationItem.getReservationInformation().getBillingAddress().getLastName();

            // The literal text "null" also counts as missing. Example: first "null" and last
            // "Smith" give "Smith"; "Anna" and "Smith" give "Anna Smith"; both missing hides the
            // row.
            if (firstName == null || "null".equals(firstName)) {
                firstName = "";
            }
            if (lastName == null || "null".equals(lastName)) {
                lastName = "";
            }

            if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
                nameLabel.setVisibility(View.GONE);
                nameRow.setVisibility(View.GONE);
            } else {
                StringBuilder nameBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(firstName)) {
                    nameBuilder.append(firstName).append(" ");
                }
                nameBuilder.append(lastName);
                nameValue.setText(nameBuilder.toString());
                nameValue.setVisibility(View.VISIBLE);
                nameRow.setVisibility(View.VISIBLE);
            }

            // Street
            String street = reservationItem.getReservationInformation().getBillingAddress().getStreet();
            if (!TextUtils.isEmpty(street)) {
                streetValue.setText(street);
                streetValue.setVisibility(View.VISIBLE);
                streetRow.setVisibility(View.VISIBLE);
            } else {
                streetLabel.setVisibility(View.GONE);
                streetRow.setVisibility(View.GONE);
            }

            // City and ZIP
            String zipCode = reservationItem.getReservationInformation().getBillingAddress().getPostalCode();
            String cityName = reservationItem.getReservationInformation().getBillingAddress().getCity();

            // Example: ZIP "10115" and city "Berlin" give "10115 Berlin"; only a city gives
            // "Berlin"; neither hides the row.
            String cityAndZipCode = "";

            if (!TextUtils.isEmpty(zipCode)) {
                cityAndZipCode += zipCode + " ";
            }

            if (!TextUtils.isEmpty(cityName)) {
                cityAndZipCode += cityName;
            }
            if (!TextUtils.isEmpty(cityAndZipCode)) {
                cityValue.setText(cityAndZipCode);
                cityValue.setVisibility(View.VISIBLE);
                cityRow.setVisibility(View.VISIBLE);
            } else {
                cityLabel.setVisibility(View.GONE);
                cityRow.setVisibility(View.GONE);
            }

            // Country
            String countryIso = reservationItem.getReservationInformation().getBillingAddress().getIso3country();
            if (!TextUtils.isEmpty(countryIso)) {
                // Unlike the other rows, the country row sets value, label and row visibility
                // together in both branches.
                countryValue.setText(countryFormatter.formatCountry(countryIso));
                countryValue.setVisibility(View.VISIBLE);
                countryLabel.setVisibility(View.VISIBLE);
                countryRow.setVisibility(View.VISIBLE);
            } else {
                countryValue.setVisibility(View.GONE);
                countryLabel.setVisibility(View.GONE);
                countryRow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Updates views directly, so Android requires it to be called on the UI thread.
     */
    public void setReservationItem(ReservationItem item) {
        reservationItem = item;
        updateViews();
    }
}
