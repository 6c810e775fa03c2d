/*
 * Downloads a podcast's audio with the system DownloadManager into the app's external Music
 * directory as "<id>.mp3". It records the outcome through RadioRepository. downloadPodcast first
 * checks that the destination resolves inside that directory. It then either marks an existing
 * file as downloaded, or enqueues the download and stores the path with the flag false.
 * deleteDownloadedPodcast removes the file and clears the stored path. Repository writes run in
 * fire-and-forget IO coroutines, so both methods return before the database is updated.
 */
package com.calteto.rebelde.util

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.calteto.rebelde.domain.model.Podcast
import com.calteto.rebelde.domain.repository.RadioRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class PodcastDownloader @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: RadioRepository
) {
    /**
     * Looked up once, when the singleton is constructed.
     */
    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    fun downloadPodcast(podcast: Podcast) {
        val fileName = "${podcast.id}.mp3"
        val musicDir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
        // The id goes into the file name as is, so an id containing path segments could point
        // elsewhere; the check below guards that.
        val destinationFile = File(musicDir, fileName)

        // Returns silently, with nothing enqueued and nothing recorded.
        if (!isInsideDirectory(musicDir, destinationFile)) {
            return
        }

        // Any existing file with this name counts as downloaded; its size and content are not
        // checked.
        if (destinationFile.exists()) {
            // Ya existe, simplemente actualiza el estado en la BD
            CoroutineScope(Dispatchers.IO).launch {
                repository.updatePodcastDownloadStatus(podcast.id, true, destinationFile.absolutePath)
            }
            return
        }

        val request = DownloadManager.Request(Uri.parse(podcast.audioUrl))
            .setTitle(podcast.title)
            .setDescription("Descargando podcast de Radio Rebelde")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationUri(Uri.fromFile(destinationFile))
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)

        downloadManager.enqueue(request)

        // Guarda la ruta de destino en la BD sin marcarlo aún como descargado
        CoroutineScope(Dispatchers.IO).launch {
            // Stores the path with the flag false because the download has only been queued, not
            // finished.
            repository.updatePodcastDownloadStatus(podcast.id, false, destinationFile.absolutePath)
        }
    }

    /**
     * The file is removed only when localPath is set and the file exists. The result of delete()
     * is ignored, and the database is reset either way.
     */
    fun deleteDownloadedPodcast(podcast: Podcast) {
        // Borra el archivo físico del dispositivo
        podcast.localPath?.let { path ->
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        }
        // Actualiza el estado en la BD para marcarlo como "no descargado"
        CoroutineScope(Dispatchers.IO).launch {
            repository.updatePodcastDownloadStatus(podcast.id, false, null)
        }
    }

    /**
     * canonicalPath resolves ".." and symlinks before comparing. The appended separator stops a
     * sibling prefix match, e.g. base "/x/Music" against "/x/Music2/a.mp3". A null directory falls
     * back to the canonical current directory.
     */
    private fun isInsideDirectory(directory: File?, file: File): Boolean {
        val basePath = (directory ?: File("")).canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(basePath.trimEnd(File.separatorChar) + File.separator)
    }
}
