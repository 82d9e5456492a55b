/*
 * Robolectric tests of the catalogue screens against a local storage server that each test starts
 * from the stubs/storage folder, whose URL reaches the app through the storage.url system
 * property. The shared waitFor helper drains the main looper and polls for a non-null value up to
 * 100 times at 50 ms, about five seconds. The tests cover the home rows and their cache, section
 * tabs and sorting, category lists by version, search, an empty cached list, opening an item from
 * search, and the categories tab.
 */
package com.draleza.project

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import app.binding.ListBinding
import app.binding.RecyclerWithEmptyBinding
import app.binding.TabbedPagerBinding
import com.draleza.masterforminecraft.R
import com.draleza.project.activity.ItemActivityImpl
import com.draleza.project.activity.MainActivity
import com.draleza.project.activity.SearchActivity
import com.draleza.project.adapter.FragmentAdapter
import com.draleza.project.evteVel.activity.GuideMainActivity
import com.draleza.project.fragment.CategoryFragment
import com.draleza.project.fragment.HomeFragment
import com.draleza.project.pixelArt.PixelArtActivity
import com.draleza.project.fragment.ContentKeyFragment
import com.draleza.project.fragment.SubCategoryFragment
import com.draleza.project.core.models.ItemModel
import com.draleza.project.viewmodel.ContentListViewModel
import com.draleza.project.viewmodel.MasterViewModel
import com.draleza.project.viewmodel.SearchListViewModel
import com.google.firebase.storage.StorageServer
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import model.ContentEntry
import cache.ItemCache
import java.io.File

