package com.downloader.mobfinedownloader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the activity's fragments: the download side posts a new file's name as args[0].
 */
class UpdateModel : ViewModel() {
    /**
     * LiveData keeps the latest post, so an observer that subscribes later still receives it.
     */
    private val data = MutableLiveData<Array<String>>()

    fun getData(): MutableLiveData<Array<String>> {
        return data
    }
}
