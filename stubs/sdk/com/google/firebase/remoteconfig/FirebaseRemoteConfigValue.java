/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (firebase-config, not served
 * here): one value as FirebaseRemoteConfig.getAll() hands it out, read as text.
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();
}
