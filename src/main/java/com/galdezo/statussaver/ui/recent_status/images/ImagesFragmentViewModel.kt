/*
 * Keeps the image status list for a screen, loading it when created and again on each loadImages
 * call. loadImages fetches through dataSource.loadStatuses(true) on the IO dispatcher, then posts
 * the list to imagesView and clears the loading flag.
 */
package com.galdezo.statussaver.ui.recent_status.images

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.MediaItem
import app.statussaver.data.DataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagesFragmentViewModel(
    val dataSource: DataSource
    ) : ViewModel() {

        private val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
        val loading: LiveData<Boolean> get() = isLoading

        private val images: MutableLiveData<List<MediaItem>> = MutableLiveData()
        val imagesView: LiveData<List<MediaItem>> get() = images

        val message: MutableLiveData<Int> = MutableLiveData(-1)
        val messageView: LiveData<Int> get() = message

        init {
           loadImages()
        }

        fun loadImages() {

            // The flag is checked and set on the caller's thread before launching, so a repeat
            // call during a pending load returns at once. Setting value directly requires the main
            // thread.
            if (isLoading.value == true) return
            isLoading.value = true

            viewModelScope.launch {
                val currentImages = withContext(Dispatchers.IO) {
                    dataSource.loadStatuses(true)
                }
                images.postValue(currentImages)
                isLoading.postValue(false)
            }
        }

}
