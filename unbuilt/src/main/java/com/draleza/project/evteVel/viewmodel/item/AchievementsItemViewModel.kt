/*
 * Fills an achievement detail screen from one EvteVelModel. setUpView sets the name and localized
 * description at once, then loads the image on an IO coroutine and passes it back on the main
 * thread. The repository is injected in init, so it is set before setUpView can run. onCleared
 * cancels the scope, which stops a pending image load.
 */
package com.draleza.project.evteVel.viewmodel.item

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.draleza.project.core.models.evteVel.EvteVelModel
import com.draleza.project.evteVel.activity.item.AchievementsItemActivity
import com.draleza.project.evteVel.repository.EvteVelRepository
import injection.component.viewmodel.ViewModelInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AchievementsItemViewModel(val data: EvteVelModel, private val activity: AchievementsItemActivity): ViewModel() {
    @Inject
    lateinit var repository: EvteVelRepository

    /**
     * This view model owns the scope instead of using viewModelScope, so onCleared has to cancel
     * it by hand.
     */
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

    private fun showBitmap(bitmap: Bitmap) {
        activity.setImage(bitmap)
    }

    fun setUpView() {
        activity.setName(data.name)
        activity.setDescription(repository.getLocalizedDescription(data))

        scope.launch {
            // Only the first link is used, and a null or empty list becomes an empty string. A null bitmap
            // shows nothing.
            repository.loadImage((data.image_link)?.getOrNull(0) ?: "")?.let {
                withContext(Dispatchers.Main) {
                    showBitmap(it) // on the main thread
                }
            }
        }
    }
}
