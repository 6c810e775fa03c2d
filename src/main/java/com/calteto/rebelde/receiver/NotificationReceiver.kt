/*
 * Posts a high-priority reminder notification when its broadcast arrives, using a program title
 * and id read from the intent extras. The channel is created before the notification is posted,
 * and tapping the notification opens the main activity in a fresh task.
 */
package com.calteto.rebelde.receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.calteto.rebelde.MainActivity
import com.calteto.rebelde.R

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // If an extra is missing, a default title and an empty id are used, so the notification is
        // still posted.
        val title = intent.getStringExtra("program_title") ?: "Programa"
        val id = intent.getStringExtra("program_id") ?: ""

        showNotification(context, title, id)
    }

    private fun showNotification(context: Context, title: String, id: String) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Crear canal (Android 8+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second channel, so
            // this can run on every receive.
            val channel = NotificationChannel(
                "program_reminders",
                "Recordatorios de Programas",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }

        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every reminder share one PendingIntent.
        // FLAG_IMMUTABLE is required when targeting Android 12 and above.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification: Notification = NotificationCompat.Builder(context, "program_reminders")
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle("¡Ya va a comenzar!")
            .setContentText(title)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        // Because the notification id is the hash of the program id, a second reminder for the
        // same program replaces the first.
        notificationManager.notify(id.hashCode(), notification)
    }
}
