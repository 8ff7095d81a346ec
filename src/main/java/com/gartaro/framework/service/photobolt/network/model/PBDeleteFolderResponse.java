/*
 * Response whose count is read from the deleted key. The count stays 0 if that key is absent.
 */
package com.gartaro.framework.service.photobolt.network.model;

import com.google.gson.annotations.SerializedName;

public class PBDeleteFolderResponse {

    @SerializedName("deleted")
    int count;

    public int getCount() {
        return count;
    }
}
