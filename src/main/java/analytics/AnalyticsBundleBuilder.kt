package analytics

import android.os.Bundle

/** Collects an analytics event's parameters into the Bundle that logEvent takes. */
class AnalyticsBundleBuilder {
    private val bundle = Bundle()

    fun putString(key: String, value: String?) {
        bundle.putString(key, value)
    }

    fun build(): Bundle = bundle
}
