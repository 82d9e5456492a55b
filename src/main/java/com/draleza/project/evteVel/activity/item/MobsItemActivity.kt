/*
 * Shows the detail screen for one mob entry. onCreate parses the JSON string from the "data" extra
 * into mobData, and bindData hands its fields to setters that fill the title, id, description,
 * image, health and two horizontal item lists. The description and both lists arrive through
 * callbacks from ImageManager.loadJson and GuideRepository, so those views fill in after onCreate
 * returns. Sections with nothing to show are hidden. binding must be inflated and mobData set
 * before bindData runs, since both are lateinit.
 */
package com.draleza.project.evteVel.activity.item

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityMobsItemBinding
import app.guide.adapter.GuideItemAdapter
import app.guide.adapter.HeartAdapter
import com.draleza.project.activity.BaseActivity
import com.draleza.project.evteVel.repository.GuideRepository
import com.draleza.project.managers.ImageManager
import com.draleza.project.util.JsonLocaleUtil
import com.draleza.project.util.ToolbarUtil
import evtevel.item.EvteVelItem
import interstitial.MonetizationManager
import org.json.JSONObject

class MobsItemActivity : BaseActivity() {

    private val TAG = MobsItemActivity::class.simpleName

    private lateinit var binding: ActivityMobsItemBinding
    /**
     * Built once in onCreate from the intent extra. Every setter called from bindData reads its
     * values from here.
     */
    private lateinit var mobData: EvteVelItem

    private fun bindData() {
        setTitle(mobData.name)
        setMinecraftId(mobData.info)
        setDescription(mobData.descriptionPath)
        loadImage(mobData.picturePath)
        setHealth(mobData.json.optInt("health"))
        // The first argument selects which related list is fetched. Results come back through
        // callbacks, and bindData does not wait for either one.
        GuideRepository.getGuideItemDataList("spawn", mobData) {
            setSpawnItems(it)
        }
        GuideRepository.getGuideItemDataList("drop", mobData) {
            setDropItems(it)
        }
    }

    /**
     * An empty list hides both the header text and the list, so no empty section is left.
     * Otherwise the list scrolls horizontally in normal order with a GuideItemAdapter.
     */
    private fun setSpawnItems(list: List<EvteVelItem>) {
        if (list.isEmpty()) {
            binding.spawnRecyclerView.visibility = View.GONE
            binding.spawnTextView.visibility = View.GONE
        } else {
            binding.spawnRecyclerView.visibility = View.VISIBLE
            binding.spawnTextView.visibility = View.VISIBLE

            binding.spawnRecyclerView.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.spawnRecyclerView.setHasFixedSize(true)
            binding.spawnRecyclerView.visibility = View.VISIBLE

            val adapter = GuideItemAdapter(this, list, binding.spawnRecyclerView, true)
            binding.spawnRecyclerView.adapter = adapter
        }
    }

    /**
     * Works the same way as setSpawnItems, but on the drop header and drop list views.
     */
    private fun setDropItems(list: List<EvteVelItem>) {
        if (list.isEmpty()) {
            binding.dropRecyclerView.visibility = View.GONE
            binding.dropTextView.visibility = View.GONE
        } else {
            binding.dropRecyclerView.visibility = View.VISIBLE
            binding.dropTextView.visibility = View.VISIBLE

            binding.dropRecyclerView.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.dropRecyclerView.setHasFixedSize(true)
            binding.dropRecyclerView.visibility = View.VISIBLE

            val adapter = GuideItemAdapter(this, list, binding.dropRecyclerView, true)
            binding.dropRecyclerView.adapter = adapter
        }
    }

    private fun setDescription(descriptionUrl: String) {
        // The JSON arrives asynchronously, and the "en" string is taken from it. A null result
        // returns early and leaves the description view as it was.
        ImageManager.loadJson(descriptionUrl) { jsonString ->
            val text = JsonLocaleUtil.getLocalizedString(jsonString, "en")
            text ?: return@loadJson

            // Text containing "}[" carries link markup
            if (text.contains("}[")) {
                // LinkMovementMethod is needed so clickable spans in the built text react to taps.
                binding.descriptionSubTextView.movementMethod = LinkMovementMethod.getInstance()
                binding.descriptionSubTextView.visibility = View.VISIBLE
                binding.descriptionSubTextView.text =
                    GuideRepository.createDescriptionWithLink(text, this)
            } else {
                binding.descriptionSubTextView.visibility = View.VISIBLE
                binding.descriptionSubTextView.text = text
            }
        }
    }

    /**
     * count comes from optInt("health"), which yields 0 when the key is missing, so a missing
     * value hides the whole section. For example, 7 gives a row drawn by HeartAdapter(7), while 24
     * hides the row and shows one icon with " x 24".
     */
    private fun setHealth(count: Int) {
        if (count == 0) {
            binding.heartRecyclerView.visibility = View.GONE
            binding.heartIconImageView.visibility = View.GONE
            binding.heartValueTextView.visibility = View.GONE
        } else if (count > 10) {
            // Too many hearts to draw: show a single icon with the count
            binding.heartRecyclerView.visibility = View.GONE
            binding.heartIconImageView.visibility = View.VISIBLE
            binding.heartValueTextView.visibility = View.VISIBLE
            binding.heartValueTextView.text = " x $count"
        } else {

            binding.heartRecyclerView.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            val adapter = HeartAdapter(count)
            binding.heartRecyclerView.adapter = adapter
        }
    }

    private fun loadImage(url: String) {
        ImageManager.loadImage(url, binding.imageView)
    }

    private fun setMinecraftId(id: String) {
        // Shows the info value after a fixed namespace and colon.
        binding.idTextView.text = "minecraft:$id"
    }

    private fun setTitle(title: String) {
        binding.nameTextView.text = title
        ToolbarUtil.setTitledToolbar(this, title, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMobsItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra must be a String holding JSON. A missing or non-String extra makes the cast
        // throw, and malformed text makes JSONObject throw JSONException.
        val data = intent.getSerializableExtra("data") as String
        val json = JSONObject(data)
        mobData = EvteVelItem(json)

        bindData()

        // Requested only after all content binding has been started.
        MonetizationManager.showNative(this, binding.layoutNativeAd)
    }
}
