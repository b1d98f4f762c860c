/*
 * Stand-in for Firebase JobDispatcher's FirebaseJobDispatcher (firebase-jobdispatcher, not served
 * by any registry): the members this app calls. Jobs go to the driver, which schedules them.
 */
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {

    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Schedules the job, or throws when the driver can't. */
    public void mustSchedule(Job job) {
        driver.schedule(job);
    }
}
