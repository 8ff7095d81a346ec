/*
 * Holds one drive item decoded from a Microsoft Graph JSON response: Gson maps each JSON key named
 * in @SerializedName onto the matching field, and nested objects such as reactions,
 * parentReference and fileSystemInfo decode into their own model classes.
 */
package com.callevik.model

import com.google.gson.annotations.SerializedName

data class MyDriveItem(

    @field:SerializedName("@microsoft.graph.downloadUrl")
    val downloadUrl: String,

    @field:SerializedName("createdDateTime")
    val createdDateTime: String,

    @field:SerializedName("cTag")
    val cTag: String,

    @field:SerializedName("eTag")
    val eTag: String,

    @field:SerializedName("id")
    val id: String,

    @field:SerializedName("lastModifiedDateTime")
    val lastModifiedDateTime: String,

    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("size")
    val size: Long,

    @field:SerializedName("webUrl")
    val webUrl: String,

    @field:SerializedName("reactions")
    val reactions: Reactions,

    @field:SerializedName("createdBy")
    val createdBy: CreatedBy,

    @field:SerializedName("lastModifiedBy")
    val lastModifiedBy: LastModifiedBy,

    @field:SerializedName("parentReference")
    val parentReference: ParentReference,

    @field:SerializedName("file")
    val file: DriveFile,

    @field:SerializedName("fileSystemInfo")
    val fileSystemInfo: FileSystemInfo,

    @field:SerializedName("image")
    val image: Image?,

    @field:SerializedName("video")
    val video: Image?,

    @field:SerializedName("photo")
    val photo: Photo?,

    @field:SerializedName("thumbnails")
    val thumbnails: List<ThumbnailsData>
 )
