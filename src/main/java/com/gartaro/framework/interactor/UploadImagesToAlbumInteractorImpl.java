/*
 * Turns each IMediaInfo into a PBAssetFile whose uri and full-resolution uri point at the media
 * path and whose thumbnail uri points at a file from IMediaManager. It then uploads the whole
 * batch at full resolution through the service's DataSource. Progress is reported once as 0 of n
 * before the upload starts, then again each time the data source reports an item. On success the
 * user information is refreshed first, and the ids are delivered whether that refresh succeeds or
 * fails.
 */
package com.gartaro.framework.interactor;

import android.content.Context;
import android.net.Uri;

import com.gartaro.framework.DataSource;
import com.gartaro.framework.common.Callback;
import com.gartaro.framework.common.CallbackProgress;
import com.gartaro.framework.common.gallery.IMediaInfo;
import com.gartaro.framework.common.gallery.IMediaManager;
import com.gartaro.framework.helper.image.AssetsFileHelper;
import com.gartaro.framework.model.FileResolution;
import com.gartaro.framework.model.User;
import com.gartaro.framework.model.assets.PBAssetFile;
import com.gartaro.framework.model.assets.PBFolder;
import com.gartaro.framework.model.config.UploadConfiguration;
import com.gartaro.framework.model.error.ErrorCore;
import com.gartaro.framework.service.PhotoboltService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UploadImagesToAlbumInteractorImpl implements UploadImagesToAlbumInteractor {
    /**
     * Held weakly so the interactor does not keep the Context alive; get() is passed straight to
     * the thumbnail lookup.
     */
    private WeakReference<Context> weakContext;
    private PhotoboltService photoboltService;
    IMediaManager mediaManager;

    public UploadImagesToAlbumInteractorImpl(Context context, PhotoboltService photoboltService, IMediaManager mediaManager) {
        this.weakContext = new WeakReference<>(context);
        this.photoboltService = photoboltService;
        this.mediaManager = mediaManager;
    }

    @Override
    public void uploadImages(final PBFolder album, List<IMediaInfo> mediaInfos, final OnSuccessCompletion successCallback, final OnProgressUpdate progressCallback, final OnErrorCompletion errorCallback) {
        DataSource<PBFolder, PBAssetFile> dataSource = photoboltService.getDataSource();
        // Presized to the input. The same list instance goes to every progress callback, so
        // listeners always receive the full batch, not only the finished items.
        final List<PBAssetFile> assetFiles = new ArrayList<>(mediaInfos.size());
        for (IMediaInfo mediaItem : mediaInfos) {
            PBAssetFile assetFile = AssetsFileHelper.createAssetFile(mediaItem, new File(mediaItem.getPath()));
            File thumbnail = mediaManager.getThumbnailFileFromMediaInfo(mediaItem, weakContext.get());

            assetFile.setUri(mediaItem.getPath());
            assetFile.setThumbnailUri(Uri.parse(thumbnail.getPath()));
            assetFile.setImageFullResolutionUri(Uri.parse(mediaItem.getPath()));

            assetFiles.add(assetFile);
        }

        // Lets listeners show 0 of n before any item completes; with three media items this sends
        // (0, 3, assetFiles).
        progressCallback.onProgress(0, assetFiles.size(), assetFiles);
        dataSource.upload(
                assetFiles,
                album,
                new UploadConfiguration.Builder()
                        .withImageUri(null)
                        .withResolution(FileResolution.FULL)
                        .withImageUri(null)
                        .build(),
                new CallbackProgress<List<String>, PBAssetFile, Throwable>() {
                    @Override
                    public void onFinishedWithSuccess(final List<String> assetFileIds) {
                        // Success is held back until the user refresh completes; a refresh error
                        // is swallowed and the same ids are still delivered.
                        photoboltService.refreshUserInformation(new Callback<User, ErrorCore<?>>() {
                            @Override
                            public void onSuccess(User user) {
                                successCallback.onSuccess(assetFileIds);
                            }

                            @Override
                            public void onError(ErrorCore<?> error) {
                                successCallback.onSuccess(assetFileIds);
                            }
                        });

                    }

                    @Override
                    public void onProgress(PBAssetFile finished, int numberOfItem, int totalSize) {
                        // Forwards the data source's counts as they arrive; the finished item
                        // itself is not passed on, only the whole list.
                        progressCallback.onProgress(numberOfItem, totalSize, assetFiles);
                    }

                    @Override
                    public void onError(Throwable error) {
                        errorCallback.onError(error);
                    }
                }
        );
    }


}
