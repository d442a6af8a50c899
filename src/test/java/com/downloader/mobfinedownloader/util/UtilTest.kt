/*
 * Pins the first-enter flag store and the size and duration formatters to exact strings.
 */
package com.downloader.mobfinedownloader.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UtilTest {

    @Test
    fun firstEnterIsFalseUntilSetAndKept() {
        val app = RuntimeEnvironment.getApplication()
        assertFalse(FirstEnterStore.isFirstEnter(app))
        FirstEnterStore.setFirstEnter(app, true)
        assertTrue(FirstEnterStore.isFirstEnter(app))
        // Stored in the first_enter preferences file under the key first_enter.
        assertTrue(app.getSharedPreferences("first_enter", 0).getBoolean("first_enter", false))
    }

    @Test
    fun formatSizeUnitsAndDecimals() {
        // Below 1024 the count is whole bytes. Values up to 100 of a unit keep one decimal (100 ×
        // 1024 gives 100.0 KB), while 101 or more keep none (153600 gives 150 KB).
        assertEquals("1023 B", FormatUtils.formatSize(1023))
        assertEquals("1.0 KB", FormatUtils.formatSize(1024))
        assertEquals("100.0 KB", FormatUtils.formatSize(100 * 1024))
        assertEquals("150 KB", FormatUtils.formatSize(153600))
        assertEquals("1.0 MB", FormatUtils.formatSize(1024 * 1024))
        assertEquals("101 MB", FormatUtils.formatSize(101L * 1024 * 1024))
        assertEquals("1.5 GB", FormatUtils.formatSize(1536L * 1024 * 1024))
    }

    @Test
    fun formatDurationPadsAndShowsHoursOnlyWhenSet() {
        // Sub-second parts are dropped. Hours appear only from one hour up, so 3725000 ms gives
        // 01:02:05.
        assertEquals("00:00", FormatUtils.formatDuration(999))
        assertEquals("02:05", FormatUtils.formatDuration(125000))
        assertEquals("59:59", FormatUtils.formatDuration(3599000))
        assertEquals("01:02:05", FormatUtils.formatDuration(3725000))
        assertEquals("10:00:00", FormatUtils.formatDuration(36000000))
    }
}
