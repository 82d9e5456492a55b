/*
 * Shows an instruction screen from a layout chosen by the caller and fills its cards with
 * screenshots loaded through ImageManager. The layout resource id arrives in the "id" argument.
 * onCreateView inflates that layout with data binding and stores both the id and the binding, and
 * onViewCreated then uses the id to pick one bind method. Each bind method casts the binding to
 * the class that matches that layout, lists its image views and card views in screen order, and
 * passes them with a folder name to loadImageBind. loadImageBind derives one image path per
 * position, puts a progress bar over the matching card and hides that bar when the image is ready.
 */
package com.draleza.project.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.BuildingInstructionsBinding
import app.binding.BundlesInstructionsBinding
import app.binding.CardGridBinding
import app.binding.CardsLayoutBinding
import app.binding.FiveCardsBaseBinding
import app.binding.MapsInstructionsBinding
import app.binding.PacksInstructionsBinding
import app.binding.PixelArtInstructionsBinding
import app.binding.SeedsInstructionsBinding
import app.binding.SixCardsBaseBinding
import app.binding.TexturesInstructionsBinding
import com.draleza.masterforminecraft.R
import com.draleza.project.managers.ImageManager

class InstructionFragment : BaseFragment() {

    val TAG: String = InstructionFragment::class.java.simpleName
    /**
     * Layout resource id taken from the "id" argument. It selects both what is inflated and which
     * bind method runs, and it is 0 when arguments are missing.
     */
    private var layoutId: Int = 0
    /**
     * Set in onCreateView. Each bind method casts it to one generated binding class, and a cast
     * that does not match the inflated layout throws ClassCastException.
     */
    private lateinit var viewBinding: ViewDataBinding

    /**
     * Places progressBar centred over anchorView inside parentLayout. anchorView must be a direct
     * child of parentLayout, because ConstraintLayout constraints only resolve against siblings or
     * the parent.
     */
    private fun addLoadingBar(parentLayout: ConstraintLayout, progressBar: ProgressBar, anchorView: CardView) {
        val progressBarParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        progressBar.layoutParams = progressBarParams

        // Constrain the ProgressBar to the card it belongs to
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Pinning all four edges to the card's edges, with a wrap-content size, centres the bar
        // over the card.
        params.topToTop = anchorView.id
        params.bottomToBottom = anchorView.id
        params.startToStart = anchorView.id
        params.endToEnd = anchorView.id

        // Apply layout parameters to the ProgressBar
        progressBar.layoutParams = params
        // Raises the bar in z so it draws over the card instead of behind it.
        progressBar.elevation = 10f
        // Gives the new bar an id of its own that does not clash with ids from the inflated
        // layout.
        progressBar.id = View.generateViewId()
        // Add the ProgressBar to the parent layout
        parentLayout.addView(progressBar)
        progressBar.visibility = View.VISIBLE

    }

    private fun bindBuildingInstructions() {
        // Nine screens: imageView to imageView9 pair with cardView1 to cardView9 under the
        // "buildings" folder.
        val binding = viewBinding as BuildingInstructionsBinding
        val layout = binding.rootLayout
        val imageViews = listOf(
            binding.imageView, binding.imageView2, binding.imageView3, binding.imageView4,
            binding.imageView5, binding.imageView6, binding.imageView7, binding.imageView8,
            binding.imageView9
        )
        // In this method and the other bind methods, position i of the card list must still be the
        // card around image i, because loadImageBind pairs them by index.
        val cardViews = listOfNotNull(
            binding.cardView1, binding.cardView2, binding.cardView3, binding.cardView4,
            binding.cardView5, binding.cardView6, binding.cardView7, binding.cardView8,
            binding.cardView9
        )

        loadImageBind(layout, "buildings", imageViews, cardViews)

    }

    private fun bindBundlesInstructions() {
        // Seven screens under "bundles", image1 to image7 with card1 to card7.
        val binding = viewBinding as BundlesInstructionsBinding

        binding.apply {
            val layout = binding.rootLayout
            val imageViews = listOf(
                imageView1, imageView2, imageView3, imageView4,
                imageView5, imageView6, imageView7
            )
            val cardViews = listOfNotNull(
                cardView1, cardView2, cardView3, cardView4,
                cardView5, cardView6, cardView7
            )

            loadImageBind(layout, "bundles", imageViews, cardViews)
        }
    }

    /**
     * Pairs imageViews[i] with cardViews[i], so cardViews must hold at least as many entries as
     * imageViews, in the same order.
     */
    private fun loadImageBind(
        layout: ConstraintLayout,
        category: String,
        imageViews: List<ImageView>,
        cardViews: List<CardView>
    ) {
        for (i in imageViews.indices) {
            // Files are numbered from 1. For category "maps" with four images, the paths run from
            // other/instructions/maps/screen1.jpg to screen4.jpg. The category is inserted as
            // given, so "pixel art" keeps its space.
            val imageUrl = "other/instructions/$category/screen${i + 1}.jpg"
            // Each image gets a fresh bar, and the callback below captures this one, so each image
            // hides only its own bar.
            val progressBar = ProgressBar(requireContext())

            addLoadingBar(layout, progressBar, cardViews[i])
            ImageManager.loadImage(imageUrl, imageViews[i], onResourceReady = {
                // Hide the loading indicator once the image is done
                Log.d(TAG, "loadImageBind: $imageUrl")
                progressBar.visibility = View.GONE
            })
        }
    }

