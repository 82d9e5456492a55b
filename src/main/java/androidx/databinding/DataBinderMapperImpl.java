/*
 * Turns a layout resource id into the binding object for an inflated view. getDataBinder(View)
 * tests the id against each supported layout in turn and builds the matching binding class around
 * the view; that binding's constructor then finds its own child views. The other three lookups, by
 * view array, by tag and by variable id, return nothing, so a binding comes only from a single
 * root view reached by its resource id.
 */
package androidx.databinding;

import android.view.View;

import com.draleza.masterforminecraft.R;

import app.binding.ActivityGuideCategoryBinding;
import app.binding.ActivityIxvaVikBindingImpl;
import app.binding.BannerRecyclerBinding;
import app.binding.FragmentInstructionsMapsBinding;
import app.binding.CardsLayoutBindingImpl;
import app.binding.CardsScrollBinding;
import app.binding.CategoryBinding;
import app.binding.FourCardsBinding;
import app.binding.FragmentMyFilesBinding;
import app.binding.FragmentInstructionBuildingBinding;
import app.binding.FragmentInstructionsPixelArtBinding;
import app.binding.FragmentSeedsInstrBinding;
import app.binding.FragmentSkinsInstrBinding;
import app.binding.FragmentPacksInstrBinding;
import app.binding.NoFileRecyclerBinding;
import app.binding.NoFilesBinding;
import app.binding.ScrollRecyclerBinding;
import app.binding.SettingsBinding;
import app.binding.SixCardsBinding;
import app.binding.FragmentModsInstructionBinding;
import app.binding.ActivitySearchBindingImpl;
import app.binding.RecyclerWithEmptyBindingImpl;
import app.binding.TabbedPagerBindingImpl;

/**
 * The mapper that the data binding runtime loads (the build tool generates it): it makes the
 * binding of each data-bound layout that is in the build.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each branch tests one distinct resource id, so the order of the chain does not change
        // the result; for example, a view inflated from fragment_servers_instr reaches only the
        // CardsLayoutBindingImpl branch. Class names need not match layout names, as
        // activity_guide_main leading to BannerRecyclerBinding shows, so a new layout needs its
        // own branch here naming the binding class made for it.
        if (layoutId == R.layout.activity_guide_main) {
            return new BannerRecyclerBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_guide_category) {
            return new ActivityGuideCategoryBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_guide_search) {
            return new NoFileRecyclerBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_guide_category) {
            return new NoFilesBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_store_new) {
            return new ScrollRecyclerBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_settings) {
            return new SettingsBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_instruction_building) {
            return new FragmentInstructionBuildingBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_instructions_bundles) {
            return new CardsScrollBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_instructions_maps) {
            return new FragmentInstructionsMapsBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_instructions_pixel_art) {
            return new FragmentInstructionsPixelArtBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_instructions_skin_stealer) {
            return new SixCardsBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_mods_instruction) {
            return new FragmentModsInstructionBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_packs_instr) {
            return new FragmentPacksInstrBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_seeds_instr) {
            return new FragmentSeedsInstrBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_servers_instr) {
            return new CardsLayoutBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_skins_instr) {
            return new FragmentSkinsInstrBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_textures_instr) {
            return new FourCardsBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_skin_stealer) {
            return new ActivityIxvaVikBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_category) {
            return new TabbedPagerBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.activity_search) {
            return new ActivitySearchBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_sub_category) {
            return new RecyclerWithEmptyBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_my_files) {
            return new FragmentMyFilesBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_home) {
            return new CategoryBinding(bindingComponent, view);
        }
        // Any other id, including 0, falls through to null, meaning this mapper builds no binding
        // for that layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Layouts inflated as several root views get no binding from this mapper.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Every tag maps to 0, so no layout is found from a view's tag here.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // A null result means no binding variable id has a name here.
        return null;
    }
}
