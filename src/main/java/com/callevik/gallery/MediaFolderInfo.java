package com.callevik.gallery;

import android.content.Context;

import com.callevik.FileOperations;

import java.util.ArrayList;
import java.util.List;

/**
 * One album of the phone as the older screens list it: the album (getFolder) wrapped in an entry
 * of the list getFolderList returns. The albums come from FileOperations.queryFolders.
 */
public class MediaFolderInfo {
    private final MediaFolder folder;

    public MediaFolderInfo(MediaFolder folder) {
        this.folder = folder;
    }

    public MediaFolder getFolder() {
        return folder;
    }

    /** The phone's albums, one entry each. */
    public static List<MediaFolderInfo> getFolderList(Context context) {
        List<MediaFolderInfo> list = new ArrayList<>();
        for (MediaFolder folder : FileOperations.INSTANCE.queryFolders(context)) {
            list.add(new MediaFolderInfo(folder));
        }
        return list;
    }
}
