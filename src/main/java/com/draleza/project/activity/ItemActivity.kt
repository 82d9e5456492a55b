package com.draleza.project.activity

import android.opengl.GLSurfaceView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ads.AdState
import com.draleza.masterforminecraft.R
import com.draleza.project.builder.core.models.BuildImportRecord
import com.draleza.project.core.models.ItemModel
import com.draleza.project.dialogs.MessageDialog
import com.draleza.project.dialogs.NotEnoughCoinsDialog
import com.draleza.project.dialogs.ReceivedCoinsDialog
import com.draleza.project.dialogs.RewardedInterstitialDialog
import com.draleza.project.viewmodel.ItemViewModel
import com.draleza.project.viewmodel.MainViewModel
import com.google.android.gms.ads.AdView
import databinding.ItemActivityBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import model.ContentEntry
import renderer.CubeRenderer
import java.io.File

/**
 * The item page's base: the item from the intent, its ItemViewModel and the list that shows the
 * item (picture, description, download / import / delete, offers) followed by similar items.
 */
open class ItemActivity : BaseActivity() {

    private var _binding: ItemActivityBinding? = null
    val binding: ItemActivityBinding get() = _binding!!

    private var _item: ItemModel? = null
    val item: ItemModel? get() = _item

    var itemViewModel: ItemViewModel? = null
    private var mainViewModel: MainViewModel? = null
    var itemAdapter: ItemAdapter? = null
    val itemModels = ArrayList<ItemModel>()
    private var fromMyFiles = false
    var bannerAdView: AdView? = null
    var surfaceGLSurfaceView: GLSurfaceView? = null
    var surfaceRenderer: CubeRenderer? = null
    val ioScope = CoroutineScope(Dispatchers.IO)
    val uiScope = CoroutineScope(Dispatchers.Main)
    private lateinit var pageFile: File

    /** The item as the builder's entry (its JSON). */
    val world: ContentEntry get() = item!!.toEntry()

    /** The file fetched for the page; UninitializedPropertyAccessException until one is. */
    fun fetchedFile(): File = pageFile

    fun logTag(): String = javaClass.simpleName

    fun setBinding(binding: ItemActivityBinding) {
        _binding = binding
    }

    fun setItem(item: ItemModel) {
        _item = item
    }

    fun itemInitialized() = _item != null

    fun setMainViewModel(viewModel: MainViewModel) {
        mainViewModel = viewModel
    }

    fun setFromMyFiles(value: Boolean) {
        fromMyFiles = value
    }

    fun initViewModels() {
        itemViewModel = ViewModelProvider(this)[ItemViewModel::class.java]
    }

    /** A page opened from the user's own files shows no interstitial. */
    fun shouldSkipInterstitial() = fromMyFiles

    open fun setupObservers() {}

    /**
     * The download is offered 50 coins for a rewarded ad first (with ads on); it goes on either way.
     * A paid item is downloaded only once it is bought.
     */
    fun downloadFile() {
        if (itemViewModel!!.availableForPurchase.value != false) return
        if (AdState.isAdsDisabled()) itemViewModel!!.onDownloadTapped()
        else RewardedInterstitialDialog().showWithResult(supportFragmentManager, "") { itemViewModel!!.onDownloadTapped() }
    }

    /** The buy button's words, for example "Open for 120 coins". */
    fun priceText() = resources.getString(R.string.open_for) + " " + item!!.price + " " + resources.getString(R.string.coins)

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showGameNotInstalledDialog() {
        MessageDialog().showWith(supportFragmentManager, R.string.minecraft_not_installed)
    }

    /** Rewarded ads until the balance covers the price, then the item is bought. */
    fun showNotEnoughCoinsDialog() {
        NotEnoughCoinsDialog().apply {
            requiredCoins = item!!.price
            watchNext = false
        }.showWithResult(supportFragmentManager, "") { itemViewModel!!.buyItem() }
    }

    /** The coins just earned, with their picture; onDone runs when it is closed. */
    fun showCoinPanel(coins: Int, onDone: () -> Unit, showKonfetti: Boolean, imageRes: Int): ReceivedCoinsDialog {
        val dialog = ReceivedCoinsDialog()
        dialog.setCoinCount(coins)
        dialog.showWithOptions(supportFragmentManager, "", onDone, showKonfetti, imageRes)
        return dialog
    }

    fun showReceivedCoinsDialog(coins: Int, task: () -> Unit, isRussian: Boolean): ReceivedCoinsDialog? =
        showCoinPanel(coins, task, true, R.drawable.v3_100coins)

