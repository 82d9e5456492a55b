/*
 * Turns a layout resource id and an inflated root view into the matching binding object, and turns
 * a root view tag back into a layout id. The static block fills INTERNAL_LAYOUT_ID_LOOKUP from
 * R.layout ids to small local ids. getDataBinder reads that table, checks the root view's tag
 * against the one string expected for that layout and constructs the binding class for it.
 * getLayoutId maps the same tag strings straight to R.layout ids. The table, the switch in
 * getDataBinder and the switch in getLayoutId list the same thirty layouts in the same order, and
 * collectDependencies hands back one further mapper from the base adapters package.
 */
package com.draleza.project;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.masterforminecraft.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityGuideCategoryBinding;
import app.binding.ActivityItemBinding;
import app.binding.ActivitySearchBindingImpl;
import app.binding.ActivitySkinBinding;
import app.binding.ActivityIxvaVikBindingImpl;
import app.binding.ButtonsFragmentBinding;
import app.binding.FragmentInstructionsMapsBinding;
import app.binding.CardsLayoutBindingImpl;
import app.binding.CardsScrollBinding;
import app.binding.CategoryBinding;
import app.binding.DownloadProgressBindingImpl;
import app.binding.FourCardsBinding;
import app.binding.FragmentInstructionBuildingBinding;
import app.binding.FragmentInstructionsPixelArtBinding;
import app.binding.FragmentMyFilesBinding;
import app.binding.FragmentPixelArtInstrBinding;
import app.binding.FragmentSeedsInstrBinding;
import app.binding.FragmentSkinsInstrBinding;
import app.binding.FragmentPacksInstrBinding;
import app.binding.ModulePagerBinding;
import app.binding.NoFileRecyclerBinding;
import app.binding.NoFilesBinding;
import app.binding.RecyclerWithEmptyBindingImpl;
import app.binding.ScrollRecyclerBinding;
import app.binding.SettingsBinding;
import app.binding.ShopCoinsBinding;
import app.binding.SixCardsBinding;
import app.binding.FragmentModsInstructionBinding;
import app.binding.TabbedPagerBindingImpl;

