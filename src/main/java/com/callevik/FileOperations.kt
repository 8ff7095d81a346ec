/*
 * Reads image and video rows from Android's MediaStore into MediaFile objects, groups them into
 * MediaFolder lists, writes new media into MediaStore and starts deletions. queryMediaFiles does
 * the main work: it merges cursors over one or more collection URIs, fills in missing dimensions
 * and size by opening the content, and sorts the result newest first. The folder queries build on
 * it, and queryFolders keeps its list in the shared folders field. A later queryMediaFiles call
 * with a BUCKET_ID selection updates or removes the matching folder in that list, so it only takes
 * effect after queryFolders has run.
 */
package com.callevik

import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.IntentSender
import android.database.MergeCursor
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.Firebase
import com.callevik.gallery.MediaFile
import com.callevik.gallery.MediaFolder
import com.callevik.model.assets.CommonFile
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileOperations {

    /**
     * Stays null until queryFolders runs. queryMediaFiles adjusts it only when it is non-null, and
     * since this is an object the list is shared by every caller.
     */
    private var folders: MutableList<MediaFolder>? = null

    /**
     * Lists the archive dir for null, then one for each subdirectory of the default folder, then
     * the selected upload album. If listFiles returns null, only the first and last are added.
     * These come after the queried folders in the merge, so distinctBy keeps the queried folder
     * when ids clash.
     */
    private fun defaultFolders(): MutableList<MediaFolder> {
        val root = Utils.getDefaultFolder()
        return mutableListOf(Utils.getDefaultArchiveDir(null))
            .also { list ->
                root.listFiles()?.filter { it.isDirectory }
                    ?.forEach { list.add(Utils.getDefaultArchiveDir(it.name)) }
                list.add(MediaManager.SINGLETON.getSelectedUploadAlbum())
            }
    }

    /**
     * Runs the query on the IO dispatcher and leaves the folders field alone. Unlike queryFolders,
     * it sets no volumeName.
     */
    suspend fun queryFoldersOnDevice(context: Context): List<MediaFolder> {
        val folderList = mutableListOf<MediaFolder>()
        val files = queryMediaFilesOnDevice(context)

        // The first file seen for each parentId becomes the folder cover, and that file is the
        // newest because the list is sorted by dateModified descending. The count scans the whole
        // list for each new folder. Files with a null parentId collapse into one folder with id
        // "", which the filter below drops.
        files.forEach { entry ->
            if (folderList.none { it.id == entry.parentId }) {
                folderList.add(
                    MediaFolder(
                        id = entry.parentId ?: "",
                        name = entry.parentName,
                        mediaCount = files.count { it.parentId == entry.parentId },
                        path = entry.path,
                        cover = entry.id
                    )
                )
            }
        }
        // distinctBy keeps the first occurrence, so device folders win over defaults with the same
        // id. Empty ids and null names are dropped, and names are sorted ignoring case, for
        // example "camera" and "Album" give "Album", "camera".
        return folderList.asSequence()
            .plus(defaultFolders())
            .distinctBy { it.id }
            .filter { it.id.isNotEmpty() }
            .filter { it.name != null }
            .sortedBy { it.name!!.lowercase() }
            .toList()
    }

    fun queryFolders(context: Context): List<MediaFolder> {
        // While files are selected, the result is one synthetic folder with id "0" and the folders
        // field keeps its previous value.
        if (MediaManager.SINGLETON.getSelectedSize() > 0)
            return listOf(
                MediaFolder(
                    id = "0",
                    name = "Selected files",
                    mediaCount = MediaManager.SINGLETON.getSelectedSize(),
                    cover = MediaManager.SINGLETON.getMediaList().first().id
                )
            )
        // Resets the field before rebuilding, so folders from an earlier call do not survive.
        folders = arrayListOf()
        // Runs on the calling thread with no selection, so the folder-update branch in
        // queryMediaFiles is skipped here.
        val files = queryMediaFiles(context)

        files.forEach { entry ->
            if (folders!!.none { it.id == entry.parentId }) {
                folders!!.add(
                    MediaFolder(
                        id = entry.parentId ?: "",
                        name = entry.parentName,
                        mediaCount = files.count { it.parentId == entry.parentId },
                        path = entry.path,
                        cover = entry.id,
                        volumeName = entry.volumeName
                    )
                )
            }
        }
        folders = filteredFolders()
        // Returns the same mutable list held in the field, so later bucket queries that change
        // counts or remove folders show up in the caller's list.
        return folders as List<MediaFolder>
    }

    /**
     * Same merge, filter and sort as in queryFoldersOnDevice, but over the field, which must
     * already be non-null.
     */
    private fun filteredFolders(): MutableList<MediaFolder> {
        return folders!!.asSequence()
            .plus(defaultFolders())
            .distinctBy { it.id }
            .filter { it.id.isNotEmpty() }
            .filter { it.name != null }
            .sortedBy { it.name!!.lowercase() }
            .toMutableList()
    }

    suspend fun queryMediaFilesOnDevice(
        context: Context,
        selection: String? = null,
        selectionArgs: Array<String>? = null,
    ) =
        withContext(Dispatchers.IO) {
            queryMediaFiles(context, selection, selectionArgs)
        }

    /**
     * JvmOverloads lets Java callers leave out the trailing defaults. By default both the image
     * and video external collections are queried.
     */
    @JvmOverloads
    fun queryMediaFiles(
        context: Context,
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        uris: List<Uri> = listOf(getImagesCollectionUri(), getVideosCollectionUri())
    ): List<MediaFile> {
        val files = arrayListOf<MediaFile>()
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.DATE_TAKEN,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATA
        )

        // RELATIVE_PATH and VOLUME_NAME exist only from Q, so they are requested only there. The
        // reads below check the version again before using them.
        val projectionExtended = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            projection.plus(
                arrayOf(
                    MediaStore.Files.FileColumns.RELATIVE_PATH,
                    MediaStore.MediaColumns.VOLUME_NAME
                )
            )
        } else projection

        // MergeCursor walks the per-URI cursors one after another, so all rows of the first
        // collection come before the second. The order is fixed only by the sort after the loop.
        MergeCursor(uris.map {
            context.contentResolver.query(
                it, projectionExtended, selection, selectionArgs,
                null
            )
        }
            .toTypedArray()).use { cursor ->
            while (cursor.moveToNext()) {
                val mediaId = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))
                // On Q and later this is the relative path, for example "DCIM/Camera/", falling
                // back to DATA. Before Q it is DATA without the file name, for example
                // "/storage/emulated/0/DCIM/Camera/a.jpg" gives "/storage/emulated/0/DCIM/Camera".
                // So the path format depends on the version.
                val parentPath =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) cursor.getString(
                        cursor.getColumnIndex(
                            MediaStore.Files.FileColumns.RELATIVE_PATH
                        )
                    )
                        ?: cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                            ?.substringBeforeLast(
                                File.separator
                            )
                    else cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                        ?.substringBeforeLast(
                            File.separator
                        )
                // Rows with neither a relative path nor DATA are skipped entirely.
                if (parentPath == null) continue

                var name =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME))
                var size =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))
                var mimeType =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE))
                // Without a stored MIME type, it is guessed from the file extension and may stay
                // null.
                if (mimeType == null) mimeType =
                    getMimeType(name)
                var width =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.WIDTH))
                var height =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.HEIGHT))
                val dateModified =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED))
                val dateTaken =
                    cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN))
                val parent =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID))
                val parentName =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME))
                // 0 = image, 1 = video
                val type =
                    if (mimeType != null && mimeType.startsWith("image")) 0 else 1
                // Null before Q, so getCollectionUri then falls back to the default external
                // collection.
                val volumeName =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) cursor.getString(
                        cursor.getColumnIndex(
                            MediaStore.MediaColumns.VOLUME_NAME
                        )
                    )
                    else null
                // The collection comes from the MIME type, not from the URI that was queried. For
                // example "video/mp4" with id 42 gives the video collection URI ending in "/42".
                val uri =
                    ContentUris.withAppendedId(getCollectionUri(mimeType, volumeName), mediaId)

                // Images with missing dimensions or size are decoded for bounds only, so no pixels
                // are loaded. Size becomes what available() reports on the fresh stream, before decoding reads it.
                if (type == 0 && (width == null || height == null || size == null)) {
                    val options = BitmapFactory.Options().apply {
                        inJustDecodeBounds = true
                    }
                    try {
                        context.contentResolver.openInputStream(uri)?.use {
                            size = it.available().toString()
                            BitmapFactory.decodeStream(it, null, options)
                            width = options.outWidth.toString()
                            height = options.outHeight.toString()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (type == 1 && size == null) {
                    // Videos are probed only when size is missing. Missing width or height alone
                    // does not trigger the probe.
                    try {
                        // The stream is opened only to read available() as the size.
                        // MediaMetadataRetriever reads the content separately through the URI.
                        context.contentResolver.openInputStream(uri)?.use {
                            val mmr = MediaMetadataRetriever()
                            try {
                                mmr.setDataSource(context, uri)
                                width =
                                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                                height =
                                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                                size = it.available().toString()
                            } catch (r: RuntimeException) {
                            } finally {
                                mmr.release()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // width and height that do not parse as numbers become null. A missing name
                // becomes the current time in milliseconds as text.
                val file = MediaFile(
                    id = mediaId.toString(),
                    uri = uri,
                    name = name ?: System.currentTimeMillis().toString(),
                    type = type,
                    parentId = parent,
                    parentName = parentName,
                    width = width?.toLongOrNull(),
                    height = height?.toLongOrNull(),
                    dateTaken = dateTaken,
                    // seconds to milliseconds
                    dateModified = dateModified?.let { it + "000" },
                    size = size?.toLongOrNull(),
                    mimeType = mimeType,
                    path = parentPath,
                    volumeName = volumeName
                )
                files.add(file)
            }

            // dateModified is compared as a string, so the order matches numeric order only when
            // the values have the same number of digits. Nulls sort last.
            val filesList = files.sortedByDescending { it.dateModified }
            // Runs only for a selection starting with BUCKET_ID after queryFolders has filled the
            // field. A non-empty result updates the matching folder's count and cover to the
            // newest file. An empty result removes the folder whose id is the first selection arg,
            // for example args ["123"] with no rows removes folder "123".
            if (selection != null && selection.startsWith(MediaStore.Files.FileColumns.BUCKET_ID) && folders != null) {
                if (filesList.isNotEmpty()) {
                    folders!!.firstOrNull { it.id == filesList.firstOrNull()?.parentId }?.let {
                        it.mediaCount = filesList.size
                        it.cover = filesList.firstOrNull()?.id
                    }
                } else {
                    folders!!.removeAll { it.id == selectionArgs?.firstOrNull() }
                }
            }
            // Returning inside use closes the merged cursor and, with it, every underlying cursor.
            return filesList
        }
    }

    suspend fun saveMediaFile(
        context: Context,
        fileInputStream: InputStream,
        mediaFile: CommonFile,
        path: String,
        volumeName: String?,
        progressListener: Utils.StreamProgressListener? = null
    ) = withContext(Dispatchers.IO) {
        // A null or generic octet-stream type is replaced by the extension guess, which may itself
        // be null.
        var mimeType =
            if (mediaFile.mimeType == null) getMimeType(mediaFile.name) else mediaFile.mimeType
        if (mimeType == "application/octet-stream") mimeType = getMimeType(mediaFile.name)
        // On Q and later, a path under the Downloads directory, for example "Download/app/", goes
        // to the Downloads collection. Everything else goes to images or videos by MIME type.
        val collection =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && path.startsWith(
                    Environment.DIRECTORY_DOWNLOADS
                )
            )
                MediaStore.Downloads.getContentUri(volumeName ?: MediaStore.VOLUME_EXTERNAL)
            else
                getCollectionUri(mimeType, volumeName)
        // A numeric dateTaken is taken as milliseconds. Otherwise the pattern is parsed, and since
        // 'Z' marks UTC the text is read in the UTC time zone. An unparseable
        // non-empty value throws, and an empty one gives null.
        val dateTakenMillis = if (mediaFile.dateTaken != null) {
            mediaFile.dateTaken!!.toLongOrNull()
                ?: if (mediaFile.dateTaken!!.isNotEmpty()) (SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                ).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(
                    mediaFile.dateTaken!!
                )?.time) else null
        } else {
            null
        }
        // A numeric value is taken as milliseconds and cut to seconds, for example "1234000" gives
        // 1234. An ISO text value is parsed as for dateTaken. The same seconds value is also
        // written as DATE_ADDED below.
        val dateModifiedSec = if (mediaFile.dateModified != null) {
            mediaFile.dateModified!!.toLongOrNull()?.div(1000)
                ?: if (mediaFile.dateModified!!.isNotEmpty()) (
                        (SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                            .apply { timeZone = TimeZone.getTimeZone("UTC") }
                            .parse(mediaFile.dateModified!!)?.time)?.div(1000)) else null
        } else {
            null
        }
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, mediaFile.name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.DATE_TAKEN, dateTakenMillis)
            put(MediaStore.MediaColumns.DATE_MODIFIED, dateModifiedSec)
            put(MediaStore.MediaColumns.DATE_ADDED, dateModifiedSec)
            put(MediaStore.MediaColumns.SIZE, mediaFile.size)
            put(MediaStore.MediaColumns.WIDTH, mediaFile.width)
            put(MediaStore.MediaColumns.HEIGHT, mediaFile.height)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    path
                )
                // IS_PENDING 1 hides the new row from other apps until the flag is cleared after
                // the bytes are written.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            } else {
                // Before Q the absolute DATA path is built by joining with one separator, so
                // "Pictures/app" and "Pictures/app/" with "a.jpg" both give "Pictures/app/a.jpg".
                var data: String = path.let {
                    if (it.endsWith(File.separator)) it.plus(mediaFile.name)
                    else it + File.separator + mediaFile.name
                }
                put(MediaStore.MediaColumns.DATA, data)
            }
        }

        val resolver = context.contentResolver
        // If the chosen collection rejects the values with IllegalArgumentException, the error is
        // sent to Crashlytics and the insert is retried into the video collection. If the insert
        // gives a null URI, nothing is written and no error is raised.
        val uri = try {
            resolver.insert(collection, contentValues)
        } catch (e: IllegalArgumentException) {
            Firebase.crashlytics.recordException(e)
            resolver.insert(getVideosCollectionUri(volumeName), contentValues)
        }

        val output = uri?.let { resolver.openOutputStream(it) }
        // A missing size is filled from available() only to serve as the progress total. The
        // stored SIZE column was already written from the earlier value.
        if (mediaFile.size == null) mediaFile.size = fileInputStream.available().toLong()
        // Copies in 1 KB chunks and reports the running total after each chunk. The input stream
        // is not closed here, so it stays with the caller.
        output?.use { out ->
            val buf = ByteArray(1024)
            var len = fileInputStream.read(buf)
            var totalLen = 0L
            while (len != -1) {
                out.write(buf, 0, len)
                totalLen += len
                progressListener?.onProgress(totalLen, mediaFile.size ?: 0L)
                len = fileInputStream.read(buf)
            }
        }

        // The values are cleared and reused so the update sends only IS_PENDING 0 and leaves the
        // other columns as inserted.
        contentValues.clear()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && uri != null) {
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            context.contentResolver.update(uri, contentValues, null, null)
        }
    }

    /**
     * Only types starting with "video" go to the video collection. A null type or any other type
     * goes to images.
     */
    fun getCollectionUri(mimeType: String?, volumeName: String?): Uri =
        if (mimeType != null && mimeType.startsWith("video")) getVideosCollectionUri(volumeName)
        else getImagesCollectionUri(volumeName)

    /**
     * From Q the collection belongs to the given volume, or to the primary external volume when
     * none is given. Before Q it is always the fixed external URI.
     */
    fun getVideosCollectionUri(volumeName: String? = null) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Video.Media.getContentUri(
            volumeName ?: MediaStore.VOLUME_EXTERNAL
        )
        else MediaStore.Video.Media.EXTERNAL_CONTENT_URI

    private fun getImagesCollectionUri(volumeName: String? = null) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Images.Media.getContentUri(
            volumeName ?: MediaStore.VOLUME_EXTERNAL
        )
        else MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    /**
     * Returns null when the delete succeeds. On Q and later, a RecoverableSecurityException yields
     * an IntentSender that the caller launches so the user can grant access. Any other
     * SecurityException is rethrown.
     */
    fun deleteMedia(context: Context, mediaUri: Uri): IntentSender? {
        var intent: IntentSender? = null
        try {
            context.contentResolver.delete(mediaUri, null, null)
        } catch (e: SecurityException) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val recoverableSecurityException = e as? RecoverableSecurityException ?: throw e
                intent = recoverableSecurityException.userAction.actionIntent.intentSender
            } else {
                throw e
            }
        }
        return intent
    }

    /**
     * Nothing is deleted here. The returned IntentSender, once launched, asks the user to confirm
     * deleting all the given URIs at once.
     */
    fun deleteMediaBulk(context: Context, mediaUris: List<Uri>): IntentSender =
        MediaStore.createDeleteRequest(context.contentResolver, mediaUris).intentSender

    fun getMimeType(name: String?): String? {
        // Encoding first escapes characters such as spaces that the extension lookup would not
        // accept. For example "clip.mp4" gives "mp4" and then "video/mp4", and a name without an
        // extension maps to null.
        val ext = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(name))
        if (ext != null) return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
        return null
    }
}
