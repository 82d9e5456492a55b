/*
 * Reads the guide's category list from a JSON resource bundled with the app, parses it on a
 * background coroutine and exposes it as LiveData. Parsing starts the first time getCategories is
 * called, because that call reads the lazy list.
 */
package com.draleza.project.evteVel.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.draleza.masterforminecraft.R
import com.draleza.project.App
import evtevel.parser.GuideParser
import evtevel.item.GuideItemName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

class GuideMainViewModel(application: Application) : AndroidViewModel(application) {

    private val tag = GuideMainViewModel::class.java.simpleName
    private val scope = CoroutineScope(Dispatchers.Default)
    private val mainScope = CoroutineScope(Dispatchers.Main)

    private val categoryList: MutableLiveData<List<GuideItemName>> by lazy {
        MutableLiveData<List<GuideItemName>>().also { loadCategories() }
    }

    private fun loadCategories() {
        scope.launch {
            // The use call closes the reader after the whole resource has been read into one
            // string.
            val json = getApplication<App>().resources.openRawResource(R.raw.evtevel)
                .bufferedReader().use { it.readText() }
            val array = JSONArray(json)
            // postValue is used because this runs on a background thread.
            categoryList.postValue(GuideParser.parseAll(array))
        }
    }

    fun getCategories(): LiveData<List<GuideItemName>> = categoryList

    companion object {
        fun obtain(activity: FragmentActivity): GuideMainViewModel {
            // Scoping to the activity lets all its fragments share one parsed list.
            return ViewModelProvider(activity).get(GuideMainViewModel::class.java)
        }
    }

}
