/*
 * Drives a smelting-item screen: setUpView pushes the item's text fields to the activity right
 * away, then starts IO coroutines that load the item image, the smelting scheme's result and fuel,
 * and the items named in used_to. Each coroutine switches to the main dispatcher before calling
 * the activity, except where name is assigned. smeltingRes and smeltingFuel stay uninitialized
 * until the scheme lookup gets that far, so the show methods check isInitialized first. onCleared
 * cancels the shared scope to stop pending loads.
 */
package com.draleza.project.evteVel.viewmodel.item

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.draleza.project.core.models.evteVel.EvteVelModel
import com.draleza.project.evteVel.activity.item.SmeltingItemActivity
import com.draleza.project.evteVel.repository.EvteVelRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.di.component.ViewModelInjector

class SmeltingItemViewModel(val data: EvteVelModel, private val activity: SmeltingItemActivity) : ViewModel() {
    @Inject
    lateinit var repository: EvteVelRepository

    /**
     * Every coroutine in this class runs here, and only onCleared cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    var name: String = ""
    var fuelType: String = "Coal"
        private set

    lateinit var smeltingRes: EvteVelModel
    lateinit var smeltingFuel: EvteVelModel

    init {
        ViewModelInjector.getComponent().inject(this)
    }

    fun setUpView() {
        activity.setName(data.name)
        activity.setItemId(data.item_id)
        activity.setDescription(repository.getLocalizedDescription(data))
        activity.setExperience(data.experience)
        updateSmeltingScheme()
        scope.launch {
            // A missing or empty image list falls back to an empty link, and a null bitmap leaves
            // the image unset.
            val imageLink = data.image_link?.firstOrNull() ?: ""
            val bitmap = repository.loadImage(imageLink)
            bitmap?.let {
                withContext(Dispatchers.Main) {
                    showBitmap(it)
                }
            }
        }
        updateUsedTo()
    }

    fun updateSmeltingScheme() {
        scope.launch {
            // Without a smelting_scheme the coroutine ends. Otherwise the lookup's first entry is
            // taken as the result and the second as the fuel.
            val data = data.smelting_scheme?.let { repository.findGuidesByName(it, "all") } ?: return@launch
            try {
                // Both fields are assigned before the image step, so a null image_link still
                // leaves them set but shows no top image.
                smeltingRes = data[0] as EvteVelModel
                smeltingFuel = data[1] as EvteVelModel
                name = data[0]!!.name
                val imageBitmap = data[0]!!.image_link!!.firstOrNull()?.let { repository.loadImage(it) }
                withContext(Dispatchers.Main) {
                    imageBitmap?.let { showTopBitmap(it) }
                }
            } catch (e: NullPointerException) {
                // Incomplete smelting scheme: leave the view as it is
            }
        }
    }

    fun hasSmeltingRes(): Boolean {
        return this::smeltingRes.isInitialized
    }

    fun showSmeltingFuel() {
        if (this::smeltingFuel.isInitialized) activity.showSmeltingItem(smeltingFuel)
    }

    fun showSmeltingRes() {
        if (this::smeltingRes.isInitialized) activity.showSmeltingItem(smeltingRes)
    }

    private fun updateUsedTo() {
        // With used_to "Iron, Gold", the split gives ["Iron", "Gold"], which are searched under
        // "Crafting" with null matches dropped.
        if (data.used_to == "")
            return
        scope.launch {
            val items = data.used_to.split(", ")
            val res = repository.findGuidesByName(items, "Crafting").filterNotNull()
            withContext(Dispatchers.Main) {
                showUsedItems(res)
            }
        }
    }

    private fun showTopBitmap(bitmap: Bitmap) {
        activity.showTopBitmap(bitmap)
    }

    private fun showBitmap(bitmap: Bitmap) {
        activity.showBitmap(bitmap)
    }

    private fun showUsedItems(list: List<EvteVelModel>) {
        // An empty result leaves the used-items view untouched.
        if (list.size == 0) return
        activity.showUsedItems(list)
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
