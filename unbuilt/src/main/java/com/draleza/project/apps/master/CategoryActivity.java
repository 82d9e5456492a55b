/*
 * Shows a home screen of categories in a grid, with a search bar, a navigation drawer and
 * interstitial ads. onCreate sets up the drawer and the search bar, then reads the category JSON
 * from the "masternew" cache or loads it through DataLoader, and parseCategories fills the shared
 * categories list and the grid. A search typed or picked from history replaces the fragment in
 * main_container with a new SearchResultsFragment. The static App.searchQuery carries the current
 * query through setup, back presses and a new instance of the activity. The sort menu builds a
 * version list from the current results and filters them through ItemsViewModel.
 */
package com.draleza.project.apps.master;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOverlay;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chivorn.hum.smartsearchview.suggestions.model.SearchSuggestion;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.navigation.NavigationView;
import com.draleza.masterforminecraft.R;
import com.draleza.project.App;
import com.draleza.project.activity.LicencesActivity;
import com.draleza.project.activity.MainActivity;
import com.draleza.project.ads.AdMobInterstitial;
import com.draleza.project.model.Suggestion;
import com.draleza.project.view.SmartSearchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import unnamed.AppRater;
import unnamed.BaseActivity;
import unnamed.CacheUtils;
import unnamed.Category;
import unnamed.CategoryAdapter;
import unnamed.ContentItem;
import unnamed.DataLoader;
import unnamed.DataObserver;
import unnamed.ExitHelper;
import unnamed.FragmentUtils;
import unnamed.ItemsViewModel;
import unnamed.JsonParser;
import unnamed.OnItemClickListener;
import unnamed.ScreenUtils;
import unnamed.SearchResultsFragment;
import unnamed.ShareUtils;
import unnamed.ViewModelProviderHelper;

