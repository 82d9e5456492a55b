package com.draleza.project.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkHelper

class MainViewModel : ViewModel() {

    private val scope = CoroutineScope(Dispatchers.IO)

    private val isInternetAvailable by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Asynchronously checks if the internet connection is available.
     *
     * Uses [NetworkHelper] for the check, then on the main thread publishes the result
     * to [isInternetAvailable] and resets it to null right after.
     *
     */
    fun checkConnection() {
        // The check runs on the IO scope so the network probe stays off the main thread.
        scope.launch {
            val isAvailable = NetworkHelper.isAvailable()
            // The result is handed over on the main thread, then null follows immediately; order
            // matters.
            withContext(Dispatchers.Main) {
                isInternetAvailable.setValue(isAvailable)
                isInternetAvailable.setValue(null)
            }
        }
    }

    /**
     * Exposed as LiveData only; observers may receive null besides true or false.
     */
    fun observeInternetAvailable(): LiveData<Boolean> {
        return isInternetAvailable
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
