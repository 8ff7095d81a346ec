/*
 * Wraps Dropbox folder metadata as a CommonFolder, using the display path as both id and path, or
 * an empty string when it is absent.
 */
package com.callevik.adapter.cloud

import com.dropbox.core.v2.files.FolderMetadata
import com.callevik.model.assets.CommonFolder

class DropboxFolderItem(folderMetadata: FolderMetadata) : CommonFolder() {
    override val path: String = folderMetadata.pathDisplay ?: ""
    override val id: String = folderMetadata.pathDisplay ?: ""
    override val name: String = folderMetadata.name
    override val mediaCount: Int
        get() = TODO("Not yet implemented")
}