public class CategoryActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static final String TAG = CategoryActivity.class.getSimpleName();
    /**
     * Starts empty, so a search restored before the JSON is parsed runs against an empty list;
     * parseCategories replaces it with the parsed list.
     */
    public List<Category> categories = new ArrayList<>();
    /**
     * Null until a search runs; each new search replaces it with a fresh instance, and
     * showVersionSortDialog and onVersionSelected read its items.
     */
    public SearchResultsFragment resultsFragment;
    public AdMobInterstitial interstitialAd;
    /**
     * Built by createAdCallback and passed to each interstitial, so every ad created here reports
     * to the same callback.
     */
    public FullScreenContentCallback adCallback;
    /**
     * Holds the version prefix last picked in the sort dialog, or "" for all versions, and is
     * passed to the results fragment with the filtered items.
     */
    public String selectedVersion = "";

    /**
     * Returns true when Double.parseDouble accepts the text, for example "16" gives true and "X"
     * gives false; it guards the Integer.parseInt calls in showVersionSortDialog.
     */
    public static boolean isNumeric(String number) {
        try {
            Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Must run before any AdMobInterstitial is built here, since the interstitials take adCallback
     * as it is at that moment and a null value would be passed otherwise.
     */
    public final void createAdCallback() {

        adCallback = new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);

            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // On each dismissal a new interstitial is built with the same callback and stored
                // in interstitialAd, so the next dismissal does the same again.
                super.onAdDismissedFullScreenContent();
                Log.d("TAGING", "INTER: ACTIVITY onAdDismissedFullScreenContent");
                interstitialAd = new AdMobInterstitial(CategoryActivity.this, "ca-app-pub-0000000000000000/0000000000", adCallback);

            }
        };
    }

    public void hideProgress() {
        findViewById(R.id.progress_layout).setVisibility(View.GONE);
    }

    /**
     * Sets the grid's column count from the screen: one column in portrait on a narrow screen, two
     * in landscape, and three in landscape wider than 900 dp.
     */
    public final void showCategories(final List<Category> categories) {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        CategoryAdapter adapter = new CategoryAdapter();

        int columns = 1;
        if (ScreenUtils.isLandscape(this)) {
            columns++;
        }
        if (ScreenUtils.getScreenWidthDp(this) > 900) columns++;

        recyclerView.setLayoutManager(new GridLayoutManager(this, columns));
        adapter.setCategories(categories);
        // A version row is matched to the category at the adapter's selected position, not to a
        // position passed in, so this relies on the adapter tracking which category was opened.
        adapter.setOnVersionClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Category category = adapter.getCategories().get(adapter.getSelectedPosition());
                String version = category.getVersions().get(position);
                // Drops the last character of the version string before it goes into the "version"
                // extra, the same trim onVersionSelected applies.
                String versionText = version.substring(0, version.length() - 1);
                Intent intent = new Intent(CategoryActivity.this, MainActivity.class);
                // MainActivity receives the category id in lower case, so ids differing only by
                // case open the same content.
                intent.putExtra("category_id", category.getId().toLowerCase());
                intent.putExtra("version", versionText);
                Log.v("lol", "version : " + versionText);
                startActivity(intent);
                // Zero animations make the switch to MainActivity happen without a transition.
                overridePendingTransition(0, 0);
            }
        });
        adapter.setOnCategoryClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Category category = adapter.getCategories().get(position);
                Intent intent = new Intent(CategoryActivity.this, MainActivity.class);
                intent.putExtra("category_id", category.getId().toLowerCase());
                Log.d(TAG, category.getId() + " we get this JSON");
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        recyclerView.setAdapter(adapter);

    }

    /**
     * Index 0 is the "all versions" entry added first in showVersionSortDialog and maps to ""; any
     * other entry loses its last character, for example "1.16.X" becomes "1.16.", which the view
     * model filters against.
     */
    private void onVersionSelected(final List<String> strings, final ItemsViewModel viewModel, DialogInterface dialog, int which) {
        if (which != 0) {
            selectedVersion = strings.get(which).substring(0, strings.get(which).length() - 1);
        } else {
            selectedVersion = "";
        }
        Log.v("lol", "mVersion : " + selectedVersion);
        // Filters the items the results fragment holds now, not a fresh search, so repeated picks
        // filter the same set.
        viewModel.filterByVersion(selectedVersion, resultsFragment.getItems()).observe(this, new DataObserver<List<ContentItem>>() {
            @Override
            public void onChanged(List<ContentItem> blocks) {
                for (int i = 0; i < blocks.size(); i++) {
                    Log.v("lol", blocks.get(i).getVersions());
                }

                resultsFragment.setItems(blocks, selectedVersion);
                // The observer removes itself after the first delivery, so one dialog pick updates
                // the fragment once and later changes to the filtered data do not reapply an old
                // pick.
                viewModel.getFilteredItems().removeObserver(this);
            }
        });
    }

    /**
     * Does nothing without a context; otherwise it dereferences resultsFragment, so it expects a
     * search to have created one.
     */
    public void showVersionSortDialog(Context context) {
        if (context == null) return;
        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1) {


                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        TextView textView = view.findViewById(android.R.id.text1);
                        // -1 is the ARGB int with every bit set, which draws the row text in
                        // opaque white.
                        textView.setTextColor(-1);
                        return view;
                    }
                }