/** The catalogue's lists as the stand-in storage server serves them (stubs/storage). */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    private lateinit var server: StorageServer
    /**
     * Read from Robolectric on each use rather than stored.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Port 0 lets the system pick a free port; url() then carries the real address.
        server = StorageServer.start(0, File("stubs/storage"))
        System.setProperty("storage.url", server.url())
        // Picasso gets its context from this provider, so rows that load images have it set up.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun stop() {
        server.stop()
        // Clearing the property keeps one test's server address from reaching the next.
        System.clearProperty("storage.url")
    }

    /**
     * Gives back the first non-null value, or null after 100 tries; callers that need a value add
     * !! so a timeout fails right there.
     */
    private fun <T> waitFor(value: () -> T?): T? {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Checked after idling so results posted to the main thread count in the same round.
            value()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /**
     * Lists mix ItemModel and ContentEntry items; anything that is neither fails the cast, and a
     * null list gives no names.
     */
    private fun names(list: List<*>?) = list.orEmpty().map { (it as? ItemModel)?.name ?: (it as ContentEntry).name }

    @Test
    fun homeShowsTheBestRowsAndASecondStartWithTheServerDownShowsTheCachedOnes() {
        val first = MasterViewModel(context).apply { loadAll() }
        assertEquals(listOf("Sky Castle", "Hidden Temple"), names(waitFor { first.getBestMapsLiveData().value }))
        assertEquals(listOf("Creative World", "Survival Friends"), names(waitFor { first.getBestServersLiveData().value }))
        // Read without waitFor, so the skins row must already be set once the servers row has
        // arrived.
        assertEquals("Best", first.getBestSkinsLiveData().value!![0].category)

        server.stop()
        val second = MasterViewModel(context).apply { loadAll() }
        // The second model runs after the server is stopped, so its rows can only come from what
        // the first load left behind.
        assertEquals(listOf("Farm Animals Plus", "Extra Tools"), names(waitFor { second.getBestModsLiveData().value }))
    }

    @Test
    fun aSectionOpensItsTabsWithPaidItemsFirstAndSorts() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openSection("Maps")
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val screen = waitFor { host.childFragmentManager.fragments.firstOrNull { it is CategoryFragment } as CategoryFragment? }!!
        val pager = waitFor { (screen.binding as TabbedPagerBinding).viewPager.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }!!
        val adapter = pager.adapter as FragmentAdapter
        // Each page reports its content key, giving the tab order: Adventure, then Parkour.
        assertEquals(listOf("Adventure", "Parkour"), (0 until adapter.itemCount).map { (adapter.getFragment(it) as ContentKeyFragment).getContentKey() })
        // Waits until the first page has a view, so its binding can be read.
        val page = waitFor { (adapter.getFragment(0) as SubCategoryFragment).takeIf { it.view != null } }!!
        val list = (page.binding as RecyclerWithEmptyBinding).recyclerView
        // Reads the names of the rows laid out now, in screen order.
        fun shown() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.content_module_name).text.toString() }
        assertEquals(listOf("Hidden Temple", "Sky Castle"), waitFor { shown().takeIf { it.size == 2 } })
        // Sorting by downloads swaps the pair.
        page.sortBy("sorting_by_downloads")
        assertEquals(listOf("Sky Castle", "Hidden Temple"), waitFor { shown().takeIf { it.size == 2 } })
        // Sizes compare in one unit: 2 MB above 10 KB.
        page.sortBy("sorting_by_weight")
        assertEquals(listOf("Hidden Temple", "Sky Castle"), waitFor { shown().takeIf { it.size == 2 } })
    }

    @Test
    fun aCategoryListsPaidItemsFirstAndByVersion() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val model = ContentListViewModel.create()
        model.loadContent(activity, "Maps") {}
        // The test name ties this order to paid items first.
        assertEquals(listOf("Hidden Temple", "Sky Castle", "Jump Run"), names(waitFor { model.contentLiveData().value }))
        // Versions compare as numbers, newest first: 1.9 comes after 1.20, though as text it would
        // sort before it.
        assertEquals(listOf("1.21", "1.20", "1.9"), model.versions())
        model.showVersion("1.20")
        // Read without waiting, so filtering to 1.20 takes effect at once; it drops Hidden Temple
        // and keeps the other two in order.
        assertEquals(listOf("Sky Castle", "Jump Run"), names(model.contentLiveData().value))
    }

    @Test
    fun searchNarrowsByNameAndAnEmptyQueryShowsAll() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val model = SearchListViewModel.create(activity)
        // An observer is attached so the results LiveData is active and updates.
        val results = model.getSearchResults("Addons").apply { observe(activity) {} }
        model.loadItems()
        assertEquals(3, waitFor { results.value?.takeIf { it.size == 3 } }?.size)
        // Matching ignores case: TOOLS finds Extra Tools.
        model.search("TOOLS")
        assertEquals(listOf("Extra Tools"), names(waitFor { results.value?.takeIf { it.size == 1 } }))
        // An empty query brings back all three in the order shown.
        model.search("")
        assertEquals(listOf("Extra Tools", "Farm Animals Plus", "Better Mobs"), names(waitFor { results.value?.takeIf { it.size == 3 } }))
    }

    @Test
    fun aCategoryWhoseCachedListIsEmptyFindsNothing() {
        // An empty list is cached under the Seeds file before any model loads.
        ItemCache.save(emptyList(), null, context, "Seeds.json")
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions from any thread go into the list instead of ending the run, so a
        // crash on a background thread can be asserted on.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val model = SearchListViewModel.create(activity)
            val results = model.getSearchResults("Seeds").apply { observe(activity) {} }
            model.loadItems()
            // An empty list is not null, so waitFor returns it as soon as it is posted.
            assertEquals(emptyList<ContentEntry>(), waitFor { results.value })
            // Gives late crashes up to about a second more, stopping early once one is caught.
            repeat(20) { if (crashes.isEmpty()) Thread.sleep(50) }
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // Puts back the original handler even when an assertion fails.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun aTappedSearchResultOpensItsItemPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openSection("Addons")
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        waitFor { host.childFragmentManager.fragments.firstOrNull { it is CategoryFragment }?.view }
        activity.findViewById<View>(R.id.search_button).performClick()
        // Robolectric only records the started intent; the search activity is built from it by
        // hand.
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val results = search.findViewById<RecyclerView>(R.id.recycler_view)
        val row = waitFor { results.getChildAt(0) }!!
        row.performClick()
        val page = shadowOf(search).nextStartedActivity
        assertEquals(ItemActivityImpl::class.java.name, page.component!!.className)
        // The item page gets the tapped row's model as its serializable data extra, matched here
        // by name.
        assertEquals(row.findViewById<TextView>(R.id.content_module_name).text, (page.getSerializableExtra("data") as ItemModel).name)
    }

    @Test
    fun theCategoriesTabListsTheCategoriesAndATapOpensTheToolOrTheList() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.category_fragment)
        val home = waitFor { host.childFragmentManager.fragments.firstOrNull { it is HomeFragment } as HomeFragment? }!!
        val list = (home.binding as ListBinding).recyclerView
        // Finds a tile by its label among the rows laid out; first throws if none matches.
        fun tile(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.content_module_name).text == name }
        assertEquals(
            listOf("Skin stealer", "Craft", "Pixel art", "Maps", "Addons", "Skins", "Textures", "Buildings", "Packs", "Seeds", "Servers"),
            waitFor { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.content_module_name).text.toString() }.takeIf { it.size == 11 } })

        tile("Craft").performClick()
        // Craft and Pixel art open activities of their own.
        assertEquals(GuideMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        tile("Pixel art").performClick()
        assertEquals(PixelArtActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        tile("Maps").performClick()
        val screen = waitFor { host.childFragmentManager.fragments.firstOrNull { it is CategoryFragment } }!!
        // Maps stays in this activity and opens a category screen whose id argument is the
        // lower-case maps.
        assertEquals("maps", screen.requireArguments().getString("id"))
    }
}
