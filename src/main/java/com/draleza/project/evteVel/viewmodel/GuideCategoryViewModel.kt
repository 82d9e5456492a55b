/*
 * Loads the items of one guide category as a JSON array from a URL built from its type and
 * language, parses them and exposes them as LiveData. loadCategory must run before the list is
 * first read, because reading it runs fetchItems, which needs type and url. Failed loads are
 * retried every second until one succeeds.
 */
package com.draleza.project.evteVel.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import evtevel.keys.GuideKeys
import evtevel.parser.GuideParser
import com.draleza.project.managers.ImageManager
import evtevel.item.EvteVelItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GuideCategoryViewModel(application: Application) : AndroidViewModel(application) {

    private val tag = GuideCategoryViewModel::class.java.simpleName
    private val scope = CoroutineScope(Dispatchers.Default)

    private lateinit var type: String
    private lateinit var url: String

    /**
     * The lazy initializer starts one fetch on first read. Later loadCategory calls only change
     * the type and url that any pending retry uses.
     */
    private val itemList: MutableLiveData<List<EvteVelItem>> by lazy {
        MutableLiveData<List<EvteVelItem>>().also { fetchItems() }
    }

    private fun fetchItems() {
        Log.d(tag, "initItemList")
        ImageManager.loadJsonArray(url, { array ->
            if (array == null) {
                // Loading failed: wait a second and try again on the main thread
                scope.launch {
                    Thread.sleep(1_000)
                    // There is no retry limit. Cancelling the scope in onCleared stops a retry
                    // that is still sleeping.
                    withContext(Dispatchers.Main) { fetchItems() }
                }
            } else itemList.postValue(GuideParser.parse(array, type))
        })
    }

    fun loadCategory(type: String, language: String): LiveData<List<EvteVelItem>> {
        this.type = type
        this.url = GuideKeys.urlFor(type, language)
        return itemList
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    companion object {
        /**
         * The key gives each category its own instance inside the same owner, and the same key
         * returns the same instance.
         */
        fun obtain(key: String, owner: ViewModelStoreOwner): GuideCategoryViewModel {
            return ViewModelProvider(owner).get(key, GuideCategoryViewModel::class.java)
        }
    }

}
