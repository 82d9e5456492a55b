package injection.component

import com.draleza.project.activity.LoadingActivity
import com.draleza.project.activity.MainActivity
import com.draleza.project.builder.activity.BuilderImportActivity
import com.draleza.project.builder.fragment.BuilderRecoveryDialogFragment
import com.draleza.project.evteVel.activity.GuideMainActivity
import com.draleza.project.evteVel.activity.GuideSearchActivity
import com.draleza.project.pixelArt.PixelArtActivity

/**
 * The app's injection component (BuilderComponent, set by App at its start); the guide's screens
 * take nothing from it.
 */
interface ActivityInjector {
    fun inject(activity: GuideMainActivity) {}
    fun inject(activity: GuideSearchActivity) {}
    fun inject(activity: MainActivity) {}
    fun inject(fragment: BuilderRecoveryDialogFragment) {}
    fun inject(activity: LoadingActivity) {}
    fun inject(activity: BuilderImportActivity) {}
    fun inject(activity: PixelArtActivity) {}

    object Holder {
        var injector: ActivityInjector = object : ActivityInjector {}

        fun getComponent() = injector
    }

    object ComponentHolder {
        fun get() = Holder.getComponent()
    }
}
