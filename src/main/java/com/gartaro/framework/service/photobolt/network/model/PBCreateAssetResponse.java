/*
 * Response to asset creation, read by Gson. It holds the created asset under asset and two upload
 * requests, one under photo_request and one under thumb_request, each with a signed request and a
 * URL. Any key absent from the JSON leaves its field null.
 */
package com.gartaro.framework.service.photobolt.network.model;

import com.gartaro.framework.model.assets.PBAssetFile;
import com.google.gson.annotations.SerializedName;

public class PBCreateAssetResponse {

    @SerializedName("asset")
    private PBAssetFile file;

    @SerializedName("photo_request")
    private PBPhotoRequestResponse photoRequest;

    @SerializedName("thumb_request")
    private PBPhotoRequestResponse thumbRequest;

    public PBAssetFile getFile() {
        return file;
    }

    public PBPhotoRequestResponse getPhotoRequest() {
        return photoRequest;
    }

    public PBPhotoRequestResponse getThumbRequest() {
        return thumbRequest;
    }
}
