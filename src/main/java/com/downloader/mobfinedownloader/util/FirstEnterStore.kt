/*
 * Stores and reads a single true/false flag in private shared preferences, using the same string
 * as both the preference file name and the key.
 */
package com.downloader.mobfinedownloader.util

import android.content.Context

object FirstEnterStore {
    private var prefName = "first_enter"

    fun setFirstEnter(context: Context, value: Boolean) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putBoolean(prefName, value).apply()
    }

    fun isFirstEnter(context: Context): Boolean {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getBoolean(prefName, false)
    }
}
