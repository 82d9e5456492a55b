/*
 * Fills a biome detail screen from one EvteVelModel. Name, item id and localized description are
 * set at once. Up to three IO coroutines then look up the related blocks, look up the mobs and
 * load the image, and each posts its result on the main thread. The blocks and mobs fields are
 * name lists separated by ", " and resolved through the repository under "Items" and "Mobs". The
 * repository is injected in init before setUpView runs, and onCleared cancels all pending work.
 */
package com.draleza.project.evteVel.viewmodel.item

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.draleza.project.core.models.evteVel.EvteVelModel
import com.draleza.project.evteVel.activity.item.BiomesItemActivity
import com.draleza.project.evteVel.repository.EvteVelRepository
import injection.component.viewmodel.ViewModelInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BiomesItemViewModel(val data: EvteVelModel, private val activity: BiomesItemActivity): ViewModel() {
    @Inject
    lateinit var repository: EvteVelRepository

    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        ViewModelInjector
            .getComponent()
            .inject(this)
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    private fun showBlocks(list: List<EvteVelModel>) {
        // An empty result leaves the activity's list as it was instead of showing an empty list.
        if (list.isEmpty()) return

        activity.setBlocks(list)
    }

    private fun showBitmap(bitmap: Bitmap) {
        activity.setImage(bitmap)
    }

    private fun showMobs(list: List<EvteVelModel>) {
        if (list.isEmpty()) return

        activity.setMobs(list)
    }

    private fun updateBlocksList() {
        // Splitting "" would give one empty name, so an empty field returns before launching any
        // lookup.
        if (data.blocks == "") return

        scope.launch {
            val list = data.blocks.split(", ")
            // Null entries from the lookup are dropped, so only the found guides are shown.
            val res = repository.findGuidesByName(list, "Items").filterNotNull()

            withContext(Dispatchers.Main) {
                showBlocks(res) // on the main thread
            }
        }
    }

    private fun updateMobsList() {
        if (data.mobs == "") return

        scope.launch {
            val list = data.mobs.split(", ")
            val res = repository.findGuidesByName(list, "Mobs").filterNotNull()

            withContext(Dispatchers.Main) {
                showMobs(res) // on the main thread
            }
        }
    }

    fun setUpView() {
        activity.setName(data.name)
        activity.setItemId(data.item_id)
        activity.setDescription(repository.getLocalizedDescription(data))

        updateBlocksList()
        updateMobsList()

        // This runs alongside the two list lookups, so the three results can reach the activity in
        // any order.
        scope.launch {
            repository.loadImage((data.image_link)?.getOrNull(0) ?: "")?.let {
                withContext(Dispatchers.Main) {
                    showBitmap(it) // on the main thread
                }
            }
        }
    }
}
