/*
 * Turns a broadcast that carries a notification text into a high-priority notification that opens
 * MainActivity when tapped. onReceive stops early when the context, the intent or the text extra
 * is missing. It then builds the notification on the app's channel and posts it only if
 * POST_NOTIFICATIONS is granted.
 */
package de.lanbedex.moredays.utilities

import android.Manifest
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import de.lanbedex.moredays.MainActivity
import de.lanbedex.moredays.MoreDaysApplication
import de.lanbedex.moredays.R
import de.lanbedex.moredays.ui.tools.settings.SettingsFragment

class AlarmReceiver : BroadcastReceiver() {

    private var notificationManager: NotificationManagerCompat? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null) {
            // The text is read under SettingsFragment.NOTIFICATION_EXTRA, and a broadcast without
            // it posts nothing.
            when (val extra = intent.getStringExtra(SettingsFragment.NOTIFICATION_EXTRA)) {
                null -> return
                else -> {
                    notificationManager = NotificationManagerCompat.from(context)
                    val i = Intent(context, MainActivity::class.java)
                    // NEW_TASK is needed to start an activity from a receiver's non-activity
                    // context, and CLEAR_TASK makes the tap replace any existing task of the app.
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // Request code 0 is fixed, so every notification from this receiver refers to
                    // the same pending intent.
                    val pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_IMMUTABLE)
                    val notification = NotificationCompat
                        .Builder(context, MoreDaysApplication.CHANNEL_ID)
                        .setContentText(extra)
                        .setSmallIcon(R.drawable.splash_foreground)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .build()

                    // Without the permission, the built notification is dropped silently.
                    if (ActivityCompat.checkSelfPermission(
                            context,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // The id is fixed at 1, so a later alarm replaces a notification of this
                        // receiver that is still showing.
                        notificationManager?.notify(1, notification)
                    }
                }
            }
        }
    }
}
