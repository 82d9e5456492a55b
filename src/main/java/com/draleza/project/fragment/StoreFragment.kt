/*
 * In onViewCreated, the fragment builds a StoreViewModel from the activity and itself, then asks
 * it to fetch product details. When a list arrives through displaySkuDetails, it is kept in
 * products and the grid is rebuilt. The grid is rebuilt again on configuration changes. A
 * "bonus_dialog" argument opens a 200-coin dialog once, with each button logging its own analytics
 * event.
 */
package com.draleza.project.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScrollRecyclerBinding
import com.android.billingclient.api.SkuDetails
import com.draleza.masterforminecraft.R
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.dialogs.StoreBonusCoinsDialog
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import com.draleza.project.util.ScreenUtil
import com.draleza.project.viewmodel.StoreViewModel

/**
 * Store screen that lists the store's products (BillingHandler's details) in a grid; a tap starts
 * the purchase. It can also open a bonus-coins
 * dialog when asked to through its arguments.
 */
class StoreFragment : BindingFragment<ScrollRecyclerBinding>(R.layout.fragment_store_new) {

    private lateinit var viewModel: StoreViewModel
    /**
     * This list is empty until displaySkuDetails supplies one. The purchase click handler indexes
     * into it, so positions line up only while the adapter holds this same list.
     */
    private var products: List<SkuDetails> = emptyList()

    fun displaySkuDetails(list: List<SkuDetails>) {
        products = list
        setupRecycler()
    }

    fun lifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    /** The review prompt is ReviewDialog's (settings), not yet in the build. */
    fun showRatingDialog() {
    }

    /**
     * Each call creates a new layout manager and adapter. The column count starts at 2 and is
     * adjusted by ScreenUtil for the current width. requireView throws if the fragment has no
     * view.
     */
    private fun setupRecycler() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val layoutManager = GridLayoutManager(
            requireContext(), ScreenUtil.adjustCountForWidth(2, requireContext())
        )
        val adapter = RecyclerViewAdapter { position -> viewModel.launchPurchaseFlow(products[position].sku) }
        adapter.setLayoutType(RecyclerViewAdapter.storeLayoutType())
        adapter.setItems(products)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    /**
     * Rebuilding here recomputes the column count for the new width, for example after a rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupRecycler()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = StoreViewModel(requireActivity(), this)
        viewModel.fetchSkuDetails()
        FirebaseAnalyticsManager.logEvent(requireContext(), "open_store_fragment")

        if (arguments != null) {
            val key = requireArguments().getString("key")
            if (key == "bonus_dialog") {
                // The key is removed before the dialog is shown, so recreating this fragment's
                // view with the same arguments does not open the bonus dialog again.
                arguments?.remove("key")
                val bonusCoins = StoreBonusCoinsDialog()
                bonusCoins.bonusCoins = 200
                bonusCoins.titleRes = R.string.bonus_coins
                bonusCoins.adRewardEnabled = true
                bonusCoins.onGetCoins = {
                    FirebaseAnalyticsManager.logEvent(requireContext(), "click_notification_reward_get_coins_btn")
                }

                bonusCoins.onCancel = {
                    FirebaseAnalyticsManager.logEvent(requireContext(), "click_notification_reward_cancel_btn")
                }

                val fragmentManager = requireActivity().supportFragmentManager
                bonusCoins.show(fragmentManager, "")
            }
        }
    }
}
