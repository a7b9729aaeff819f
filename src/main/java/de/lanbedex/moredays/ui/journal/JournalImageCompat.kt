package de.lanbedex.moredays.ui.journal

import android.content.Context
import android.net.Uri
import java.io.File

object JournalImageCompat {

    private const val IMPORT_DIRECTORY = "journal-images"

    fun glideModel(path: String): Any =
        if (path.startsWith("content://") || path.startsWith("file://")) {
            Uri.parse(path)
        } else {
            path
        }

    fun importedImageDirectory(context: Context): File =
        File(context.filesDir, IMPORT_DIRECTORY)

    fun isImportedImage(context: Context, path: String): Boolean {
        if (path.isBlank()) return false

        return runCatching {
            val parentDir = File(path).parentFile
            // Canonical forms resolve ".." segments and links, and only a direct child of the
            // folder counts. Any exception while resolving the path gives false.
            parentDir?.canonicalFile == importedImageDirectory(context).canonicalFile
        }.getOrDefault(false)
    }

    fun toImportUri(path: String): Uri? {
        if (path.isBlank()) return null

        return when {
            path.startsWith("content://") || path.startsWith("file://") -> Uri.parse(path)
            else -> {
                val file = File(path)
                // A plain path gives a Uri only if the file still exists; otherwise the result is
                // null.
                if (file.exists()) Uri.fromFile(file) else null
            }
        }
    }
}
