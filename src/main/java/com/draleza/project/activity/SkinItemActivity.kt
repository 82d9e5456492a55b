/*
 * Detail screen for a skin item that shows a 3D preview, an adaptive banner and buy, download,
 * delete and apply actions. onCreate uses the same item setup as the other item screens, finishing
 * when no item is set, and then wires the views. The preview is a GLSurfaceView drawn by
 * CubeRenderer: it starts with a placeholder texture, and onBitmapLoaded swaps in the real skin
 * when texturePic emits. Button visibility follows the view model's availableForPurchase and
 * fileExists LiveData. The fileExists observer is registered before fileExistCheck is called so
 * that it gets the result.
 */
package com.draleza.project.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.draleza.masterforminecraft.R
import ads.AdState
import com.draleza.project.commons.AdUnitIds
import com.draleza.project.commons.ShareDialog
import com.draleza.project.core.models.ItemModel
import com.draleza.project.managers.CoinsManager
import com.draleza.project.monetization.admob.AdMobRequest
import com.draleza.project.util.DeviceUtil
import com.draleza.project.viewmodel.MainViewModel
import databinding.ItemActivityBinding
import interstitial.MonetizationManager
import renderer.CubeRenderer

class SkinItemActivity : ItemActivity() {

    /**
     * The banner width is taken in dp from the container, falling back to the full screen width
     * while the container is not yet laid out (width 0). Example: 1080 px at density 2.75 gives
     * 392 dp.
     */
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = binding.adContainer.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }


    private fun loadBannerAd() {
        // With ads disabled, no AdView is created and the container keeps its layout visibility.
        if(AdState.isAdsDisabled()) return
        bannerAdView = AdView(this@SkinItemActivity)
        binding.adContainer.addView(bannerAdView)
        binding.adContainer.visibility = View.VISIBLE
        // Size and unit id are set before loadAd, as AdView needs both before it can load.
        bannerAdView!!.adSize = getAdSize()
        val adUnitId = AdUnitIds.bannerUnitId("ca-app-pub-0000000000000000/0000000002")
        bannerAdView!!.adUnitId = adUnitId
        val adRequest = AdMobRequest.getInstance().buildAdRequest()
        bannerAdView!!.loadAd(adRequest)
    }

    @SuppressLint("SetTextI18n")
    private fun updatePriceVisibility(isAvailable: Boolean) {
        // Available: the buy button shows the price. Not available: the button is hidden and the
        // coin count is redrawn from CoinsManager. Either way the actions row becomes visible.
        if (isAvailable) {
            binding.buyButton.visibility = View.VISIBLE
            binding.buyButton.text = priceText()
        } else {
            binding.buyButton.visibility = View.GONE
            binding.coinsText.text = CoinsManager.coins.toString()
        }
        binding.actionsLayout.visibility = View.VISIBLE
    }

    private fun onUnlockClick(view: View) {
        itemViewModel!!.buyItem()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ItemActivityBinding.inflate(layoutInflater)
        setBinding(binding)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)


        setMainViewModel(MainViewModel())
        initViewModels()

        val data = intent.getSerializableExtra("data") as ItemModel?
        if (data != null) {
            setItem(data)
        }

        if (!itemInitialized()) {
            finish()
            return
        }

        setFromMyFiles(intent.getBooleanExtra("fromMyFiles", false))
        itemViewModel!!.setItem(item!!, this)

        binding.coinsLayout.visibility = View.VISIBLE
        binding.skinLayout.visibility = View.VISIBLE

        binding.coinsText.text = CoinsManager.coins.toString()
        // On large screens the preview area is set to 500 dp tall instead of its layout height.
        if (DeviceUtil.hasLargeScreen(this)) {
            val density = resources.displayMetrics.density
            val params = binding.previewLayout.layoutParams
            params.height = (500 * density).toInt()
            binding.previewLayout.layoutParams = params
        }


        itemViewModel!!.availableForPurchase.observe(this) { available: Boolean ->
            this.updatePriceVisibility(
                available
            )
        }
        binding.buyButton.setOnClickListener { view: View ->
            this.onUnlockClick(
                view
            )
        }

        // Unlike ItemActivityImpl, no remote flag or launch count is checked; only
        // shouldSkipInterstitial can stop it.
        if (!shouldSkipInterstitial()) {
            MonetizationManager.showInterstitial(this) {}
        }

        // The progress bar stays visible until onBitmapLoaded hides it.
        binding.skinProgress.visibility = View.VISIBLE
        surfaceGLSurfaceView = binding.skins
        // GLSurfaceView requires the ES version to be set before setRenderer is called.
        surfaceGLSurfaceView!!.setEGLContextClientVersion(2)

        val resources = resources
        // A plain white texture is drawn until the real skin bitmap arrives.
        val textureSkinDefault = BitmapFactory.decodeResource(resources, R.drawable.white_void_image)
        surfaceRenderer = CubeRenderer(
                this,
                textureSkinDefault,
                true
        )

        surfaceGLSurfaceView!!.setRenderer(surfaceRenderer)

        binding.itemTitle.text = item!!.category

        loadBannerAd()

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.previewLayout.visibility = View.GONE

        binding.detailsLayout.visibility = View.GONE
        binding.versionLayout.visibility = View.GONE
        binding.sizeLayout.visibility = View.GONE

        val density = this.resources.displayMetrics.density

        val params = binding.skins.layoutParams

        // Example: at density 3, 420 dp becomes 1260 px; the new height is written into the
        // existing params object.
        params.height = (420 * density).toInt()

        // Registered before fileExistCheck below, so that the check's result reaches
        // setPurchasedState.
        itemViewModel!!.fileExists.observe(this) { isPurchased: Boolean -> this.setPurchasedState(isPurchased) }


        binding.shareButton.setOnClickListener { view: View -> this.onShareClick(view) }

        itemViewModel!!.fileExistCheck()

        binding.downloadButton.setOnClickListener { view: View -> this.onDownloadClick(view) }
        // The delete button is routed through onPreviewClick, which removes the downloaded file.
        binding.deleteButton.setOnClickListener { view: View -> this.onPreviewClick(view) }
        binding.applyButton.setOnClickListener { view: View -> this.onApplyClick(view) }

        // Adds the texturePic observer on top of the base observers.
        setupObservers()
    }

    private fun onShareClick(view: View) {
        ShareDialog().share(this, item!!)
    }
    private fun onDownloadClick(view: View?) {
        downloadFile()
    }

    private fun onPreviewClick(view: View?){
        itemViewModel!!.removeFile()
    }

    private fun onApplyClick(view: View?) {
        itemViewModel!!.importItem()
    }

    /**
     * Resumes the GL view and passes the bitmap to the renderer, which replaces the placeholder
     * texture.
     */
    private fun onBitmapLoaded(bitmap: Bitmap){
        binding.skinProgress.visibility = View.GONE
        surfaceGLSurfaceView!!.onResume()
        surfaceRenderer!!.setBitmap(bitmap)
    }

    public override fun setupObservers() {
        // Calling super keeps the base class observers, and this override only adds the texture
        // stream.
        super.setupObservers()
        itemViewModel!!.texturePic.observe(this) { bitmap: Bitmap ->
            this.onBitmapLoaded(
                bitmap
            )
        }
    }

    /**
     * Hiding buyButton in the not-owned branch can be undone when availableForPurchase emits true,
     * because whichever observer runs last sets its visibility.
     */
    fun setPurchasedState(owned: Boolean) {
        if (owned) {
            binding.downloadButton.visibility = View.GONE
            binding.deleteButton.visibility = View.VISIBLE
            binding.applyButton.visibility = View.VISIBLE
            binding.ownedLayout.visibility = View.VISIBLE
        } else if (!owned) {
            binding.buyButton.visibility = View.GONE
            binding.downloadButton.visibility = View.VISIBLE

            binding.deleteButton.visibility = View.GONE
            binding.applyButton.visibility = View.GONE

            binding.ownedLayout.visibility = View.GONE
        }
    }
}