    /** The 2nd, 4th and 10th download ask to import the file into the game. */
    fun openImportFile() {
        MessageDialog().showWith(supportFragmentManager, R.string.import_to_minecraft,
            secondButtonTextResId = R.string.cancel, primaryListener = { checkPermissions() })
    }

    /** The download is done: the page fetches the file it works on. */
    fun onItemDownloaded() {
        updateDownloadState()
        onDownloadComplete()
    }

    open fun onDownloadComplete() = requestFile()

    /** Fetches the page's file with progress shown (a page that works on its file overrides it). */
    open fun requestFile() {}

    /** Fetches the page's file without progress (the item was downloaded before). */
    open fun fetchFile() {}

    open fun onFileReceived(file: File?) {
        if (file != null) onFileFetched(file) else handleMissingFile()
    }

    fun onFileFetched(file: File) {
        pageFile = file
        binding.progressLayout.visibility = View.GONE
    }

    fun onDownloadProgress(progress: Int) {
        binding.progressLayout.visibility = View.VISIBLE
        binding.progressBar.progress = progress
    }

    open fun onReset() {
        binding.progressLayout.visibility = View.GONE
    }

    fun handleMissingFile() {
        showToast(getString(R.string.file_not_found_message))
        onReset()
    }

    /** The import button; a page with its own storage checks overrides it. */
    open fun checkPermissions() = itemViewModel!!.importItem()

    /** The worlds a building can be imported into (folder to name). */
    open fun showWorlds(worlds: Map<String, String>, isBackupPending: Boolean) {}

    open fun showBackupRecords(records: List<BuildImportRecord>) {}

    fun updateDownloadState() {
        itemAdapter?.notifyItemChanged(0)
    }

    /** Row 0 shows the item itself; the rows after it, similar items that open their own page. */
    class ItemAdapter(
        private val viewModel: ItemViewModel?,
        private val activity: ItemActivity,
        recyclerView: RecyclerView
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<ItemModel> = emptyList()

        fun setData(list: List<ItemModel>) {
            items = ArrayList(list)
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = if (viewType == 0) R.layout.item_details else android.R.layout.simple_list_item_1
            return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            if (position > 0) {
                (view as TextView).text = item.name
                view.setOnClickListener { MainActivity.openItemPage(activity, item, false) }
                return
            }
            if (view.tag == "bound") return
            view.tag = "bound"
            val vm = viewModel!!
            view.findViewById<TextView>(R.id.name_text_view).text = item.name
            vm.setUpImage(view.findViewById<ImageView>(R.id.image_view))
            val description = view.findViewById<TextView>(R.id.description_sub_text_view)
            vm.description.observe(activity) { description.text = it }
            val download = view.findViewById<Button>(R.id.download_button)
            val import = view.findViewById<Button>(R.id.import_button)
            val delete = view.findViewById<Button>(R.id.delete_button)
            val buy = view.findViewById<Button>(R.id.buy_button)
            val isServer = item.id == "Servers"
            // A paid item not yet bought offers its price; its download waits for the purchase.
            buy.text = activity.priceText()
            buy.setOnClickListener { vm.buyItem() }
            vm.availableForPurchase.observe(activity) { buy.visibility = if (it) View.VISIBLE else View.GONE }
            download.setOnClickListener {
                if (vm.availableForPurchase.value != false) return@setOnClickListener
                if (isServer) vm.downLoadServer() else vm.onDownloadTapped()
            }
            import.setOnClickListener { activity.checkPermissions() }
            delete.setOnClickListener { if (isServer) vm.removeServer() else vm.removeFile() }
            vm.fileExists.observe(activity) { exists ->
                download.visibility = if (exists) View.GONE else View.VISIBLE
                import.visibility = if (exists) View.VISIBLE else View.GONE
                delete.visibility = if (exists) View.VISIBLE else View.GONE
            }
            val progress = view.findViewById<ProgressBar>(R.id.progress_bar)
            val percent = view.findViewById<TextView>(R.id.percent_text_view)
            vm.progressBarVisibility.observe(activity) { progress.visibility = if (it) View.VISIBLE else View.GONE }
            vm.progressPercentage.observe(activity) { progress.progress = it; percent.text = "$it%" }
            val offers = view.findViewById<LinearLayout>(R.id.offers_view_layout)
            vm.offersList.observe(activity) { list ->
                offers.removeAllViews()
                for (offer in list) {
                    offers.addView(TextView(activity).apply { text = offer.name })
                }
            }
        }
    }
}
