/*
 * Shows one achievement: the item arrives as a JSON string in the data extra and is parsed into an
 * EvteVelItem. Its name, description file and picture are then bound to the layout before a banner
 * is placed in the ad slot.
 */
package com.draleza.project.evteVel.activity.item

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import com.draleza.project.activity.BaseActivity
import com.draleza.project.evteVel.repository.GuideRepository
import com.draleza.project.managers.ImageManager
import com.draleza.project.util.JsonLocaleUtil
import com.draleza.project.util.ToolbarUtil
import app.binding.AchievementsItemBinding
import interstitial.MonetizationManager
import evtevel.item.EvteVelItem
import org.json.JSONObject

class AchievementsItemActivity : BaseActivity() {

    private lateinit var binding: AchievementsItemBinding
    private lateinit var data: EvteVelItem

    private fun setDescription(descriptionFileName: String) = ImageManager.loadJson(descriptionFileName) {
        // With no string for the requested locale, the view is left untouched and keeps its layout
        // visibility.
        val locale = JsonLocaleUtil.getLocalizedString(it, "en") ?: return@loadJson
        // Text containing the }[ marker is turned into linked text by GuideRepository, and
        // LinkMovementMethod makes those links respond to taps.
        if (locale.contains("}[")) {
            binding.apply {
                descriptionSubText.movementMethod = LinkMovementMethod.getInstance()
                descriptionSubText.visibility = View.VISIBLE
                descriptionSubText.text = GuideRepository.createDescriptionWithLink(locale, this@AchievementsItemActivity)
            }
        } else {
            binding.apply {
                descriptionSubText.visibility = View.VISIBLE
                descriptionSubText.text = locale
            }
        }
    }

    private fun loadImage(imageName: String) = ImageManager.loadImage(imageName, binding.imageView)

    private fun showTitle(name: String) {
        binding.nameText.text = name
        ToolbarUtil.setTitledToolbar(this, name, true)
    }

    private fun bindData() {
        showTitle(data.name)
        setDescription(data.descriptionPath)
        loadImage(data.picturePath)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AchievementsItemBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // The cast throws if the extra is missing or not a String, and JSONObject throws on
        // malformed text.
        val json  = intent.getSerializableExtra("data") as String
        data = EvteVelItem(JSONObject(json))
        bindData()
        MonetizationManager.showBanner(this, binding.nativeAdLayout)
    }
}
