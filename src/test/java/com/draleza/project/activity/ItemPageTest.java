/*
 * Robolectric tests that open item pages for maps and skins, plus the home screen, and drive them
 * against a local storage server that serves files from stubs/storage. They check what a page
 * shows, what buying and downloading store, the contents of the skin pack zip and the intent
 * handed to the game on import. Setup clears statics an earlier test in the same JVM leaves
 * behind, points the app at this test's server through the storage.url property and installs the
 * game's package in the shadow package manager. Teardown stops every page the test opened, then
 * the server, and resets the game-installed flag and the coin balance. Tests wait on asynchronous
 * results with waitFor, which also advances the main looper.
 */
package com.draleza.project.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import cache.BitmapFileCache;
import com.draleza.masterforminecraft.R;
import com.draleza.project.AppState;
import com.draleza.project.CoinsTest;
import com.draleza.project.Statics;
import com.draleza.project.commons.BillingHandler;
import com.draleza.project.core.database.AppDB;
import com.draleza.project.core.models.ItemModel;
import com.draleza.project.managers.CoinsManager;
import com.google.firebase.storage.StorageServer;
import com.liulishuo.filedownloader.services.FileDownloadService;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import skinpack.SkinPackBuilder;

@RunWith(RobolectricTestRunner.class)
public class ItemPageTest {
    /**
     * Started on a fresh port for each test and stopped in stop(); map() builds its links from
     * this server's URL, so they change from run to run.
     */
    private StorageServer server;
    private final java.util.List<ActivityController<?>> pages = new java.util.ArrayList<>();

    @Before
    public void serveStorage() throws Exception {
        // FileProvider's path cache and the database and billing singletons are statics that would
        // still hold the previous test's folders and instances; clearing them makes this test
        // build its own.
        Statics.forgetFileProviderFolders();
        Statics.forget(AppDB.class, "instance");
        Statics.forget(BillingHandler.class, "instance");
        // Port 0 lets the server take a free port. In map()'s links %2F is an encoded slash, so
        // maps%2Ffile%2Fjump_run.mcworld is answered from
        // stubs/storage/maps/file/jump_run.mcworld, the file the purchase test compares bytes
        // with.
        server = StorageServer.start(0, new File("stubs/storage"));
        System.setProperty("storage.url", server.url());
        // PicassoProvider is set up by hand so Picasso has a context before any page loads a
        // picture.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // A PackageInfo carrying only the package name is enough for the shadow package manager to
        // list the game as installed for this test.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
    }

    @After
    public void stop() {
        // Idling after teardown runs the callbacks the destroyed pages posted, before the server
        // they may still reach goes away.
        for (ActivityController<?> page : pages) page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("storage.url");
        // AppState and CoinsManager are singletons that outlive the test, so the installed flag
        // and the balance a test changed are put back.
        AppState.INSTANCE.setGameInstalled(false);
        CoinsManager.INSTANCE.setCoins(0);
    }

    /**
     * A map item whose picture and file links point at this test's server; most tests start from
     * it.
     */
    private ItemModel map() {
        ItemModel item = new ItemModel();
        item.setId("Maps");
        item.setName("Jump Run");
        item.setDesc_link("jump_run");
        item.setImage_link(server.url() + "v0/b/example-bucket/o/maps%2Fpic%2Fjump_run.png?alt=media");
        item.setFile_link(server.url() + "v0/b/example-bucket/o/maps%2Ffile%2Fjump_run.mcworld?alt=media");
        return item;
    }

