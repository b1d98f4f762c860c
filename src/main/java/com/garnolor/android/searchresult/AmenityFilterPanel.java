/*
 * Keeps an on/off map of filter keys in step with CheckedTextView rows, each tagged with its key,
 * and reports user taps to a listener. The constructor seeds every key from
 * AmenityFilters.allFilterKeys() as false. Setters write the map and, once onViewCreated has
 * stored rootView, also the row found by tag. onViewCreated inflates rows into several sections,
 * hides sections left empty or gated by login, flags or offline search, and then applies any saved
 * state. A tap toggles its row, writes the map, and then reports either one boolean or the full
 * selected set of the key's category; saveState and restoreState carry the selected category 3
 * keys through a Bundle.
 */
package com.garnolor.android.searchresult;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AmenityFilters;
import androidx.core.content.ContextCompat;
import unnamed.FeatureFlagger;
import unnamed.HotelSearchHelper;
import unnamed.LastUsedFiltersHelper;
import unnamed.MyHrsAccountManager;
import unnamed.SearchResultView;

public class AmenityFilterPanel {

    public final Context context;
    /**
     * Null until onViewCreated; before then the setters update only amenityStates and no row is
     * touched.
     */
    public View rootView;
    /**
     * Holds exactly the keys seeded by initAmenityStates; every writer checks containsKey first,
     * so unknown keys never enter the map and its values are never null.
     */
    public HashMap<String, Boolean> amenityStates;
    /**
     * May be null; each callback in AmenityClickListener checks for null before calling. Only taps
     * notify it; the public setters below never do.
     */
    public FilterChangeListener listener;
    public LastUsedFiltersHelper lastUsedFilters;
    public FeatureFlagger cleanAndSafeChecker;
    public MyHrsAccountManager upgradeChecker;
    public SearchResultView searchCriteria;

    public interface FilterChangeListener {
        void onAmenitiesChanged(Set<String> amenities);

        void onRoomAmenitiesChanged(Set<String> roomAmenities);

        void onHotelTypesChanged(Set<String> types);

        void onFlexOffersOnlyChanged(boolean checked);

        void onGreenStayChanged(boolean checked);

        void onTopQualityChanged(boolean checked);

        void onSelfInspectedChanged(boolean checked);

        void onExpertInspectedChanged(boolean checked);

        void onNoCreditCardChanged(boolean checked);

        void onMyUpgradePackageChanged(boolean checked);

        void onPayNowChanged(boolean checked);

        void onPayAtPropertyChanged(boolean checked);
    }

    public AmenityFilterPanel(final Context context, final LastUsedFiltersHelper lastUsedFilters,
                              final FeatureFlagger cleanAndSafeChecker, final MyHrsAccountManager upgradeChecker,
                              final SearchResultView searchCriteria) {
        this.context = context;
        this.lastUsedFilters = lastUsedFilters;
        this.cleanAndSafeChecker = cleanAndSafeChecker;
        this.upgradeChecker = upgradeChecker;
        this.searchCriteria = searchCriteria;
        // Runs before any view exists, so every key starts unchecked in the map.
        initAmenityStates();
    }

    public void setNoCreditCard(final boolean isNoCreditCard) {
        // Programmatic sets like this one change the map and the row but fire no listener
        // callback, so callers are not notified of their own changes.
        setAmenityState("amenity_no_credit_card", isNoCreditCard);
        if (rootView != null) {
            setCheckedView((CheckedTextView) rootView.findViewWithTag("amenity_no_credit_card"), isNoCreditCard);
        }
    }

    public void setExpertInspected(final boolean isExpertInspected) {
        setAmenityState("amenity_expert_inspected", isExpertInspected);
        if (rootView != null) {
            setCheckedView((CheckedTextView) rootView.findViewWithTag("amenity_expert_inspected"),
                isExpertInspected);
        }
    }

