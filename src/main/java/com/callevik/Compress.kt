package com.callevik

import android.content.Context
import android.net.Uri
import com.callevik.model.assets.CommonFile
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Zips the chosen files into one archive at Utils.getArchivePath, which ArchiveServlet then sends
 * to the browser as the "download selection" zip. An existing archive is overwritten.
 *
 * Each file is read through its content uri when it has one, else from its path. Entries are
 * named after the files; a name already used gets " (n)" before its extension, as two albums may
 * hold files with the same name.
 */
class Compress(private val context: Context, private val files: List<CommonFile>) {

    fun zip() {
        val usedNames = HashSet<String>()
        ZipOutputStream(FileOutputStream(Utils.getArchivePath(context)).buffered()).use { zip ->
            for (file in files) {
                openInput(file).use { input ->
                    zip.putNextEntry(ZipEntry(uniqueName(entryName(file), usedNames)))
                    input.copyTo(zip)
                    zip.closeEntry()
                }
            }
        }
    }

    private fun openInput(file: CommonFile): InputStream =
        if (file.uri != Uri.EMPTY) {
            context.contentResolver.openInputStream(file.uri)
                ?: throw java.io.FileNotFoundException("Cannot open ${file.uri}")
        } else {
            FileInputStream(file.path)
        }

    private fun entryName(file: CommonFile): String =
        file.name.ifEmpty { File(file.path).name }.ifEmpty { file.id }

    private fun uniqueName(name: String, usedNames: MutableSet<String>): String {
        var candidate = name
        var n = 1
        while (!usedNames.add(candidate)) {
            val dot = name.lastIndexOf('.')
            candidate = if (dot > 0) "${name.substring(0, dot)} ($n)${name.substring(dot)}" else "$name ($n)"
            n++
        }
        return candidate
    }
}
