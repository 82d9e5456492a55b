/*
 * Robolectric test of the My Files tab. It writes two items into the item database on a background
 * thread, then opens MainActivity on that tab and waits for the counts to appear. It follows the
 * tab to MyFilesActivity and, from the first list row, to the item page. Both database singletons
 * are reset through Statics before and after the test so each run opens fresh instances. Loading
 * happens off the main thread, so await polls the main looper until a condition holds.
 */
package com.draleza.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.draleza.masterforminecraft.R;
import com.draleza.project.activity.ItemActivityImpl;
import com.draleza.project.activity.MainActivity;
import com.draleza.project.activity.MyFilesActivity;
import com.draleza.project.core.database.AppDB;
import com.draleza.project.core.models.ItemModel;
import com.draleza.project.db.DataBase;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyFilesTest {

    /**
     * Runs both before and after the test, so a singleton opened by one test never carries over to
     * the next.
     */
    @Before
    @After
    public void freshDatabase() throws Exception {
        Statics.forget(AppDB.class, "instance");
        Statics.forget(DataBase.class, "instance");
    }

    /**
     * Polls up to 300 times, idling the main looper and sleeping 10 ms each round, so it waits
     * about three seconds at most. The final assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static ItemModel item(String id, String name, int price) {
        ItemModel item = new ItemModel();
        item.setId(id);
        item.setName(name);
        item.setPrice(price);
        item.setImage_link("http://127.0.0.1:1/" + name + ".png");
        return item;
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void myFilesCountsAndListsWhatWasDownloadedAndImported() throws Exception {
        // Creates Picasso's content provider before any screen asks for pictures, since the test
        // environment does not create it.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // As ItemViewModel records them: a downloaded paid map and a server added to the game.
        AppDB.AppDatabase db = AppDB.Companion.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // The inserts run on a separate thread, and get() blocks until both are written. A failure
        // in either insert surfaces here as an ExecutionException.
        Executors.newSingleThreadExecutor().submit(() -> {
            db.itemDao().insert(item("Maps", "Jump Run", 50));
            db.itemDao().insert(item("Servers", "Sky Server", 0));
        }).get();
        // Pixel art's database, on the same file, opens later and keeps them.
        DataBase.Companion.getInstance().skinDao().getAll();

        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.my_files_fragment);
        // The tab fills in after background loading. The wait first checks that the view exists,
        // then that value_text reads "2", matching the two items inserted.
        await(() -> main.findViewById(R.id.value_text) != null && text(main.getWindow().getDecorView(), R.id.value_text).equals("2"));
        View tab = main.getWindow().getDecorView();
        // With one paid map and one free server stored, the tab must show "1" in hint_text and "0"
        // in count_text.
        assertEquals("1", text(tab, R.id.hint_text));
        assertEquals("0", text(tab, R.id.count_text));

        // Clicking the left panel starts MyFilesActivity. Robolectric only records the intent, so
        // the test builds the activity from it.
        main.findViewById(R.id.left_layout).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(MyFilesActivity.class.getName(), list.getComponent().getClassName());
        ActivityController<MyFilesActivity> filesScreen = Robolectric.buildActivity(MyFilesActivity.class, list).setup();
        MyFilesActivity files = filesScreen.get();
        RecyclerView recycler = files.findViewById(R.id.recycler_view);
        await(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 2);
        // A layout pass at 1080x1920 makes the RecyclerView create its row views. Without it,
        // getChildAt(0) would return null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        recycler.getChildAt(0).performClick();

        Intent page = shadowOf(files).getNextStartedActivity();
        assertEquals(ItemActivityImpl.class.getName(), page.getComponent().getClassName());
        // The first row is the Jump Run map. The item page must receive it as a Serializable
        // "data" extra together with the fromMyFiles flag.
        assertTrue(page.getBooleanExtra("fromMyFiles", false));
        assertEquals("Jump Run", ((ItemModel) page.getSerializableExtra("data")).getName());
        // Tears down both screens and drains the looper, so no pending work runs after the After
        // step resets the singletons.
        filesScreen.pause().stop().destroy();
        mainScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
