/*
 * Shows a detail screen for one smelting item, built from a JSON string passed in the launching
 * intent. onCreate inflates the binding and parses the item, then setUpView fills in several
 * things: the text fields, the result image, the two input images named by the first two entries
 * of the item's "schema" array, and a horizontal list of items that use this one. Tapping an input
 * image goes through selectItem, which shows that item's name in a label for two seconds; a second
 * tap on the same item opens its detail instead. The click handlers share selection state with a
 * background timer launched on scope, and onDestroy cancels that scope.
 */
package com.draleza.project.evteVel.activity.item

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SmeltingItemBinding
import app.guide.adapter.GuideItemAdapter
import com.draleza.project.activity.BaseActivity
import com.draleza.project.evteVel.repository.GuideRepository
import com.draleza.project.managers.ImageManager
import ui.LoadingOverlay
import com.draleza.project.util.JsonLocaleUtil
import com.draleza.project.util.ToolbarUtil
import evtevel.item.EvteVelItem
import interstitial.MonetizationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SmeltingItemActivity : BaseActivity() {

    private lateinit var binding: SmeltingItemBinding
    private lateinit var item: EvteVelItem
    private var logTag = SmeltingItemActivity::class.java.simpleName
    /**
     * Holds the name whose label is showing, or "none" when no tap is pending; selectItem compares
     * against it to tell a first tap from a repeat.
     */
    private var selectedName = "none"
    private var selectedItem: EvteVelItem? = null
    /**
     * Incremented on the main thread but read again from an IO coroutine after its sleep, so
     * writes must be visible across threads.
     */
    @Volatile
    private var selectionCount = 0
    /**
     * Runs on the IO dispatcher so the Thread.sleep in selectItem blocks a worker thread rather
     * than the UI thread.
     */
    private var scope = CoroutineScope(Dispatchers.IO)

    private fun setupClearButton() {
        binding.craftItemNameLayout.setOnClickListener {
            onClearClicked(it)
        }
    }

    /**
     * Opens the last selected item and resets selectedName, so the next image tap starts a fresh
     * selection; selectedItem itself is kept.
     */
    private fun onClearClicked(view: View) {
        selectedItem?.openDetail(this)
        selectedName = "none"
    }

    /**
     * The argument is a path that ImageManager.loadJson resolves; if the JSON has no English
     * string, the callback returns and the description view is left unchanged.
     */
    private fun setDescription(description: String) {
        ImageManager.loadJson(description) { json ->
            val text = JsonLocaleUtil.getLocalizedString(json, "en") ?: return@loadJson

            // Text containing "}[" goes through createDescriptionWithLink, and LinkMovementMethod
            // is set so taps on the resulting spans are handled.
            if (text.contains("}[")) {
                binding.descriptionSubText.movementMethod = LinkMovementMethod.getInstance()
                binding.descriptionSubText.visibility = View.VISIBLE
                binding.descriptionSubText.text = GuideRepository.createDescriptionWithLink(text, this)
            } else {
                binding.descriptionSubText.visibility = View.VISIBLE
                binding.descriptionSubText.text = text
            }
        }
    }

    private fun setExp(exp: Double) {
        binding.experienceText.text = exp.toString()
    }

    /**
     * Loads the same picture twice: plainly into imageView, and into resultImage behind a spinner
     * overlay that is hidden once the image is ready.
     */
    private fun setImage(pictureUrl: String) {
        ImageManager.loadImage(pictureUrl, binding.imageView)
        val loader = ProgressBar(this)
        LoadingOverlay.show(binding.rootLayout, loader, binding.resultImage)
        ImageManager.loadImage(
            pictureUrl,
            binding.resultImage,
            false,
            onResourceReady = {
                loader.visibility = View.GONE
            },
        )
    }

    private fun setNamespacedId(id: String) {
        // For example, info "iron_ingot" is shown as "minecraft:iron_ingot".
        binding.idText.text = "minecraft:$id"
    }

    private fun setItemTitle(title: String) {
        binding.nameText.text = title
        ToolbarUtil.setTitledToolbar(this, title, true)
    }

    private fun setTopImage() {
        val schema = item.json.optJSONArray("schema")
        Log.d(logTag, "setTopSmeltingImage: $schema")

        var itemData: EvteVelItem? = null
        val loader = ProgressBar(this)
        LoadingOverlay.show(binding.rootLayout, loader, binding.topImage)

        // A missing "schema" array skips the lookup, and the spinner stays visible.
        schema?.optString(0)?.let {
            GuideRepository.getGuideItemData(it) { result ->
                itemData = result
                ImageManager.loadImage(
                    result.picturePath,
                    binding.topImage,
                    false,
                    onResourceReady = {
                        loader.visibility = View.GONE
                    },
                )
            }
        }

        // The listener is attached at once, but itemData stays null until the repository callback
        // runs, so taps before loading do nothing.
        binding.topImage.setOnClickListener {
            itemData?.let { data -> selectItem(data) }
        }
    }

    private fun setUpView() {
        setItemTitle(item.name)
        setNamespacedId(item.info)
        setDescription(item.descriptionPath)
        setImage(item.picturePath)
        // org.json's optDouble returns NaN for a missing "exp", which setExp then shows as "NaN".
        setExp(item.json.optDouble("exp"))
        setTopImage()
        setBottomImage()
        setupClearButton()
        GuideRepository.getGuideItemDataList("used", item) { list ->
            setUsedItems(list)
        }
    }

    /**
     * A tap on a name that is not pending records it, bumps selectionCount and shows the label
     * fully opaque; a repeat tap within the window opens the detail.
     */
    private fun selectItem(it: EvteVelItem) {
        if (selectedName == it.name) {
            it.openDetail(this)
            selectedName = "none"
            return
        }

        selectedItem = it
        selectedName = it.name
        // Example: tap A (count 1), then B within two seconds (count 2); A's timer sees 1 != 2 and
        // returns, and B's timer hides the label.
        selectionCount++
        binding.craftItemNameText.text = it.name
        binding.craftItemNameLayout.visibility = View.VISIBLE
        binding.craftItemNameLayout.alpha = 1f

        // The count is read before the coroutine starts. After the sleep it is compared with the
        // live value, so only the newest selection's timer hides the label.
        val currentCount = selectionCount
        scope.launch {
            Thread.sleep(2000)
            // Another item was selected in the meantime; let its own timer hide the name.
            if (currentCount != selectionCount) {
                return@launch
            }
            // View changes must run on the main thread; the label fades over 500 ms and then
            // becomes GONE until the next selectItem makes it visible again.
            withContext(Dispatchers.Main) {
                selectedName = "none"
                binding.craftItemNameLayout.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding.craftItemNameLayout.visibility = View.GONE
                        }
                    })
            }
        }
    }

    private fun setUsedItems(used: List<EvteVelItem>) {
        // With an empty list, the header text and the list are both hidden.
        if (used.isNotEmpty()) {
            binding.usedRecyclerView.visibility = View.VISIBLE
            binding.usedText.visibility = View.VISIBLE
          binding.usedRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.usedRecyclerView.setHasFixedSize(true)
            binding.usedRecyclerView.adapter = GuideItemAdapter(this, used, binding.usedRecyclerView, true)
        } else {
            binding.usedRecyclerView.visibility = View.GONE
            binding.usedText.visibility = View.GONE
        }
    }

    /**
     * Same flow as setTopImage, using schema entry 1 and the bottom image.
     */
    private fun setBottomImage() {
        val schema = item.json.optJSONArray("schema")
        var itemData: EvteVelItem? = null
        val loader = ProgressBar(this)
        LoadingOverlay.show(binding.rootLayout, loader, binding.bottomImageView)
        schema?.optString(1)?.let {
            GuideRepository.getGuideItemData(it) { result ->
                itemData = result
                ImageManager.loadImage(result.picturePath, binding.bottomImageView, false, onResourceReady = {
                    loader.visibility = View.GONE
                })
            }
        }
        binding.bottomImageView.setOnClickListener {
            itemData?.let { data -> selectItem(data) }
        }
    }

    override fun onDestroy() {
        // Cancelling the scope before teardown keeps pending label timers from switching back to
        // the main thread after the screen is gone.
        scope.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SmeltingItemBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        // The "data" extra must be a JSON string; if it is absent, the cast throws and the screen
        // cannot open.
        val itemJSON = intent.getSerializableExtra("data") as String
        item = EvteVelItem(JSONObject(itemJSON))

        setUpView()
        // The native ad is requested only after the view has been set up.
        MonetizationManager.showNative(this,binding.nativeAdLayout)
    }
}