/**
 * Holds no instance state: every lookup goes through the static table, so all instances behave
 * alike, and the table is filled once at class initialisation, before any method can run.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids run from 1 to 30 with no gaps, and 0 is never used because the lookup reads 0 as
     * absent. A new layout needs the next free number, a put in the static block, its own
     * switch case and a tag case in getLayoutId.
     */
    private static final int LAYOUT_ACTIVITYGUIDECATEGORY = 1;

    /**
     * The numbering follows the alphabetical order of the layout names, the same order used by the
     * puts, the getDataBinder cases and the getLayoutId cases, so the four lists can be read side
     * by side.
     */
    private static final int LAYOUT_ACTIVITYGUIDEMAIN = 2;

    private static final int LAYOUT_ACTIVITYGUIDESEARCH = 3;

    private static final int LAYOUT_ACTIVITYITEM = 4;

    private static final int LAYOUT_ACTIVITYITEMBUILDER = 5;

    private static final int LAYOUT_ACTIVITYSEARCH = 6;

    private static final int LAYOUT_ACTIVITYSKIN = 7;

    private static final int LAYOUT_ACTIVITYSKINSTEALER = 8;

    private static final int LAYOUT_FRAGMENTCATEGORY = 9;

    private static final int LAYOUT_FRAGMENTGUIDECATEGORY = 10;

    private static final int LAYOUT_FRAGMENTHOME = 11;

    private static final int LAYOUT_FRAGMENTINSTRUCTIONBUILDING = 12;

    private static final int LAYOUT_FRAGMENTINSTRUCTIONSBUNDLES = 13;

    private static final int LAYOUT_FRAGMENTINSTRUCTIONSMAPS = 14;

    private static final int LAYOUT_FRAGMENTINSTRUCTIONSPIXELART = 15;

    private static final int LAYOUT_FRAGMENTINSTRUCTIONSSKINSTEALER = 16;

    private static final int LAYOUT_FRAGMENTMODSINSTRUCTION = 17;

    private static final int LAYOUT_FRAGMENTMYFILES = 18;

    private static final int LAYOUT_FRAGMENTPACKSINSTR = 19;

    private static final int LAYOUT_FRAGMENTPIXELARTINSTR = 20;

    private static final int LAYOUT_FRAGMENTSEEDSINSTR = 21;

    private static final int LAYOUT_FRAGMENTSERVERSINSTR = 22;

    private static final int LAYOUT_FRAGMENTSETTINGS = 23;

    private static final int LAYOUT_FRAGMENTSKINSINSTR = 24;

    private static final int LAYOUT_FRAGMENTSTORE = 25;

    private static final int LAYOUT_FRAGMENTSTORENEW = 26;

    private static final int LAYOUT_FRAGMENTSUBCATEGORY = 27;

    private static final int LAYOUT_FRAGMENTTEXTURESINSTR = 28;

    private static final int LAYOUT_FRAGMENTVIEWPAGER = 29;

    /**
     * Highest local id, matching the initial capacity of 30 given to the lookup below.
     */
    private static final int LAYOUT_LAYOUTLOADINGPROGRESS = 30;

    /**
     * Keys are R.layout resource ids and values are local ids. SparseIntArray keeps its keys
     * sorted and finds them by binary search, and get returns 0 for a key it does not hold. The 30
     * is only an initial capacity, so a thirty-first put still works by growing the arrays.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

    static {
        // Each put links one R.layout id to its local id; for example
        // R.layout.activity_guide_category gets 1, so getDataBinder called with that layout id
        // switches to the first case. Putting the same R.layout key twice would keep only the
        // later value.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_category, LAYOUT_ACTIVITYGUIDECATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_main, LAYOUT_ACTIVITYGUIDEMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_search, LAYOUT_ACTIVITYGUIDESEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_item, LAYOUT_ACTIVITYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_item_builder, LAYOUT_ACTIVITYITEMBUILDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_skin, LAYOUT_ACTIVITYSKIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_skin_stealer, LAYOUT_ACTIVITYSKINSTEALER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide_category, LAYOUT_FRAGMENTGUIDECATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instruction_building, LAYOUT_FRAGMENTINSTRUCTIONBUILDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instructions_bundles, LAYOUT_FRAGMENTINSTRUCTIONSBUNDLES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instructions_maps, LAYOUT_FRAGMENTINSTRUCTIONSMAPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instructions_pixel_art, LAYOUT_FRAGMENTINSTRUCTIONSPIXELART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instructions_skin_stealer, LAYOUT_FRAGMENTINSTRUCTIONSSKINSTEALER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mods_instruction, LAYOUT_FRAGMENTMODSINSTRUCTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_files, LAYOUT_FRAGMENTMYFILES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_packs_instr, LAYOUT_FRAGMENTPACKSINSTR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pixel_art_instr, LAYOUT_FRAGMENTPIXELARTINSTR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_seeds_instr, LAYOUT_FRAGMENTSEEDSINSTR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_servers_instr, LAYOUT_FRAGMENTSERVERSINSTR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_skins_instr, LAYOUT_FRAGMENTSKINSINSTR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store, LAYOUT_FRAGMENTSTORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_new, LAYOUT_FRAGMENTSTORENEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_category, LAYOUT_FRAGMENTSUBCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_textures_instr, LAYOUT_FRAGMENTTEXTURESINSTR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_pager, LAYOUT_FRAGMENTVIEWPAGER);
        // Last entry: layout_loading_progress maps to 30, the highest case in getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_progress, LAYOUT_LAYOUTLOADINGPROGRESS);
    }

    /**
     * Builds a fresh one-element list on each call, holding a new mapper from the androidx base
     * adapters package, so the capacity of 1 is exact and a caller may change its list without
     * touching this mapper.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves the binding in three steps: the R.layout id becomes a local id, the root view must
     * carry a tag, and the tag must equal the single string listed for that layout. Worked
     * example: layoutId R.layout.fragment_home gives local id 11, and a view tagged
     * layout/fragment_home_0 yields a new CategoryBinding, while the same view tagged
     * layout/fragment_home_1 throws IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id not in the table comes back as 0 here, the default of SparseIntArray.get.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts, so an untagged view passed with an unknown
            // layout id returns null instead of throwing.
            final Object tag = view.getTag();
            if(tag == null) {
                // A null tag is reported with a plain RuntimeException, distinct from the
                // IllegalArgumentException thrown below for a tag that is present but wrong.
                throw new RuntimeException("view must have a tag");
            }
            // Each case tests the tag with equals on a string literal, so a tag of any other type,
            // such as an Integer, never matches and ends in that case's IllegalArgumentException,
            // whose message carries the tag's toString text.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYGUIDECATEGORY: {
                    // Only this exact, case-sensitive string is accepted; a tag naming another
                    // layout, even one in the table, is rejected here rather than routed to its
                    // own case.
                    if("layout/activity_guide_category_0".equals(tag)) {
                        return new ActivityGuideCategoryBinding(bindingComponent, view);
                    }
                    // Thrown when the layout id is known but the view's tag does not match it; no
                    // binding is built.
                    throw new IllegalArgumentException("The tag for activity_guide_category is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGUIDEMAIN: {
                    if("layout/activity_guide_main_0".equals(tag)) {
                        // Binding class names do not follow the layout names here, e.g.
                        // activity_guide_main builds BannerRecyclerBinding. Renaming a layout
                        // means changing its R.layout key in the static block and the tag
                        // string in its case and in getLayoutId.
                        return new app.binding.BannerRecyclerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_guide_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGUIDESEARCH: {
                    if("layout/activity_guide_search_0".equals(tag)) {
                        return new NoFileRecyclerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_guide_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYITEM: {
                    if("layout/activity_item_0".equals(tag)) {
                        return new ActivityItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYITEMBUILDER: {
                    if("layout/activity_item_builder_0".equals(tag)) {
                        // activity_item_builder builds ButtonsFragmentBinding, a class named like
                        // a fragment although this layout's name starts with activity.
                        return new ButtonsFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_item_builder is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSEARCH: {
                    if("layout/activity_search_0".equals(tag)) {
                        // This case and five others build a class ending in BindingImpl rather
                        // than Binding; whichever class a case names, it is constructed with the
                        // same two arguments, the DataBindingComponent passed in and the root
                        // view, and returned as a ViewDataBinding.
                        return new ActivitySearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSKIN: {
                    if("layout/activity_skin_0".equals(tag)) {
                        return new ActivitySkinBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_skin is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSKINSTEALER: {
                    if("layout/activity_skin_stealer_0".equals(tag)) {
                        // activity_skin_stealer builds ActivityIxvaVikBindingImpl; nothing in the
                        // class name points to the layout, so this case is the only place in the
                        // file that pairs them.
                        return new ActivityIxvaVikBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_skin_stealer is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCATEGORY: {
                    if("layout/fragment_category_0".equals(tag)) {
                        return new TabbedPagerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTGUIDECATEGORY: {
                    if("layout/fragment_guide_category_0".equals(tag)) {
                        // NoFilesBinding here and NoFileRecyclerBinding for activity_guide_search
                        // are different classes with similar names, and each layout accepts only
                        // its own.
                        return new NoFilesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_guide_category is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOME: {
                    if("layout/fragment_home_0".equals(tag)) {
                        // The names cross here: fragment_home builds CategoryBinding, while
                        // fragment_category above builds TabbedPagerBindingImpl, so the binding
                        // for the fragment_category layout is not CategoryBinding.
                        return new CategoryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINSTRUCTIONBUILDING: {
                    if("layout/fragment_instruction_building_0".equals(tag)) {
                        return new FragmentInstructionBuildingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_instruction_building is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINSTRUCTIONSBUNDLES: {
                    if("layout/fragment_instructions_bundles_0".equals(tag)) {
                        return new CardsScrollBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_instructions_bundles is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINSTRUCTIONSMAPS: {
                    if("layout/fragment_instructions_maps_0".equals(tag)) {
                        return new FragmentInstructionsMapsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_instructions_maps is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINSTRUCTIONSPIXELART: {
                    if("layout/fragment_instructions_pixel_art_0".equals(tag)) {
                        return new FragmentInstructionsPixelArtBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_instructions_pixel_art is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINSTRUCTIONSSKINSTEALER: {
                    if("layout/fragment_instructions_skin_stealer_0".equals(tag)) {
                        // fragment_instructions_skin_stealer builds SixCardsBinding, unlike
                        // activity_skin_stealer, which builds ActivityIxvaVikBindingImpl; the two
                        // layouts share skin_stealer in their names but keep separate tags and
                        // classes.
                        return new SixCardsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_instructions_skin_stealer is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMODSINSTRUCTION: {
                    if("layout/fragment_mods_instruction_0".equals(tag)) {
                        return new FragmentModsInstructionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mods_instruction is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMYFILES: {
                    if("layout/fragment_my_files_0".equals(tag)) {
                        return new FragmentMyFilesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_files is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPACKSINSTR: {
                    if("layout/fragment_packs_instr_0".equals(tag)) {
                        return new FragmentPacksInstrBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_packs_instr is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPIXELARTINSTR: {
                    if("layout/fragment_pixel_art_instr_0".equals(tag)) {
                        return new FragmentPixelArtInstrBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pixel_art_instr is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSEEDSINSTR: {
                    if("layout/fragment_seeds_instr_0".equals(tag)) {
                        return new FragmentSeedsInstrBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_seeds_instr is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSERVERSINSTR: {
                    if("layout/fragment_servers_instr_0".equals(tag)) {
                        return new CardsLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_servers_instr is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSETTINGS: {
                    if("layout/fragment_settings_0".equals(tag)) {
                        return new SettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSKINSINSTR: {
                    if("layout/fragment_skins_instr_0".equals(tag)) {
                        return new FragmentSkinsInstrBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_skins_instr is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSTORE: {
                    if("layout/fragment_store_0".equals(tag)) {
                        return new ShopCoinsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSTORENEW: {
                    if("layout/fragment_store_new_0".equals(tag)) {
                        // fragment_store and fragment_store_new are separate layouts with separate
                        // tags and binding classes, ShopCoinsBinding and ScrollRecyclerBinding.
                        return new ScrollRecyclerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_store_new is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSUBCATEGORY: {
                    if("layout/fragment_sub_category_0".equals(tag)) {
                        return new RecyclerWithEmptyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sub_category is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTEXTURESINSTR: {
                    if("layout/fragment_textures_instr_0".equals(tag)) {
                        return new FourCardsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_textures_instr is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTVIEWPAGER: {
                    if("layout/fragment_view_pager_0".equals(tag)) {
                        return new ModulePagerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_view_pager is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTLOADINGPROGRESS: {
                    if("layout/layout_loading_progress_0".equals(tag)) {
                        return new DownloadProgressBindingImpl(bindingComponent, view);
                    }
                    // Last case; a layout that has a put in the table but no case block would pass
                    // the lookup and the tag check, match nothing in this switch and fall through
                    // to return null.
                    throw new IllegalArgumentException("The tag for layout_loading_progress is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from the table, since every local id the table holds
        // has a case that either returns or throws; null tells the caller this mapper does not
        // handle the layout.
        return null;
    }

    /**
     * Returns null on every path. A null or empty array returns null at once; for a known layout
     * the only check is that views[0] carries a tag, which throws if the tag is null, and then
     * null is returned as well.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The length check runs before views[0] is read, so an empty array cannot raise
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined; the other entries are never read, and a null
            // views[0] raises NullPointerException for a known layout.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Also reached for unknown layout ids and for any tagged first view; a known layout with
        // views[0] tagged layout/fragment_home_0 still gives null.
        return null;
    }

    /**
     * Maps a root view tag back to its layout resource id. Returns 0 for a null or unknown tag.
     */
    @Override
    public int getLayoutId(String tag) {
        // The early return is needed because a switch on a null String throws
        // NullPointerException.
        if(tag == null) {
            return 0;
        }
        // A String switch compares by equals, so matching is exact and case-sensitive. Each tag
        // here is the one getDataBinder checks for the same layout, so the result round-trips:
        // layout/fragment_home_0 gives R.layout.fragment_home, which the table turns into local id
        // 11 and then CategoryBinding.
        switch(tag) {
            case "layout/activity_guide_category_0": return R.layout.activity_guide_category;
            case "layout/activity_guide_main_0": return R.layout.activity_guide_main;
            case "layout/activity_guide_search_0": return R.layout.activity_guide_search;
            case "layout/activity_item_0": return R.layout.activity_item;
            case "layout/activity_item_builder_0": return R.layout.activity_item_builder;
            case "layout/activity_search_0": return R.layout.activity_search;
            case "layout/activity_skin_0": return R.layout.activity_skin;
            case "layout/activity_skin_stealer_0": return R.layout.activity_skin_stealer;
            case "layout/fragment_category_0": return R.layout.fragment_category;
            case "layout/fragment_guide_category_0": return R.layout.fragment_guide_category;
            case "layout/fragment_home_0": return R.layout.fragment_home;
            case "layout/fragment_instruction_building_0": return R.layout.fragment_instruction_building;
            case "layout/fragment_instructions_bundles_0": return R.layout.fragment_instructions_bundles;
            case "layout/fragment_instructions_maps_0": return R.layout.fragment_instructions_maps;
            case "layout/fragment_instructions_pixel_art_0": return R.layout.fragment_instructions_pixel_art;
            case "layout/fragment_instructions_skin_stealer_0": return R.layout.fragment_instructions_skin_stealer;
            case "layout/fragment_mods_instruction_0": return R.layout.fragment_mods_instruction;
            case "layout/fragment_my_files_0": return R.layout.fragment_my_files;
            case "layout/fragment_packs_instr_0": return R.layout.fragment_packs_instr;
            case "layout/fragment_pixel_art_instr_0": return R.layout.fragment_pixel_art_instr;
            case "layout/fragment_seeds_instr_0": return R.layout.fragment_seeds_instr;
            case "layout/fragment_servers_instr_0": return R.layout.fragment_servers_instr;
            case "layout/fragment_settings_0": return R.layout.fragment_settings;
            case "layout/fragment_skins_instr_0": return R.layout.fragment_skins_instr;
            case "layout/fragment_store_0": return R.layout.fragment_store;
            case "layout/fragment_store_new_0": return R.layout.fragment_store_new;
            case "layout/fragment_sub_category_0": return R.layout.fragment_sub_category;
            case "layout/fragment_textures_instr_0": return R.layout.fragment_textures_instr;
            case "layout/fragment_view_pager_0": return R.layout.fragment_view_pager;
            case "layout/layout_loading_progress_0": return R.layout.layout_loading_progress;
        }
        // 0 is also what the lookup in getDataBinder returns for a missing key, and Android
        // resource ids are never 0, so passing this result on to getDataBinder makes it return
        // null.
        return 0;
    }

    /**
     * This mapper owns no binding ids of its own, so it returns null and lets the dependency
     * mappers resolve the name.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The localId argument is not read; every value, including 0 and negatives, gives null.
        return null;
    }
}
