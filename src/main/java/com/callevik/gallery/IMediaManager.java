/*
 * Contract for a media selection manager. Callers read the combined, photo and video lists and
 * their counts, add or remove CommonFile entries, and check whether an entry is already added. It
 * can also compress photos, clear every list, and hold a chosen upload album.
 */
package com.callevik.gallery;

import android.content.Context;

import com.callevik.model.assets.CommonFile;

import java.util.List;

public interface IMediaManager {

    List<? extends CommonFile> getMediaList();

    boolean isMediaAlreadyAdded(CommonFile cf);

    List<? extends CommonFile> getPhotoList();

    List<? extends CommonFile> getVideoList();

    int getVideoSize();

    int getPhotoSize();

    boolean addToList(Context context, CommonFile cf);

    int getSelectedSize();

    void delFromList(CommonFile cf);

    String getPathFile(String filePath);

    void compressPhoto(Context context);

    void clearAllList();

    MediaFolder getSelectedUploadAlbum();

    void setSelectedUploadAlbum(MediaFolder album);
}