    private fun bindMapsInstructions() {
        Log.d(TAG,"mapsInstrBind")
        // Four screens under "maps".
        val binding = viewBinding as MapsInstructionsBinding

        binding.apply {
            val layout = rootLayout
            val images = listOf(
                firstImage, secondImage, thirdImage, fourthImage
                )
            val cardViews = listOfNotNull(
                firstCard, secondCard, thirdCard, fourthCard
            )

            loadImageBind(layout, "maps", images, cardViews)
        }
    }

    private fun bindModsInstructions() {
        Log.d(TAG,"modsInstrBind")
        // The mods layout is read through the generic five-card binding, with five screens under
        // "mods".
        val binding = viewBinding as FiveCardsBaseBinding

        binding.apply {
            val layout = rootLayout
            val images = listOf(
                image1, image2, image3, image4, image5
            )
            val cardViews = listOfNotNull(
                card1, card2, card3, card4, card5
            )

            loadImageBind(layout, "mods", images, cardViews)
        }
    }

    private fun bindPacksInstructions() {
        // Six screens under "packs".
        val binding = viewBinding as PacksInstructionsBinding
        val layout = binding.rootLayout
        val imageViews = listOf(
            binding.imageView, binding.imageView2, binding.imageView3, binding.imageView4,
            binding.imageView5, binding.imageView6,
        )
        val cardViews = listOfNotNull(
            binding.cardView1, binding.cardView2, binding.cardView3, binding.cardView4,
            binding.cardView5, binding.cardView6,
        )

        loadImageBind(layout, "packs", imageViews, cardViews)

    }

    private fun bindPixelArtInstructions() {
        // Ten screens, the largest set here, under the "pixel art" folder.
        val binding = viewBinding as PixelArtInstructionsBinding
        val layout = binding.rootLayout
        val imageViews = listOf(binding.imageView, binding.imageView2, binding.imageView3, binding.imageView4,
            binding.imageView5, binding.imageView6,binding.imageView7, binding.imageView8,
            binding.imageView9, binding.imageView10)
        val cardViews = listOfNotNull(binding.cardView1, binding.cardView2, binding.cardView3, binding.cardView4,
            binding.cardView5, binding.cardView6,binding.cardView7, binding.cardView8,
            binding.cardView9, binding.cardView10)

        loadImageBind(layout, "pixel art", imageViews, cardViews)

    }

    private fun bindSeedsInstructions() {
        // Three screens under "seeds".
        val binding = viewBinding as SeedsInstructionsBinding
        val layout = binding.rootLayout
        val imageViews = listOf(
            binding.imageView, binding.imageView2, binding.imageView3
        )
        val cardViews = listOfNotNull(
            binding.cardView1, binding.cardView2, binding.cardView3
        )

        loadImageBind(layout, "seeds", imageViews, cardViews)

    }

    private fun bindServersInstructions() {
        // Three screens under "servers", read through CardsLayoutBinding.
        val binding = viewBinding as CardsLayoutBinding
        val layout = binding.rootLayout
        val imageViews = listOf(
            binding.imageView, binding.imageView2, binding.imageView3
        )
        val cardViews = listOfNotNull(
            binding.cardView1, binding.cardView2, binding.cardView3
        )

        loadImageBind(layout, "servers", imageViews, cardViews)

    }

    private fun bindIxvaVikInstructions() {
        // Six screens under "skin stealer", read through the generic six-card binding.
        val binding = viewBinding as SixCardsBaseBinding

        binding.apply {
            val layout = rootLayout
            val images = listOf(
                image1,image2,image3,image4,image5,image6
            )
            val cardViews = listOfNotNull(
                card1, card2, card3, card4, card5, card6
            )

            loadImageBind(layout, "skin stealer", images,cardViews)

        }

    }

    private fun bindSkinsInstructions() {
        // Six screens under "skins", with views named first through sixth.
        val binding = viewBinding as CardGridBinding

        binding.apply {
            val layout = rootLayout
            val imageViews = listOf(
                imageFirst, imageSecond, imageThird, imageFourth, imageFifth, imageSixth
            )
            val cardViews = listOfNotNull(
                cardFirst, cardSecond, cardThird, cardFourth, cardFifth, cardSixth
            )

            loadImageBind(layout, "skins", imageViews, cardViews)

        }

    }

    private fun bindTexturesInstructions() {
        // Four screens under "textures".
        val binding = viewBinding as TexturesInstructionsBinding
        val layout = binding.rootLayout
        val imageViews = listOf(binding.imageView, binding.imageView2, binding.imageView3, binding.imageView4)
        val cardViews = listOfNotNull(binding.cardView1,binding.cardView2, binding.cardView3, binding.cardView4)

        loadImageBind(layout, "textures", imageViews, cardViews)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read before inflating, so the same value drives both the inflation here and the dispatch
        // in onViewCreated.
        layoutId = arguments?.getInt("id") ?: 0
        viewBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listed id maps to exactly one bind method. For an id not listed here, the layout is
        // inflated but none of its images are loaded.
        when (layoutId){
            R.layout.fragment_seeds_instr -> bindSeedsInstructions()
            R.layout.fragment_textures_instr -> bindTexturesInstructions()
            R.layout.fragment_packs_instr -> bindPacksInstructions()
            R.layout.fragment_instructions_pixel_art -> bindPixelArtInstructions()
            R.layout.fragment_instruction_building -> bindBuildingInstructions()
            R.layout.fragment_servers_instr -> bindServersInstructions()
            R.layout.fragment_skins_instr -> bindSkinsInstructions()
            R.layout.fragment_instructions_maps -> bindMapsInstructions()
            R.layout.fragment_instructions_skin_stealer -> bindIxvaVikInstructions()
            R.layout.fragment_instructions_bundles -> bindBundlesInstructions()
            R.layout.fragment_mods_instruction -> bindModsInstructions()
        }
    }
}
