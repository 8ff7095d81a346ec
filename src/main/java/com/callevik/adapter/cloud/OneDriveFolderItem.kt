/*
 * Wraps a MyDriveFolder as a CommonFolder, copying id, name and path directly, with mediaCount
 * fixed at 0.
 */
package com.callevik.adapter.cloud

import com.callevik.model.MyDriveFolder
import com.callevik.model.assets.CommonFolder

class OneDriveFolderItem(folder: MyDriveFolder) : CommonFolder() {
    override val id: String = folder.id
    override val name: String = folder.name
    override val path: String = folder.path
    override val mediaCount = 0
}
