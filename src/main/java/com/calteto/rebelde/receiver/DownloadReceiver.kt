/*
 * Handles download-complete broadcasts by looking up the finished download by id and, on success,
 * marking matching podcasts as downloaded in the injected repository. A podcast matches by
 * substring: the download's local URI must contain its id, and the podcast must already have a
 * localPath.
 */
package com.calteto.rebelde.receiver

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import com.calteto.rebelde.domain.repository.RadioRepository
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class DownloadReceiver : Hilt_DownloadReceiver() {

    @Inject lateinit var repository: RadioRepository

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            // -1 is the default when the extra is missing, and that value skips the lookup
            // entirely.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (id != -1L) {
                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val query = DownloadManager.Query().setFilterById(id)
                val cursor = downloadManager.query(query)
                if (cursor.moveToFirst()) {
                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        val uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                        // The repository work runs in a new IO coroutine, so onReceive returns
                        // without waiting. Only the first emission of the podcast flow is used,
                        // and an empty flow gives an empty list.
                        CoroutineScope(Dispatchers.IO).launch {
                            val podcasts = repository.getPodcasts().firstOrNull() ?: emptyList()
                            podcasts.filter { it.localPath != null }.forEach { podcast ->
                                if (uri!!.contains(podcast.id)) {
                                    repository.updatePodcastDownloadStatus(podcast.id, true, podcast.localPath)
                                }
                            }
                        }
                    }
                }
                // This runs whether or not moveToFirst found a row.
                cursor.close()
            }
        }
    }
}
