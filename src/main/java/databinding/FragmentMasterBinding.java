/*
 * Binds the views of fragment_master: eight lists from mods to servers, each with a ProgressBar
 * named after it, an extra masterRecycler, and eight buttons from addonsButton to serversButton.
 * inflate and bind both go through the constructor, which looks up each id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.draleza.masterforminecraft.R;

/**
 * View binding for fragment_master.
 */
public final class FragmentMasterBinding implements ViewBinding {

    /**
     * Kept as a plain View, so unlike the other bindings the layout's root can be any view type.
     */
    private final View root;
    /**
     * masterRecycler is the only list without a matching placeholder ProgressBar.
     */
    public final RecyclerView masterRecycler;
    /**
     * Each xxxRecycler is followed by the xxxPlaceholder ProgressBar that shares its prefix.
     */
    public final RecyclerView modsRecycler;
    public final ProgressBar modsPlaceholder;
    public final RecyclerView mapsRecycler;
    public final ProgressBar mapsPlaceholder;
    public final RecyclerView skinsRecycler;
    public final ProgressBar skinsPlaceholder;
    public final RecyclerView texturesRecycler;
    public final ProgressBar texturesPlaceholder;
    public final RecyclerView buildingsRecycler;
    public final ProgressBar buildingsPlaceholder;
    public final RecyclerView packsRecycler;
    public final ProgressBar packsPlaceholder;
    public final RecyclerView seedsRecycler;
    public final ProgressBar seedsPlaceholder;
    public final RecyclerView serversRecycler;
    public final ProgressBar serversPlaceholder;
    /**
     * The button names follow the list order, except that addons stands where the lists say mods.
     */
    public final Button addonsButton;
    public final Button mapsButton;
    public final Button skinsButton;
    public final Button texturesButton;
    public final Button buildingsButton;
    public final Button packsButton;
    public final Button seedsButton;
    public final Button serversButton;

    private FragmentMasterBinding(View root) {
        this.root = (View) root;
        // An id missing from fragment_master leaves its field null instead of throwing.
        masterRecycler = root.findViewById(R.id.master_recycler);
        modsRecycler = root.findViewById(R.id.mods_recycler);
        modsPlaceholder = root.findViewById(R.id.mods_placeholder);
        mapsRecycler = root.findViewById(R.id.maps_recycler);
        mapsPlaceholder = root.findViewById(R.id.maps_placeholder);
        skinsRecycler = root.findViewById(R.id.skins_recycler);
        skinsPlaceholder = root.findViewById(R.id.skins_placeholder);
        texturesRecycler = root.findViewById(R.id.textures_recycler);
        texturesPlaceholder = root.findViewById(R.id.textures_placeholder);
        buildingsRecycler = root.findViewById(R.id.buildings_recycler);
        buildingsPlaceholder = root.findViewById(R.id.buildings_placeholder);
        packsRecycler = root.findViewById(R.id.packs_recycler);
        packsPlaceholder = root.findViewById(R.id.packs_placeholder);
        seedsRecycler = root.findViewById(R.id.seeds_recycler);
        seedsPlaceholder = root.findViewById(R.id.seeds_placeholder);
        serversRecycler = root.findViewById(R.id.servers_recycler);
        serversPlaceholder = root.findViewById(R.id.servers_placeholder);
        addonsButton = root.findViewById(R.id.addons_button);
        mapsButton = root.findViewById(R.id.maps_button);
        skinsButton = root.findViewById(R.id.skins_button);
        texturesButton = root.findViewById(R.id.textures_button);
        buildingsButton = root.findViewById(R.id.buildings_button);
        packsButton = root.findViewById(R.id.packs_button);
        seedsButton = root.findViewById(R.id.seeds_button);
        serversButton = root.findViewById(R.id.servers_button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Passing true with a null parent throws at addView.
     */
    public static FragmentMasterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params suited to
        // that parent.
        View view = inflater.inflate(R.layout.fragment_master, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * inflate also ends here, so both ways of getting the binding run the same lookups.
     */
    public static FragmentMasterBinding bind(View view) {
        return new FragmentMasterBinding(view);
    }
}
