/*
 * Holds one local video's path, duration, size, file name and selected flag.
 */
package com.downloader.mobfinedownloader.localvideo

data class LocalVideoBean(
    var pathString: String,
    val duration: Long,
    val size: Long,
    var fileName: String,
    var select: Boolean
)
