/*
 * Supplies a list of EvteVelModel items to observers by parsing a bundled raw JSON resource on an
 * IO coroutine scope. It also exposes a one-shot internet availability flag. Loading starts lazily
 * the first time getGuides reads _dataList, and each published list triggers a repository fetch
 * without forced refresh. A Retrofit callback saves response bodies to ItemCache under a name cut
 * from the request URL, then publishes them. onCleared cancels the scope, which stops any pending
 * work.
 */
package com.draleza.project.evteVel.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cache.ItemCache
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.draleza.masterforminecraft.R
import com.draleza.project.core.models.evteVel.EvteVelDeserializer
import com.draleza.project.core.models.evteVel.EvteVelModel
import com.draleza.project.evteVel.repository.EvteVelRepository
import di.Injector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ConnectionChecker
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import javax.inject.Inject

class EvteVelViewModel(private val context: Context) : ViewModel() {

    @Inject
    lateinit var repository: EvteVelRepository

    init {
        // Fills repository, which updateData needs before it can call refreshRepository.
        Injector.ViewModelInjector.component.inject(this)
    }

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Because of the lazy delegate, loadData runs once, on the first read, and the LiveData is
     * returned empty before parsing finishes.
     */
    private val _dataList: MutableLiveData<List<EvteVelModel>> by lazy {
        MutableLiveData<List<EvteVelModel>>().also {
            loadData()
        }
    }

    private val isInternetAvailable: MutableLiveData<Boolean?> by lazy {
        MutableLiveData<Boolean?>()
    }

    private val callBackObject = object : Callback<List<EvteVelModel>> {
        override fun onFailure(call: Call<List<EvteVelModel>>, t: Throwable) {}

        override fun onResponse(
            call: Call<List<EvteVelModel>>,
            response: Response<List<EvteVelModel>>
        ) {
            scope.launch {
                val body = response.body()
                if (body != null) {
                    // The cache file name is cut out of the request URL
                    val str = response.raw().request().url().toString()
                    // The marker is 9 characters long and ".json" is 5, so a URL such as
                    // "...%2Ffile%2Fblocks.json?alt=media" gives "blocks.json".
                    val start = str.indexOf("2Ffile%2F") + 9
                    val end = str.indexOf(".json") + 5
                    val category = str.substring(start, end)
                    ItemCache.save(body.toList(), null, context, category)
                    withContext(Dispatchers.Main) {
                        updateData(body)
                    }
                }

            }
        }
    }

    fun getGuides(): LiveData<List<EvteVelModel>> = _dataList

    fun getInternetAvailability(): LiveData<Boolean?> = isInternetAvailable

    fun checkConnection() {
        scope.launch {
            val isAvailable = ConnectionChecker.isConnected()
            withContext(Dispatchers.Main) {
                isInternetAvailable.value = isAvailable
                // Resetting to null right after delivery makes the flag act as an event, so
                // observers that attach later see null instead of an old result.
                isInternetAvailable.value = null
            }
        }
    }


    private fun refreshRepository() {
        repository.getGuides(forceRefresh = false)
    }

    private fun loadData() {
        scope.launch {
            val inputStream: InputStream = context.resources.openRawResource(R.raw.evtevel)
            val builder = StringBuilder()
            val reader = BufferedReader(InputStreamReader(inputStream))
            while (true) {
                // readLine drops line breaks, so the lines are joined with no separator before
                // parsing.
                val line = reader.readLine() ?: break
                builder.append(line)
            }
            inputStream.close()
            val dataString = builder.toString()
            val g = GsonBuilder()
                .registerTypeAdapter(EvteVelModel::class.java, EvteVelDeserializer())
            val type = object : TypeToken<List<EvteVelModel>>() {}.type
            try {
                // If parsing fails, the error is only printed and no list is posted.
                val list: List<EvteVelModel> = g.create().fromJson(dataString, type)
                updateData(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun loadDataFromCache(category: String) {
        scope.launch {
            // The category is passed without its extension, and ".json" is appended here; a null
            // result posts nothing.
            val data = ItemCache.load(null, context, "$category.json")
            data?.let {
                withContext(Dispatchers.Main) { updateData(data) }
            }
        }
    }

    private fun updateData(data: List<EvteVelModel>) {
        // postValue is used because callers run on both IO and Main threads.
        _dataList.postValue(data)
        refreshRepository()
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }


}
