/*
 * On first creation, puts a fresh MyVideoFragment in the content area.
 */
package com.downloader.mobfinedownloader.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.downloader.mobfinedownloader.MyVideoFragment

/**
 * The launcher: shows the "My video" screen.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, where the fragment manager restores the earlier fragment with its
        // state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, MyVideoFragment()).commit()
        }
    }
}
