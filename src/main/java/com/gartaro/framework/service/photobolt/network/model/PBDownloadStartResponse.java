/*
 * Response holding the numeric id read from the id key of a download-start reply.
 */
package com.gartaro.framework.service.photobolt.network.model;

import com.google.gson.annotations.SerializedName;

public class PBDownloadStartResponse {

    @SerializedName("id")
    private int id;

    public PBDownloadStartResponse(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
