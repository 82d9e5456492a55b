package com.draleza.project.activity

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.binding.ActivityMainBinding
import com.draleza.masterforminecraft.R
import interstitial.MonetizationManager
import com.draleza.project.evteVel.activity.GuideMainActivity
import com.draleza.project.ixvaVik.activity.IxvaVikActivity

/**
 * The main screen: the tabs of the bottom navigation, the drawer and the banner slot.
 */
class MainActivity : BaseActivity() {

    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        NavigationUI.setupWithNavController(binding.bottomNavigationView, navHost.navController)
        binding.bannerView?.let { MonetizationManager.showBanner(this, it) }
    }

    fun openEvteVel() {
        startActivity(Intent(this, GuideMainActivity::class.java))
    }

    fun openIxvaVik() {
        startActivity(Intent(this, IxvaVikActivity::class.java))
    }
}
