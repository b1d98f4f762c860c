/*
 * Stand-in for Firebase JobDispatcher's JobParameters (firebase-jobdispatcher, not served by any
 * registry): the one member this app reads. GeofenceManagerJobService imports it as
 * unnamed.JobParameters, a renamed copy; that import is to point here.
 */
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {
    Bundle getExtras();
}
