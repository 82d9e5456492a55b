/*
 * Shows one item screen: it reads the item from the intent's "data" extra, checks it with the
 * inherited isValidIntent, binds it to a new MainViewModel and then wires LiveData observers to
 * the title, price button and coin balance. The order matters: item must be assigned before
 * isValidIntent, bindItem and setupObservers, because setupObservers reads item.name. The storage
 * button runs viewModel.initialize only after the storage check for the device's API level passes.
 * An interstitial ad is shown at the end of onCreate unless the user is ad-free.
 */
package com.draleza.project.builder.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.draleza.masterforminecraft.R
import com.draleza.project.AdsPolicy
import com.draleza.project.activity.ItemActivity
import com.draleza.project.commons.DeviceHelper
import com.draleza.project.commons.PermissionDialogFragment
import com.draleza.project.commons.RatingHelper
import com.draleza.project.core.models.ItemModel
import com.draleza.project.viewmodel.MainViewModel
import databinding.ItemActivityBinding

class BuilderItemActivity : ItemActivity() {
    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ItemActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // viewModel must exist before initialize() and before every observe call below.
        viewModel = MainViewModel()
        initialize()

        (intent.getSerializableExtra("data") as ItemModel?)?.let { item = it }
        // Finishing and returning here skips all the bindings below, so no view is filled from an
        // invalid item.
        if (!super.isValidIntent()) {
            finish()
            return
        }

        fromMyFiles = intent.getBooleanExtra("fromMyFiles", false)
        viewModel.bindItem(item, this)

        binding.loadingView.visibility = View.VISIBLE
        binding.coinsView.text = AdsPolicy.getCoins().toString()

        setupObservers()

        viewModel.offersList.observe(this) {
        }

        viewModel.description.observe(this) { description ->
            if (description != null) {
                binding.titleView.text = description
            }
        }
        viewModel.setUpImage(binding.itemImageView)

        // On tablets the image height is fixed at 500 dp converted to pixels, for example 1000 px
        // at density 2.0.
        if (DeviceHelper.isTablet(this)) {
            val scale = this.resources.displayMetrics.density
            val params: ViewGroup.LayoutParams = binding.itemImageView.getLayoutParams()
            params.height = (500 * scale).toInt()
            binding.itemImageView.setLayoutParams(params)

        }

        viewModel.availableForPurchase.observe(this){availableForPurchase ->
            if(availableForPurchase) {
                binding.openForView.visibility = View.VISIBLE
                // Builds text like "<open_for> 50 <coins>" from two string resources around the
                // item's price.
                binding.openForView.text =
                    resources.getString(R.string.open_for) + " " + item.price + " " + this.resources.getString(
                        R.string.coins
                    )
            } else {
                binding.openForView.visibility = View.GONE
                // When the item can't be bought, the coin balance text is read again from
                // AdsPolicy.
                binding.coinsView.text = AdsPolicy.getCoins().toString()
            }
            // The price container is shown in both branches, once availability is first known.
            binding.priceContainer.visibility = View.VISIBLE
        }

        binding.openForView.setOnClickListener {
            viewModel.buyItem()
        }

        viewModel.checkBackups()
        binding.deleteButton.setOnClickListener{
            viewModel.sendImportRecords()
        }
        if(!isAdFree()) {
            interstitialAd.show(this)
        }
    }

    /**
     * Reads item.name, so it must run only after item has been assigned in onCreate.
     */
    private fun setupObservers() {
        binding.itemImageView.visibility = View.VISIBLE
        binding.nameView.text = item.name
        viewModel.fileExists.observe(this){ fileExists ->

        }
        viewModel.loadItemData()
        viewModel.thereIsAvailableMemory.observe(this){ isAvailable ->
            Log.d("Test", "there is Available mem: " +  isAvailable)
        }

        binding.storageButton.setOnClickListener {
            // There are three API bands: on 30 and up a saved folder must still be accessible, on
            // 23 to 29 the runtime WRITE_EXTERNAL_STORAGE permission is checked, and below 23 no
            // check is made.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {
                // Android 11+ needs access to the chosen storage folder
                val storagePath = RatingHelper.getStoragePath(this)
                // An empty saved path means no folder has been chosen yet, which is treated like a
                // folder that can't be accessed.
                if (storagePath == "" || !isFolderAccessible(storagePath)) {
                    showPermissionDialog()
                    return@setOnClickListener
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    showPermissionDialog()
                    return@setOnClickListener
                } else {
                    Log.d("Test", "Permission granted")
                }
            }
            viewModel.initialize()
        }
        binding.requestButton.setOnClickListener {
            viewModel.removeFile()
        }
        binding.cancelButton.setOnClickListener {
            viewModel.onDownloadClick()
        }
    }
    /**
     * The storage button calls this and returns without initializing, so the user must press it
     * again after granting access.
     */
    fun showPermissionDialog() {
        val dialog = PermissionDialogFragment()
        dialog.show(this)
    }
}
