package injection.component

import com.draleza.project.evteVel.activity.GuideMainActivity
import com.draleza.project.evteVel.activity.GuideSearchActivity

/**
 * The app's injection component; the guide's screens take nothing from it.
 */
interface ActivityInjector {
    fun inject(activity: GuideMainActivity) {}
    fun inject(activity: GuideSearchActivity) {}

    object Holder {
        var injector: ActivityInjector = object : ActivityInjector {}

        fun getComponent() = injector
    }

    object ComponentHolder {
        fun get() = Holder.getComponent()
    }
}
