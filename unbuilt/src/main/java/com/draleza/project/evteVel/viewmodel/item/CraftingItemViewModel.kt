/*
 * Fills a crafting-item screen from one model. bindItem first pushes the title, id, description
 * and quantity straight to the activity. It then starts four loads: image, craft scheme, used-to
 * list and achievements. Each load runs on this view model's IO scope and switches to the main
 * dispatcher before calling the activity.
 */
package com.draleza.project.evteVel.viewmodel.item

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.draleza.project.core.models.evteVel.EvteVelModel
import com.draleza.project.evteVel.activity.item.CraftingItemActivity
import com.draleza.project.evteVel.repository.EvteVelRepository
import core.di.component.ViewModelInjector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import javax.inject.Inject

class CraftingItemViewModel(val data: EvteVelModel, val activity: CraftingItemActivity)  :
    ViewModel() {

    @Inject
    lateinit var repository: EvteVelRepository
    /**
     * This is its own IO scope, not viewModelScope. It is cancelled in onCleared so that pending
     * loads stop.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    init {
        // This must run before bindItem, which reads repository. Otherwise the lateinit access
        // throws.
        ViewModelInjector.get().inject(this)
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }


    private fun showImage(bitmap: Bitmap) {
        activity.displayImage(bitmap)
    }

    // Null entries are kept: they stand for empty cells of the scheme
    private fun showCraftScheme(recipes: List<EvteVelModel?>) {
        activity.displayCraftScheme(recipes)
    }

    private fun showUsedTo(usedTo: List<EvteVelModel>) {
        // An empty list is dropped here, so the activity is not called with no entries.
        if (usedTo.size == 0) {
            return
        }
        activity.displayUsedTo(usedTo)
    }

    private fun showAchievements(list: List<EvteVelModel>) {
        if (list.size == 0) {
            return
        }
        activity.displayAchievements(list)
    }

    private fun updateImage() {
        scope.launch {
            // Only the first image link is loaded. A null bitmap leaves the screen unchanged.
            val bitmap = repository.loadImage(data.image_link?.firstOrNull() ?: "")

            if (bitmap != null) {
                withContext(Dispatchers.Main) {
                    showImage(bitmap)
                }
            }
        }
    }

    private fun updateCraftScheme() {
        scope.launch {

            val recipesFilledByRepository =
                data.craft_scheme?.let { repository.findGuidesByName(it, "all") }

            if (recipesFilledByRepository != null) {
                withContext(Dispatchers.Main) {
                    showCraftScheme(recipesFilledByRepository)
                }
            }
        }
    }
    private fun updateUsedTo() {
        if (data.used_to == "") {
            return
        }
        scope.launch {
            // used_to holds names separated by comma-space, e.g. "Plank, Stick" becomes ["Plank",
            // "Stick"]. Null results are filtered out before display.
            val usedTo = repository.findGuidesByName(data.used_to.split(", "), "Crafting")
            withContext(Dispatchers.Main) {
                showUsedTo(usedTo.filterNotNull())
            }
        }
    }
    private fun updateAchievements() {
        if (data.achievements == "") {
            return
        }
        scope.launch {
            val achievements = repository.findGuidesByName(data.achievements.split(", "),
                "Achievements")
            withContext(Dispatchers.Main) {
                showAchievements(achievements.filterNotNull())
            }
        }
    }

    fun bindItem() {
        val languageCode = Locale.getDefault().language

        // Only these five codes read translations. An empty translation falls back to name. A
        // missing one stays null, and then no title is shown.
        val title = if (languageCode in listOf("es", "ko", "ru", "jp", "pt")) {
            data.translations?.get(languageCode)
        } else {
            data.name
        }.let { if (it == "") { data.name } else { it } }

        title?.let { activity.displayTitle(it) }
        activity.displayItemId(data.item_id)
        activity.displayDescription(
            repository.getLocalizedDescription(data)
        )
        // The image and the lists below arrive later and in no fixed order.
        updateImage()
        activity.displayQuantity(data.quantity)
        updateCraftScheme()
        updateUsedTo()
        updateAchievements()
    }

}
