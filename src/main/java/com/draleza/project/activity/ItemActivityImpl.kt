/*
 * Item detail screen built on ItemActivity that lists the opened item first, followed by the
 * similar items the view model loads for it. onCreate sets the binding, counts a launch, and takes
 * the item from the "data" extra, finishing if none is set. It then builds the recycler, seeds it
 * with that item and asks the view model for similar items, which arrive through addItems. An
 * interstitial is shown according to two remote-config flags and the launch count.
 */
package com.draleza.project.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.draleza.project.commons.RatingHelper
import com.draleza.project.commons.ShareDialog
import com.draleza.project.core.models.ItemModel
import com.draleza.project.managers.CoinsManager
import com.draleza.project.managers.firebase.FireBaseRemoteConfig
import com.draleza.project.viewmodel.MainViewModel
import interstitial.MonetizationManager
import databinding.ItemActivityBinding

open class ItemActivityImpl: ItemActivity() {


    /**
     * Must run before onCreate touches itemAdapter, which stays null until this assignment.
     */
    private fun setupRecycler(){
        binding.itemMainRecycler.visibility = View.VISIBLE

        // Create a LinearLayoutManager with vertical orientation
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Set the LayoutManager on the RecyclerView
        binding.itemMainRecycler.layoutManager = layoutManager
        binding.itemMainRecycler.setHasFixedSize(false)
        // With no item animator, rows are not animated each time setData replaces the list.
        binding.itemMainRecycler.itemAnimator = null
        val mViewModel = itemViewModel
        val recyclerViewPager = binding.itemMainRecycler
        val colorAdapter = ItemActivity.ItemAdapter(mViewModel, this, recyclerViewPager)

        itemAdapter = colorAdapter


        binding.itemMainRecycler.adapter = itemAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        // Инициализация биндинга и установка контента
        val binding = ItemActivityBinding.inflate(layoutInflater)
        setBinding(binding)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        val ratingHelper = RatingHelper
        // Увеличение счетчика использования приложения
        ratingHelper.storeLaunchesNum(this, ratingHelper.getLaunchesNum(this) + 1)
        val mViewModel = MainViewModel()
        setMainViewModel(mViewModel)
        initViewModels()
        // A missing extra leaves the item as it was, and itemInitialized below decides whether the
        // screen can go on.
        val data = intent.getSerializableExtra("data") as ItemModel?
        if (data != null) {
            setItem(data)
        }
        // Finishing here, before any item!! use, avoids a null dereference when no item was given.
        if (!itemInitialized()) {
            finish()
            return
        }
        setupRecycler()
        // The opened item always sits at index 0, and addItems relies on that.
        item!!.key = 0
        itemModels.add(item!!)
        itemAdapter!!.setData(itemModels)
        itemViewModel!!.setItem(item!!, this)
        itemViewModel!!.loadSimilarItems()

        setupTitle()
        binding.shareButton.setOnClickListener { view -> onShareClick(view) }
        setFromMyFiles(intent.getBooleanExtra("fromMyFiles", false))
        binding.coinsLayout.visibility = View.VISIBLE
        binding.coinsText.text = CoinsManager.coins.toString()


        // setOnClickListener keeps only one listener, so this one replaces the listener set above
        // for the same button.
        binding.shareButton.setOnClickListener { view -> onSecondShareClick(view) }

        showInterstitialIfNeeded()
    }

    private fun setupTitle(){
        binding.itemTitle.text = item!!.name
        itemViewModel!!.fileExistCheck()
        // Reads the value right after the check, so it fetches only if fileExists is already true
        // at this point.
        if (itemViewModel!!.fileExists.value == true) fetchFile()
        itemViewModel!!.progressBarVisibility.observe(this) { visible: Boolean? ->
            this.onLoadingChanged(
                visible
            )
        }
    }
    private fun onLoadingChanged(visible: Boolean?) {
        // Loading state is ignored on this screen
    }

    private fun onShareClick(view: View) {
        ShareDialog().share(this, item!!)
    }
    private fun onSecondShareClick(view: View) {
        ShareDialog().share(this, item!!)
    }

    private fun showInterstitialIfNeeded() {
        val baselineEnabled = FireBaseRemoteConfig.getBoolean("item_monetization_baseline")
        val everyThirdLaunchEnabled = FireBaseRemoteConfig.getBoolean("item_monetization_3")
        // This is (not skipped) and (baseline or (every-third and launches % 3 == 0)), so no
        // branch shows when skipping is requested.
        if (!shouldSkipInterstitial() && (baselineEnabled ||
            everyThirdLaunchEnabled && RatingHelper.getLaunchesNum(this) % 3 == 0)
        ) {
            // Example: baseline off, every-third on, launch count 6 → 6 % 3 == 0, so it shows;
            // with count 7 nothing shows.
            MonetizationManager.showInterstitial(this) {}
        }
    }



    /**
     * Puts the list after the opened item, in place of a list handed before, and hands the whole
     * list to the adapter again.
     */
    fun addItems(itemList: List<ItemModel>) {
        // Clears everything after index 0 so the opened item stays first; it expects onCreate to
        // have added that item, as subList(1, 0) on an empty list throws.
        itemModels.subList(1, itemModels.size).clear()
        itemModels.addAll(itemList)
        itemAdapter!!.setData(itemModels)
    }


}