;
        ItemsViewModel.Factory factory = new ItemsViewModel.Factory(getApplication(), this);
        final ItemsViewModel viewModel = ViewModelProviderHelper.of(this, factory).get(ItemsViewModel.class);
        List<String> versions = new ArrayList<>();
        List<ContentItem> blocks = resultsFragment.getItems();
        Map<Integer, String> versionsMap = new HashMap<>();

        if (blocks != null && !blocks.isEmpty()) {
            for (int i = 0; i < blocks.size(); i++) {
                // Each item's versions are a comma list; each entry is trimmed and split on dots,
                // and entries with fewer than two parts or a non-numeric major or minor are
                // skipped.
                String[] strings = blocks.get(i).getVersions().split(",");
                for (int j = 0; j < strings.length; j++) {
                    String[] strings2 = strings[j].trim().split("\\.");
                    Log.v("lol", "length : " + strings2.length);
                    if (strings2.length < 2) continue;
                    if (!isNumeric(strings2[0]) || !isNumeric(strings2[1])) continue;
                    String version = strings2[0] + "." + strings2[1] + ".X";
                    // Major and minor joined by "0" give a sortable key
                    versionsMap.put(Integer.parseInt(strings2[0] + "0" + strings2[1]), version);
                }
            }
        }
        // Sorting ascending then reversing lists the highest key first, so 1016 ("1.16.X") comes
        // before 108 ("1.8.X").
        List<Integer> list = new ArrayList<>(versionsMap.keySet());
        Collections.sort(list);
        Collections.
                reverse(list);
        versions.clear();
        for (int i = 0; i < list.size(); i++) {
            versions.add(versionsMap.get(list.get(i)));
        }
        // Put at index 0 after sorting, which is why onVersionSelected treats index 0 as no
        // filter.
        versions.add(0, getApplication().getString(R.string.all_version));

        if (!versions.isEmpty()) arrayAdapter.addAll(versions);
        new AlertDialog.Builder(context, R.style.MyDialogStyle)
                .setTitle(R.string.sort_by_version)
                .setAdapter(arrayAdapter, (dialog, which) -> onVersionSelected(versions, viewModel, dialog, which))
                .create()
                .show();
    }

    public final void setupDrawer() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int i) {
            }

            @Override
            public void onDrawerSlide(View view, float v) {
            }

            @Override
            public void onDrawerOpened(View view) {
                // Opening and closing the drawer both reset the search bar's left action to mode 1
                // in the driver color.
                SmartSearchView smartSearchView = findViewById(R.id.smartSearchView);
                smartSearchView.setLeftActionMode(1);
                smartSearchView.setLeftActionIconColor(getResources().getColor(R.color.driver));
            }

            @Override
            public void onDrawerClosed(View view) {
                SmartSearchView smartSearchView = findViewById(R.id.smartSearchView);
                smartSearchView.setLeftActionMode(1);
                smartSearchView.setLeftActionIconColor(getResources().getColor(R.color.driver));
            }
        });

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list leaves the menu icons in their own colors.
        navigationView.setItemIconTintList(null);
    }

    /**
     * Gives every suggestion row the history icon with white icon tint and white text, whatever
     * its position or content.
     */
    private void bindSuggestionView(View view, ImageView leftIcon, TextView title, SearchSuggestion textView, int position) {
        leftIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_history_black_24dp));
        leftIcon.setColorFilter(Color.parseColor("#FFFFFF"));
        title.setTextColor(Color.parseColor("#FFFFFF"));
    }

    public final void setupSearch() {
        SmartSearchView searchView = findViewById(R.id.smartSearchView);
        searchView.setLeftActionMode(1);
        searchView.setLeftActionIconColor(getResources().getColor(R.color.driver));
        searchView.setSuggestionsTextColor(getResources().getColor(R.color.white));
        searchView.setOnQueryChangeListener((oldQuery, newQuery) -> {
                    // Clearing the text from a non-empty query removes the shown suggestions; any
                    // other change reinflates the category overflow menu.
                    if (!oldQuery.equals("") && newQuery.equals("")) {
                        searchView.clearSuggestions();
                    } else {
                        searchView.inflateOverflowMenu(R.menu.menu_category_search_view);

                    }

                }
        );
        searchView.setOnFocusChangeListener(new SmartSearchView.OnFocusChangeListener() {
            @Override
            public void onFocus() {
                searchView.setLeftActionMode(3);
                searchView.setLeftActionIconColor(getResources().getColor(R.color.white));


                // Loads the saved search history, a comma list kept under "suggestions category"
                // that onSearchAction updates; empty pieces, such as after a trailing comma, are
                // skipped.
                String string = getPreferences(MODE_PRIVATE).getString("suggestions category", "");
                searchView.inflateOverflowMenu(R.menu.menu_category_search_view);

                String[] words = string.split(",");
                List<Suggestion> suggestions = new ArrayList<>();
                for (int i = 0; i < words.length; i++) {
                    if (!words[i].isEmpty()) {
                        Suggestion suggestion = new Suggestion(words[i]);
                        suggestions.add(suggestion);
                    }
                }

                if (!suggestions.isEmpty()) {
                    searchView.swapSuggestions(suggestions);
                }

                // Create drawable first with parameter black and required opacity value
                Drawable d = new ColorDrawable(Color.BLACK);

// Here you also need to set bounds, otherwise nothing will be visible
                d.setBounds(0, 0, findViewById(R.id.main_container).getWidth(), findViewById(R.id.main_container).getHeight());

                // An alpha of 200 out of 255 darkens main_container mostly but not fully while the
                // bar has focus; onFocusCleared removes it.
                d.setAlpha(200);

                ViewOverlay overlay = ((FrameLayout) findViewById(R.id.main_container)).getOverlay();
// Now just add drawable to the overlay
                overlay.add(d);

            }

            @Override
            public void onFocusCleared() {
                // With no active query the bar returns to mode 1 and the category menu; with a
                // query it keeps the search results menu. The dimming overlay is cleared either
                // way.
                if (App.searchQuery.isEmpty()) {
                    searchView.setLeftActionMode(1);
                    searchView.setLeftActionIconColor(getResources().getColor(R.color.driver));
                } else {
                    searchView.inflateOverflowMenu(R.menu.menu_search_view);
                }
                ViewOverlay overlay = ((FrameLayout) findViewById(R.id.main_container)).getOverlay();
                overlay.clear();
                if (App.searchQuery.isEmpty()) {
                    searchView.inflateOverflowMenu(R.menu.menu_category_search_view);
                }
            }
        });
        searchView.setOnHomeActionClickListener(new SmartSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                // While a results fragment is shown the home action acts as back; otherwise it
                // resets the left action when the bar is unfocused, or clears only the stored
                // query when focused.
                if (FragmentUtils.hasFragment(CategoryActivity.this)) {
                    CategoryActivity.this.onBackPressed();
                } else {
                    if (!searchView.isSearchBarFocused()) {
                        searchView.setLeftActionMode(1);
                        searchView.setLeftActionIconColor(getResources().getColor(R.color.driver));
                    } else {
                        App.searchQuery = "";
                    }
                }
            }
        });

        // The left menu icon drives the navigation drawer, opening or closing it at the start
        // edge.
        searchView.setOnLeftMenuClickListener(new SmartSearchView.OnLeftMenuClickListener() {
            @Override
            public void onMenuClosed() {
                Log.v("lol", "onMenuClosed");
                ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
            }

            @Override
            public void onMenuOpened() {
                Log.v("lol", "onMenuOpened");
                ((DrawerLayout) findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
            }
        });

        searchView.setOnMenuItemClickListener(new SmartSearchView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_search:
                        Log.v("lol", "action_search");
                        break;
                    case R.id.action_sort:
                        Log.v("lol", "action_sort");
                        // Sorting opens the version dialog, which relies on resultsFragment having
                        // been created by a search.
                        showVersionSortDialog(CategoryActivity.this);
                        break;
                }
            }
        });
        searchView.setOnSearchListener(new SmartSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // A picked suggestion runs the search at once without changing the saved history,
                // replacing any results fragment already in main_container.
                App.searchQuery = searchSuggestion.getBody();
                searchView.setSearchText(App.searchQuery);
                if (FragmentUtils.hasFragment(CategoryActivity.this)) {
                    FragmentUtils.removeFragment(CategoryActivity.this, R.id.main_container);
                }
                resultsFragment = SearchResultsFragment.newInstance();
                // The query is lowered before the search, so results do not depend on the case
                // typed.
                resultsFragment.search(App.searchQuery.toLowerCase(), true, categories);
                FragmentUtils.addFragment(CategoryActivity.this, R.id.main_container, resultsFragment);
                searchView.inflateOverflowMenu(R.menu.menu_search_view);
                searchView.clearSearchFocus();
                searchView.setLeftActionMode(3);
                searchView.setLeftActionIconColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onSearchAction(String string) {
                // An empty submit does nothing; otherwise the query is saved to history and
                // searched.
                if (!string.isEmpty()) {
                    App.searchQuery = string;
                    String suggestions = getPreferences(MODE_PRIVATE).getString("suggestions category", "");

                    String[] suggestionsList = suggestions.split(",");

                    // The list is wrapped in commas and ",query," is checked so only a whole entry
                    // matches, at the start, middle or end of the list, ignoring case.
                    String suggestionString2 = "," + string.toLowerCase();
                    if (!("," + suggestions.toLowerCase() + ",").contains(suggestionString2 + ",")) {
                        // History keeps at most four entries with the newest first. Below four the
                        // query is put in front of all of them; at four it goes in front of the
                        // first three and the oldest is dropped. Starting from "" this gives
                        // [query, ""], saved as "query,".
                        if (suggestionsList.length != 4) {
                            String[] suggestionsListNext = new String[suggestionsList.length + 1];
                            suggestionsListNext[0] = string;
                            for (int i = 1; i < suggestionsList.length + 1; i++) {
                                suggestionsListNext[i] = suggestionsList[i - 1];
                            }

                            suggestionsList = suggestionsListNext;
                        } else {
                            suggestionsList = new String[]{string, suggestionsList[0], suggestionsList[1], suggestionsList[2]};
                        }
                    }
                    // Joins the entries with commas and no trailing separator; a query already in
                    // the history leaves the order unchanged but is still written back.
                    StringBuilder newSuggestions = new StringBuilder();

                    for (int i = 0; i < suggestionsList.length; i++) {
                        newSuggestions.append(suggestionsList[i]);
                        if (i != suggestionsList.length - 1) {
                            newSuggestions.append(",");
                        }
                    }

                    getPreferences(MODE_PRIVATE).edit().putString("suggestions category", newSuggestions.toString()).apply();

                    // Any results fragment already shown is removed before the new one is added,
                    // so main_container holds one results fragment at a time.
                    if (FragmentUtils.hasFragment(CategoryActivity.this)) {
                        FragmentUtils.removeFragment(CategoryActivity.this, R.id.main_container);
                    }
                    resultsFragment = SearchResultsFragment.newInstance();
                    resultsFragment.search(App.searchQuery.toLowerCase(), true, categories);
                    FragmentUtils.addFragment(CategoryActivity.this, R.id.main_container, resultsFragment);
                    searchView.inflateOverflowMenu(R.menu.menu_search_view);
                    // Focus is cleared after the fragment is added, so onFocusCleared sees the new
                    // query and keeps the search results menu.
                    searchView.clearSearchFocus();
                    searchView.setLeftActionMode(3);
                    searchView.setLeftActionIconColor(getResources().getColor(R.color.white));
                    Log.d("lol", "onSearchAction()");
                }

            }
        });
        searchView.setOnBindSuggestionCallback((view, leftIcon, title, textView, position) -> bindSuggestionView(view, leftIcon, title, textView, position)
        );

        // Restores a search kept in App.searchQuery. This runs from onCreate before categories are
        // parsed, so parseCategories repeats the search once the list is loaded.
        if (!App.searchQuery.isEmpty()) {
            // The bar is put into the same state a fresh search leaves it in, mode 3 with the
            // search results menu.
            searchView.setSearchText(App.searchQuery);
            searchView.setLeftActionMode(3);
            searchView.setLeftActionIconColor(getResources().getColor(R.color.white));
            searchView.inflateOverflowMenu(R.menu.menu_search_view);
            resultsFragment = SearchResultsFragment.newInstance();
            resultsFragment.search(App.searchQuery.toLowerCase(), true, categories);
            FragmentUtils.addFragment(this, R.id.main_container, resultsFragment);

        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        // Item ids not listed here still close the drawer, and true is returned for every item.
        switch (menuItem.getItemId()) {
            case R.id.nav_rate_us:
                ShareUtils.rateApp(CategoryActivity.this);
                break;
            case R.id.nav_share:
                ShareUtils.shareApp(CategoryActivity.this);
                break;
            case R.id.nav_support:
                // Feedback is sent with null for the three remaining arguments.
                ShareUtils.sendFeedback(this, null, null, null);
                break;
            case R.id.nav_licenses:
                startActivity(new Intent(this, LicencesActivity.class));
                break;
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Any failure while parsing or showing is only printed, so on bad JSON the categories list and
     * grid stay as they were and the progress layout stays visible.
     */
    public final void parseCategories(String json) {
        try {
            JSONArray jsonArray = new JSONArray(new String(json));
            List<Category> items = JsonParser.parseList(jsonArray, new Category());
            categories = items;
            // Reruns a search restored by setupSearch, which ran against the empty list before the
            // JSON arrived.
            if (resultsFragment != null && !App.searchQuery.isEmpty()) {
                resultsFragment.search(App.searchQuery.toLowerCase(), true, categories);
            }
            showCategories(items);
            hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress() {
        findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
    }

    /**
     * Back is handled in order: it first clears search focus, then removes a shown results
     * fragment and resets the query and bar, then closes an open drawer, and only when none of
     * these apply shows the exit dialog.
     */
    @Override
    public void onBackPressed() {
        final SmartSearchView searchView = findViewById(R.id.smartSearchView);
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (searchView.isSearchBarFocused()) {
            searchView.clearSearchFocus();
        } else {
            if (FragmentUtils.hasFragment(this)) {
                // The stored query is cleared here so setupSearch does not restore these results
                // in a new instance of the activity.
                App.searchQuery = "";
                FragmentUtils.removeFragment(this, R.id.main_container);
                searchView.clearQuery();
                searchView.setLeftActionMode(1);
                searchView.setLeftActionIconColor(getResources().getColor(R.color.driver));
                searchView.inflateOverflowMenu(R.menu.menu_category_search_view);
            } else {
                if (searchView.isSearchBarFocused()) {
                    searchView.setSearchFocused(false);
                } else {
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    } else {
                        ExitHelper.showExitDialog(this);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // The rating dialog is shown when CacheUtils asks for it, and the launch is then reported
        // to the rater.
        AppRater appRater = new AppRater(this);


        if (CacheUtils.shouldAskForRating(this)) {
            appRater.showRateDialog(this);
        }

        appRater.onAppLaunched();

        // The callback has to exist before the interstitial below is built with it.
        createAdCallback();
        new AdMobInterstitial(this, "ca-app-pub-0000000000000000/0000000000", adCallback);

        // Drawer and search are set up before loading, so parseCategories can rerun a restored
        // search and the progress layout shows until parsing ends.
        setupDrawer();
        setupSearch();
        showProgress();

        Log.v("lol", "isCached : " + CacheUtils.isCached(this, "masternew"));
        // A cached copy is parsed at once without a network load.
        if (CacheUtils.isCached(this, "masternew")) {
            parseCategories(CacheUtils.readCache(this, "masternew"));
        } else {
            DataLoader.load("masternew", new DataLoader.Callback() {
                @Override
                public void onLoaded(String response) {
                    // A response that reads as a JSON array is cached before parsing, so later
                    // launches read it from the "masternew" cache instead of loading it again.
                    try {
                        new JSONArray(response);
                        CacheUtils.writeCache(getBaseContext(), "masternew", response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A response that is not a JSON array is not cached but is still parsed, and
                    // parseCategories catches its failure.
                    parseCategories(response);
                }
            });
        }


    }
}
