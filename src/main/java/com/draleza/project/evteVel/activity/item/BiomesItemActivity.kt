/*
 * Shows one biome guide entry. onCreate rebuilds an EvteVelItem from a JSON string passed in the
 * launching intent. setUpView then fills the name, toolbar, id line and image, and asks
 * GuideRepository for two related lists, "blks" and "mobs", each sent to a callback that reveals
 * and fills a horizontal RecyclerView. The lateinit binding and data fields are shared by every
 * method, so onCreate must assign both before setUpView runs. The description and lists arrive
 * through callbacks, so those views fill in after the static fields.
 */
package com.draleza.project.evteVel.activity.item

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BiomesItemBinding
import app.guide.adapter.GuideItemAdapter
import com.draleza.project.activity.BaseActivity
import com.draleza.project.evteVel.repository.GuideRepository
import com.draleza.project.managers.ImageManager
import com.draleza.project.util.JsonLocaleUtil
import com.draleza.project.util.ToolbarUtil
import evtevel.item.EvteVelItem
import interstitial.MonetizationManager
import org.json.JSONObject

class BiomesItemActivity : BaseActivity() {

    private var tag: String? = BiomesItemActivity::class.simpleName
    private lateinit var binding: BiomesItemBinding
    private lateinit var data: EvteVelItem

    /**
     * Called only from the "blks" callback in setUpView; it reveals the blocks heading and row
     * even when the list is empty, then lays the entries out as a horizontal row of
     * GuideItemAdapter cards.
     */
    private fun populateBlocks(list: List<EvteVelItem>) {
        binding.blocksRecyclerView.visibility = View.VISIBLE
        binding.blocksTitleTextView.visibility = View.VISIBLE

        binding.blocksRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.blocksRecyclerView.setHasFixedSize(true)
        binding.blocksRecyclerView.visibility = View.VISIBLE
        binding.blocksRecyclerView.adapter =
            GuideItemAdapter(this, list, binding.blocksRecyclerView, true)
    }

    private fun populateMobs(list: List<EvteVelItem>) {
        binding.mobsRecyclerView.visibility = View.VISIBLE
        binding.mobsTitleTextView.visibility = View.VISIBLE

        binding.mobsRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.mobsRecyclerView.setHasFixedSize(true)
        binding.mobsRecyclerView.visibility = View.VISIBLE
        binding.mobsRecyclerView.adapter =
            GuideItemAdapter(this, list, binding.mobsRecyclerView, true)
    }

    /**
     * Loads the JSON at path and shows its "en" string. If no English string comes back, the let
     * block is skipped and the view keeps the visibility the layout gave it.
     */
    private fun setDescription(path: String) {
        ImageManager.loadJson(path) {
            val description = JsonLocaleUtil.getLocalizedString(it, "en")
            description?.let {
                // Text containing the "}[" marker is built by
                // GuideRepository.createDescriptionWithLink; LinkMovementMethod lets links in that
                // text respond to taps, while plain text is shown as is.
                if (it.contains("}[")) {
                    binding.descriptionSubTextView.movementMethod = LinkMovementMethod.getInstance()
                    binding.descriptionSubTextView.visibility = View.VISIBLE
                    binding.descriptionSubTextView.text =
                        GuideRepository.createDescriptionWithLink(it, this)
                } else {
                    binding.descriptionSubTextView.visibility = View.VISIBLE
                    binding.descriptionSubTextView.text = it
                }
            }
        }
    }

    private fun setImage(path: String) {
        ImageManager.loadImage(path, binding.imageView)
    }

    private fun setMinecraftId(text: String) {
        // For example, info "plains" is shown as "minecraft:plains".
        binding.idTextView.text = "minecraft:${text}"
    }

    private fun showTitle(title: String) {
        binding.nameTextView.text = title
        ToolbarUtil.setTitledToolbar(this, title, true)
    }

    private fun setUpView() {
        showTitle(data.name)
        setMinecraftId(data.info)
        setDescription(data.descriptionPath)
        setImage(data.picturePath)

        GuideRepository.getGuideItemDataList("blks", data) {
            populateBlocks(it)
        }

        GuideRepository.getGuideItemDataList("mobs", data) {
            populateMobs(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BiomesItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra holds a JSON string. If it is absent, the non-null cast throws, and malformed
        // text makes JSONObject throw, so the screen cannot open.
        val intent = intent.getSerializableExtra("data") as String
        data = EvteVelItem(JSONObject(intent))

        // Runs only after binding and data are assigned, since every setter reads them.
        setUpView()
        MonetizationManager.showNative(this, binding.layoutNativeAd)
    }

}
