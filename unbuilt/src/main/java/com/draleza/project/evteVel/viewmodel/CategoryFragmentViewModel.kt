/*
 * Fetches guides from an injected repository and hands them to a fragment through showGuides,
 * which sets the loaded flag that makes observeGuides ignore later updates. Searches run on an IO
 * scope and show results on the main dispatcher.
 */
package com.draleza.project.evteVel.viewmodel

import android.content.Context
import com.draleza.project.core.models.evteVel.EvteVelModel
import com.draleza.project.evteVel.fragment.GuideCategoryFragment
import com.draleza.project.evteVel.repository.EvteVelRepository
import di.ViewModelInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryFragmentViewModel(
    context: Context,
    private val fragment: GuideCategoryFragment
) {

    @Inject
    lateinit var repository: EvteVelRepository

    private val scope = CoroutineScope(Dispatchers.IO)

    // Set once guides have been shown; later observer updates are ignored.
    private var loaded = false

    init {
        // Fills repository; without it, any method touching repository throws
        // UninitializedPropertyAccessException.
        ViewModelInjector.Holder.get().inject(this)
    }

    fun observeGuides(guideCategory: String) {
        repository.getGuides(guideCategory, false).f(fragment.Y()) { map ->
            if (loaded) return@f
            // A null map or a missing category shows nothing and leaves loaded false, so later
            // updates still count.
            map?.get(guideCategory)?.let { showGuides(it.toList()) }
        }
    }

    fun showGuides(data: List<EvteVelModel>) {
        loaded = true
        fragment.setGuides(data)
    }

    fun updateViewByQuery(category: String, query: String) {
        repository.getAllGuides(refresh = false).f(fragment) {
            // Both branches search alike; this one switches to the main dispatcher even for a null
            // result.
            if (query == "-1") {
                scope.launch {
                    val data = repository.searchGuides(category, query)
                    withContext(Dispatchers.Main) {
                        data?.let { showGuides(it) }
                    }
                }
            } else {
                scope.launch {
                    val data = repository.searchGuides(category, query)
                    data?.let {
                        withContext(Dispatchers.Main) { showGuides(it) }
                    }
                }
            }
        }
    }

    /**
     * A null result leaves the view and loaded unchanged.
     */
    fun showCategoryGuides(category: String) {
        repository.getGuidesForCategory(category)?.let { showGuides(it.toList()) }
    }
}