    /**
     * The page is started directly with the item as the data extra and fromMyFiles set; setup()
     * takes it through create, start and resume, so its views exist when the test looks them up.
     */
    private ItemActivityImpl open(ItemModel item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemActivityImpl.class)
                .putExtra("data", item).putExtra("fromMyFiles", true);
        ActivityController<ItemActivityImpl> controller = Robolectric.buildActivity(ItemActivityImpl.class, intent).setup();
        pages.add(controller);
        return controller.get();
    }

    /** Opens the item's page as a list row does. */
    private <T extends ItemActivity> T openFromList(ItemModel item, Class<T> page) {
        // openItemPage is called with a plain activity, and the intent it started is read back
        // from that activity's shadow to build the page, so the page gets whatever extras
        // openItemPage puts in.
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MainActivity.Companion.openItemPage(list, item, false);
        ActivityController<T> controller = Robolectric.buildActivity(page, shadowOf(list).getNextStartedActivity()).setup();
        pages.add(controller);
        return controller.get();
    }

    /** The downloaded rows, read off the main thread as Room wants. */
    private static java.util.List<ItemModel> downloaded(ItemActivityImpl page) throws Exception {
        // The query runs on a new thread, and get() blocks the test thread until it ends,
        // rethrowing any query failure wrapped in an ExecutionException.
        java.util.concurrent.FutureTask<java.util.List<ItemModel>> task =
                new java.util.concurrent.FutureTask<>(() -> AppDB.Companion.getInstance(page).itemDao().getAll());
        new Thread(task).start();
        return task.get();
    }

    /**
     * True only when the table holds exactly one row; a failed read counts as not yet, so waitFor
     * keeps polling instead of failing at once.
     */
    private static boolean marked(ItemActivityImpl page) {
        try {
            return downloaded(page).size() == 1;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Polls done for up to 20 seconds of wall time, each round sleeping 20 ms and then moving the
     * main looper's clock 20 ms, so background threads and delayed main-thread messages both
     * progress. The final check fails the test if done never held. When done already holds on
     * entry, the looper is not advanced at all.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            // The downloader hands its messages to the main thread with a delay: the clock follows.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void pageShowsNamePictureAndDescriptionInTheDeviceLanguage() throws Exception {
        ItemModel item = map();
        // A red 4x4 picture is saved in the bitmap cache under the item's picture link before the
        // page opens; a red pixel at (1, 1) later ties the shown image to this cached bitmap.
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        BitmapFileCache.INSTANCE.saveBitmap(item.getImage_link(), picture, RuntimeEnvironment.getApplication(),
                null, Bitmap.CompressFormat.PNG);
        ItemActivityImpl page = open(item);
        TextView description = page.findViewById(R.id.description_sub_text_view);
        ImageView image = page.findViewById(R.id.image_view);
        // The description and the picture both arrive asynchronously, so the test waits for both
        // before asserting.
        waitFor(() -> description.getText().length() > 0 && image.getDrawable() instanceof BitmapDrawable);
        assertEquals("Jump Run", ((TextView) page.findViewById(R.id.name_text_view)).getText().toString());
        assertTrue(description.getText().toString().startsWith("Jump Run"));
        assertEquals(Color.RED, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1));
    }

    @Test
    public void aPageOpenedFromACategoryListShowsTheSimilarItemsOfItsCategoriesOnce() throws Exception {
        // A cached list more than an hour old, without Jump Run: the list comes from it, then from the server.
        ItemModel cached = map();
        cached.setName("Hidden Temple");
        cached.setCategory("Adventure");
        cache.ItemCache.INSTANCE.write(java.util.Collections.singletonList(cached), null, RuntimeEnvironment.getApplication(), "Maps.json");
        // 7200000 ms is two hours, which puts the file's age past the one-hour limit.
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "items/Maps.json").setLastModified(System.currentTimeMillis() - 7200000);
        ItemModel item = map();
        item.setName("Sky Castle");
        // Two categories in one comma-separated string; the count check below shows that no
        // similar item is listed twice because of this.
        item.setCategory("Adventure, Parkour");
        ItemActivityImpl page = openFromList(item, ItemActivityImpl.class);
        // Jump Run is not in the cached list, so its arrival can only come from the server.
        waitFor(() -> page.getItemModels().stream().anyMatch(similar -> similar.getName().equals("Jump Run")));
        // Three rows in all: Hidden Temple from the stale cache at position 1 and Jump Run from
        // the server after it; a row repeated for the second category would raise the count.
        assertEquals(3, page.getItemAdapter().getItemCount());
        assertEquals("Hidden Temple", page.getItemModels().get(1).getName());
        assertEquals("Jump Run", page.getItemModels().get(2).getName());
    }

    @Test
    public void aPaidItemOffersItsPriceAndDownloadsOnlyOnceBought() throws Exception {
        // The downloader's service runs in this process here: binding to it hands over its own binder.
        android.app.Service service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(service, service.getClass()), service.onBind(new Intent()));
        // The balance starts at 150, so buying at 120 leaves the 30 that the wait after the
        // purchase expects.
        CoinsTest.earn(150);
        ItemModel item = map();
        item.setPrice(120);
        ItemActivityImpl page = open(item);
        // Gives StatFs nonzero free blocks for the external files folder, so a free-space check on
        // it finds room for the download.
        org.robolectric.shadows.ShadowStatFs.registerStats(page.getExternalFilesDir(null), 100000, 100000, 100000);
        // The first row of the page's main list carries both the buy and the download buttons.
        View row = page.getBinding().itemMainRecycler.getChildAt(0);
        TextView buy = row.findViewById(R.id.buy_button);
        waitFor(() -> buy.getVisibility() == View.VISIBLE);
        // The spaces around the price make it match as a separate number, so a label showing 1200
        // would not pass.
        assertTrue(buy.getText().toString().contains(" 120 "));
        File file = new File(page.getExternalFilesDir("Maps"), "jump_run.mcworld");
        // The download is tapped before buying, and a full second then passes with the looper
        // advancing, which gives a download time to run; the file must still be absent afterwards.
        row.findViewById(R.id.download_button).performClick();
        long later = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > later); // a second in which a download would run
        assertFalse(file.exists());
        buy.performClick();
        // Waiting on both the button and the balance confirms that the purchase completed and
        // charged 120.
        waitFor(() -> buy.getVisibility() == View.GONE && CoinsManager.INSTANCE.getCoins() == 30);
        row.findViewById(R.id.download_button).performClick();
        // A single database row marks the download as finished; only then are the file's bytes
        // compared with the served stub.
        waitFor(() -> marked(page));
        assertArrayEquals(java.nio.file.Files.readAllBytes(new File("stubs/storage/maps/file/jump_run.mcworld").toPath()),
                java.nio.file.Files.readAllBytes(file.toPath()));
        assertEquals("Jump Run", downloaded(page).get(0).getName());
        // The downloader keeps its service connection in statics: a later test starts unbound.
        com.liulishuo.filedownloader.FileDownloader.getImpl().unBindService();
    }

    @Test
    public void aBestSkinFromHomeBuildsAPackHoldingTheServedSkin() throws Exception {
        // The home screen fills its best-skins list from the server; the test waits for at least
        // one row and then taps the first row's picture.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        pages.add(home);
        RecyclerView bestSkins = home.get().findViewById(R.id.skins_recycler);
        waitFor(() -> bestSkins.getChildCount() > 0);
        bestSkins.getChildAt(0).findViewById(R.id.item_img).performClick();
        // The skin page is built from the intent the home screen started, so it receives the same
        // extras a real tap passes.
        ActivityController<SkinItemActivity> controller =
                Robolectric.buildActivity(SkinItemActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        pages.add(controller);
        ItemActivity page = controller.get();
        // The skin must have loaded and its purchase state must be known before download is
        // tapped.
        waitFor(() -> page.getBinding().skinProgress.getVisibility() == View.GONE
                && page.getItemViewModel().getAvailableForPurchase().getValue() != null);
        page.getBinding().downloadButton.performClick();
        // The dialog the tap opens is added by a fragment transaction, which runs only when the
        // main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // The rewarded ad's offer before the download, skipped.
        ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("")).getDialog().findViewById(R.id.skip_button).performClick();
        waitFor(() -> page.getBinding().applyButton.getVisibility() == View.VISIBLE);
        Bitmap packed = null;
        // Every zip entry is walked. decodeStream reads only the current entry, because
        // ZipInputStream reports end of stream at each entry's end. If heroes1.png is missing,
        // packed stays null and the assertion fails with a NullPointerException.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(page.getExternalFilesDir("Skins"), "texture1.png.mcpack")))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("heroes1.png")) packed = BitmapFactory.decodeStream(zip);
            }
        }
        assertTrue(packed.sameAs(BitmapFactory.decodeFile("stubs/storage/skins/heroes/file/1.png")));
    }

    @Test
    public void skinPageShowsTheSkinOnItsPreviewAndOffersItForItsPrice() throws Exception {
        ItemModel skin = new ItemModel();
        skin.setId("Skins");
        skin.setCategory("Heroes");
        skin.setPrice(50);
        skin.setImage_link(server.url() + "v0/b/example-bucket/o/skins%2Fpic%2Fheroes1.png?alt=media");
        // Opened the way a list row opens it, with category Heroes and a price of 50 but no file
        // link.
        ItemActivity page = openFromList(skin, SkinItemActivity.class);
        waitFor(() -> page.getBinding().skinProgress.getVisibility() == View.GONE
                && page.getBinding().buyButton.getVisibility() == View.VISIBLE);
        // assertSame requires the renderer's pendingBitmap, read by reflection, to be the view
        // model's own bitmap object, not an equal copy.
        assertSame(page.getItemViewModel().getTexturePic().getValue(),
                ReflectionHelpers.getField(page.getSurfaceRenderer(), "pendingBitmap"));
        assertTrue(page.getBinding().buyButton.getText().toString().contains(" 50 "));
        // Unbought, its download offers no ad and builds no pack.
        page.getBinding().downloadButton.performClick();
        // Idling first lets any queued fragment transaction run, so a null result means nothing
        // was ever added under that tag, not that it was still pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void withNoConnectionTheDownloadShowsTheErrorAndStoresNothing() throws Exception {
        ItemActivityImpl page = open(map());
        ConnectivityManager connectivity = page.getSystemService(ConnectivityManager.class);
        // A null active network makes the device look offline to code that asks
        // ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        File dir = page.getExternalFilesDir("Maps");
        // Free space is provided so that the missing connection is the only reason the download
        // can fail.
        org.robolectric.shadows.ShadowStatFs.registerStats(page.getExternalFilesDir(null), 100000, 100000, 100000);
        // Called on the view model directly, without a button tap.
        page.getItemViewModel().onDownloadTapped();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(page.getString(R.string.error_connect_message), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(dir, "jump_run.mcworld").exists());
        assertTrue(downloaded(page).isEmpty());
    }

    @Test
    public void importHandsTheGameAnIntentWithTheFileUri() throws Exception {
        ItemActivityImpl page = open(map());
        File file = new File(page.getExternalFilesDir("Maps"), "jump_run.mcworld");
        // The first check runs while the file is absent. The second runs after createNewFile, and
        // the test expects it to record the file, which the wait for a single database row
        // confirms.
        page.getItemViewModel().fileExistCheck(null);
        assertTrue(file.createNewFile());
        page.getItemViewModel().fileExistCheck(null);
        waitFor(() -> marked(page));
        page.getItemViewModel().importItem();
        // Other activities may have been started earlier, so started intents are drained up to the
        // first ACTION_VIEW one; if there is none, intent ends as null and the assertions below
        // fail.
        Intent intent = shadowOf(page.getApplication()).getNextStartedActivity();
        while (intent != null && !Intent.ACTION_VIEW.equals(intent.getAction())) {
            intent = shadowOf(page.getApplication()).getNextStartedActivity();
        }
        // The game gets a content URI under the app's FileProvider authority, not a file path,
        // with read permission granted on it.
        assertEquals("content", intent.getData().getScheme());
        assertEquals(page.getString(R.string.authorities), intent.getData().getAuthority());
        assertTrue(intent.getData().getPath().endsWith("Maps/jump_run.mcworld"));
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aSkinPackIsAZipWithTheEntriesTheGameReads() throws Exception {
        // The stub skin is copied into the cache folder as heroes1.png. createPack gets the name
        // heroes1, that file and the pack's file name, and returns the pack's path.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "heroes1.png");
        java.nio.file.Files.copy(new File("stubs/storage/skins/heroes/file/1.png").toPath(), png.toPath());
        String path = SkinPackBuilder.INSTANCE.createPack(RuntimeEnvironment.getApplication(), "heroes1", png, "1.png.mcpack");
        Set<String> entries = new HashSet<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(path))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) entries.add(e.getName());
        }
        // All three entries must be present; any other entries are allowed.
        assertTrue(entries.contains("manifest.json"));
        assertTrue(entries.contains("skins.json"));
        assertTrue(entries.contains("heroes1.png"));
    }
}
