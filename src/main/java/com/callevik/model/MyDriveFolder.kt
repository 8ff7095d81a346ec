package com.callevik.model

import com.google.gson.annotations.SerializedName

/**
 * A Microsoft Graph drive item that is a folder, mapped by Gson like MyDriveItem. Gson fills fields
 * without Kotlin's null checks, so an absent key leaves even a non-null property null.
 */
data class MyDriveFolder(

    @field:SerializedName("id")
    val id: String,

    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("parentReference")
    val parentReference: ParentReference?,

    @field:SerializedName("folder")
    val folder: FolderFacet?
) {
    /**
     * The folder's own path: its parent's path (e.g. "/drive/root:/Photos") plus its name. Computed on
     * read, since Gson skips initializers.
     */
    val path: String
        get() = parentReference?.path?.let { "$it/$name" } ?: name

    /**
     * The Graph "folder" facet; childCount is how many items the folder holds.
     */
    data class FolderFacet(
        @field:SerializedName("childCount")
        val childCount: Int
    )
}
