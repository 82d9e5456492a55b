package com.draleza.project.evteVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.draleza.masterforminecraft.R;
import com.draleza.project.activity.MainActivity;
import com.draleza.project.evteVel.activity.GuideCategoryActivity;
import com.draleza.project.evteVel.activity.GuideMainActivity;
import com.draleza.project.evteVel.activity.GuideSearchActivity;
import com.draleza.project.evteVel.activity.item.CraftingItemActivity;
import com.draleza.project.evteVel.activity.item.ItemsItemActivity;
import com.draleza.project.evteVel.activity.item.MobsItemActivity;
import com.draleza.project.evteVel.activity.item.SmeltingItemActivity;
import com.draleza.project.evteVel.repository.GuideRepository;
import com.draleza.project.managers.ImageManager;
import com.google.android.material.tabs.TabLayout;
import evtevel.item.EvteVelItem;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The guide, with its data served from stubs/storage by a server on 127.0.0.1 in the storage's
 * REST form.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * JUnit 4 makes a new test instance for each test method, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void serveStorage() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // For /v0/b/evtevel.example/o/mobs.json the segments are v0, b, evtevel.example,
                // o, mobs.json, so index 4 is the file name.
                File file = new File("stubs/storage", request.getRequestUrl().pathSegments().get(4));
                try {
                    return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
                } catch (IOException e) {
                    // A file that is missing or unreadable answers 404 instead of throwing inside
                    // the dispatcher.
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        // Port 0 lets MockWebServer pick a free port, and server.url then reports it.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // ImageManager is a Kotlin object, so Java reaches it through INSTANCE.
        ImageManager.INSTANCE.setBaseUrl(server.url("/v0/b/evtevel.example/o/").toString());
    }

    @After
    public void stopServer() throws IOException {
        // The next test's setup points ImageManager at its own new server.
        server.shutdown();
    }

    private static void waitFor(String what, BooleanSupplier done) {
        // This polls at most 300 times, idling the main looper and sleeping 10 ms each time, which
        // is about 3 s of sleeping in all.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interruption becomes an AssertionError because the helper declares no
                // checked exceptions.
                throw new AssertionError(e);
            }
        }
        // The final check uses the description as its failure message, so a timeout names what
        // never happened.
        assertTrue(what, done.getAsBoolean());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A wrong target fails here as a class-name mismatch, rather than later as a missing view.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static EvteVelItem loadedItem(String key) {
        // The list lives on the shared GuideRepository object, which is why the retry test clears
        // it before loading.
        GuideRepository.INSTANCE.initItemList(RuntimeEnvironment.getApplication(), "en");
        // Loading is complete only when the list holds exactly 14 items; a list that stops at any
        // other count fails once the polling runs out.
        waitFor("all categories are preloaded", () -> GuideRepository.INSTANCE.getGuideItemList().size() == 14);
        // The loop walks a copy, not the live list the repository fills.
        for (EvteVelItem item : new ArrayList<>(GuideRepository.INSTANCE.getGuideItemList())) {
            if (item.getKey().equals(key)) return item;
        }
        // An unknown key fails with the key itself as the message.
        throw new AssertionError(key);
    }

    private static Intent detailOf(EvteVelItem item) {
        // The MainActivity here exists only to give openDetail a host; only the intent it starts
        // is used.
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        item.openDetail(host);
        return shadowOf(host).getNextStartedActivity();
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only laid-out children are read, so callers first wait for the child count.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void homeListsTheCategoriesAndACategoryShowsItsTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openEvteVel();
        GuideMainActivity home = open(GuideMainActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        // The six categories must appear in the order the home grid lists them.
        waitFor("the categories are listed", () -> grid.getChildCount() == 6);
        assertEquals(List.of("Crafting", "Items", "Biomes", "Mobs", "Smelting", "Achievements"),
                texts(grid, R.id.text_view));

        grid.getChildAt(0).findViewById(R.id.image_view).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The first tile opens its category by the lower-case key "crafting" rather than by its
        // label.
        assertEquals("crafting", intent.getStringExtra("guide_category"));
        GuideCategoryActivity category = open(GuideCategoryActivity.class, intent);
        TabLayout tabs = category.findViewById(R.id.tab_layout);
        waitFor("one tab per sub-category", () -> tabs.getTabCount() == 2);
        RecyclerView page = category.findViewById(R.id.recycler_view);
        waitFor("the first tab lists its items", () -> page != null && page.getChildCount() == 2);
        assertEquals(List.of("Oak Planks", "Crafting Table"), texts(page, R.id.name_text_view));
    }

    @Test
    public void aCategoryWhoseFileFailsOnceIsLoadedOnTheRetry() {
        // The original file dispatcher is kept so that every request after the first failure is
        // served normally.
        Dispatcher files = server.getDispatcher();
        AtomicBoolean failed = new AtomicBoolean();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // getAndSet returns false only on its first call, so only the first mobs.json
                // request gets 503.
                if (request.getPath().contains("mobs.json") && !failed.getAndSet(true)) {
                    return new MockResponse().setResponseCode(503);
                }
                return files.dispatch(request);
            }
        });
        // Clearing the list makes loadedItem load every category again instead of finding items
        // left from an earlier load.
        GuideRepository.INSTANCE.getGuideItemList().clear();
        // Finding zombie shows the mobs category was loaded on the retry after its first failure.
        assertEquals("zombie", loadedItem("zombie").getKey());
    }

    @Test
    public void aCraftingItemShowsItsRecipeAndACellOpensItsItem() throws Exception {
        CraftingItemActivity table = open(CraftingItemActivity.class, detailOf(loadedItem("crafting_table")));
        RecyclerView grid = table.findViewById(R.id.craft_recycler_view);
        waitFor("the 3x3 recipe is shown", () -> grid.getChildCount() == 9);
        TextView label = table.findViewById(R.id.craft_item_name_text);

        View cell = grid.getChildAt(0);
        // The first click on a cell only names its item and shows the name row; the second click
        // on the same cell opens that item.
        cell.performClick();
        assertEquals("Oak Planks", label.getText().toString());
        assertEquals(View.VISIBLE, table.findViewById(R.id.craft_item_name_layout).getVisibility());
        cell.performClick();
        Intent next = shadowOf(table).getNextStartedActivity();
        assertEquals(CraftingItemActivity.class.getName(), next.getComponent().getClassName());
        // The detail page receives its item as JSON in the "data" extra, whose "key" names the
        // item.
        assertEquals("oak_planks", new JSONObject(next.getStringExtra("data")).getString("key"));

        // Cell 2 is empty, so the label keeps the last name shown.
        grid.getChildAt(2).performClick();
        assertEquals("an empty cell names nothing", "Oak Planks", label.getText().toString());
    }

    @Test
    public void searchFindsByPartOfTheNameAndAnUnknownNameFindsNone() {
        // Loading any item fills the repository that the search reads from.
        loadedItem("stick");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideSearchActivity.class)
                .putExtra("category", "all");
        GuideSearchActivity search = open(GuideSearchActivity.class, intent);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        View none = search.findViewById(R.id.no_file_text);
        // The adapter stays null until the search has its items.
        waitFor("the items are loaded", () -> results.getAdapter() != null);

        search.onQueryTextChange("plank");
        // This waits for both the adapter's count and a laid-out row, since texts reads only rows
        // that exist.
        waitFor("one item matches", () -> results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1);
        assertEquals(List.of("Oak Planks"), texts(results, R.id.name_text_view));

        search.onQueryTextChange("obsidian");
        waitFor("no item matches", () -> none.getVisibility() == View.VISIBLE);
        // When nothing matches, the results list is hidden and the no-file text is shown instead.
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void aDescriptionLinkOpensTheItemItNames() throws Exception {
        ItemsItemActivity rawIron = open(ItemsItemActivity.class, detailOf(loadedItem("raw_iron")));
        TextView description = rawIron.findViewById(R.id.description_sub_text_view);
        // The text becomes a Spanned once the description, with its link spans, has been set.
        waitFor("the description is shown", () -> description.getText() instanceof Spanned);
        Spanned text = (Spanned) description.getText();
        assertEquals("Dropped by iron ore; smelt it into Iron Ingot.", text.toString());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("Iron Ingot", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        // onClick is called directly, not through a touch on the text.
        links[0].onClick(description);
        waitFor("the link opens its item", () -> shadowOf(rawIron).peekNextStartedActivity() != null);
        Intent next = shadowOf(rawIron).getNextStartedActivity();
        assertEquals(SmeltingItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("iron_ingot", new JSONObject(next.getStringExtra("data")).getString("key"));
    }

    @Test
    public void aMobShowsItsHeartsAndARelatedItemOpens() throws Exception {
        MobsItemActivity zombie = open(MobsItemActivity.class, detailOf(loadedItem("zombie")));
        assertEquals("minecraft:zombie", ((TextView) zombie.findViewById(R.id.id_text_view)).getText().toString());
        // The heart count appears as text with a leading " x ".
        assertEquals(" x 20", ((TextView) zombie.findViewById(R.id.heart_value_text_view)).getText().toString());
        RecyclerView drops = zombie.findViewById(R.id.drop_recycler_view);
        waitFor("the drops are listed", () -> drops.getChildCount() == 1);
        assertEquals(List.of("Rotten Flesh"), texts(drops, R.id.item_link_name));
        drops.getChildAt(0).findViewById(R.id.back_link_item_image).performClick();
        assertEquals("rotten_flesh", new JSONObject(shadowOf(zombie).getNextStartedActivity().getStringExtra("data")).getString("key"));

        MobsItemActivity chicken = open(MobsItemActivity.class, detailOf(loadedItem("chicken")));
        RecyclerView hearts = chicken.findViewById(R.id.heart_recycler_view);
        // The chicken's hearts are drawn as one view per point, so four rows here.
        waitFor("one heart per health point", () -> hearts.getChildCount() == 4);
    }

    @Test
    public void smeltingShowsItsInputAndFuelAndTheirNames() {
        SmeltingItemActivity ingot = open(SmeltingItemActivity.class, detailOf(loadedItem("iron_ingot")));
        assertEquals("0.7", ((TextView) ingot.findViewById(R.id.experience_text_view)).getText().toString());
        TextView label = ingot.findViewById(R.id.craft_item_name_text);
        View top = ingot.findViewById(R.id.top_image_view);
        View bottom = ingot.findViewById(R.id.bottom_image_view);
        // The click is repeated inside the wait, because a click made before the slot learns its
        // item changes nothing.
        waitFor("both slots know their items", () -> {
            top.performClick();
            return label.getText().toString().equals("Raw Iron");
        });
        bottom.performClick();
        assertEquals("Coal", label.getText().toString());
        // A second click on the same slot opens the fuel's page, which is an items page.
        bottom.performClick();
        assertEquals(ItemsItemActivity.class.getName(), shadowOf(ingot).getNextStartedActivity().getComponent().getClassName());
    }
}
