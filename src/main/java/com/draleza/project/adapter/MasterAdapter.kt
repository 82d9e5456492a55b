/*
 * Binds a list of ItemModel entries to three kinds of RecyclerView rows, chosen by each item's id:
 * "Tools" and "Menu" rows show a bundled icon and a title, and every other id gets a large image
 * card. getItemViewType returns a layout resource as the view type, and onCreateViewHolder maps it
 * back to the matching holder. Each holder receives the whole list so it can look items up by
 * adapterPosition. Image cards first try BitmapFileCache keyed by image_link. On a miss, Picasso
 * loads into the holder itself, which shows the bitmap and writes it back under the same key.
 */
package com.draleza.project.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cache.BitmapFileCache
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.draleza.masterforminecraft.R
import com.draleza.project.activity.MainActivity
import com.draleza.project.commons.CategoryResolver
import com.draleza.project.core.models.ItemModel
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import databinding.BestMasterItemBinding
import databinding.MenuMasterItemBinding
import databinding.ToolsMasterItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * contentList is shared by every holder, and positions are resolved against it when a click or
 * cache write happens, not when the row is bound, so its order and size must match what the
 * adapter reports.
 */
class MasterAdapter(private val activity: MainActivity, private val contentList: List<ItemModel>) : RecyclerView.Adapter<MasterAdapter.MasterViewHolder>() {
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Base for all three row types. Each holder is also a Picasso Target, so a load started with
     * into(holder) ends in onBitmapLoaded, which hands the bitmap to the subclass's showImage and
     * then caches it. The holder's own IO scope keeps cache reads and writes off the main thread.
     */
    abstract class MasterViewHolder(val activity: MainActivity, val content: List<ItemModel>, binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root), Target {
        val scope = CoroutineScope(Dispatchers.IO)
        abstract fun bind(item: ItemModel)

        override fun onPrepareLoad(p0: Drawable?) = Unit

        // A null bitmap is ignored and the placeholder stays. showImage runs first, so the row
        // does not wait for the disk write, which is moved onto the IO scope.
        override fun onBitmapLoaded(p0: Bitmap?, p1: Picasso.LoadedFrom?) {
            if (p0 != null) {
                showImage(p0)
                saveImage(p0)
            }
        }
        private fun saveImage(image: Bitmap){
            scope.launch {
                // When adapterPosition is negative nothing is cached. The key is the image_link at adapterPosition, the
                // same key bind() reads back with loadBitmap.
                if (adapterPosition < 0) return@launch
                // Whether the list holds skins is judged from the first item's id only. A holder
                // only exists once the list has at least one item, so index 0 is present.
                val isSkins = content[0].id == "Skins"

                // Skins are stored as PNG, everything else uses the cache's default format
                if (isSkins) {
                    BitmapFileCache.saveBitmap(
                        key = content[adapterPosition].image_link,
                        image = image,
                        context = activity,
                        format = Bitmap.CompressFormat.PNG
                    )
                } else {
                    BitmapFileCache.saveBitmap(
                        key = content[adapterPosition].image_link,
                        image = image,
                        context = activity
                    )
                }
            }

        }

