/*
 * Declares one hook for each class that wants its fields filled, each with an empty default body,
 * so an implementation overrides only those it serves. Holder keeps the current implementation.
 * The nested holders offer other routes to it, and each of them reads Holder.injector only when it
 * is called. This way they pick up any later replacement of it.
 */
package injection.component

import com.draleza.project.activity.LoadingActivity
import com.draleza.project.activity.MainActivity
import com.draleza.project.activity.SearchActivity
import com.draleza.project.builder.activity.BuilderActivity
import com.draleza.project.builder.activity.BuilderImportActivity
import com.draleza.project.builder.fragment.BuilderRecoveryDialogFragment
import com.draleza.project.dialogs.NotEnoughCoinsDialog
import com.draleza.project.evteVel.activity.GuideMainActivity
import com.draleza.project.evteVel.activity.GuideSearchActivity
import com.draleza.project.pixelArt.PixelArtActivity
import com.draleza.project.fragment.CategoryFragment
import com.draleza.project.viewmodel.CategoryModuleViewModel
import com.draleza.project.viewmodel.ItemViewModel
import com.draleza.project.modelMap.render.WorldRender
import com.draleza.project.modelMap.view.WorldAdapter

/**
 * The app's injection component (BuilderComponent, set by App at its start); the guide's screens
 * and the catalogue's take nothing from it.
 */
interface ActivityInjector {
    /**
     * If an implementation does not override a hook, calling it does nothing and raises no error.
     */
    fun inject(activity: GuideMainActivity) {}
    fun inject(activity: GuideSearchActivity) {}
    fun inject(activity: MainActivity) {}
    fun inject(fragment: BuilderRecoveryDialogFragment) {}
    fun inject(activity: LoadingActivity) {}
    fun inject(activity: BuilderImportActivity) {}
    fun inject(activity: BuilderActivity) {}
    fun inject(viewModel: ItemViewModel) {}
    fun inject(viewModel: CategoryModuleViewModel) {}
    fun inject(activity: PixelArtActivity) {}
    fun inject(activity: SearchActivity) {}
    fun inject(dialog: NotEnoughCoinsDialog) {}
    /**
     * The name is register, not inject, but like the rest it does nothing unless it is overridden.
     */
    fun register(fragment: CategoryFragment) {}
    fun inject(adapter: WorldAdapter) {}
    fun inject(render: WorldRender) {}

    object Holder {
        /**
         * Until this is assigned, every call reaches the empty defaults, and a caller that keeps
         * getComponent's result from before that time keeps the object that does nothing.
         */
        var injector: ActivityInjector = object : ActivityInjector {}

        fun getComponent() = injector
    }

    object ComponentHolder {
        fun get() = Holder.getComponent()

        fun component() = Holder.getComponent()
    }

    object EventBusHolder {
        object ComponentHolder {
            fun activityComponent() = Holder.getComponent()
        }
    }
}
