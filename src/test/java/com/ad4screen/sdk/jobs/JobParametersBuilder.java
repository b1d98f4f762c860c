/*
 * Builds JobParameters by reflection: it picks a constructor that does not take a Parcel, fills
 * each parameter by type, and calls it. Tests use it to pass extras and transient extras into
 * onStartJob.
 */
package com.ad4screen.sdk.jobs;

import android.app.job.JobParameters;
import android.os.Bundle;
import android.os.PersistableBundle;

import java.lang.reflect.Constructor;

/** JobParameters as the system hands them to a JobService: the job's extras and transient extras. */
final class JobParametersBuilder {

    private JobParametersBuilder() {
    }

    static JobParameters create(PersistableBundle extras, Bundle transientExtras) throws Exception {
        Constructor<?> constructor = null;
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            // The last matching constructor in declaration order wins; if none matches,
            // constructor stays null and the getParameterTypes call below throws
            // NullPointerException.
            if (c.getParameterTypes().length > 1 && c.getParameterTypes()[0] != android.os.Parcel.class) {
                constructor = c;
            }
        }
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == PersistableBundle.class) {
                args[i] = extras;
            } else if (types[i] == Bundle.class) {
                args[i] = transientExtras;
            } else if (types[i] == int.class) {
                args[i] = 1;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            }
        }
        // Lets the call go through even when the chosen constructor is not public.
        constructor.setAccessible(true);
        return (JobParameters) constructor.newInstance(args);
    }
}
