/*
 * Stand-in for the Accengage SDK's plugins.model.Geofence (not served by any registry): the
 * transition constants and the detection setters this app calls, plus the client id and centre
 * that A4SGeofenceResolver and the distance helpers need, and getters to read the values back.
 */
package com.ad4screen.sdk.plugins.model;

import java.util.Date;

public class Geofence {

    public static final int GEOFENCE_TRANSITION_ENTER = 1;
    public static final int GEOFENCE_TRANSITION_EXIT = 2;

    private final String clientId;
    private final double latitude;
    private final double longitude;
    private String lastTransition;
    private int detectedCount;
    private double deviceLatitude;
    private double deviceLongitude;
    private double distance;
    private Date detectedTime;

    public Geofence(String clientId, double latitude, double longitude) {
        this.clientId = clientId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getClientId() {
        return clientId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLastTransition() {
        return lastTransition;
    }

    public void setLastTransition(String lastTransition) {
        this.lastTransition = lastTransition;
    }

    public int getDetectedCount() {
        return detectedCount;
    }

    public void setDetectedCount(int detectedCount) {
        this.detectedCount = detectedCount;
    }

    public double getDeviceLatitude() {
        return deviceLatitude;
    }

    public void setDeviceLatitude(double deviceLatitude) {
        this.deviceLatitude = deviceLatitude;
    }

    public double getDeviceLongitude() {
        return deviceLongitude;
    }

    public void setDeviceLongitude(double deviceLongitude) {
        this.deviceLongitude = deviceLongitude;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public Date getDetectedTime() {
        return detectedTime;
    }

    public void setDetectedTime(Date detectedTime) {
        this.detectedTime = detectedTime;
    }
}
