package com.draleza.project.evteVel.viewmodel.item

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.draleza.project.core.models.evteVel.EvteVelModel
import com.draleza.project.evteVel.activity.item.MobsItemActivity
import com.draleza.project.evteVel.repository.EvteVelRepository
import injection.component.viewmodel.ViewModelInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MobsItemViewModel(
    val data: EvteVelModel,
    private val activity: MobsItemActivity
) : ViewModel() {
    @Inject
    lateinit var repository: EvteVelRepository
    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        // Injection must finish before setUpView uses repository.
        ViewModelInjector.instance().inject(this)
    }

    private fun showBiomes(list: List<EvteVelModel>) {
        if (list.isEmpty()) return
        activity.showBiomes(list)
    }

    private fun showDrops(list: List<EvteVelModel>) {
        if (list.isEmpty()) return
        activity.showDrops(list)
    }

    // заменяем картинку на нужную
    private fun showBitmap(bitmap: Bitmap) {
        activity.showImage(bitmap)
    }

    /*
    * ## функция для обновления списка кликабельных биомов
    * ### создаем корутину и передаем в нее выполнение программы
    * ### разделяем данные с бд по ", " для того, чтобы получить список каждого кликабельного векщества
    * ###### (нужно для того, чтобы разделить имена которые находятся в одной колонке с биомом)
    * ### производим поиск всех зависимых данных
    * ### выделяем UI поток
    * ### запускаем функцию последующей обработки полученных данных
    * ### данная функция получает фильтрованный список
    * */

    private fun updateBiomesList() {
        // This guard is needed because "".split(", ") returns [""], not an empty list.
        if (data.spawn == "") return

        scope.launch {
            // The split is on exactly ", ", so "a,b" stays one name.
            val name = data.spawn.split(", ")
            val items =
                repository.findGuidesByName(name, "Biomes")

            // Names with no matching guide come back as null and are dropped.
            val filter = items.filterNotNull()

            // Activity views must be updated on the main thread.
            withContext(Dispatchers.Main) {
                showBiomes(filter)
            }
        }
    }

    /*
     * ## функция для обновления списка кликабельного дропа
     * ### создаем корутину и передаем в нее выполнение программы
     * ### разделяем данные с бд по ", " для того, чтобы получить список каждого кликабельного векщества
     * ###### (нужно для того, чтобы разделить имена которые находятся в одной колонке с дропом)
     * ### производим поиск всех зависимых данных
     * ### выделяем UI поток
     * ### запускаем функцию последующей обработки полученных данных
     * ### данная функция получает фильтрованный список
     * */

    private fun updateDropList() {

        if (data.drop == "") return

        scope.launch {
            val name = data.drop.split(", ")
            // Drops are searched with category "all", while biomes use only "Biomes".
            val items = repository.findGuidesByName(name, "all")
            val filter = items.filterNotNull()

            withContext(Dispatchers.Main) {showDrops(filter)}
        }
    }

    fun setUpView() {
        //локализованные данные
        activity.showName(data.name)
        activity.showItemId(data.item_id)
        activity.showDescription(repository.getLocalizedDescription(data))

        try {
            // Health is parsed as a Double and then truncated, so "12.5" shows as 12. A blank or
            // non-numeric value throws NumberFormatException, and the health field is hidden
            // instead.
            activity.showHealth(data.health.toDouble().toInt())
        } catch (ex: NumberFormatException) {
            activity.hideHealth()
        }

        updateBiomesList()
        updateDropList()

        // загружаем изображение
        scope.launch {
            // A null or empty image_link list yields "", which is still passed to loadImage. A
            // null bitmap leaves the current image unchanged.
            val imgSource = data.image_link?.firstOrNull() ?: ""
            val bitmap = repository.loadImage(imgSource)

            if (bitmap != null) {
                withContext(Dispatchers.Main) { showBitmap(bitmap) }
            }
        }
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

}
