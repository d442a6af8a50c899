/*
 * Stores the Application in onCreate so AppHolder.getContext and getInstance can hand it out, then
 * starts the ad SDK with it.
 */
package com.downloader.mobfinedownloader

import android.app.Application
import android.content.Context
import app.ads.AdInitializer

class AppContext : Application() {

    /**
     * Hands the application context to code that has none of its own.
     */
    class AppHolder {
        fun getContext(): Context {
            return getInstance()
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AdInitializer.sdkInitializer.initialize(this)
    }

    companion object {
        val appHolder = AppHolder()

        private lateinit var instance: AppContext

        /**
         * Throws UninitializedPropertyAccessException if called before onCreate has run.
         */
        fun getInstance(): AppContext {
            return instance
        }
    }
}
