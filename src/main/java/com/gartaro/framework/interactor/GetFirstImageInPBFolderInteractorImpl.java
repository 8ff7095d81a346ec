/*
 * Fetches the assets of a folder from the service's DataSource and passes only the first one to
 * the completion callback. An error from the data source is forwarded unchanged, while a null or
 * empty asset list becomes an "Empty album" error. When the completion callback is null, the
 * result is dropped without any report.
 */
package com.gartaro.framework.interactor;

import com.gartaro.framework.DataSource;
import com.gartaro.framework.common.Callback;
import com.gartaro.framework.common.CompletionCallback;
import com.gartaro.framework.model.assets.PBAssetFile;
import com.gartaro.framework.model.assets.PBFolder;
import com.gartaro.framework.model.config.DownloadConfiguration;
import com.gartaro.framework.model.error.ErrorCore;
import com.gartaro.framework.service.PhotoboltService;

import java.io.File;
import java.util.List;

public class GetFirstImageInPBFolderInteractorImpl implements GetFirstImageInPBFolderInteractor {

    private DataSource<PBFolder, PBAssetFile> dataSource;

    public GetFirstImageInPBFolderInteractorImpl(PhotoboltService photoboltService) {
        this.dataSource = photoboltService.getDataSource();
    }

    @Override
    public void execute(final PBFolder album, final CompletionCallback<PBAssetFile> callback) {
        DownloadConfiguration conf = new DownloadConfiguration(new File(""));
        dataSource.getAssetsInFolder(album, new Callback<List<PBAssetFile>, ErrorCore<?>>() {
            @Override
            public void onSuccess(List<PBAssetFile> assetFiles) {
                // The order is whatever getAssetsInFolder returns, and index 0 is taken as is, so
                // [a, b, c] yields a.
                if (assetFiles != null && assetFiles.size() > 0) {
                    PBAssetFile firstAsset = assetFiles.get(0);
                    if (callback != null)
                        callback.onSuccess(firstAsset);

                } else {
                    if (callback != null)
                        callback.onError(ErrorCore.of(new RuntimeException("Empty album"), "Empty album"));
                }
            }

            @Override
            public void onError(ErrorCore<?> error) {
                if (callback != null)
                    callback.onError(error);
            }
        });
    }
}
