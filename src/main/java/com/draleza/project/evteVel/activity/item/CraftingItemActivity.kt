/*
 * Shows the detail screen for one crafting item, parsed from a JSON string passed in the intent.
 * onCreate builds the item, then setUpView fills the header texts, description and images, and
 * asks GuideRepository for the crafting grid, "used" list and achievements list; each result
 * arrives through a callback that fills one section. On tablets, one-time layout listeners double
 * the grid, the result image and their margins after the first layout pass. showCraftItemName
 * shares currentCraftName and showCount with a background fade coroutine on scope, which onDestroy
 * cancels.
 */
package com.draleza.project.evteVel.activity.item

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CraftingItemBinding
import app.guide.adapter.GuideItemAdapter
import app.guide.adapter.GuideSchemeAdapter
import com.draleza.project.activity.BaseActivity
import com.draleza.project.evteVel.repository.GuideRepository
import com.draleza.project.managers.ImageManager
import com.draleza.project.util.JsonLocaleUtil
import com.draleza.project.util.ScreenUtil
import com.draleza.project.util.ToolbarUtil
import evtevel.item.EvteVelItem
import interstitial.MonetizationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class CraftingItemActivity : BaseActivity() {

    private lateinit var binding : CraftingItemBinding
    /**
     * Set in onCreate before setUpView runs; any earlier access throws because it is lateinit.
     */
    private lateinit var data: EvteVelItem
    private val tag = CraftingItemActivity::class.simpleName

    /**
     * Volatile because the fade coroutine reads it on a Default dispatcher thread after sleeping,
     * while showCraftItemName increments it on the calling thread.
     */
    @Volatile
    private var showCount = 0
    /**
     * "none" means no name is waiting for a second tap; otherwise it holds the name currently
     * shown in the overlay.
     */
    private var currentCraftName: String = "none"

    /**
     * Runs on the Default dispatcher, so its coroutines must switch to Main before touching views.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun onDestroy() {
        // Cancelling first lets pending fade coroutines that have not yet resumed stop before the
        // activity's views go away.
        scope.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CraftingItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra must be a JSON string; it is parsed into a JSONObject and wrapped in
        // EvteVelItem.
        val jsonString = intent.getSerializableExtra("data") as String
        data = EvteVelItem(JSONObject(jsonString))
        // Must follow both the binding inflation and the data assignment, since setUpView reads
        // both.
        setUpView()

        // Called after setContentView so layoutNativeAd is already attached.
        MonetizationManager.showNative(this, binding.layoutNativeAd)
    }

    private fun setDescription(path : String){
        // An empty path hides the description view instead of attempting a load.
        if (path.isNotEmpty()) {
            ImageManager.loadJson(path) { jsonData ->
                val text = JsonLocaleUtil.getLocalizedString(jsonData, "en") ?: return@loadJson
                when {
                    // Text containing "}[" is treated as link markup and turned into clickable
                    // text; LinkMovementMethod is what makes those spans respond to taps.
                    text.contains("}[") -> {
                        binding.descriptionSubTextView.movementMethod =
                            LinkMovementMethod.getInstance()
                        binding.descriptionSubTextView.visibility = View.VISIBLE
                        binding.descriptionSubTextView.text =
                            GuideRepository.createDescriptionWithLink(text, this)
                    }
                    else -> {
                        binding.descriptionSubTextView.visibility = View.VISIBLE
                        binding.descriptionSubTextView.text = text
                    }
                }
            }
        } else {
            binding.descriptionSubTextView.visibility = View.GONE
        }
    }

    private fun loadImages(path : String){
        // The same picture fills both the header image and the crafting result slot.
        ImageManager.loadImage(path, binding.imageView)
        ImageManager.loadImage(path, binding.craftResultImageView)
    }

    private fun setMinecraftId(id : String){
        // For example, an info value of "stick" displays as "minecraft:stick".
        binding.idTextView.text = "minecraft:$id"
    }

    private fun setCraftTitle(id : String){
        // The name is shown in the body and also used as the toolbar title.
        binding.nameTextView.text = id
        ToolbarUtil.setTitledToolbar(this, id, true)
    }

    private fun setSubtitle(text : String){
        binding.quantityTextView.text = text
    }

    private fun setUpView(){
        setCraftTitle(data.name)
        setMinecraftId(data.info)
        setSubtitle(data.quantity)
        setDescription(data.descriptionPath)
        loadImages(data.picturePath)

        Log.d(tag, "setUpView: jsonObject ${data.json}")
        // Three independent requests, one per section; nothing here depends on which callback
        // fires first.
        GuideRepository.getGuideSchemaList("schema", data){ list ->
            updateSchemaGrid(list)
        }
        GuideRepository.getGuideItemDataList("used", data){ list ->
            updateUsedRecycler(list)
        }
        GuideRepository.getGuideItemDataList("achievements", data){ list ->
            updateAchievementsRecycler(list)
        }
        // On tablets the crafting grid, its result image and their margins are doubled
        if(ScreenUtil.isTablet(this)){
            // The listener removes itself first so the doubling runs on one layout pass only; left
            // attached, each later pass would double again. For example, a 150-pixel grid becomes
            // 300.
            binding.craftingTableGui.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    binding.craftingTableGui.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.craftingTableGui.layoutParams.width = (binding.craftingTableGui.width * 2f).toInt()
                    binding.craftingTableGui.layoutParams.height = (binding.craftingTableGui.height * 2f).toInt()
                }
            })
            binding.craftResultImageView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    binding.craftResultImageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.craftResultImageView.layoutParams.width = (binding.craftResultImageView.width * 2f).toInt()
                    binding.craftResultImageView.layoutParams.height = (binding.craftResultImageView.height * 2f).toInt()
                    // Reads the current end margin, defaulting to 0, before doubling it.
                    // Reassigning the params makes the new size and margin take effect.
                    val margin = (binding.craftResultImageView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
                    val params = binding.craftResultImageView.layoutParams as ViewGroup.MarginLayoutParams
                    params.marginEnd = (margin * 2f).toInt()
                    binding.craftResultImageView.layoutParams = params
                }
            })
            binding.craftRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    binding.craftRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Both margins are read before being overwritten; for example, marginStart 8
                    // and topMargin 12 become 16 and 24.
                    val marginStart = (binding.craftRecyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
                    val topMargin = (binding.craftRecyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

                    val params = binding.craftRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
                    params.marginStart = (marginStart * 2f).toInt()
                    params.topMargin = (topMargin * 2f).toInt()
                    binding.craftRecyclerView.layoutParams = params
                }
            })
        }
    }

    private fun updateAchievementsRecycler(list : List<EvteVelItem>){
        Log.d(tag, "onUpdateAchievementsRecycler: ${list.size}")
        // An empty list hides both the section title and the list, so no empty header shows.
        if(list.isNotEmpty()) {
            binding.achievementsRecyclerView.visibility = View.VISIBLE
            binding.achievementsTextView.visibility = View.VISIBLE
            // Horizontal scrolling row; each update replaces the layout manager and adapter.
            binding.achievementsRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.achievementsRecyclerView.setHasFixedSize(true)
            binding.achievementsRecyclerView.adapter =
                GuideItemAdapter(this, list, binding.achievementsRecyclerView, true)
        }
        else{
            binding.achievementsRecyclerView.visibility = View.GONE
            binding.achievementsTextView.visibility = View.GONE

        }
    }

    private fun updateUsedRecycler(list : List<EvteVelItem>){
        // Same show-or-hide rule as the achievements section, applied to the "used" section.
        if(list.isNotEmpty()) {
            binding.usedRecyclerView.visibility = View.VISIBLE
            binding.usedTextView.visibility = View.VISIBLE

            binding.usedRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.usedRecyclerView.setHasFixedSize(true)
            binding.usedRecyclerView.adapter =
                GuideItemAdapter(this, list, binding.usedRecyclerView, true)
        }
        else{
            binding.usedRecyclerView.visibility = View.GONE
            binding.usedTextView.visibility = View.GONE
        }
    }

    private fun updateSchemaGrid(list : List<EvteVelItem>){
        // Always shown, even for an empty list; three spans lay nine entries out as three rows of
        // three.
        binding.craftRecyclerView.visibility = View.VISIBLE
        binding.craftRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.craftRecyclerView.setHasFixedSize(true)
        binding.craftRecyclerView.adapter = GuideSchemeAdapter(list)
    }

    fun showCraftItemName(craftData: EvteVelItem){
        Log.d(tag, "showCraftItemName: ${craftData.name}")
        // A second call for the name already displayed opens that item's detail instead and clears
        // the pending name.
        if(currentCraftName == craftData.name) {
            craftData.openDetail(this)
            currentCraftName = "none"
            return;
        }
        currentCraftName = craftData.name
        // The increment makes any earlier pending fade see a changed count and skip its fade.
        showCount++

        binding.craftItemNameText.text = craftData.name
        binding.craftItemNameLayout.visibility = View.VISIBLE
        // Resets alpha because an earlier fade may have left the overlay partly or fully
        // transparent.
        binding.craftItemNameLayout.alpha = 1.0f
        // Tapping the overlay opens the item's detail and clears the pending name, just like a
        // second call.
        binding.craftItemNameLayout.setOnClickListener {
            craftData.openDetail(this)
            currentCraftName = "none"
        }
        // Fade the name out after two seconds unless another item was shown meanwhile
        // The count is captured before the coroutine is launched. The fade only runs if no other call
        // to this method has incremented it during the two-second wait.
        val currentShow = showCount
        scope.launch {
            // Blocks a Default dispatcher worker thread for two seconds rather than suspending.
            Thread.sleep(2000)
            if(currentShow == showCount){
                // View changes must happen on the main thread.
                withContext(Dispatchers.Main){
                    // Cleared so that calling with the same item again shows the overlay instead
                    // of opening the detail.
                    currentCraftName = "none"
                    binding.craftItemNameLayout.animate()
                        .alpha(0f)
                        .setDuration(500)
                        .setListener(object: AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // Set to GONE once the fade ends so the invisible overlay stops
                                // taking clicks.
                                binding.craftItemNameLayout.visibility = View.GONE
                            }
                        })
                }

            }
        }
    }
}
