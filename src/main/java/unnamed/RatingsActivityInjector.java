/*
 * Sets the exception visualizer straight into the activity's field, which must be public because
 * the activity is in another package.
 */
package unnamed;

import retrofit2.Call;

import com.garnolor.android.common.soapcore.helpers.HRSExceptionVisualizer;
import com.garnolor.android.hoteldetail.ratings.RatingsActivity;

public final class RatingsActivityInjector {

    public static void injectExceptionVisualizer(RatingsActivity activityInstance,
                                                 HRSExceptionVisualizer hrsexceptionvisualizer) {
        activityInstance.exceptionVisualizer = hrsexceptionvisualizer;
    }
}
