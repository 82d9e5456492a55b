/*
 * Shows a list of instruction rows and, on a tap or a recognised "category" extra, replaces it
 * with an InstructionFragment that receives the chosen page's layout id. Each page goes on the
 * fragment back stack. The list stays hidden while a page is shown and appears again once back has
 * emptied the stack.
 */
package com.draleza.project.activity

import android.os.Bundle
import android.view.View
import app.binding.InstructionsBinding
import com.draleza.masterforminecraft.R
import com.draleza.project.fragment.InstructionFragment

/**
 * The list of instruction pages, one row per category. A row, or the "category" extra, shows that
 * category's cards in an InstructionFragment.
 */
class InstructionsActivity : BaseActivity() {

    private lateinit var binding: InstructionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InstructionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation the fragment manager has already restored a page, so the list is hidden
        // to keep it from showing alongside that page.
        if (supportFragmentManager.backStackEntryCount > 0) binding.instructionsList.visibility = View.GONE
        // Row views map to the layout each one opens. The mods page has no row here and is
        // reachable only through the extra.
        val rows = mapOf(
            binding.layoutBuildingInstruction to R.layout.fragment_instruction_building,
            binding.layoutBundlesInstr to R.layout.fragment_instructions_bundles,
            binding.layoutMapsInstr to R.layout.fragment_instructions_maps,
            binding.layoutPacksInstr to R.layout.fragment_packs_instr,
            binding.layoutPixelArtInstr to R.layout.fragment_instructions_pixel_art,
            binding.layoutSeedsInstr to R.layout.fragment_seeds_instr,
            binding.layoutServersInstr to R.layout.fragment_servers_instr,
            binding.layoutIxvaVikInstr to R.layout.fragment_instructions_skin_stealer,
            binding.layoutSkinsInstr to R.layout.fragment_skins_instr,
            binding.layoutTexturesInstr to R.layout.fragment_textures_instr
        )
        rows.forEach { (row, layout) -> row.setOnClickListener { showInstruction(layout) } }
        // There is no instruction page for mobs.
        binding.layoutMobsInstr.visibility = View.GONE
        // This runs only on a fresh start, so a restore does not push a second page. Case is
        // ignored, so "Pixel Art" matches. An unknown category gives null and leaves the list
        // shown.
        if (savedInstanceState == null) intent.getStringExtra("category")?.let { layoutFor(it) }?.let { showInstruction(it) }
    }

    /**
     * The page of a category as the content names it: "mods", "maps", "pixel art", "skin stealer" ...
     */
    private fun layoutFor(category: String): Int? = when (category.lowercase()) {
        "mods", "addons" -> R.layout.fragment_mods_instruction
        "maps" -> R.layout.fragment_instructions_maps
        "skins" -> R.layout.fragment_skins_instr
        "textures" -> R.layout.fragment_textures_instr
        "buildings" -> R.layout.fragment_instruction_building
        "seeds" -> R.layout.fragment_seeds_instr
        "packs" -> R.layout.fragment_packs_instr
        "servers" -> R.layout.fragment_servers_instr
        "bundles" -> R.layout.fragment_instructions_bundles
        "pixel art" -> R.layout.fragment_instructions_pixel_art
        "skin stealer" -> R.layout.fragment_instructions_skin_stealer
        else -> null
    }

    private fun showInstruction(layout: Int) {
        binding.instructionsList.visibility = View.GONE
        val fragment = InstructionFragment()
        // The page's layout id travels to the fragment as the "id" argument.
        fragment.arguments = Bundle().apply { putInt("id", layout) }
        // Adding the page to the back stack is what lets back return to the list.
        supportFragmentManager.beginTransaction()
            .replace(R.id.instructions_fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Once the last page is gone the list comes back. With no page open, super closes the
        // screen instead.
        if (supportFragmentManager.backStackEntryCount == 0) binding.instructionsList.visibility = View.VISIBLE
    }
}
