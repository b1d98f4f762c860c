/*
 * Plain mutable holder that pairs a distance value with the key and name of the target it is
 * measured to. The distance is a boxed Integer, so it stays null until set.
 */
package com.garnolor.android.common.model;

import java.io.Serializable;

public class Distance implements Serializable {

    private Integer distance;
    private String distanceTargetKey;
    private String targetName;

    public Integer getDistance() {
        return distance;
    }

    public String getDistanceTargetKey() {
        return distanceTargetKey;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public void setDistanceTargetKey(String distanceTargetKey) {
        this.distanceTargetKey = distanceTargetKey;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }
}
