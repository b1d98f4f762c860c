/*
 * Keeps a most-recent-first deque of filter keys, persisted as JSON in preferences under
 * "lastUsedFilters". The constructor loads the deque, so the field is set before any other method
 * runs. recordFilterUsage compares the current filter settings with the previous ones and collects
 * a key for each result. saveLastUsed then merges a random selection of up to five of those keys
 * into the deque and writes the whole deque back. Pushing into a deque that already holds five or
 * more entries drops its oldest entry first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.garnolor.android.common.components.filter.FilterSettings;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;

import com.google.gson.Gson;

public final class LastUsedFiltersHelper {
    
    /**
     * Head is the most recently used key; null only until the constructor's load completes.
     */
    public Deque<String> lastUsedFilters;
    public final Gson gson;
    public final PreferenceStore3 preferences;

    public LastUsedFiltersHelper(PreferenceStore3 preferencesHelper, Gson jsonConverter) {
        Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
        Intrinsics.checkNotNullParameter(jsonConverter, "gson");
        preferences = preferencesHelper;
        gson = jsonConverter;
        // Loading here is what lets getLastUsedFilters find a non-null deque afterwards; a failed
        // parse makes construction throw instead.
        loadLastUsedFilters();
    }

    /**
     * The collected list may be empty, in which case saveLastUsed merges nothing but still
     * rewrites the stored JSON.
     */
    public final void recordFilterUsage(FilterSettings currentFilterSettings, FilterSettings previousFilterSettings, boolean skipExtendedFilters) {
        Intrinsics.checkNotNullParameter(currentFilterSettings, "currentFilterSettings");
        Intrinsics.checkNotNullParameter(previousFilterSettings, "previousFilterSettings");
        ArrayList<String> lastUsed = new ArrayList<>();
        lastUsed.addAll(currentFilterSettings.hotelAmenitiesNotIn(previousFilterSettings));
        // When skipExtendedFilters is true, room amenities, hotel types and the top-quality,
        // flex-offers and credit-card keys are not collected, but the inspection and payment
        // checks below still run.
        if (!skipExtendedFilters) {
            lastUsed.addAll(currentFilterSettings.roomAmenitiesNotIn(previousFilterSettings));
            lastUsed.addAll(currentFilterSettings.hotelTypesNotIn(previousFilterSettings));
            if (currentFilterSettings.addsTopQuality(previousFilterSettings)) {
                lastUsed.add("amenity_top_quality");
            }
            if (currentFilterSettings.addsFlexOffersOnly(previousFilterSettings)) {
                lastUsed.add("amenity_flex_offers_only");
            }
            if (currentFilterSettings.addsCreditCard(previousFilterSettings)) {
                lastUsed.add("amenity_no_credit_card");
            }
        }
        if (currentFilterSettings.addsSelfInspected(previousFilterSettings)) {
            lastUsed.add("amenity_self_inspected");
        }
        if (currentFilterSettings.addsExpertInspected(previousFilterSettings)) {
            lastUsed.add("amenity_expert_inspected");
        }
        if (currentFilterSettings.addsGreenstayInspected(previousFilterSettings)) {
            lastUsed.add("amenity_green_stay");
        }
        if (currentFilterSettings.addsPayAtHotel(previousFilterSettings)) {
            lastUsed.add("amenity_pay_at_property");
        }
        if (currentFilterSettings.addsPayNow(previousFilterSettings)) {
            lastUsed.add("amenity_pay_now");
        }
        saveLastUsed(lastUsed);
    }

    public final void saveLastUsed(ArrayList<String> lastUsed) {
        Intrinsics.checkNotNullParameter(lastUsed, "lastUsed");
        // Shuffling makes the first min(size, 5) entries a random pick: with 8 collected keys, 5
        // random ones are merged; with 2, both are.
        Collections.shuffle(lastUsed);
        int maxLimit = 5;
        int min = lastUsed.size() > maxLimit ? maxLimit : lastUsed.size();
        for (int i = 0; i < min; i++) {
            // Removing an existing copy before push keeps keys unique and moves a reused key to
            // the head.
            if (getLastUsedFilters().contains(lastUsed.get(i))) {
                getLastUsedFilters().remove(lastUsed.get(i));
            }
            // Dropping the tail before push stops a deque of five from growing to six; a stored
            // deque already longer than five stays at its length.
            if (getLastUsedFilters().size() >= maxLimit) {
                getLastUsedFilters().removeLast();
            }
            getLastUsedFilters().push(lastUsed.get(i));
        }
        PreferenceStore3 prefs = preferences;
        Gson converter = gson;
        Deque<String> deque = getLastUsedFilters();
        // Both branches serialize the same deque, under the key loadLastUsedFilters reads back.
        prefs.putString("lastUsedFilters", !(converter instanceof Gson) ? converter.toJson(deque) : GsonUtil.toJson(converter, deque));
    }

    /**
     * Throws Kotlin's uninitialized-property exception if the field is still null.
     */
    public final Deque<String> getLastUsedFilters() {
        Deque<String> dequeue = lastUsedFilters;
        if (dequeue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lastUsedFilters");
        }
        return dequeue;
    }

    public final void loadLastUsedFilters() {
        Gson converter = gson;
        // The "[]" default makes a first run parse to an empty deque.
        String json = preferences.getString("lastUsedFilters", "[]");
        Type type = new DequeTypeToken().getType();
        Object filters = !(converter instanceof Gson) ? converter.fromJson(json, type) : GsonUtil.fromJson(converter, json, type);
        // Fails fast if the stored JSON parses to null.
        Intrinsics.checkNotNullExpressionValue(filters, "gson.fromJson(\n         \u2026         }.type\n        )");
        setLastUsedFilters((Deque) filters);
    }

    public final void setLastUsedFilters(Deque<String> deque) {
        Intrinsics.checkNotNullParameter(deque, "<set-?>");
        lastUsedFilters = deque;
    }
}
