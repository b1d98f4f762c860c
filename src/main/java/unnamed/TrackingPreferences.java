package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tracking state kept across app starts.
 */
public class TrackingPreferences extends BluetoothHelper {

    private final SharedPreferences preferences;

    public TrackingPreferences(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("tracking_preferences", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
