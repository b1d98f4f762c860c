/*
 * Stand-in for Firebase JobDispatcher's Job and Job.Builder (firebase-jobdispatcher, not served by
 * any registry): the builder calls this app makes, and the values the driver reads back.
 */
package com.firebase.jobdispatcher;

import android.os.Bundle;

public final class Job {

    final Class<? extends JobService> service;
    final String tag;
    final Bundle extras;
    final Trigger.ExecutionWindow trigger;
    final int[] constraints;

    private Job(Builder builder) {
        service = builder.service;
        tag = builder.tag;
        extras = builder.extras;
        trigger = builder.trigger;
        constraints = builder.constraints;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private Bundle extras;
        private Trigger.ExecutionWindow trigger = Trigger.NOW;
        private int[] constraints = new int[0];

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setTrigger(Trigger.ExecutionWindow trigger) {
            this.trigger = trigger;
            return this;
        }

        /** Constraint codes as in the library: 1 unmetered network, 2 any network, 4 charging, 8 idle. */
        public Builder setConstraints(int... constraints) {
            this.constraints = constraints;
            return this;
        }

        /** Here a job always replaces the pending job of its tag (see GooglePlayDriver). */
        public Builder setReplaceCurrent(boolean replaceCurrent) {
            return this;
        }

        public Job build() {
            if (service == null || tag == null) {
                throw new IllegalStateException("A job needs a service and a tag");
            }
            return new Job(this);
        }
    }
}
