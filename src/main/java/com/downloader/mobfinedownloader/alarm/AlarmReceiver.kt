/*
 * Posts a notification when the repeating alarm set by AlarmScheduler delivers a broadcast
 * carrying this class's action. Each receive reloads the message array, appends suffixes to its
 * first three entries and picks one entry at random. On Android O and later it creates a channel
 * and uses the platform builder; on earlier versions it uses NotificationCompat. Both branches
 * post with id 1, so each alarm replaces the earlier notification instead of adding another.
 */
package com.downloader.mobfinedownloader.alarm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.downloader.mobfinedownloader.R
import com.downloader.mobfinedownloader.activity.SplashActivity
import java.util.Random

class AlarmReceiver : BroadcastReceiver() {

    private var notificationManager: NotificationManager? = null
    lateinit var notifyMessages: Array<String>
    lateinit var random: Random

    override fun onReceive(context: Context, intent: Intent) {
        // The array is reloaded on every broadcast, so the suffixes below go onto a fresh copy
        // each time instead of piling up; the array must hold at least three entries.
        notifyMessages = context.resources.getStringArray(R.array.notify_string_array)
        notifyMessages[0] = notifyMessages[0] + codePointToString(128525)
        notifyMessages[1] = notifyMessages[1] + context.getString(R.string.hot)
        notifyMessages[2] = notifyMessages[2] + codePointToString(128538)
        random = Random()
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.logo)
        if (intent.action == actionName) {
            Log.d("alarm_receiver", "定时闹钟")
            // Tapping the notification opens SplashActivity.
            val pi = PendingIntent.getActivity(context, 0, Intent(context, SplashActivity::class.java), 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This runs on every alarm and reuses the channel id "channel_1", so the existing
                // channel is kept rather than duplicated.
                val channel = NotificationChannel("channel_1", "123", NotificationManager.IMPORTANCE_LOW)
                notificationManager!!.createNotificationChannel(channel)
                val notification: Notification? = Notification.Builder(context, "channel_1")
                        .setSmallIcon(R.drawable.notification_icon)
                        .setLargeIcon(largeIcon)
                        .setContentText(notifyMessages[random.nextInt(notifyMessages.size)])
                        .setAutoCancel(true)
                        .setOngoing(true)
                        .setContentIntent(pi)
                        .build()
                notificationManager!!.notify(1, notification)
            } else {
                val builder = NotificationCompat.Builder(context)
                builder.setSmallIcon(R.drawable.notification_icon)
                builder.setLargeIcon(largeIcon)
                builder.setContentText(notifyMessages[random.nextInt(notifyMessages.size)])
                builder.setAutoCancel(true)
                builder.setOngoing(true)
                builder.setContentIntent(pi)
                val notification = builder.build()
                notificationManager!!.notify(1, notification)
            }
        }
        // This runs whether or not the action matched, because the bitmap is decoded before the
        // check.
        largeIcon.recycle()
    }

    /**
     * 将表情的 codePoint 显示成字符串
     */
    fun codePointToString(codePoint: Int): String {
        val chars = Character.toChars(codePoint)
        return String(chars)
    }

    companion object {
        /**
         * AlarmScheduler reads this through action, so the scheduled intent and the check in
         * onReceive use the same string.
         */
        private var actionName = "com.e_eduspace.TIMER_ACTION"
        val action: String
            get() = actionName
    }
}
