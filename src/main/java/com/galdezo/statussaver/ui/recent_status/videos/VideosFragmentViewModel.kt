/*
 * Keeps the video status list, loading it when created and on each loadVideos call, with
 * dataSource.loadStatuses(false) run on the IO dispatcher.
 */
package com.galdezo.statussaver.ui.recent_status.videos

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.MediaItem
import app.statussaver.data.DataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideosFragmentViewModel(
    @JvmField val dataSource: DataSource
    ) : ViewModel() {

        private val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
        @JvmField val loading: LiveData<Boolean> = isLoading

        private val videos: MutableLiveData<List<MediaItem>> = MutableLiveData()
        @JvmField val videosView: LiveData<List<MediaItem>> = videos

        /**
         * message starts at -1, and nothing in this class changes it.
         */
        @JvmField val message: MutableLiveData<Int> = MutableLiveData(-1)
        @JvmField val messageView: LiveData<Int> = message

        init {
            loadVideos()
        }

        fun loadVideos() {
            // Only one load runs at a time. The flag is set synchronously here and cleared by a
            // posted value when the fetch ends, so calls made meanwhile are dropped rather than
            // queued.
            if (isLoading.value == true) return
            isLoading.value = true

            viewModelScope.launch {
                val currentVideos = withContext(Dispatchers.IO) {
                    dataSource.loadStatuses(false)
                }
                videos.postValue(currentVideos)
                isLoading.postValue(false)
            }
        }

}