    public void setFlexOffersOnly(final boolean isFlexOffersOnly) {
        setAmenityState("amenity_flex_offers_only", isFlexOffersOnly);
        if (rootView != null) {
            setCheckedView((CheckedTextView) rootView.findViewWithTag("amenity_flex_offers_only"),
                isFlexOffersOnly);
        }
    }

    public void setMyUpgradePackage(final boolean isDealOnly) {
        setAmenityState("amenity_my_upgrade_package", isDealOnly);
        if (rootView != null) {
            setCheckedView((CheckedTextView) rootView.findViewWithTag("amenity_my_upgrade_package"), isDealOnly);
        }
    }

    public void setListener(final FilterChangeListener listener) {
        this.listener = listener;
    }

    public void setPayAtProperty(final boolean isPayAtProperty) {
        setAmenityState("amenity_pay_at_property", isPayAtProperty);
        if (rootView != null) {
            setCheckedView((CheckedTextView) rootView.findViewWithTag("amenity_pay_at_property"), isPayAtProperty);
        }
    }

    public void setPayNow(final boolean isPayNow) {
        setAmenityState("amenity_pay_now", isPayNow);
        if (rootView != null) {
            setCheckedView((CheckedTextView) rootView.findViewWithTag("amenity_pay_now"), isPayNow);
        }
    }

    public final void updateCategory(final int category, final List<String> checkedKeys) {
        updateCategoryChecks(category, checkedKeys, true);
    }

    public final void updateCategoryChecks(final int category, final List<String> checkedKeys, final boolean withTopQuality) {
        // The keys come from the map's own key set filtered by category and searchCriteria, so
        // only known keys of this category are visited.
        final List<String> keys = AmenityFilters.filterKeysByCategory(category, amenityStates.keySet(), searchCriteria);

        for (final String key : keys) {
            // When withTopQuality is true, top-quality keys keep their state. They have their own
            // setter, and category lists passed in by the category setters leave them out.
            // restoreState passes true as well, since these keys are not in the saved list.
            if (withTopQuality && AmenityFilters.topQualityKeys.contains(key)) {
                continue;
            }

            // Each visited key is set to whether checkedKeys holds it, so absent keys are
            // unchecked. With category keys {a, b, c} and checkedKeys [b, x], a and c become
            // false, b becomes true, and x is ignored because it is not in the category.
            // Duplicates in checkedKeys change nothing.
            final boolean checked = checkedKeys.contains(key);
            if (amenityStates.containsKey(key)) {
                amenityStates.put(key, checked);
            }
            if (rootView != null) {
                // findViewWithTag returns null when no row for the key was inflated, for example
                // in a hidden section; setCheckedView ignores null.
                setCheckedView((CheckedTextView) rootView.findViewWithTag(key), checked);
            }
        }
    }

    public void setHotelAmenities(final Set<String> amenities) {
        // The set is copied into a list only because updateCategory takes a List; category 0 is
        // also the category that getAmenities reads back.
        updateCategory(0, new ArrayList<String>(amenities));
    }

    public void setHotelTypes(final Set<String> types) {
        updateCategory(2, new ArrayList<String>(types));
    }

    public void setRoomAmenities(final Set<String> amenities) {
        updateCategory(1, new ArrayList<String>(amenities));
    }

    public void setSelfInspected(final boolean isSelfInspected) {
        setAmenityState("amenity_self_inspected", isSelfInspected);
        if (rootView != null) {
            setCheckedView((CheckedTextView) rootView.findViewWithTag("amenity_self_inspected"), isSelfInspected);
        }
    }

    public void setTopQuality(final boolean isTopQuality) {
        setAmenityState("amenity_top_quality", isTopQuality);
        if (rootView != null) {
            setCheckedView((CheckedTextView) rootView.findViewWithTag("amenity_top_quality"), isTopQuality);
        }
    }

    public final void highlightFlexOffersView(final CheckedTextView filterView) {
        // The background is set from a color resource and the text color is resolved through
        // ContextCompat.
        filterView.setBackgroundResource(R.color.jolo_mintgreen);
        filterView.setTextColor(ContextCompat.getColor(context, R.color.jolo_dark_green));
    }

