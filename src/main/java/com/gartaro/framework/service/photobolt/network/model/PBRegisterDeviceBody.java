/*
 * Request body with a single deviceId field, serialized under the deviceId key, for registering a
 * device.
 */
package com.gartaro.framework.service.photobolt.network.model;

import com.google.gson.annotations.SerializedName;

public class PBRegisterDeviceBody {

    @SerializedName("deviceId")
    private String deviceId;

    public PBRegisterDeviceBody(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

}
