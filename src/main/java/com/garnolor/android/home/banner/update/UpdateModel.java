/*
 * Holds one update description mapped to short JSON keys through JsonKey: a version code and name,
 * a min/max pair, explicit include and exclude lists of version numbers, a blocking flag and a map
 * of update messages. The int bounds default to -1 and both lists start empty, and the list
 * setters turn a null argument into a fresh empty list, so readers can iterate them without null
 * checks. equals and hashCode compare the same seven fields and leave updateMessages out, so two
 * models that differ only in their messages are equal and hash alike.
 */
package com.garnolor.android.home.banner.update;

import com.garnolor.android.common.util.KeepAll;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.JsonKey;

@KeepAll
public class UpdateModel {

  @JsonKey("vName")
  private String versionName;

  @JsonKey("v")
  private int version = -1;

  @JsonKey("vMin")
  private int versionMin = -1;

  @JsonKey("vMax")
  private int versionMax = -1;

  /**
   * Starts as an empty list rather than null; equals calls versionIncludes.equals without a null
   * guard and depends on this.
   */
  @JsonKey("vInc")
  private List<Integer> versionIncludes = new ArrayList<>();

  @JsonKey("vEx")
  private List<Integer> versionExcludes = new ArrayList<>();

  @JsonKey("blocking")
  private boolean blockingUpdate;

  /**
   * Has no initializer and its setter stores whatever it gets, so this may be null; equals,
   * hashCode and toString all ignore it.
   */
  @JsonKey("updateMessages")
  private Map<String, String> updateMessages;

  private static final String JSON_ELEMENT_NAME_VERSION = "v";

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // instanceof instead of a class comparison, so an instance of a subclass can compare equal to
    // a plain UpdateModel.
    if (!(obj instanceof UpdateModel)) {
      return false;
    }
    UpdateModel other = (UpdateModel) obj;
    if (versionExcludes == null) {
      if (other.versionExcludes != null) {
        return false;
      }
    }
    else if (!versionExcludes.equals(other.versionExcludes)) {
      return false;
    }
    // No null guard here, unlike versionExcludes above: the field initializer and
    // setVersionIncludes never leave this list null.
    if (!versionIncludes.equals(other.versionIncludes)) {
      return false;
    }
    if (versionMax != other.versionMax) {
      return false;
    }
    if (versionMin != other.versionMin) {
      return false;
    }
    if (versionName == null) {
      if (other.versionName != null) {
        return false;
      }
    }
    else if (!versionName.equals(other.versionName)) {
      return false;
    }
    if (blockingUpdate != other.blockingUpdate) {
      return false;
    }
    if (version != other.version) {
      return false;
    }
    return true;
  }

  /**
   * Get the UpdateMessages
   *
   * @return Map<String, String> updateMessages
   */
  public Map<String, String> getUpdateMessages() {
    return updateMessages;
  }

  /**
   * Get the Version
   *
   * @return int version
   */
  public int getVersion() {
    return version;
  }

  /**
   * Get the VersionExcludes
   *
   * @return List<Integer> versionExcludes
   */
  public List<Integer> getVersionExcludes() {
    return versionExcludes;
  }

  /**
   * Get the VersionIncludes
   *
   * @return List<Integer> versionIncludes
   */
  public List<Integer> getVersionIncludes() {
    return versionIncludes;
  }

  /**
   * Get the VersionMax
   *
   * @return int versionMax
   */
  public int getVersionMax() {
    return versionMax;
  }

  /**
   * Get the VersionMin
   *
   * @return int versionMin
   */
  public int getVersionMin() {
    return versionMin;
  }

  /**
   * Get the VersionName
   *
   * @return String versionName
   */
  public String getVersionName() {
    return versionName;
  }

  @Override
  public int hashCode() {
    // Folds the same fields that equals compares, so equal models always hash alike. For example,
    // two models that differ only in blockingUpdate get 1 versus 0 added in the last step and so
    // hash exactly one apart.
    final int prime = 31;
    int result = 1;
    // List hash codes depend on element order, so excludes of [1, 2] and [2, 1] hash differently
    // and are also unequal in equals.
    result = prime * result + (versionExcludes == null ? 0 : versionExcludes.hashCode());
    result = prime * result + (versionIncludes == null ? 0 : versionIncludes.hashCode());
    result = prime * result + versionMax;
    result = prime * result + versionMin;
    result = prime * result + version;
    result = prime * result + (versionName == null ? 0 : versionName.hashCode());
    result = prime * result + (blockingUpdate ? 1 : 0);
    return result;
  }

  /**
   * get the blockingUpdate.
   *
   * @return the blockingUpdate
   */
  public boolean isBlockingUpdate() {
    return blockingUpdate;
  }

  /**
   * set the blockingUpdate.
   *
   * @param blockingUpdate
   *            the blockingUpdate to set
   */
  public void setBlockingUpdate(boolean blockingUpdate) {
    this.blockingUpdate = blockingUpdate;
  }

  /**
   * Set the UpdateMessages
   *
   * @param updateMessages
   *            the value for updateMessages to be set.
   */
  public void setUpdateMessages(Map<String, String> updateMessages) {
    this.updateMessages = updateMessages;
  }

  /**
   * Set the Version
   *
   * @param version
   *            the value for version to be set.
   */
  public void setVersion(int version) {
    this.version = version;
  }

  /**
   * Set the VersionExcludes
   *
   * @param versionExcludes
   *            the value for versionExcludes to be set.
   */
  public void setVersionExcludes(List<Integer> versionExcludes) {
    // A null argument becomes a new empty list, so getVersionExcludes keeps returning a non-null
    // list. A non-null list is stored by reference, so later changes the caller makes to it show
    // up here.
    if (versionExcludes == null) {
      this.versionExcludes = new ArrayList<>();
    }
    else {
      this.versionExcludes = versionExcludes;
    }
  }

  /**
   * Set the VersionIncludes
   *
   * @param versionIncludes
   *            the value for versionIncludes to be set.
   */
  public void setVersionIncludes(List<Integer> versionIncludes) {
    if (versionIncludes == null) {
      this.versionIncludes = new ArrayList<>();
    }
    else {
      this.versionIncludes = versionIncludes;
    }

  }

  /**
   * Set the VersionMax
   *
   * @param versionMax
   *            the value for versionMax to be set.
   */
  public void setVersionMax(int versionMax) {
    this.versionMax = versionMax;
  }

  /**
   * Set the VersionMin
   *
   * @param versionMin
   *            the value for versionMin to be set.
   */
  public void setVersionMin(int versionMin) {
    this.versionMin = versionMin;
  }

  /**
   * Set the VersionName
   *
   * @param versionName
   *            the value for versionName to be set.
   */
  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }

  @Override
  public String toString() {
    // updateMessages is left out of the text, matching equals and hashCode.
    return "UpdateModel [versionName=" + versionName + ", version=" + version
      + ", versionMin=" + versionMin + ", versionMax=" + versionMax + ", versionIncludes="
      + versionIncludes + ", versionExcludes=" + versionExcludes + ", blockingUpdate="
      + blockingUpdate + "]";
  }

}
