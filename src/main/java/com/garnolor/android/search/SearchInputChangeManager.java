/*
 * Tracks search-form edits as a map from change type to a string value. recordChange fills a
 * pending map, and commitChanges copies it into a committed snapshot. saveState and restoreState
 * carry both maps across a Bundle as JSON under two fixed keys, so state saved before recreation
 * can be read back afterwards.
 */
package com.garnolor.android.search;

import android.os.Bundle;

import com.garnolor.android.common.util.Gsonable;

import java.lang.reflect.Type;
import java.util.HashMap;

import com.google.gson.Gson;
import unnamed.GsonUtil;
import unnamed.IsoDateFormats;
import com.google.gson.reflect.TypeToken;

// Manages changes in the search form.
public class SearchInputChangeManager {
    // Keeps track of the changes that have been committed.
    public HashMap<SearchChangeType, String> usedChanges;
    // Keeps track of single changes in the form.
    public HashMap<SearchChangeType, String> changes;
    /**
     * These are the Bundle keys, and saveState and restoreState must use the same pair for a round
     * trip to find its data.
     */
    private static final String STATE_USED_CHANGES = "searchInputChangeStateUsed";
    private static final String STATE_CHANGES = "searchInputChangeStateChange";

    public enum SearchChangeType implements Gsonable {
        SEARCH_TERM, DATE_OF_ARRIVAL, DATE_OF_DEPARTURE, SINGLE_ROOMS, DOUBLE_ROOMS, NUMBER_OF_CHILDREN, FILTER,
    }

    /**
     * Each map is replaced only when its key is present in the bundle. A map that was null or
     * empty at save time has no key, so the field here keeps whatever value it already holds.
     */
    public void restoreState(Bundle bundle) {
        if (bundle != null && bundle.containsKey(STATE_USED_CHANGES)) {
            String usedChangesString = bundle.getString(STATE_USED_CHANGES);
            Gson converter = IsoDateFormats.getIsoDateFormat();
            Type type = new TypeToken<HashMap<SearchChangeType, String>>() {}.getType();
            // Gson instances are parsed through GsonUtil
            usedChanges = (HashMap<SearchChangeType, String>) (!(converter instanceof Gson)
                    ? converter.fromJson(usedChangesString, type)
                    : GsonUtil.fromJson(converter, usedChangesString, type));
        }
        if (bundle != null && bundle.containsKey(STATE_CHANGES)) {
            String changesString = bundle.getString(STATE_CHANGES);
            Gson converter = IsoDateFormats.getIsoDateFormat();
            Type type = new TypeToken<HashMap<SearchChangeType, String>>() {}.getType();
            changes = (HashMap<SearchChangeType, String>) (!(converter instanceof Gson)
                    ? converter.fromJson(changesString, type)
                    : GsonUtil.fromJson(converter, changesString, type));
        }
    }

    /**
     * A later call with the same type overwrites the earlier value, so only the last value per
     * type is kept; for example, FILTER "a" then FILTER "b" leaves FILTER mapped to "b".
     */
    public void recordChange(SearchChangeType type, String attribute) {
        if (changes == null) {
            changes = new HashMap<SearchChangeType, String>();
        }
        changes.put(type, attribute);
    }

    /**
     * Null or empty maps are skipped, so no key is written for them and restoreState later leaves
     * those fields untouched.
     */
    public void saveState(Bundle bundle) {
        if (bundle != null) {
            if (usedChanges != null && usedChanges.size() > 0) {
                Gson converter = IsoDateFormats.getIsoDateFormat();
                bundle.putString(STATE_USED_CHANGES, !(converter instanceof Gson)
                        ? converter.toJson(usedChanges)
                        : GsonUtil.toJson(converter, usedChanges));
            }
        }
        if (bundle != null) {
            if (changes != null && changes.size() > 0) {
                Gson converter = IsoDateFormats.getIsoDateFormat();
                bundle.putString(STATE_CHANGES, !(converter instanceof Gson)
                        ? converter.toJson(changes)
                        : GsonUtil.toJson(converter, changes));
            }
        }
    }

    /**
     * Copies into a new map so that later recordChange calls do not alter the committed snapshot.
     */
    public void commitChanges() {
        usedChanges = new HashMap<SearchChangeType, String>(changes);
    }
}
