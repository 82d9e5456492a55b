/*
 * Shows a skin on an OpenGL ES 2.0 surface and lets the user search for one by name, then save it
 * or import it. onCreate inflates the layout, then sets up the GL surface and view model, the
 * search box and the banner. The view model's bitmap LiveData drives updateSkin, which hides the
 * progress bar, sets isDefaultSkin and hands the bitmap to the renderer. The download button opens
 * a dialog. currentAction picks what performCurrentAction does, and checkStoragePermissionAndRun
 * asks for write permission first only on the API levels in its range.
 */
package com.draleza.project.ixvaVik.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.draleza.masterforminecraft.R
import com.draleza.project.activity.BaseActivity
import com.draleza.project.core.skinsRender.SkinGLSurfaceView
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import com.draleza.project.ixvaVik.viewmodel.IxvaVikViewModel
import com.draleza.project.util.DeviceUtil
import com.draleza.project.util.KeyboardUtil
import com.draleza.project.util.SnackbarUtil
import com.draleza.project.util.ToolbarUtil
import app.binding.ActivityIxvaVikBinding
import app.ixvavik.dialog.IxvaVikDialog
import interstitial.MonetizationManager
import renderer.CubeRenderer

class IxvaVikActivity : BaseActivity() {
    /**
     * binding is set in onCreate and the other three in initGLSurfaceView; reading any of them
     * before that throws.
     */
    private lateinit var binding: ActivityIxvaVikBinding
    private lateinit var glSurfaceView: SkinGLSurfaceView
    private lateinit var renderer: CubeRenderer
    private lateinit var viewModel: IxvaVikViewModel

    /**
     * Recomputed by updateSkin from each new bitmap and passed to importSkin; it stays false until
     * the first bitmap arrives.
     */
    private var isDefaultSkin = false

    /**
     * These are the only two values performCurrentAction acts on; for any other string in
     * currentAction it does nothing.
     */
    val importToMinecraftAction = "IMPORT_TO_MINECRAFT"
    val importToGalleryAction = "IMPORT_TO_GALLERY"
    /**
     * Public, so code outside this class can change it before checkStoragePermissionAndRun runs;
     * it starts as the import action.
     */
    var currentAction = importToMinecraftAction

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * result API requires; the grant result goes to onPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        onPermissionResult(isGranted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityIxvaVikBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ToolbarUtil.setTitledToolbar(this, getString(R.string.skins_stealer), true)
        // This must run before setupSearchView, because the query listeners call into the view
        // model created here.
        initGLSurfaceView()
        setupClickListeners()
        setupSearchView()
        setupBannerAd()

        FirebaseAnalyticsManager.logEvent(this, "open_stealer_activity")
    }

    override fun onStop() {
        super.onStop()

        val activityName = IxvaVikActivity::class.java.name

        FirebaseAnalyticsManager.logEventWithParam(this, "activity_is_closed", "activity_name", activityName)
    }

    private fun setupBannerAd() {
        MonetizationManager.showBanner(this, binding.bannerView)
    }

    private fun setupClickListeners() {
        binding.downloadButton.setOnClickListener {
            showImportDialog()
        }
    }

    private fun initGLSurfaceView() {
        glSurfaceView = binding.surfaceView
        // Must be set before setRenderer, which starts the GL thread with this client version.
        glSurfaceView.setEGLContextClientVersion(2)

        val bitmap = BitmapFactory.decodeResource(
            this.resources,
            R.drawable.white_void_image
        )
        // The placeholder bitmap gives the renderer a texture until the first skin arrives.
        renderer = CubeRenderer(this, bitmap!!, DeviceUtil.isSupported(this))

        glSurfaceView.setRenderer(renderer)

        viewModel = IxvaVikViewModel(this)

        viewModel.loadDefaultSkin()
        // The observer is attached after the load request; LiveData delivers its latest value to a
        // new observer once the activity is started, so a bitmap posted earlier still reaches
        // updateSkin.
        viewModel.skinBitmapLiveData.observe(this, Observer(::updateSkin))
    }

    private fun setupSearchView() {
        val searchView = findViewById<SearchView>(R.id.search_view)
        searchView.visibility = View.VISIBLE

        // Returning false lets the SearchView run its own close handling after the width is
        // restored and the coins layout is shown again.
        searchView.setOnCloseListener {
            searchView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            findViewById<ConstraintLayout>(R.id.coins_layout).visibility = View.VISIBLE

            false
        }

        searchView.setOnSearchClickListener {
            searchView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            findViewById<ConstraintLayout>(R.id.coins_layout).visibility = View.GONE
        }

        // search_src_text and search_close_btn are the AppCompat SearchView's own child ids, used
        // here to recolor the hint, the text and the close icon.
        val searchText: EditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text)
        searchText.setHintTextColor(resources.getColor(R.color.light_gray))
        searchText.setTextColor(resources.getColor(R.color.white))

        val btnClose = searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
        btnClose.setColorFilter(Color.argb(255, 255, 255, 255))

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // query.toString() turns a null query into the text "null", which is then requested
            // like any other name.
            override fun onQueryTextSubmit(query: String?): Boolean {
                KeyboardUtil.hideKeyboard(this@IxvaVikActivity)

                viewModel.requestSkin(query.toString())
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Every text change also sends a request through requestSkinDelayed; returning
                // true marks the event as handled.
                viewModel.requestSkinDelayed(newText.toString())
                return true
            }
        })
    }

    /**
     * The import branch passes isDefaultSkin as computed by the most recent updateSkin call.
     */
    private fun performCurrentAction() {
        when (currentAction) {
            importToGalleryAction -> {
                viewModel.saveMediaToStorage()
            }
            importToMinecraftAction -> {
                viewModel.importSkin(isDefaultSkin)
            }
        }
    }

    /**
     * On denial, an indefinite snackbar appears and no action runs, so the user has to trigger the
     * action again.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            performCurrentAction()
        } else {
            SnackbarUtil.showSnackbarOnView(binding.root, R.string.permission_denied, Snackbar.LENGTH_INDEFINITE, false)
        }
    }

    /**
     * Public, so callers outside this activity can show or hide the progress bar; updateSkin hides
     * it on every new bitmap.
     */
    fun setLoadingVisible(isVisible: Boolean) {
        binding.progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun showImportDialog() {
        IxvaVikDialog().showDialog(this, viewModel)
    }

    private fun updateSkin(bitmap: Bitmap?) {
        setLoadingVisible(false)
        // A zero pixel at (55, 31) marks the skin as default
        val checkPixel = bitmap?.getPixel(55, 31)

        // A null bitmap skips getPixel and gives false; a non-null bitmap smaller than 56 by 32
        // makes getPixel throw.
        isDefaultSkin = checkPixel != null && checkPixel == 0

        glSurfaceView.onResume()

        // The renderer is paused exactly when the skin counts as default, and it receives the
        // bitmap even when that bitmap is null.
        renderer.setPaused(isDefaultSkin)
        renderer.setBitmap(bitmap)
    }

    private fun requestStoragePermission() {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE

        // If the permission is already granted, the action runs at once without the system dialog;
        // otherwise the launcher asks and onPermissionResult continues.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            performCurrentAction()
        } else {
            permissionLauncher.launch(permission)
        }
    }

    fun checkStoragePermissionAndRun() {
        // The storage permission is only requested on API 23 to 28
        when {
            // For example, on API 30 the else branch runs the action without checking any
            // permission.
            Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.P -> {
                requestStoragePermission()
            }
            else -> performCurrentAction()
        }
    }
}
