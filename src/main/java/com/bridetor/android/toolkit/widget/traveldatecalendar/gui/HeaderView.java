/*
 * A header strip with arrival, departure and selected-nights texts, a selection header and a
 * separator. After inflation, onFinishInflate looks up those child views by id. The
 * HeaderStyleable setters then show or hide parts and apply text appearances and colors, skipping
 * any value equal to 1. Every setter uses the looked-up fields, so it needs findViews to have run
 * first.
 */
package com.bridetor.android.toolkit.widget.traveldatecalendar.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetor.android.toolkit.widget.traveldatecalendar.R;

import unnamed.HeaderStyleable;

/**
 * A view representing a headline view with all properties.
 */
public class HeaderView extends LinearLayout implements HeaderStyleable {
    /**
     * arrival
     */
    public TextView arrivalView;
    /**
     * departure
     */
    public TextView departureView;
    /**
     * nights
     */
    public TextView selectedNightsView;
    /**
     * Gets the same background color as the whole view in setHeaderBackgroundColor.
     */
    public View selectionHeader;
    public View separatorView;

    /**
     * {@inheritDoc}
     */
    public HeaderView(Context context) {
        // Chains to the three-argument constructor with no attributes and defStyle 0.
        this(context, null);
    }

    /**
     * {@inheritDoc}
     */
    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * {@inheritDoc}
     */
    public HeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @see unnamed.HeaderStyleable#setSelectedNightsVisible(boolean)
     */
    @Override
    public void setSelectedNightsVisible(boolean selectedNightsVisible) {
        // GONE rather than INVISIBLE, so the nights text gives up its space in the layout.
        selectedNightsView.setVisibility(selectedNightsVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * @see unnamed.HeaderStyleable#setHeaderVisible(boolean)
     */
    @Override
    public void setHeaderVisible(boolean headerVisible) {
        // Hides the whole header, including the arrival, departure and separator children.
        setVisibility(headerVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * @see unnamed.HeaderStyleable#setSeperatorVisible(boolean)
     */
    @Override
    public void setSeperatorVisible(boolean seperatorVisible) {
        separatorView.setVisibility(seperatorVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * the initialization is here.
     */
    public final void findViews() {
        // Searches this view's descendants. An id that is absent from the inflated layout leaves
        // its field null, and the matching setter would then throw.
        selectionHeader = findViewById(R.id.calendar_selection_header);
        separatorView = findViewById(R.id.seperator_header);
        arrivalView = (TextView) findViewById(R.id.arrival);
        departureView = (TextView) findViewById(R.id.departure);
        selectedNightsView = (TextView) findViewById(R.id.selected_nights);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // super runs first, so the inflated children are attached before findViews looks them up.
        findViews();
    }

    /**
     * sets the arrival text.
     */
    public void setArrivalText(String arrival) {
        arrivalView.setText(arrival);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setArrivalTextAppearance(int arrivalTextAppearance) {
        // 1 means "not set". It is the default CalendarLayout.applyHeaderAttributes passes when
        // reading these style attributes from XML.
        if (arrivalTextAppearance != 1) {
            arrivalView.setTextAppearance(getContext(), arrivalTextAppearance);
        }
    }

    /**
     * sets the departure text.
     */
    public void setDepartureText(String depature) {
        departureView.setText(depature);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDepartureTextAppearance(int departureTextAppearance) {
        if (departureTextAppearance != 1) {
            departureView.setTextAppearance(getContext(), departureTextAppearance);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setHeaderBackgroundColor(int backgroundColor) {
        // Colors both this layout and the selection header so they match. The color int 0x00000001
        // can never be applied, because it equals the sentinel.
        if (backgroundColor != 1) {
            setBackgroundColor(backgroundColor);
            selectionHeader.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * sets the selected nights text.
     */
    public void setSelectedNightsText(String selectedNights) {
        selectedNightsView.setText(selectedNights);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSelectedNightsTextAppearance(int selectedNightsTextAppearance) {
        if (selectedNightsTextAppearance != 1) {
            selectedNightsView.setTextAppearance(getContext(), selectedNightsTextAppearance);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSeperatorBackgroundColor(int seperatorBackgroundColor) {
        // The same sentinel 1 leaves the separator's layout-defined background in place.
        if (seperatorBackgroundColor != 1) {
            separatorView.setBackgroundColor(seperatorBackgroundColor);
        }
    }
}
