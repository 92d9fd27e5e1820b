/* Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which no registry here serves: see
   FirebaseRemoteConfig. */
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    /** The stand-in fetches nothing, so the interval only travels with the settings. */
    final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(long minimumFetchIntervalInSeconds) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public static final class Builder {
        private long minimumFetchIntervalInSeconds = 12 * 60 * 60;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            this.minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds);
        }
    }
}
