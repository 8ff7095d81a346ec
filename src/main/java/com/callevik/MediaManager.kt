/*
 * Keeps the app's single shared selection of photos and videos for a transfer, together with the
 * chosen transfer mode and upload album, and builds the files that go out with it. Photos and
 * videos sit in separate lists, and callers read them only through read-only views. The
 * isGetArchive flag links the photo list to compressPhoto. Any change to the photo list clears the
 * flag, so the next compressPhoto call zips the photos again. The thumbnail helpers turn a
 * selected item into a cached JPEG or a medium-size bitmap for display and upload.
 */
package com.callevik

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import com.callevik.Utils.errorToLog
import com.callevik.Utils.getArchivePath
import com.callevik.Utils.getDefaultArchiveDir
import com.callevik.Utils.getLimitFreeTransfers
import com.callevik.billing.PTABilling
import com.callevik.gallery.IMediaManager
import com.callevik.gallery.MediaFile
import com.callevik.gallery.MediaFolder
import com.callevik.model.SelectedModel
import com.callevik.model.assets.CommonFile
import com.gartaro.framework.common.gallery.IMediaInfo
import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import kotlin.jvm.JvmStatic

enum class MediaManager : IMediaManager {
  SINGLETON;
  private var selectedModel: SelectedModel? = null

  private val mPhotoList = ArrayList<CommonFile>()
  private val mVideoList = ArrayList<CommonFile>()
  var isGetArchive = false
  var isFolderSelected = false

  // Album that is going to be used for new uploads (unless the user decides
  // otherwise.)
  private var uploadAlbum: MediaFolder? = null
  /**
   * Null means "not chosen yet": passing null to setSelectedUploadAlbum makes the next call load
   * the default album again.
   */
  override fun getSelectedUploadAlbum(): MediaFolder {
      if (uploadAlbum == null) {
        // lazy load the default album
        uploadAlbum = getDefaultArchiveDir(null)
      }
      return uploadAlbum!!
    }
  override fun setSelectedUploadAlbum(aAlbum: MediaFolder?) {
      Log.i("", "Setting current upload album to:" + aAlbum?.id)
      uploadAlbum = aAlbum
    }

  fun getSelectedTransferMode(): SelectedModel? = selectedModel

  fun setSelectedTransferMode(selectedModel: SelectedModel) {
    this.selectedModel = selectedModel
  }

  override fun getPhotoList(): List<CommonFile> {
    return Collections.unmodifiableList(mPhotoList)
  }

  override fun getVideoList(): List<CommonFile> {
    return Collections.unmodifiableList(mVideoList)
  }

  override fun getMediaList(): List<CommonFile> {
    // Builds a new list each call, with photos first and then videos.
    return getPhotoList() + getVideoList()
  }

  /**
   * Type 0 counts as a photo; any other type counts as a video. An id already in either list is
   * not added again.
   */
  override fun addToList(context: Context, mediaFile: CommonFile): Boolean {
    if (!isMediaAlreadyAdded(mediaFile)) {
      if (mediaFile.type == 0) {
        mPhotoList.add(mediaFile)
        // A new photo makes any earlier archive out of date.
        isGetArchive = false
      } else {
        mVideoList.add(mediaFile)
      }
    }

    // The free limit is checked even when the item was a duplicate. For example, with a limit of
    // 10, adding an 11th photo drops the oldest photo (index 0) and returns false, so the newest
    // one stays.
    if (!PTABilling.isPRO() && mPhotoList.size > getLimitFreeTransfers()) {
      mPhotoList.remove(mPhotoList[0])
      return false
    }
    return true
  }

  override fun isMediaAlreadyAdded(mediaFile: CommonFile): Boolean {
    val wantedId = mediaFile.id

    // Duplicates are found by id alone, across both lists, whatever the type.
    return getMediaList().find { it.id == wantedId} != null
  }

  /**
   * Removes only the first entry with that id from each list. An entry in the photo list must also
   * have type 0, and an entry in the video list must have a non-zero type.
   */
  override fun delFromList(mediaFile: CommonFile) {
    val id = mediaFile.id
    var i = 0
    var index = -1
    while (i < mPhotoList.size) {
      val item = mPhotoList[i]
      val tekid = item.id
      if (tekid == id && item.type == 0) {
        index = i
        break
      }
      i++
    }
    if (index != -1) {
      mPhotoList.removeAt(index)
      // Removing a photo also makes the existing archive out of date.
      isGetArchive = false
    }

    i = 0
    index = -1
    while (i < mVideoList.size) {
      val item = mVideoList[i]
      val tekid = item.id
      if (tekid == id && item.type != 0) {
        index = i
        break
      }
      i++
    }
    if (index != -1) mVideoList.removeAt(index)
  }

