/*
 * Binds the search mask widgets inside a parent view and turns user input into calls on a
 * FilterOperator. setup stores the parent view, operator, fragment and two filter settings
 * holders, then calls bindViews, which looks up each widget, sets initial visibility and installs
 * the click listeners and text watchers. City text changes show or hide the district row and clear
 * a stale district by clicking the clear button, which reaches the operator through onClick. Hotel
 * name edits are trimmed, sanitized, copied into both settings objects and then reported to the
 * operator. The public setters write into widget fields that stay null until setup has run, so
 * setup must come first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.common.widget.ClearableAutoCompleteTextView;
import com.garnolor.android.common.widget.ClearableEditText;
import com.garnolor.cn.android.R;

import kotlin.text.StringsKt;

/**
 * Controls the search mask elements and forward the corresponding operations to the operator.
 */
public final class SearchMaskViewController implements View.OnClickListener {

    /**
     * Root that every widget in bindViews is looked up from; it is assigned only by setup.
     */
    public View parentView;
    /**
     * Receives every user action from the mask: city, district, current location, district clear
     * and hotel name changes.
     */
    public FilterOperator operator;
    public Fragment fragment;
    public FilterSettings filterSettings;
    /**
     * Second holder whose filter settings get the same hotel name as filterSettings on each hotel
     * name edit.
     */
    public FilterParams sharedSearchMaskParameters;
    public LinearLayout searchDistrictContainer;
    public TextView searchDistrictText;
    public TextView cityInputText;
    public ClearableAutoCompleteTextView hotelNameEditText;
    /**
     * Kept invisible by bindViews, yet it still holds the text written by setCityText and
     * updateSearchDistrict.
     */
    public ClearableEditText locationInputText;
    public ImageView searchDistrictClear;
    public ImageView btnCurrentLocation;

    /**
     * Writes to the city field and also copies the same text into the location field.
     */
    public final void setCityText(final String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // setText runs the city watcher at once, so a district clear it triggers happens before
        // the location copy on the next line.
        cityInputText.setText(text);
        setLocationText(text);
    }

    public final void setLocationText(final String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        locationInputText.setText(text);
    }

    public final void setHotelName(final String hotelName) {
        // The comparison treats "Hotel A" and an Editable holding "Hotel A" as equal, because
        // contentEquals compares characters, not object types.
        Intrinsics.checkNotNullParameter(hotelName, "hotelName");
        // Skips setting identical text so the hotel-name watcher does not fire again and resend
        // the same name.
        if (!hotelName.contentEquals(hotelNameEditText.getText())) {
            hotelNameEditText.setText(hotelName);
        }
    }

    /**
     * An empty name hides the clear button; when the location is updated it then falls back to the
     * city text.
     */
    public final void updateSearchDistrict(
            final String poiName,
            final boolean shouldUpdateLocation) {
        Intrinsics.checkNotNullParameter(poiName, "poiName");
        searchDistrictText.setText(poiName);
        searchDistrictClear.setVisibility(TextUtils.isEmpty(poiName) ? View.GONE : View.VISIBLE);
        if (shouldUpdateLocation) {
            // For example, with the city "Berlin", poiName "" sets the location to "Berlin" and
            // hides the clear button, while poiName "Mitte" sets the location to "Mitte" and shows
            // it.
            locationInputText
                    .setText(
                            TextUtils.isEmpty(poiName) ? cityInputText.getText() : poiName);
        }
    }

    public final void setSearchDistrictClearVisible(final boolean visible) {
        // Changes only the clear icon; the district text and the location field are left as they
        // are.
        searchDistrictClear.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Must run after setup, since it reads the parent view and the click handlers use the operator
     * and fragment.
     */
    public final void bindViews() {
        LinearLayout searchDistricContainerView = parentView
                .findViewById(R.id.search_mask_district_container);
        // Each of these checks throws at once if the layout lacks the id, rather than failing
        // later on first use.
        Intrinsics.checkNotNullExpressionValue(
                searchDistricContainerView,
                "parentView.findViewById(\u2026_mask_district_container)");
        searchDistrictContainer = searchDistricContainerView;
        TextView searchDistrictTextView = parentView
                .findViewById(R.id.search_district_text);
        Intrinsics.checkNotNullExpressionValue(searchDistrictTextView, "parentView.findViewById(R.id.search_district_text)");
        searchDistrictText = searchDistrictTextView;
        ImageView searchDistrictClearView = parentView
                .findViewById(R.id.search_district_clear);
        Intrinsics.checkNotNullExpressionValue(searchDistrictClearView, "parentView.findViewById(\u2026id.search_district_clear)");
        searchDistrictClear = searchDistrictClearView;
        // The district row stays hidden until the city field gets text.
        searchDistrictContainer.setVisibility(View.GONE);

        ImageView btnCurrentLocationView = parentView
                .findViewById(R.id.btn_current_location);
        Intrinsics.checkNotNullExpressionValue(btnCurrentLocationView, "parentView.findViewById(R.id.btn_current_location)");
        btnCurrentLocation = btnCurrentLocationView;
        // All three views share this controller as listener, and onClick tells them apart by view
        // id.
        searchDistrictContainer.setOnClickListener(this);
        searchDistrictClear.setOnClickListener(this);
        btnCurrentLocation.setOnClickListener(this);

        // The location field stays in the layout but is not shown; the city text view takes its
        // place.
        parentView.findViewById(R.id.locationEditTitle).setVisibility(View.INVISIBLE);
        View locationEditTextView = parentView.findViewById(R.id.locationEditText);
        Intrinsics.checkNotNullExpressionValue(locationEditTextView, "parentView.findViewById(R.id.locationEditText)");
        // Assigned here, before any text is set through the setters, which write to this field.
        locationInputText = (ClearableEditText) locationEditTextView;
        locationInputText.setVisibility(View.INVISIBLE);
        View cityEditTextContainerView = parentView
                .findViewById(R.id.city_edit_text_container);
        Intrinsics.checkNotNullExpressionValue(cityEditTextContainerView, "parentView.findViewById(\u2026city_edit_text_container)");
        ((LinearLayout) cityEditTextContainerView)
                .setVisibility(View.VISIBLE);
        // The container and the text view inside it both open city input, so a tap anywhere on the
        // row behaves the same.
        cityEditTextContainerView.setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            operator.onCityInputClicked();
        });