        // Failed loads are ignored, so the row keeps its placeholder and shimmer, and nothing is
        // written to the cache.
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) = Unit
        abstract fun showImage(bitmap: Bitmap)
    }
    override fun getItemCount(): Int = contentList.size

    /**
     * The returned layout id doubles as the view type. Example: an item with id "Menu" yields
     * R.layout.menu_master_item, which onCreateViewHolder turns into a MenuViewHolder; an id of
     * "Skins" falls through to the best layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = contentList[position]
        return when (item.id) {
            "Tools" -> R.layout.tools_master_item
            "Menu" -> R.layout.menu_master_item
            else -> R.layout.best_master_item
        }
    }

    /**
     * Large image card for every id other than "Tools" and "Menu". Its size depends on whether the
     * list is a skin list, and its click opens the item through the activity.
     */
    class BestViewHolder(activity: MainActivity, content: List<ItemModel>, val binding: BestMasterItemBinding) :
        MasterViewHolder(activity, content, binding) {
            private val density = activity.resources.displayMetrics.density
        init {
            // Holders of this type are never put back into the recycled pool, so RecyclerView
            // creates new ones instead of reusing a holder whose size and shimmer state were
            // already set.
            setIsRecyclable(false)
            // Rows start with the image shimmer visible and the text shimmer hidden; showImage and
            // a cache hit in bind flip both.
            binding.imgShimmer.visibility = View.VISIBLE
            binding.txtShimmer.visibility = View.GONE
            val params: ViewGroup.LayoutParams
            val shimmerParams: ViewGroup.LayoutParams

            val width: Int
            val height: Int
            // Skin lists hide the title and use a 230x180 dp box, while others use 300x200 dp.
            // Sizes are multiplied by density and truncated, so at density 2.75 a 230 dp width
            // becomes 632 px (632.5 truncated) and 180 dp becomes 495 px.
            if(content[0].id == "Skins") {
                binding.titleLayout.visibility = View.GONE
                binding.shimmerText.visibility = View.GONE
                params = binding.imgContainer.layoutParams
                shimmerParams = binding.imgShimmerMaster.layoutParams
                width = 230
                height = 180
                params.width = (width * density).toInt()
                params.height = (height * density).toInt()
                shimmerParams.width = (width * density).toInt()
                shimmerParams.height = (height * density).toInt()

            }else{
                params = binding.imgContainer.layoutParams
                shimmerParams = binding.imgShimmerMaster.layoutParams
                width = 300
                height = 200

                params.width = (width * density).toInt()
                params.height = (height * density).toInt()
                shimmerParams.width = (width * density).toInt()
                shimmerParams.height = (height * density).toInt()

            }
            // Reassigning layoutParams makes the views apply the new size; the container and its
            // shimmer always get the same dimensions.
            binding.imgContainer.layoutParams = params
            binding.imgShimmerMaster.layoutParams = shimmerParams

            // The listener is set once, so the clicked item is looked up through adapterPosition when the
            // click happens, not captured at bind time.
            binding.itemImg.setOnClickListener { onItemClick(content, this, activity, it) }
        }
        companion object{
            private fun onItemClick(content: List<ItemModel>, holder: BestViewHolder, activity: MainActivity, view: View){
                // Resolved at click time, so the item opened matches the row's current position in
                // contentList.
                activity.openItem(content[holder.adapterPosition])
            }
        }

        /**
         * Picasso first loads straight into the ImageView with the template placeholder, then a
         * coroutine checks the disk cache. A hit replaces the image and swaps the shimmers. A miss
         * starts a second Picasso load into this holder as a Target, whose onBitmapLoaded shows
         * and caches the bitmap.
         */
        override fun bind(item: ItemModel) {
            binding.shimmerText.text = item.name
            Picasso.get().load(item.image_link).placeholder(R.drawable.template).into(binding.itemImg)

            scope.launch {
                try{
                    val img = BitmapFileCache.loadBitmap(item.image_link, activity)
                    // Views are touched only after switching to Main, since this block runs on the
                    // IO scope.
                    if(img == null) withContext(Dispatchers.Main){
                        Picasso.get().load(item.image_link).into(this@BestViewHolder)
                    }else withContext(Dispatchers.Main){
                        binding.itemImg.setImageBitmap(img)
                        Log.d("Test", "Shimmer gone")
                        binding.imgShimmer.visibility = View.GONE
                        binding.txtShimmer.visibility = View.VISIBLE
                    }
                }catch(_: OutOfMemoryError){
                    // The image is too large to decode; keep the placeholder
                }
            }

        }

        /**
         * Makes the same view changes as a cache hit in bind, so both paths leave the row in the
         * same state.
         */
        override fun showImage(bitmap: Bitmap) {
            Log.d("Test", "Shimmer gone")
            binding.itemImg.setImageBitmap(bitmap)
            binding.imgShimmer.visibility = View.GONE
            binding.txtShimmer.visibility = View.VISIBLE
        }
    }
    /**
     * Square icon tile for rows whose id is "Tools". It uses bundled drawables, so bind never
     * reads from the network or the cache.
     */
    private class ToolsViewHolder(activity: MainActivity, content: List<ItemModel>, private val binding: ToolsMasterItemBinding) : MasterViewHolder(activity, content, binding){
        private val density = activity.resources.displayMetrics.density
        init {
            binding.toolImageShimmer.visibility = View.GONE
            binding.toolImageShimmer.visibility = View.VISIBLE
            binding.toolImageTitle.visibility = View.VISIBLE
            binding.toolImageContainer.setPadding(0, 8, 0,0 )
            val params = binding.toolImageShimmer.layoutParams

            val widthDp = 105
            val heightDp = 105
            // At density 3.0, the 105 dp tile becomes 315 px on each side.
            val widthInPixels = (widthDp * density).toInt()
            val heightInPixels = (heightDp * density).toInt()
            params.width = widthInPixels
            params.height = heightInPixels
            binding.toolImageShimmer.layoutParams = params

            binding.toolImageShimmer.setOnClickListener { onItemClick(content, this, activity, it) }

        }
        companion object{
            /**
             * Every click is first logged to Firebase Analytics as an "OpenCategory" event
             * carrying the item's name. It is then routed by name: two names open their own
             * screens, and every other name opens a category with that name.
             */
            private fun onItemClick(content: List<ItemModel>, holder: ToolsViewHolder, activity: MainActivity, view: View){
                val item = Firebase.analytics
                val eventBuilder = ParametersBuilder()
                eventBuilder.param("item_category", content[holder.adapterPosition].name)
                item.logEvent("OpenCategory", eventBuilder.bundle)
                when(content[holder.adapterPosition].name){
                    "Skin Stealer" -> activity.openIxvaVik()
                    "Craft Guide" -> activity.openEvteVel()
                    else -> activity.openCategory(content[holder.adapterPosition].name)
                }
            }
        }

        /**
         * Only three names get an icon here; for any other name, the ImageView keeps whatever
         * drawable the layout gave it.
         */
        override fun bind(item: ItemModel) {

            when(item.name){
                "Buildings" -> binding.toolImageShimmer.setImageResource(R.drawable.builder)
                "Skin Stealer" -> binding.toolImageShimmer.setImageResource(R.drawable.stealer)
                "Craft Guide" -> binding.toolImageShimmer.setImageResource(R.drawable.craft_guide_icon)
            }


            // A return of 0 is treated as no resource, so the raw item name is shown; any other
            // value is read as a string resource id.
            val id = CategoryResolver.getStringRes(item.name)
            binding.toolImageTitle.text = if(id == 0) item.name else {
                activity.resources.getString(id)
            }
            binding.toolImageTxtShimmer.visibility = View.VISIBLE

        }

        /**
         * In this adapter, only the base class's onBitmapLoaded calls this.
         */
        override fun showImage(bitmap: Bitmap) {
            binding.toolImageShimmer.setImageBitmap(bitmap)
            binding.toolImageTxtShimmer.visibility = View.VISIBLE
        }
    }
    /**
     * Same tile layout and sizing as ToolsViewHolder, for rows with id "Menu". It has a larger set
     * of bundled icons and renames one category on click.
     */
    private class MenuViewHolder(activity: MainActivity, content: List<ItemModel>, private val binding: MenuMasterItemBinding) : MasterViewHolder(activity, content, binding){
        private val density = activity.resources.displayMetrics.density
        init {
            binding.toolImageShimmer.visibility = View.VISIBLE
            binding.toolImageTitle.visibility = View.VISIBLE
            binding.toolImageContainer.setPadding(0, 8, 0,0 )
            val params = binding.toolImageShimmer.layoutParams

            val widthDp = 105
            val heightDp = 105
            val widthInPixels = (widthDp * density).toInt()
            val heightInPixels = (heightDp * density).toInt()
            params.width = widthInPixels
            params.height = heightInPixels
            binding.toolImageShimmer.layoutParams = params

            binding.toolImageShimmer.setOnClickListener { onItemClick(content, this, activity, it) }

        }
        companion object{
            /**
             * Example: clicking a "Mods" tile logs item_category "Mods" but opens the category
             * "Addons", while "Seeds" logs and opens "Seeds".
             */
            private fun onItemClick(content: List<ItemModel>, holder: MenuViewHolder, activity: MainActivity, view: View){
                val item = Firebase.analytics
                val eventBuilder = ParametersBuilder()
                eventBuilder.param("item_category", content[holder.adapterPosition].name)
                item.logEvent("OpenCategory", eventBuilder.bundle)
                when(content[holder.adapterPosition].name){
                    "Skin Stealer" -> activity.openIxvaVik()
                    "Craft Guide" -> activity.openEvteVel()
                    else -> activity.openCategory(if(content[holder.adapterPosition].name == "Mods") "Addons" else content[holder.adapterPosition].name)
                }
            }
        }

        /**
         * Ten names map to bundled icons; an unknown name leaves the layout's default drawable.
         */
        override fun bind(item: ItemModel) {

            when(item.name){
                "Craft Guide" -> binding.toolImageShimmer.setImageResource(R.drawable.craft_guide_icon)
                "Skin Stealer" -> binding.toolImageShimmer.setImageResource(R.drawable.stealer)
                "Textures" -> binding.toolImageShimmer.setImageResource(R.drawable.textures)
                "Servers" -> binding.toolImageShimmer.setImageResource(R.drawable.servers)
                "Maps" -> binding.toolImageShimmer.setImageResource(R.drawable.maps)
                "Mods" -> binding.toolImageShimmer.setImageResource(R.drawable.mods)
                "Packs" -> binding.toolImageShimmer.setImageResource(R.drawable.packs)
                "Seeds" -> binding.toolImageShimmer.setImageResource(R.drawable.seeds)
                "Skins" -> binding.toolImageShimmer.setImageResource(R.drawable.skins)
                "Buildings" -> binding.toolImageShimmer.setImageResource(R.drawable.builder)
            }


            // The title follows the same rule as in ToolsViewHolder: a 0 id falls back to the raw
            // name.
            val id = CategoryResolver.getStringRes(item.name)
            binding.toolImageTitle.text = if(id == 0) item.name else {
                activity.resources.getString(id)
            }
            binding.toolImageTxtShimmer.visibility = View.VISIBLE

        }

        override fun showImage(bitmap: Bitmap) {
            binding.toolImageShimmer.setImageBitmap(bitmap)
            binding.toolImageTxtShimmer.visibility = View.VISIBLE
        }
    }

    /**
     * Items with an empty image_link are never bound, so their row keeps only what the holder's
     * init set up, with no title, icon or loaded image.
     */
    override fun onBindViewHolder(holder: MasterViewHolder, position: Int) {
        if(contentList[position].image_link == "") return
        holder.bind(contentList[position])
    }

    /**
     * Any view type other than the two tile layouts builds a BestViewHolder, matching the else
     * branch of getItemViewType. Every holder gets the full contentList rather than a single item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MasterViewHolder {
        return when (viewType) {
            R.layout.tools_master_item -> {
                val binding =
                    ToolsMasterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ToolsViewHolder(activity, contentList, binding)
            }

            R.layout.menu_master_item -> {
                val binding =
                    MenuMasterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MenuViewHolder(activity, contentList, binding)
            }

            else -> {
                val binding =
                    BestMasterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BestViewHolder(activity, contentList, binding)
            }
        }
    }
}
