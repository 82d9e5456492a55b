/*
 * Shows one item guide entry. onCreate rebuilds an EvteVelItem from the JSON string in the
 * launching intent. setUpView fills the name, toolbar title, id line and image, then starts two
 * callback-driven fills: the description through ImageManager.loadJson and a "used" list through
 * GuideRepository. Each optional section is hidden when there is nothing to show: an empty path or
 * null JSON hides the description title and text, and an empty list hides the used row and its
 * heading. binding and data are lateinit, so onCreate must set both before setUpView.
 */
package com.draleza.project.evteVel.activity.item

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ItemsItemBinding
import app.guide.adapter.GuideItemAdapter
import com.draleza.project.activity.BaseActivity
import com.draleza.project.evteVel.repository.GuideRepository
import com.draleza.project.managers.ImageManager
import com.draleza.project.util.JsonLocaleUtil
import com.draleza.project.util.ToolbarUtil
import evtevel.item.EvteVelItem
import interstitial.MonetizationManager
import org.json.JSONObject

class ItemsItemActivity : BaseActivity() {

    /**
     * Label for the Log.d calls in setDescription.
     */
    var tag: String? = ItemsItemActivity::class.simpleName
    private lateinit var binding: ItemsItemBinding
    private lateinit var data: EvteVelItem

    /**
     * An empty list hides the row and its heading, so an item used in nothing shows no "used"
     * section; otherwise the entries appear as a horizontal row of GuideItemAdapter cards.
     */
    private fun populateUsed(list: List<EvteVelItem>) {
        if (list.isNotEmpty()) {
            binding.usedRecycler.visibility = View.VISIBLE
            binding.usedText.visibility = View.VISIBLE
            binding.usedRecycler.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.usedRecycler.setHasFixedSize(true)
            binding.usedRecycler.adapter = GuideItemAdapter(this, list, binding.usedRecycler, true)
        } else {
            binding.usedRecycler.visibility = View.GONE
            binding.usedText.visibility = View.GONE
        }
    }

    private fun setDescription(path: String) {
        Log.d(tag, "setDescription: $path")
        // An empty path skips the load and hides the whole description block.
        if (path.isNotEmpty()) {
            ImageManager.loadJson(path) {
                Log.d(tag, "setDescription: requestJsonObject: $it")
                // A null result hides the block. A non-null one shows the heading at once, even if
                // no "en" string is then found and the text view stays as the layout set it.
                if (it != null) {
                    binding.descriptionTitleText.visibility = View.VISIBLE
                    val description = JsonLocaleUtil.getLocalizedString(it, "en")
                    description?.let {
                        // The "}[" marker sends the text through createDescriptionWithLink;
                        // LinkMovementMethod lets links in the returned text respond to taps.
                        if (it.contains("}[")) {
                            binding.descriptionSubText.movementMethod =
                                LinkMovementMethod.getInstance()
                            binding.descriptionSubText.visibility = View.VISIBLE
                            binding.descriptionSubText.text =
                                GuideRepository.createDescriptionWithLink(it, this)
                        } else {
                            binding.descriptionSubText.visibility = View.VISIBLE
                            binding.descriptionSubText.text = it
                        }
                    }
                } else {
                    binding.descriptionTitleText.visibility = View.GONE
                    binding.descriptionSubText.visibility = View.GONE
                }
            }
        } else {
            binding.descriptionTitleText.visibility = View.GONE
            binding.descriptionSubText.visibility = View.GONE
        }
    }

    private fun setImage(path: String) {
        ImageManager.loadImage(path, binding.image)
    }

    private fun setMinecraftId(text: String) {
        binding.idText.text = "minecraft:${text}"
    }

    private fun showTitle(title: String) {
        binding.nameText.text = title
        ToolbarUtil.setTitledToolbar(this, title, true)
    }

    private fun setUpView() {
        showTitle(data.name)
        setMinecraftId(data.info)
        setDescription(data.descriptionPath)
        setImage(data.picturePath)

        GuideRepository.getGuideItemDataList("used", data) {
            populateUsed(it)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ItemsItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra makes the non-null cast throw, and text that is not valid JSON makes
        // JSONObject throw.
        val intent = intent.getSerializableExtra("data") as String
        data = EvteVelItem(JSONObject(intent))

        // Must follow the assignments above, because every setter reads binding and data.
        setUpView()
        MonetizationManager.showNative(this, binding.nativeAdLayout)
    }

}
