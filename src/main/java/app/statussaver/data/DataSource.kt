/*
 * Lists WhatsApp status media and copies chosen items to Pictures/Status Saver. loadStatuses
 * chooses a path by SDK level. From Android 11 on, it reads the folder granted as a tree URI,
 * stored under the "path" preference. On older versions it reads the .Statuses folder by file
 * path. Both paths drop "nomedia" entries, keep items by their pinned flag and insert
 * EmptyContentItem placeholders, running on the injected dispatcher with listing moved to
 * Dispatchers.IO.
 */
package app.statussaver.data

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import app.model.EmptyContentItem
import app.model.MediaItem
import app.utils.FileUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class DataSource(
    private val context: Context,
    private val preferences: PreferencesStore,
    private val dispatcher: CoroutineDispatcher
) {

    @RequiresApi(Build.VERSION_CODES.R)
    private suspend fun loadStatusAbove11(isVideo: Boolean): List<MediaItem> = withContext(dispatcher) {
        val media = arrayListOf<MediaItem>()
        val statusPath = preferences.sharedPreferences.getString("path", "")
        val parseTree = Uri.parse(statusPath)

        // When no "path" is stored, the default empty string parses to an empty URI, and an empty
        // list is returned before DocumentFile is used.
        if (parseTree.toString().isEmpty()) {
            return@withContext media
        }

        val pickedDir = DocumentFile.fromTreeUri(context, parseTree)!!

        val files = withContext(Dispatchers.IO) {
            // The third MediaItem argument is true only for the exact MIME type "video/mp4". The
            // filter keeps entries whose isPinned is false when isVideo is set and true otherwise,
            // and drops any name containing "nomedia".
            pickedDir.listFiles().map { doc ->
                MediaItem(
                    doc.name!!,
                    doc.uri,
                    doc.type == "video/mp4"
                )
            }
                .filter { item ->
                    if (isVideo) !item.fileName.contains("nomedia") && !item.isPinned
                    else !item.fileName.contains("nomedia") && item.isPinned
                }
        }

        // An empty placeholder follows every few items; the spacing widens after the first twenty.
        var appendLater = 4
        // One placeholder instance is shared by every slot it fills.
        val emptyItem = EmptyContentItem()
        files.forEachIndexed { index, uri ->
            media.add(uri)
            // Placeholders land after the 4th, 8th, 12th, 16th and 20th items. The step becomes 10
            // only after index 21 has been checked, so the next ones follow the 30th and 40th.
            if ((index + 1) % appendLater == 0) media.add(emptyItem)
            if (index > 20) appendLater = 10
        }
        media
    }

    private suspend fun loadStatusBelow11(isVideo: Boolean): List<MediaItem> = withContext(dispatcher) {
        val docs = arrayListOf<MediaItem>().apply {
            val root = Environment.getExternalStorageDirectory().absolutePath
            val whatsRoot = "$root/WhatsApp/Media/.Statuses"

            try {
                // listFiles gives null when the folder is missing or unreadable, and the safe call
                // then leaves the list empty.
                val files = withContext(Dispatchers.IO) { File(whatsRoot).listFiles() }
                files?.forEach {
                    if (isVideo) {
                        if (!it.name.contains("nomedia") && !it.isPinned()) {
                            // When FileUtils.isVideo yields null, the flag falls back to false
                            // here and to true in the pinned branch below.
                            add(MediaItem(it.name, it.toUri(), FileUtils.isVideo(it) ?: false))
                        }
                    } else {
                        if (!it.name.contains("nomedia") && it.isPinned()) {
                            add(MediaItem(it.name, it.toUri(), FileUtils.isVideo(it) ?: true))
                        }
                    }
                }
            } catch (error: Error) {
                error.printStackTrace()
            }
        }

        var appendLater = 4
        val content = arrayListOf<MediaItem>()
        docs.forEachIndexed { index, mediaItem ->
            content.add(mediaItem)

            if ((index + 1) % appendLater == 0) {
                content.add(EmptyContentItem())
            }

            // The spacing matches loadStatusAbove11, but a fresh EmptyContentItem is made for each
            // slot.
            if (index > 20) appendLater = 10
        }
        content
    }

    /**
     * The marker is matched anywhere in the absolute path, so a parent folder carrying it counts
     * too.
     */
    private fun File.isPinned(): Boolean {
        return this.absolutePath.contains(".pin.statussaver")
    }

    suspend fun loadStatuses(isVideo: Boolean): List<MediaItem> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            loadStatusAbove11(isVideo)
        } else loadStatusBelow11(isVideo)
    }

    /**
     * What saveStatus saved under Pictures/Status Saver, by name, as content URIs that other apps
     * can read and that ContentResolver.delete removes.
     */
    suspend fun loadSavedStatusList(): List<MediaItem> = withContext(dispatcher) {
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Status Saver")
        // A missing folder gives null from listFiles, hence the empty list, and items are ordered
        // by file name.
        saved.listFiles().orEmpty().sortedBy { it.name }.mapTo(arrayListOf()) {
            // getUriForFile throws IllegalArgumentException unless the file lies under a path
            // configured for this authority.
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", it)
            MediaItem(it.name, uri, FileUtils.isVideo(it) ?: false)
        }
    }

    suspend fun saveStatus(source: Uri, resultant: String) = withContext(dispatcher) {
        // The cast requires the resolver to return a FileInputStream, whose channel is closed
        // together with the stream by use below.
        val inputStream = context.contentResolver.openInputStream(source) as FileInputStream
        val inputChannel = inputStream.channel
        val save = File(
            "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}/Status Saver",
            resultant
        )
        // The "Status Saver" folder is made when it does not exist yet; an existing file with the
        // same name is overwritten.
        save.parentFile?.mkdirs()
        // Both streams, and with them their channels, are closed even when the copy fails.
        inputStream.use {
            FileOutputStream(save).use { picOutputStream ->
                val pictureChannel = picOutputStream.channel
                // Copies inputChannel.size() bytes from the input's current position into the
                // output, starting at offset 0.
                pictureChannel.transferFrom(inputChannel, 0, inputChannel.size())
            }
        }
    }
}
