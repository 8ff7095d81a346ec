/*
 * Upload target pair read from a response: a signed request string under signed_request and a url.
 * Each is null when its key is missing.
 */
package com.gartaro.framework.service.photobolt.network.model;

import com.google.gson.annotations.SerializedName;

public class PBPhotoRequestResponse {

    @SerializedName("signed_request")
    private String signedRequest;

    @SerializedName("url")
    private String url;

    public String getSignedRequest() {
        return signedRequest;
    }

    public String getUrl() {
        return url;
    }
}