        View cityTextView = parentView
                .findViewById(R.id.city_search_tv);
        Intrinsics.checkNotNullExpressionValue(cityTextView, "parentView.findViewById(R.id.city_search_tv)");
        cityInputText = (TextView) cityTextView;
        cityInputText.setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            operator.onCityInputClicked();
        });
        // This watcher keeps the district row in step with the city text; it runs for user edits
        // and for setCityText alike.
        cityInputText
                .addTextChangedListener(new TextWatcher() {

                    // Holds the city text from just before the current change; it starts empty so
                    // the first city entered counts as a fill from empty.
                    private String previousText = "";

                    @Override
                    public void afterTextChanged(Editable editable) {
                        Intrinsics.checkNotNullParameter(editable, "editable");
                        final String editableText = editable.toString();
                        // An emptied city hides the district row and clears the district through
                        // the clear button's click path.
                        if (editableText.length() == 0) {
                            searchDistrictContainer.setVisibility(View.GONE);
                            // performClick goes through onClick to
                            // operator.onSearchDistrictCleared, so clearing here and clearing by
                            // tap follow one path.
                            searchDistrictClear.performClick();
                            return;
                        }
                        // Traced: "" to "Berlin" keeps the district, "Berlin" to "Munich" clears
                        // it, and setting "Berlin" again keeps it because the texts are equal; the
                        // row is shown in all three cases.
                        searchDistrictContainer.setVisibility(View.VISIBLE);
                        // A district chosen for a previous city is cleared once the city changes;
                        // the first fill from empty keeps it.
                        if (!Intrinsics.areEqual(previousText, "")
                                && !Intrinsics.areEqual(editableText, previousText)) {
                            searchDistrictClear.performClick();
                        }
                    }

                    @Override
                    public void beforeTextChanged(
                            CharSequence charSequence,
                            int i,
                            int i2,
                            int i3) {
                        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
                        // Captured before the edit is applied, so afterTextChanged can compare the
                        // old text with the new one.
                        previousText = charSequence.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                        // Not used; only the before and after callbacks drive this watcher.
                        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
                    }
                });

        View hotelNameEditTextView = parentView.findViewById(R.id.hotelNameEditText);
        Intrinsics.checkNotNullExpressionValue(hotelNameEditTextView, "parentView.findViewById(R.id.hotelNameEditText)");
        hotelNameEditText = (ClearableAutoCompleteTextView) hotelNameEditTextView;
        // The watcher fires for typed text and for setHotelName, which skips identical text to
        // avoid a repeat call.
        hotelNameEditText
                .addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(
                            CharSequence charSequence,
                            int i,
                            int i2,
                            int i3) {
                    }

                    @Override
                    public void onTextChanged(
                            CharSequence charSequence,
                            int i,
                            int i2,
                            int i3) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The name is trimmed and sanitized, then written to both filter settings
                        // objects so they stay in step before the operator is told.
                        final String hotelNameToSearch = StringSanitizer.INSTANCE.sanitize(StringsKt.trim((CharSequence) String.valueOf(editable)).toString());
                        filterSettings.setHotelName(hotelNameToSearch);
                        sharedSearchMaskParameters.getFilterSettings().setHotelName(hotelNameToSearch);
                        // The operator is called last, so both settings objects already hold the
                        // new name when it reacts.
                        operator.onHotelNameChanged(hotelNameToSearch);
                    }
                });

    }

    /**
     * Stores the collaborators first because bindViews and the listeners it installs read them.
     */
    public final void setup(
            View view,
            FilterOperator operator,
            Fragment fragment,
            FilterSettings filterSettings, FilterParams filterParams) {
        // The labels in these checks name the fields the values go into, so a null error reports
        // the field's name.
        Intrinsics.checkNotNullParameter(view, "parentView");
        Intrinsics.checkNotNullParameter(operator, "operator");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(filterSettings, "filterSettings");
        Intrinsics.checkNotNullParameter(filterParams, "sharedSearchMaskParameters");
        parentView = view;
        this.operator = operator;
        this.fragment = fragment;
        this.filterSettings = filterSettings;
        sharedSearchMaskParameters = filterParams;
        // Runs last, after all five fields are set, because the views and listeners it wires read
        // them.
        bindViews();
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Ids not handled below are ignored without any action.
        switch (view.getId()) {
            case R.id.btn_current_location:
                operator.onCurrentLocationClicked();
                break;

            case R.id.search_district_clear:
                operator.onSearchDistrictCleared();
                break;

            // Opens district selection with false and no preset, hosted by the stored fragment.
            case R.id.search_mask_district_container:
                // Unlike the other branches, this one checks operator and fragment itself and
                // throws an uninitialized property error if setup has not stored them.
                FilterOperator filterOperator = this.operator;
                Fragment fragment = null;
                if (filterOperator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("operator");
                    filterOperator = null;
                }
                Fragment hostFragment = this.fragment;
                if (hostFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragment");
                } else {
                    fragment = hostFragment;
                }
                // The lookup of fragment above only replaces the local null with the stored
                // fragment, so the operator receives the same host given to setup.
                filterOperator.showDistrictSelection(false, null, fragment);
                break;
        }
    }

}
