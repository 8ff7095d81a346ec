/*
 * Wraps a Drive folder File as a CommonFolder, with name falling back to an empty string and
 * mediaCount fixed at 0.
 */
package com.callevik.adapter.cloud

import com.google.api.services.drive.model.File
import com.callevik.model.assets.CommonFolder

class GoogleDriveFolderItem(file: File) : CommonFolder() {
    override val id: String = file.id
    override val name: String = file.name ?: ""
    override val path: String = "application/vnd.google-apps.folder"
    override val mediaCount = 0
}