    public final boolean populateFilterViews(final ViewGroup viewGroup, final List<String> keys) {
        return populateFilterViewsDetailed(viewGroup, keys, false);
    }

    public final boolean populateFilterViewsDetailed(final ViewGroup viewGroup, final List<String> keys,
                                                final boolean showCategoryHint) {
        // Converts 1 dp to pixels and truncates: at density 2.0 the divider is 2 px, and at 1.5 it
        // is 1 px.
        final int dividerHeight = (int) TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        final int padding = context.getResources().getDimensionPixelOffset(R.dimen.large);
        final int verticalSpacing = context.getResources()
            .getDimensionPixelOffset(R.dimen.jolo_spacing_vertical_content);
        // This dimension is added to the right padding only, in the setPadding call below.
        final int extraRightPadding = context.getResources().getDimensionPixelSize(R.dimen.radio_negative_margin);

        LayoutInflater inflater = LayoutInflater.from(context);
        for (final String key : keys) {
            // In ordinary category sections, keys already shown under last used are skipped, so
            // such a key gets only its last-used row and findViewWithTag finds that one row. The
            // last-used set is read again on each pass.
            if (!showCategoryHint && lastUsedFilters.getLastUsedFilters().contains(key)) {
                continue;
            }

            final CheckedTextView filterView =
                (CheckedTextView) inflater.inflate(R.layout.view_custom_checked_text_view, viewGroup, false);
            // The tag is how the setters and updateCategoryChecks find this row later through
            // rootView.findViewWithTag.
            filterView.setTag(key);
            filterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
            final CharSequence label = AmenityFilters.getLabel(context, key);

            if (showCategoryHint) {
                final String categoryTitle = AmenityFilters.getCategoryTitle(context, key);
                // String concatenation turns the label into plain text, so any style on it is lost
                // here; copyStyleSpan below puts the first StyleSpan back.
                final CharSequence text = label + "\n" + categoryTitle;

                SpannableStringBuilder ssBuilder = new SpannableStringBuilder(text);
                // indexOf finds the first match. With label "Pool" and title "Hotel", the text is
                // "Pool\nHotel" and apply is 5, so the grey small spans cover offsets 5 to 10. An
                // empty title gives 0, and the apply > 0 test then skips both spans.
                final int apply = text.toString().indexOf(categoryTitle);
                if (apply > 0) {
                    ssBuilder.setSpan(
                        new ForegroundColorSpan(context.getResources().getColor(R.color.jolo_lightgrey)), apply,
                        apply + categoryTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int fontSize = context.getResources().getDimensionPixelSize(R.dimen.font_size_small);
                    ssBuilder.setSpan(new AbsoluteSizeSpan(fontSize), apply, apply + categoryTitle.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (label instanceof Spanned) {
                    copyStyleSpan(((Spanned) label), ssBuilder);
                }

                filterView.setText(ssBuilder);
            } else {
                filterView.setText(label);
            }

            filterView.setPadding(padding, verticalSpacing, padding + extraRightPadding, verticalSpacing);
            // Each row gets its own listener bound to its key, so onClick never needs to read the
            // tag.
            filterView.setOnClickListener(new AmenityClickListener(key));
            if ("amenity_flex_offers_only".equals(key)) {
                highlightFlexOffersView(filterView);
            }

            viewGroup.addView(filterView);
            final View viewDivider = new View(context);
            viewDivider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
            viewDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.jolo_divider_grey));
            // A 1 dp divider follows each row, so a section with n rows gains 2n children.
            viewGroup.addView(viewDivider);
        }
        // This counts all children of the group, including any it held before the call, not only
        // rows added here. Callers use the result to hide an empty section.
        return viewGroup.getChildCount() > 0;
    }

    public final void copyStyleSpan(final Spanned label, final SpannableStringBuilder builder) {
        // Only the first StyleSpan found is copied, and it keeps the label's offsets. Those
        // offsets stay valid because the label starts the combined text at offset 0. The same span
        // instance is attached to the builder rather than a copy.
        final StyleSpan[] spans = label.getSpans(0, label.length(), StyleSpan.class);
        if (spans.length > 0) {
            final StyleSpan span = spans[0];
            builder.setSpan(span, label.getSpanStart(span), label.getSpanEnd(span),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public Set<String> getAmenities() {
        return getSelectedFilters(0);
    }

    public Set<String> getHotelTypes() {
        return getSelectedFilters(2);
    }

    /**
     * Top-quality keys are always left out, so saveState never writes them. This matches
     * updateCategoryChecks, which skips them when withTopQuality is true.
     */
    public final Set<String> getSelectedFilters(final int category) {
        List<String> keys = AmenityFilters.filterKeysByCategory(category, amenityStates.keySet(), searchCriteria);
        Set<String> amenities = new HashSet<String>();
        for (String key : keys) {
            if (!AmenityFilters.topQualityKeys.contains(key) && amenityStates.containsKey(key) &&
                amenityStates.get(key)) {

                amenities.add(key);
            }
        }
        return amenities;
    }

    public Set<String> getRoomAmenities() {
        return getSelectedFilters(1);
    }

    public final boolean isAmenityChecked(final String key) {
        // Unknown keys read as unchecked instead of failing on a null unboxing.
        if (amenityStates.containsKey(key)) {
            return amenityStates.get(key);
        } else {
            return false;
        }
    }


    public final void initAmenityStates() {
        // Replacing the map resets every key to false but leaves existing rows as they are, so
        // calling this after onViewCreated can leave the map and the views out of step.
        amenityStates = new HashMap<String, Boolean>();
        for (final String key : AmenityFilters.allFilterKeys()) {
            amenityStates.put(key, false);
        }
    }

    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // rootView is stored first so that restoreState at the end, and any later setter, can
        // reach rows by tag.
        rootView = view;

        final ViewGroup lastUsedAmenitiesViewGroup =
            (ViewGroup) view.findViewById(R.id.last_used_filters_wrapper);
        // The last-used section is built first and with category hints, so each row there shows
        // its category title under its label. Later sections then skip these keys.
        populateFilterViewsDetailed(lastUsedAmenitiesViewGroup, new ArrayList<String>(lastUsedFilters.getLastUsedFilters()), true);

        final ViewGroup amenitiesViewGroup =
            (ViewGroup) view.findViewById(R.id.hotel_amenities_layout);
        if (!populateFilterViews(amenitiesViewGroup, AmenityFilters
            .filterKeysByCategory(0, amenityStates.keySet(), searchCriteria))) {

            // Hidden when the group ends up with no children, for example when every category 0
            // key is already in the last-used section.
            view.findViewById(R.id.hotel_amenities_wrapper).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.hotel_amenities_wrapper).setVisibility(View.VISIBLE);
        }

        // The upgrade section needs both a logged-in account and HotelSearchHelper.isEnabled().
        // Unlike other sections, it stays visible even when population adds no rows, since the
        // return value is ignored.
        if (upgradeChecker.isLoggedIn() && HotelSearchHelper.isEnabled()) {
            view.findViewById(R.id.myupgrade_package_wrapper).setVisibility(View.VISIBLE);
            final ViewGroup upgradeViewGroup =
                (ViewGroup) view.findViewById(R.id.my_upgrade_package_layout);
            populateFilterViews(upgradeViewGroup, AmenityFilters
                .filterKeysByCategory(5, amenityStates.keySet(),
                    searchCriteria));
        } else {
            view.findViewById(R.id.myupgrade_package_wrapper).setVisibility(View.GONE);
        }

        if (cleanAndSafeChecker.isCleanAndSafeEnabled()) {
            view.findViewById(R.id.clean_and_safe_wrapper).setVisibility(View.VISIBLE);
            final ViewGroup filterViewGroup =
                (ViewGroup) view.findViewById(R.id.clean_safe_layout);
            if (!populateFilterViews(filterViewGroup, AmenityFilters
                .filterKeysByCategory(4, amenityStates.keySet(), searchCriteria))) {

                // Made visible first and then hidden again if no category 4 row was added.
                view.findViewById(R.id.clean_and_safe_wrapper).setVisibility(View.GONE);
            }
        } else {
            view.findViewById(R.id.clean_and_safe_wrapper).setVisibility(View.GONE);
        }

        final ViewGroup paymentTypeViewGroup =
            (ViewGroup) view.findViewById(R.id.payment_type_layout);
        if (!populateFilterViews(paymentTypeViewGroup, AmenityFilters
            .filterKeysByCategory(6, amenityStates.keySet(), searchCriteria))) {

            view.findViewById(R.id.payment_type_wrapper).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.payment_type_wrapper).setVisibility(View.VISIBLE);
        }

        // Offline searches skip populating room amenities and hotel types and hide only their
        // titles, leaving the layouts empty.
        if (!searchCriteria.isOffline()) {
            final ViewGroup roomAmenitiesViewGroup =
                (ViewGroup) view.findViewById(R.id.room_amenities_layout);
            populateFilterViews(roomAmenitiesViewGroup, AmenityFilters
                .filterKeysByCategory(1, amenityStates.keySet(), searchCriteria));

            final ViewGroup hotelTypesViewGroup =
                (ViewGroup) view.findViewById(R.id.hotel_types_layout);
            populateFilterViews(hotelTypesViewGroup, AmenityFilters
                .filterKeysByCategory(2, amenityStates.keySet(), searchCriteria));
        } else {
            view.findViewById(R.id.room_amenities_title).setVisibility(View.GONE);
            view.findViewById(R.id.hotel_types_title).setVisibility(View.GONE);
        }

        // Visibility follows the size of the last-used set, not the child count returned by
        // populateFilterViewsDetailed.
        if (lastUsedFilters.getLastUsedFilters().size() > 0) {
            view.findViewById(R.id.last_used_filters_wrapper).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.last_used_filters_wrapper).setVisibility(View.GONE);
        }

        if (savedInstanceState != null) {
            // Saved state is applied last because updateCategoryChecks needs the rows to exist in
            // order to check them.
            restoreState(savedInstanceState);
        }
    }

