/*
 * Wraps one SharedPreferences entry holding the chosen cost center id.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Keeps the id of the cost center chosen in the booking mask, beside the corporate data it belongs
 * to, so that the mask shows the same choice again.
 */
public class CostCenterStorage {
    private static final String KEY_COST_CENTER_ID = "cost_center_id";

    private final SharedPreferences preferences;

    public CostCenterStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getCostCenterId() {
        // Null when nothing was stored yet.
        return preferences.getString(KEY_COST_CENTER_ID, null);
    }

    public void setCostCenterId(String costCenterId) {
        // apply() writes in the background; storing null removes the entry, as SharedPreferences
        // treats a null string.
        preferences.edit().putString(KEY_COST_CENTER_ID, costCenterId).apply();
    }
}
