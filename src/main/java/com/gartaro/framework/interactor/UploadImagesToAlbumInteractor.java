/*
 * Uploads gallery media into an album and reports the new asset file ids, progress, or a Throwable
 * through three separate callbacks. Progress carries a count, a total and the asset list being
 * uploaded.
 */
package com.gartaro.framework.interactor;

import com.gartaro.framework.common.gallery.IMediaInfo;
import com.gartaro.framework.model.assets.PBAssetFile;
import com.gartaro.framework.model.assets.PBFolder;

import java.util.List;

public interface UploadImagesToAlbumInteractor {

    void uploadImages(PBFolder album, List<IMediaInfo> mediaInfos, OnSuccessCompletion successCallback, OnProgressUpdate progressCallback, OnErrorCompletion errorCallback);

    interface OnSuccessCompletion {

        void onSuccess(List<String> assetFileId);
    }

    interface OnProgressUpdate {
        void onProgress(int progress, int total, List<PBAssetFile> assetFiles);
    }

    interface OnErrorCompletion {
        void onError(Throwable cause);
    }
}
