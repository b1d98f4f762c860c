package unnamed;

import okio.Timeout;

public class ServiceArgument {

    /** Frequency at which to allow calling fetch to actually fetch from the underlying service. */
    public final long minimumFetchIntervalInSeconds;

    /** Whether developer mode is enabled. */
    public final boolean developerModeEnabled;

    /** Timeout for fetch operation. */
    public final long fetchTimeoutInSeconds;

    /** Returns the timeout for the remote configuration fetch call. */
    public long getFetchTimeoutInSeconds() {
        return fetchTimeoutInSeconds;
    }

    /** Returns the minimum interval between fetches. */
    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    /**
     * Returns whether developer mode is enabled.
     */
    @Deprecated
    public boolean isDeveloperModeEnabled() {
        return developerModeEnabled;
    }

    /**
     * Values are copied at build time, so later changes to the builder do not affect this object.
     */
    public ServiceArgument(Builder builder) {
        developerModeEnabled = Builder.getDeveloperModeEnabled(builder);
        fetchTimeoutInSeconds = Builder.getFetchTimeoutInSeconds(builder);
        minimumFetchIntervalInSeconds = Builder.getMinimumFetchIntervalInSeconds(builder);
    }

    public static class Builder {

        /**
         * Defaults to 60 seconds until changed.
         */
        public long fetchTimeoutInSeconds = 60L;

        /**
         * The default comes from a library constant.
         */
        public long minimumFetchIntervalInSeconds =
            com.google.firebase.remoteconfig.internal.b.j;

        /**
         * Off unless set directly. The builder shown has no setter for it.
         */
        public boolean developerModeEnabled = false;

        public static boolean getDeveloperModeEnabled(Builder builder) {
            return builder.developerModeEnabled;
        }

        public static long getFetchTimeoutInSeconds(Builder builder) {
            return builder.fetchTimeoutInSeconds;
        }

        public static long getMinimumFetchIntervalInSeconds(Builder builder) {
            return builder.minimumFetchIntervalInSeconds;
        }

        /** Constructs a Builder with the default values. */
        public Builder() {}

        public ServiceArgument build() {
            return new ServiceArgument(this);
        }

        public Builder setMinimumFetchIntervalInSeconds(long minimumFetchIntervalInSeconds) {
            // Zero is accepted, and only negative values throw. Fields written directly bypass
            // this check.
            if (minimumFetchIntervalInSeconds < 0) {
                throw new IllegalArgumentException(
                    "Minimum interval between fetches has to be a non-negative number. "
                        + minimumFetchIntervalInSeconds
                        + " is an invalid argument");
            }
            this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
            return this;
        }
    }
}
