/*
 * Declares an asynchronous contract for albums of type T that hold assets of type S. Album
 * operations and asset listing report one value or an ErrorCore through Callback. Downloads and
 * uploads each come in a single form and a list form, and report through CallbackProgress:
 * per-item progress, then a final result or a Throwable. No method returns its result directly, so
 * callers must wait for the callback.
 */
package com.gartaro.framework;

import com.gartaro.framework.common.Callback;
import com.gartaro.framework.common.CallbackProgress;
import com.gartaro.framework.model.assets.AssetFile;
import com.gartaro.framework.model.assets.Folder;
import com.gartaro.framework.model.assets.PBAssetFile;
import com.gartaro.framework.model.config.DownloadConfiguration;
import com.gartaro.framework.model.config.UploadConfiguration;
import com.gartaro.framework.model.error.ErrorCore;

import java.io.File;
import java.util.List;

public interface DataSource<T extends Folder, S extends AssetFile> {

    void getAlbums(Callback<List<T>, ErrorCore<?>> callback);
    void createAlbum(T folder, Callback<T, ErrorCore<?>> callback);
    void deleteAlbum(T folder, Callback<Boolean, ErrorCore<?>> callback);
    void verifyAlbum(T folder, Callback<T, ErrorCore<?>> callback);
    void getAssetsInFolder(T folder, Callback<List<S>, ErrorCore<?>> callback);

    void download(S file, DownloadConfiguration downloadConfiguration, CallbackProgress<File, File, Throwable> callback);
    void download(List<S> files, DownloadConfiguration downloadConfiguration, CallbackProgress<List<File>, File, Throwable> callback);
    /**
     * Upload progress is typed to PBAssetFile whatever S is, and upload results are String values
     * rather than files.
     */
    void upload(S item, T folder, UploadConfiguration uploadConfiguration, CallbackProgress<String, PBAssetFile, Throwable> callback);
    void upload(List<S> items, T folder, UploadConfiguration uploadConfiguration, CallbackProgress<List<String>, PBAssetFile, Throwable> callback);
}
