/*
 * Schedules a repeating RTC_WAKEUP alarm whose broadcast goes to AlarmReceiver. The alarm first
 * fires at the given hour and minute of the current day, then again every interval milliseconds.
 */
package com.downloader.mobfinedownloader.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import java.util.Calendar

object AlarmScheduler {

    fun setRepeatingAlarm(context: Context, hour: Int, minute: Int, interval: Long) {
        // 构建一个日历对象 通过日历对象来设置时间
        val calSet = Calendar.getInstance()
        // 获取当前系统的时间
        calSet.timeInMillis = System.currentTimeMillis()

        // 设置目标时间
        calSet.set(Calendar.HOUR_OF_DAY, hour)
        calSet.set(Calendar.MINUTE, minute)
        // Milliseconds are not reset, so they keep the value from the current time.
        calSet.set(Calendar.SECOND, 0)


        val alarmIntent = Intent()
        alarmIntent.action = AlarmReceiver.action
        // The explicit component sends the broadcast straight to AlarmReceiver, and the action is
        // the value onReceive checks before it posts.
        alarmIntent.component = ComponentName(context, AlarmReceiver::class.java)
        // PendingIntent：到达指定的时间的时候，会自动发送intent对应的广播
        val pi = PendingIntent.getBroadcast(context, 0, alarmIntent, 0)

        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        am.setRepeating(AlarmManager.RTC_WAKEUP,
                calSet.timeInMillis, interval, pi)

    }
}
