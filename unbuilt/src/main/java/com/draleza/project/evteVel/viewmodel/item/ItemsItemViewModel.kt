/*
 * Fills an item detail screen: setUpView sends name, id and localized description to the activity
 * at once, then loads the first image and looks up crafting guides for the used_to names on an IO
 * scope, switching to Main to show results. Injection in init must finish before setUpView reads
 * the repository.
 */
package com.draleza.project.evteVel.viewmodel.item

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.draleza.project.core.models.evteVel.EvteVelModel
import com.draleza.project.evteVel.activity.item.ItemsItemActivity
import com.draleza.project.evteVel.repository.EvteVelRepository
import core.di.component.ViewModelInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ItemsItemViewModel(
    val data: EvteVelModel,
    private val activity: ItemsItemActivity
) : ViewModel() {

    @Inject
    lateinit var repository: EvteVelRepository

    /**
     * Owned here rather than viewModelScope; cancelled in onCleared so pending loads stop.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        ViewModelInjector
            .component()
            .inject(this)
    }

    private fun showBitmap(bitmap: Bitmap) {
        activity.showImage(bitmap)
    }

    private fun showItems(items: List<EvteVelModel>) {
        // An empty result makes no activity call.
        if (items.isEmpty()) return
        activity.showUsedTo(items)
    }

    private fun updateUsedTo() {
        if (data.used_to.isEmpty()) return
        scope.launch {
            // Splits on exactly ", ": "Axe, Rope" gives two names, but "Axe,Rope" stays one.
            val names = data.used_to.split(", ")
            val usedTo = repository.findGuidesByName(names, "Crafting")
            withContext(Dispatchers.Main) {
                showItems(usedTo.filterNotNull())
            }
        }
    }

    fun setUpView() {
        activity.showName(data.name)
        activity.showItemId(data.item_id)
        activity.showDescription(repository.getLocalizedDescription(data))

        scope.launch {
            // A missing image_link passes an empty string; a null bitmap shows nothing.
            repository.loadImage(data.image_link?.firstOrNull() ?: "")?.let {
                withContext(Dispatchers.Main) {
                    showBitmap(it)
                }
            }
        }

        updateUsedTo()
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

}
