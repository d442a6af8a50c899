/*
 * Keeps one app-wide integer count that can be read anywhere but changed only inside this object.
 */
package com.downloader.mobfinedownloader.util

object Counter {
    var count: Int = 0
        private set

}