    public boolean isNoCreditCard() {
        return isAmenityChecked("amenity_no_credit_card");
    }

    public boolean isExpertInspected() {
        return isAmenityChecked("amenity_expert_inspected");
    }

    public boolean isFlexOffersOnly() {
        return isAmenityChecked("amenity_flex_offers_only");
    }

    public boolean isGreenStay() {
        return isAmenityChecked("amenity_green_stay");
    }

    public boolean isMyUpgradePackage() {
        return isAmenityChecked("amenity_my_upgrade_package");
    }

    public boolean isPayAtProperty() {
        return isAmenityChecked("amenity_pay_at_property");
    }

    public boolean isPayNow() {
        return isAmenityChecked("amenity_pay_now");
    }

    public boolean isSelfInspected() {
        return isAmenityChecked("amenity_self_inspected");
    }

    public boolean isTopQuality() {
        return isAmenityChecked("amenity_top_quality");
    }

    /**
     * Restores the saved keys across the whole category passed here. Keys not in the saved list
     * are unchecked, except top-quality keys, which keep their state.
     */
    public final void restoreState(final Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("state_all_filters")) {
            // Passing true keeps top-quality keys as they are. Every other category 3 key is set
            // to whether the saved list contains it.
            updateCategoryChecks(3,
                savedInstanceState.getStringArrayList("state_all_filters"), true);
        }
    }

    public void saveState(final Bundle outState) {
        // The set is copied into an ArrayList because Bundle stores string lists only as
        // ArrayList.
        outState
            .putStringArrayList("state_all_filters", new ArrayList<String>(getSelectedFilters(3)));
    }

    public void setGreenStay(final boolean isGreenStay) {
        setAmenityState("amenity_green_stay", isGreenStay);
        if (rootView != null) {
            setCheckedView((CheckedTextView) rootView.findViewWithTag("amenity_green_stay"), isGreenStay);
        }
    }

    public final void setAmenityState(final String key, final boolean checked) {
        // Unknown keys are ignored, so a setter with a key missing from allFilterKeys changes
        // nothing, and isAmenityChecked then keeps returning false for it.
        if (amenityStates.containsKey(key)) {
            amenityStates.put(key, checked);
        }
    }

    public final void setCheckedView(final CheckedTextView view, final boolean checked) {
        if (view != null) {
            view.setChecked(checked);
        }
    }

    /**
     * Inner, not static, so it reads and writes the panel's amenityStates and listener directly.
     */
    public class AmenityClickListener implements View.OnClickListener {

        public final String amenityCode;

        public AmenityClickListener(final String amenityCode) {
            this.amenityCode = amenityCode;
        }

        @Override
        public void onClick(final View view) {
            if (!(view instanceof CheckedTextView)) {
                return;
            }

            final CheckedTextView textView = (CheckedTextView) view;
            // The toggle happens before the reads below, so both the map and the callback get the
            // new state.
            textView.toggle();

            if (amenityStates.containsKey(amenityCode)) {
                amenityStates.put(amenityCode, textView.isChecked());
            }

            // Keys with their own callback are matched first, ignoring case, and report a single
            // boolean. Only when none matches is the key looked up in the category key sets, and
            // the first set containing it wins.
            if (amenityCode.equalsIgnoreCase("amenity_top_quality")) {
                if (listener != null) {
                    listener.onTopQualityChanged(textView.isChecked());
                }
            } else if (amenityCode.equalsIgnoreCase("amenity_my_upgrade_package")) {
                if (listener != null) {
                    listener.onMyUpgradePackageChanged(textView.isChecked());
                }
            } else if (amenityCode.equalsIgnoreCase("amenity_pay_at_property")) {
                if (listener != null) {
                    listener.onPayAtPropertyChanged(textView.isChecked());
                }
            } else if (amenityCode.equalsIgnoreCase("amenity_pay_now")) {
                if (listener != null) {
                    listener.onPayNowChanged(textView.isChecked());
                }
            } else if (amenityCode.equalsIgnoreCase("amenity_self_inspected")) {
                if (listener != null) {
                    listener.onSelfInspectedChanged(textView.isChecked());
                }
            } else if (amenityCode.equalsIgnoreCase("amenity_expert_inspected")) {
                if (listener != null) {
                    listener.onExpertInspectedChanged(textView.isChecked());
                }
            } else if (amenityCode.equalsIgnoreCase("amenity_green_stay")) {
                if (listener != null) {
                    listener.onGreenStayChanged(textView.isChecked());
                }
            } else if (amenityCode.equalsIgnoreCase("amenity_flex_offers_only")) {
                if (listener != null) {
                    listener.onFlexOffersOnlyChanged(textView.isChecked());
                }
            } else if (amenityCode.equalsIgnoreCase("amenity_no_credit_card")) {
                if (listener != null) {
                    listener.onNoCreditCardChanged(textView.isChecked());
                }
            } else if (AmenityFilters.hotelConfigurationKeys.contains(amenityCode)) {
                if (listener != null) {
                    // The whole recomputed selection of category 0 is sent, not just the tapped
                    // key. Keys found in none of the tested sets update the map silently.
                    listener.onAmenitiesChanged(getAmenities());
                }
            } else if (AmenityFilters.roomAmenityKeys.contains(amenityCode)) {
                if (listener != null) {
                    listener.onRoomAmenitiesChanged(getRoomAmenities());
                }
            } else if (AmenityFilters.hotelTypeKeys.contains(amenityCode)) {
                if (listener != null) {
                    listener.onHotelTypesChanged(getHotelTypes());
                }
            }
        }

    }
}
