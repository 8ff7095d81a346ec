/*
 * Holds one message center entry as read from JSON by Gson, with each field filled from the key
 * named in its SerializedName annotation. There are no setters, so values come only from
 * deserialization and are read back through the getters. OS and app version bounds and the
 * priority stay plain strings, and nothing here compares them. The Device enum turns the
 * operating-system value into a typed constant.
 */
package com.callevik.model;

import com.google.gson.annotations.SerializedName;

public class MessageCenterModel {
    /**
     * The serialized names match the constant names, so JSON values "iOS" and "Android" map onto
     * these two constants.
     */
    public enum Device {
        @SerializedName("iOS")
        iOS,
        @SerializedName("Android")
        Android
    }

    @SerializedName("messageIDKey")
    private String id;

    @SerializedName("messageMinOSVersionKey")
    private String minOsVersion;

    @SerializedName("messageMaxOSVersionKey")
    private String maxOsVersion;

    @SerializedName("messageMinAppVersionKey")
    private String minAppVersion;

    @SerializedName("messageMaxAppVersionKey")
    private String maxAppVersion;

    /**
     * Parsed into the Device enum rather than kept as a string, so it can only hold one of the two
     * constants or null.
     */
    @SerializedName("messageOperatingSystemKey")
    private Device device;

    @SerializedName("messageBodyKey")
    private String body;

    @SerializedName("messagePriorityKey")
    private String priority;

    @SerializedName("messageURLKey")
    private String url;

    @SerializedName("messageImageUrlKey")
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getMinOsVersion() {
        return minOsVersion;
    }

    public String getMaxOsVersion() {
        return maxOsVersion;
    }

    public String getMinAppVersion() {
        return minAppVersion;
    }

    public String getMaxAppVersion() {
        return maxAppVersion;
    }

    public Device getDevice() {
        return device;
    }

    public String getBody() {
        return body;
    }

    public String getPriority() {
        return priority;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * String fields are wrapped in quotes but device is not, so a null body prints as 'null' while
     * a null device prints as a bare null.
     */
    @Override
    public String toString() {
        return "MessageCenterModel{" +
                "id='" + id + '\'' +
                ", minOsVersion='" + minOsVersion + '\'' +
                ", maxOsVersion='" + maxOsVersion + '\'' +
                ", minAppVersion='" + minAppVersion + '\'' +
                ", maxAppVersion='" + maxAppVersion + '\'' +
                ", device=" + device +
                ", body='" + body + '\'' +
                ", priority='" + priority + '\'' +
                ", url='" + url + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
