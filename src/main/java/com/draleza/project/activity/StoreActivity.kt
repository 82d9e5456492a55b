/*
 * Hosts a store fragment, passing it this activity's intent extras as arguments, and logs
 * analytics events when the screen opens and stops.
 */
package com.draleza.project.activity

import android.os.Bundle
import com.draleza.masterforminecraft.R
import com.draleza.project.fragment.StoreFragment
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import com.draleza.project.util.FragmentUtil
import com.draleza.project.util.NetworkUtil
import com.draleza.project.util.ToolbarUtil
import app.binding.StoreBinding

class StoreActivity : BaseActivity() {

    private lateinit var binding: StoreBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = StoreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ToolbarUtil.setToolbar(this, false)
        FirebaseAnalyticsManager.logEvent(this, "open_shop_fragment_toolbar")

        val fragment = StoreFragment()
        fragment.arguments = intent.extras
        // After recreation the fragment manager restores the fragment itself, so a new one is
        // added only on a first start; otherwise the fragment built above goes unused.
        if (savedInstanceState == null) FragmentUtil.replaceFragment(supportFragmentManager, fragment, R.id.fragment_container, "store")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Calls finish after the default back handling so the activity closes on back.
        finish()
    }

    override fun onStop() {
        super.onStop()
        val activityName = StoreActivity::class.java.name
        FirebaseAnalyticsManager.logEventWithParam(this, "activity_is_closed", "activity_name", activityName)
    }

    override fun onResume() {
        super.onResume()
        // Here the connectivity check runs on the main thread.
        if (!NetworkUtil.isNetworkConnected(this)) {
            NetworkUtil.showNoConnectionMessage(binding.root, this)
        }
    }
}
