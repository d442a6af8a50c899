/*
 * Turns byte counts and millisecond durations into short display strings.
 */
package com.downloader.mobfinedownloader.util

object FormatUtils {
/**
 * 格式化文件大小
 */
fun formatSize(fileS: Long): String {
    // Uses the largest unit the size reaches, and KB and MB drop the decimal above 100, so 1536
    // gives 1.5 KB and 153600 gives 150 KB.
    return when {
        fileS >= 1024 * 1024 * 1024 -> {
            var fz = fileS.toFloat()/(1024 * 1024 * 1024)
            String.format("%.1f GB", fz)
        }

        fileS >= 1024 * 1024 -> {
            var fz = fileS.toFloat()/(1024 * 1024)
            if (fz > 100){
                String.format("%.0f MB", fz)
            }else{
                String.format("%.1f MB", fz)
            }

        }

        fileS >= 1024 -> {
            var fz = fileS.toFloat()/1024
            if (fz > 100){
                String.format("%.0f KB", fz)
            }else{
                String.format("%.1f KB", fz)
            }
        }
        else -> String.format("%d B", fileS)
    }
}

/**
 * 格式化视频时长
 */
fun formatDuration(duration: Long): String {
    // Cuts off to whole seconds and leaves out the hour field when it is zero, so 3725000 gives
    // 01:02:05 and 65000 gives 01:05.
    val sec = duration / 1000
    val buffer = StringBuffer()
    val hour = sec / 3600
    if (hour > 0) {
        buffer.append(if (hour < 10) "0$hour:" else "$hour:")
    }
    val min = sec % 3600 / 60
    buffer.append(if (min < 10) "0$min:" else "$min:")
    val second = sec % 3600 % 60
    buffer.append(if (second < 10) "0$second" else "$second")
    return buffer.toString()
}
}