  override fun clearAllList() {
    mPhotoList.clear()
    mVideoList.clear()
  }

  override fun getPhotoSize(): Int = mPhotoList.size
  override fun getVideoSize(): Int = mVideoList.size
  override fun getSelectedSize(): Int = photoSize + videoSize

  override fun compressPhoto(context: Context) {
    // Zips only when the archive is out of date and at least one photo is selected. If Compress
    // throws, the flag stays false, so the next call tries again.
    if (!isGetArchive) {
      try {
        if (mPhotoList.size > 0) {
          val compressed = Compress(context, mPhotoList)
          compressed.zip()
          isGetArchive = true
        }
      } catch (e: Exception) {
        errorToLog("Compress failed", e)
      }
    }
  }

  override fun getPathFile(codeName: String): String? {
    // If a photo matches the name but has a null path, the search moves on to the videos.
    var mediaFile = mPhotoList.find { it.name ==  codeName}
    if (mediaFile?.path != null) return mediaFile.path
    mediaFile = mVideoList.find { it.name == codeName }
    if (mediaFile != null) return mediaFile.path
    return null
  }

  /**
   * A small JPEG of the photo in the app's cache, which the PhotoBolt upload sends as the asset's
   * thumbnail beside the full-size file. The photo is decoded at the largest power-of-two reduction
   * that keeps its shorter side at least THUMBNAIL_SIZE pixels. Each photo gets its own file (named
   * after its path), written anew on every call; a photo that cannot be decoded leaves it empty.
   */
  fun getThumbnailFileFromMediaInfo(mediaInfo: IMediaInfo, context: Context): File {
    // inJustDecodeBounds reads only the image size, not the pixels. If the file cannot be read,
    // both sides stay at -1, the loop below never runs, and sampleSize stays 1.
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(mediaInfo.path, bounds)
    var sampleSize = 1
    // Example: a 4000x3000 photo goes through the steps 3000/2=1500, 3000/4=750 and 3000/8=375,
    // which are all at least 256, and stops at 3000/16=187. The result is sampleSize 8, so the
    // decoded image is about 500x375.
    while (minOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= THUMBNAIL_SIZE) sampleSize *= 2
    val bitmap = BitmapFactory.decodeFile(mediaInfo.path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
    // The path's hashCode keeps photos that share a file name in different folders from writing
    // over each other.
    val thumbnail = File(context.cacheDir, "thumbnail_" + mediaInfo.path.hashCode() + "_" + mediaInfo.file.name)
    // When decoding fails, bitmap is null, compress is skipped, and the file is left empty.
    FileOutputStream(thumbnail).use { bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    return thumbnail
  }

  companion object {
    private const val THUMBNAIL_SIZE = 256

    @JvmStatic
    fun getMediumImageFromMediaInfo(context: Context, mediaFile: MediaFile): Bitmap? {
      var bm: Bitmap? = null
      try {
        // On Q and later the resolver makes a thumbnail at half the stored size, for example
        // 2000x1500 for a 4000x3000 item. Width, height and uri must not be null here, or the call
        // throws and null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          bm = context.contentResolver.loadThumbnail(
            mediaFile.uri!!,
            Size(
              (mediaFile.width!! / 2).toInt(),
              (mediaFile.height!! / 2).toInt()
            ),
            null
          )
        } else if (mediaFile.type == 0) {
          // Before Q, type 0 asks the image store for its thumbnail by row id, and any other type
          // asks the video store.
          bm = MediaStore.Images.Thumbnails.getThumbnail(
            context.contentResolver,
            mediaFile.id.toLong(),
            MediaStore.Images.Thumbnails.MINI_KIND,
            null
          )
        } else {
          bm = MediaStore.Video.Thumbnails.getThumbnail(
            context.contentResolver,
            mediaFile.id.toLong(),
            MediaStore.Images.Thumbnails.MINI_KIND,
            null
          )
        }
      } catch (e: Throwable) {
        Log.e("MediaManager", "getThumbnailFromMediaInfo got exception", e)
      }
      return bm
    }

    fun deleteZipFile(context: Context) {
      // Deletes the archive that compressPhoto wrote. Whether the delete succeeded is ignored.
      val zip = File(getArchivePath(context))
      zip.delete()
    }
  }
}
