/*
 * Serves the browser landing page and accepts file uploads into the selected album. doGet returns
 * the favicon asset for /favicon.ico and otherwise writes the HTML root page. doPost saves the
 * multipart "file" part through FileOperations.saveMediaFile and answers with a small HTML page.
 * Both methods share the uploadStarted flag on the same servlet instance: the first POST raises a
 * download_started event, and the next page GET raises download_completed instead of a new API
 * connect.
 */
package com.callevik.webserver

import android.content.Context
import android.util.Log
import android.webkit.MimeTypeMap
import com.callevik.FileOperations
import com.callevik.HTMLManager
import com.callevik.MediaManager
import com.callevik.R
import com.callevik.TabManager
import com.callevik.Utils
import com.callevik.gallery.MediaFile
import com.callevik.model.Device
import com.callevik.receiver.DownloadEvent
import com.callevik.receiver.DownloadProgressEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.io.InputStream
import java.net.URLDecoder
import javax.servlet.ServletException
import javax.servlet.annotation.MultipartConfig
import javax.servlet.http.HttpServlet
import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletResponse
import javax.servlet.http.Part

@MultipartConfig
class RootServlet( context: Context) : HttpServlet() {
    /**
     * Set by the first doPost of a batch and cleared by the next doGet that is not a favicon
     * request.
     */
    private var uploadStarted = false
    private val context: Context

    init {
        this.context = context
    }

    /**
     * Handles the HTTP
     * `GET` method.
     *
     * @param request servlet request
     * @param response servlet response
     * @throws IOException if an I/O error occurs
     */
    @Throws(ServletException::class, IOException::class)
    override fun doGet(request: HttpServletRequest, response: HttpServletResponse) {
        val uri = request.requestURI
        // Example: "/" splits into "" and "", so index 1 is empty and the page branch runs, while
        // "/favicon.ico" gives "favicon.ico" at index 1.
        val uriparts = uri.split("/".toRegex()).toTypedArray()
        if (uriparts.isNotEmpty() && uriparts[1] == "favicon.ico") {
            val assetManager = context.assets
            var faviconInputStream: InputStream? = null
            // A failure to open the asset is logged, not rethrown, and the status is still set to
            // 200.
            try {
                faviconInputStream = assetManager.open("favicon.ico")
            } catch (e: Exception) {
                Log.e("ERR", "error reading favicon", e)
            }
            response.status = HttpServletResponse.SC_OK
            Utils.stream(faviconInputStream, response.outputStream, 0, null)
        } else {
            // After uploads, the page reload closes the batch; otherwise the GET counts as a new
            // browser connection.
            if (uploadStarted) {
                EventBus.getDefault().post(DownloadEvent("download_completed"))
                uploadStarted = false
            } else {
                val device = Device(
                    com.callevik.util.Device(
                        "Browser",
                        ""
                    )
                )
                TabManager.SINGLETON.startApiConnect(device)
            }
            // StopUpload is called on both paths before the page is written.
            TabManager.SINGLETON.StopUpload()
            response.contentType = "text/html"
            response.status = HttpServletResponse.SC_OK
            HTMLManager.getInstance()
                .giveHTMLRoot(context, response.outputStream)
        }
    }

    /**
     * Handles the HTTP
     * `POST` method.
     *
     * @param request servlet request
     * @param resp servlet response
     * @throws IOException if an I/O error occurs
     */
    @Throws(IOException::class, ServletException::class)
    override fun doPost(request: HttpServletRequest, resp: HttpServletResponse) {
        val part = request.getPart("file")
        // getFileName strips the client-side path, so the extension lookup sees only the base
        // name.
        val fileName = getFileName(part!!)
        val ex = MimeTypeMap.getFileExtensionFromUrl(fileName)
        var mimeType: String? = null
        if (ex != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ex)
        }
        val selectedFolder = MediaManager.SINGLETON.selectedUploadAlbum
        // Progress is posted as a fraction of the part size, e.g. 512 of 1024 bytes gives 0.5.
        val ls =
            Utils.StreamProgressListener { pos, sz -> EventBus.getDefault().post(DownloadProgressEvent(pos.toDouble() / sz)) }
        // Example: a.mp4 maps to video/mp4 and gives type 1, while a.jpg or an unknown extension
        // gives 0.
        val fileType = if ((mimeType != null) && mimeType.startsWith("video")) 1 else 0
        val mediaFile = MediaFile(
            null,
            null,
            URLDecoder.decode(fileName, "UTF-8"),
            fileType,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            0,
            0F,
            0F,
            java.lang.Long.valueOf(part.size),
            mimeType,
            null,
            null,
            null,
            null
        )
        if (!uploadStarted) {
            uploadStarted = true
            EventBus.getDefault().post(DownloadEvent("download_started"))
        }

        // runBlocking holds the request thread until the save finishes, so the success page is
        // written only after the file is stored. Any failure is rethrown as a RuntimeException.
        runBlocking {
            try {
                FileOperations.saveMediaFile(
                    context,
                    part.inputStream,
                    mediaFile,
                    selectedFolder.path,
                    selectedFolder.volumeName,
                    ls
                )
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }

        val text = StringBuffer(
            context.getString(R.string.ls_uploading_success)
        )
        try {
            val out = resp.writer
            out.write("<html>")
            out.write("<head><title>FileUpload page</title></head>")
            out.write("<body>")
            out.write("<h2>$text</h2>")
            out.write("</body>")
            out.write("</html>")
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    companion object {
        /**
         * Example: the header form-data; name="file"; filename="C:\pics\a.jpg" yields
         * C:\pics\a.jpg once the quotes are removed, and cutting after the last backslash or slash
         * leaves a.jpg. Returns null when no segment starts with filename.
         */
        private fun getFileName(part: Part): String? {
            val partHeader = part.getHeader("content-disposition")
            for (content in partHeader.split(";").toTypedArray()) {
                if (content.trim { it <= ' ' }.startsWith("filename")) {
                    val fname = content.substring(content.indexOf('=') + 1).trim { it <= ' ' }
                        .replace("\"", "")
                    return fname.substring(maxOf(fname.lastIndexOf('/'), fname.lastIndexOf('\\')) + 1)
                }
            }
            return null
        }
    }
}
