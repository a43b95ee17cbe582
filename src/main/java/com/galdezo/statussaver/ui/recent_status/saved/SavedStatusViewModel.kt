/*
 * Keeps the saved status list, loading it when created and on each loadSavedStatuses call, and
 * deleteStatus removes entries from it in memory. The load runs in viewModelScope without a
 * dispatcher switch, so loadSavedStatusList sets its own threading.
 */
package com.galdezo.statussaver.ui.recent_status.saved

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.MediaItem
import app.statussaver.data.DataSource
import com.galdezo.statussaver.R
import kotlinx.coroutines.launch

class SavedStatusViewModel(private val dataSource: DataSource) : ViewModel() {

    private val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    @JvmField val loading: LiveData<Boolean> = isLoading

    private val statuses: MutableLiveData<List<MediaItem>> = MutableLiveData()
    @JvmField val statusesView: LiveData<List<MediaItem>> = statuses

    @JvmField val message: MutableLiveData<Int> = MutableLiveData(-1)
    @JvmField val messageView: LiveData<Int> = message

    init {
        loadSavedStatuses()
    }

    fun loadSavedStatuses() {
        if (isLoading.value == true) return
        isLoading.value = true
        viewModelScope.launch {
            val savedStatuses = dataSource.loadSavedStatusList()
            statuses.postValue(savedStatuses)
            isLoading.postValue(false)
        }
    }

    fun deleteStatus(item : MediaItem) {
        // This assumes a load has finished, since !! throws while the value is still null, and
        // that the loaded list is a MutableList. The list is edited in place and set back, which
        // still notifies observers.
        val itemList = (statusesView.value!! as MutableList)
        itemList.removeAll { it.uri == item.uri }
        statuses.value = itemList
        // message carries a string resource id for observers.
        message.value = R.string.status_deleted_message
    }
}
