/*
 * Request body that starts a download for the given asset ids and always tags it with clientType
 * "android". The list is stored by reference, so changes made to it before serialization appear in
 * the request.
 */
package com.gartaro.framework.service.photobolt.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PBDownloadStartBody {

    @SerializedName("assets")
    private List<Integer> assetIds;

    @SerializedName("clientType")
    private String clientType;

    public PBDownloadStartBody(List<Integer> assetIds) {
        this.assetIds = assetIds;
        this.clientType = "android";
    }

    public List<Integer> getAssetIds() {
        return assetIds;
    }

    public String getClientType() {
        return clientType;
    }
}
