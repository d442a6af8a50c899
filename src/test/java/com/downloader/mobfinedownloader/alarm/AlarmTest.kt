/*
 * Checks the reminder chain: AlarmScheduler sets a repeating RTC_WAKEUP alarm whose PendingIntent
 * targets AlarmReceiver, and the receiver posts one notification for its own action only. Firing
 * the alarm through the AlarmManager shadow and idling the main looper runs the receiver, so the
 * first test covers the whole chain.
 */
package com.downloader.mobfinedownloader.alarm

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.downloader.mobfinedownloader.R
import com.downloader.mobfinedownloader.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AlarmTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun dailyAlarmReachesThisAppsReceiverAndPostsTheReminder() {
        AlarmScheduler.setRepeatingAlarm(app, 9, 30, AlarmManager.INTERVAL_DAY)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        // The trigger time must fall exactly on 9:30:00 local time; the date isn't checked, so
        // either today or tomorrow passes.
        assertEquals(listOf(9, 30, 0), listOf(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND)))
        // An explicit component, so the broadcast can reach only this app's AlarmReceiver.
        assertEquals(ComponentName(app, AlarmReceiver::class.java), shadowOf(alarm.operation).savedIntent.component)
        alarms.fireAlarm(alarm)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, shadowOf(notifications).allNotifications.size)
    }

    @Test
    fun timerActionPostsOneRandomReminderThatOpensTheApp() {
        AlarmReceiver().onReceive(app, Intent(AlarmReceiver.action))
        // Two deliveries still leave a single posted notification, so repeats must not pile up.
        AlarmReceiver().onReceive(app, Intent(AlarmReceiver.action))
        val posted = shadowOf(notifications).allNotifications
        assertEquals(1, posted.size)
        val text = posted[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        // Matched by prefix against notify_string_array, since the entry is picked at random and
        // may be followed by more text.
        assertTrue(text, app.resources.getStringArray(R.array.notify_string_array).any { text.startsWith(it) })
        val open = shadowOf(posted[0].contentIntent).savedIntent
        // Tapping the reminder opens the launcher activity.
        assertEquals(SplashActivity::class.java.name, open.component!!.className)
    }

    @Test
    fun otherActionsPostNothing() {
        // Any other action, here boot completed, must post nothing.
        AlarmReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(0, shadowOf(notifications).allNotifications.size)
    }
}
