/*
 * Asset list read from the assets key, with totalCount stored separately. count comes from the
 * JSON rather than files.size(), so the two need not match. files is null when its key is absent.
 */
package com.gartaro.framework.service.photobolt.network.model;

import com.gartaro.framework.model.assets.PBAssetFile;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PBFilesResponse {


    @SerializedName("totalCount")
    private int count;

    @SerializedName("assets")
    private List<PBAssetFile> files;

    public int getCount() {
        return count;
    }

    public List<PBAssetFile> getFiles() {
        return files;
    }
}
