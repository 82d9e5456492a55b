/*
 * Drives the skin lookup screen end to end under Robolectric, against a local profile server that
 * is started once per class. The server's two URLs are published as system properties before any
 * activity runs. Each test opens the screen through the main screen's launch intent and waits on
 * the view model's bitmap LiveData for the default skin. It then types names, drags the model or
 * presses the save dialog's buttons. Private fields of the activity and renderer are read by
 * reflection, and every wait pumps the main looper while polling so that posted results can
 * arrive.
 */
package com.draleza.project.ixvaVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.draleza.masterforminecraft.R;
import com.draleza.project.activity.MainActivity;
import com.draleza.project.ixvaVik.activity.IxvaVikActivity;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import renderer.CubeRenderer;
import skinservice.SkinProfileServer;

/** The skin lookup screen against the stand-in profile server, from the main screen's entry. */
@RunWith(RobolectricTestRunner.class)
public class SkinLookupTest {

    /**
     * Shared by all tests of the class: started in startServer and stopped in stopServer, so it
     * must be static for those class-level hooks.
     */
    private static SkinProfileServer server;
    /**
     * Set by openFromMain; every helper that reads views or fields needs it, so each test calls
     * openFromMain first.
     */
    private IxvaVikActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SkinProfileServer();
        server.start();
        // Set before any activity is built, so the screen that each test builds later can read
        // both properties.
        System.setProperty("skin.profile.url", server.profileUrl());
        System.setProperty("skin.session.url", server.sessionUrl());
    }

    @org.junit.Before
    public void forgetFileProviderFolders() throws Exception {
        com.draleza.project.Statics.forgetFileProviderFolders();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * getDeclaredField looks only at the runtime class itself, so a field inherited from a
     * superclass would throw NoSuchFieldException here.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void waitFor(String what, BooleanSupplier condition) throws Exception {
        // Polls at most 200 times with a 50 ms sleep, about ten seconds in all, and idles the main
        // looper each round so that results posted from background threads are delivered.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle and check after the loop: a condition that turned true during the final
        // sleep still passes, and one that never did fails with the given message.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(what, condition.getAsBoolean());
    }

    /** The bitmap the renderer puts into its texture once the GL thread draws a frame. */
    private Bitmap drawnSkin() throws Exception {
        CubeRenderer renderer = (CubeRenderer) field(activity, "renderer");
        // Calls the renderer's GL callbacks itself with null GL arguments and a 320x480 surface,
        // in the order a GL thread would: created, changed, then one frame.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 320, 480);
        renderer.onDrawFrame(null);
        return (Bitmap) field(renderer, "skin");
    }

    private Bitmap shownSkin() {
        try {
            // Wraps reflection's checked exceptions in an AssertionError, so this can be called
            // from the BooleanSupplier lambdas given to waitFor, which cannot throw them.
            return ((com.draleza.project.ixvaVik.viewmodel.IxvaVikViewModel) field(activity, "viewModel"))
                    .getSkinBitmapLiveData().getValue();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen as the home tile does, and waits for the default skin. */
    private void openFromMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Goes through the main screen's own entry, so the lookup screen is built from the exact
        // intent, extras included, that openIxvaVik starts.
        main.openIxvaVik();
        Intent started = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(IxvaVikActivity.class, started).setup().get();
        waitFor("the default skin is shown", () -> shownSkin() != null);
    }

    private void type(String name) {
        SearchView search = activity.findViewById(R.id.search_view);
        // submit is false, so only the text changes; the typed-name test still sees the lookup
        // run, which means the screen reacts to typing without a submit.
        search.setQuery(name, false);
    }

    private static boolean showsText(View view, String text) {
        // contentEquals accepts any CharSequence, so styled text matches too; the walk is
        // depth-first over every child of every group.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private View dialogButton(int id) {
        // The save dialog exists only after the download button is pressed and the main looper is
        // idled, which commits the dialog fragment.
        activity.findViewById(R.id.download_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the view with the given id from the first DialogFragment found; the result
            // is null if that dialog has no such view.
            if (f instanceof DialogFragment) return ((DialogFragment) f).getDialog().findViewById(id);
        }
        throw new AssertionError("no save dialog");
    }

    @Test
    public void aTypedNameShowsThatPlayersSkinOnTheModel() throws Exception {
        openFromMain();
        Bitmap alex = shownSkin();
        // The default skin is recognised by two pixels: (55, 31) reads 0, fully transparent, and
        // (0, 0) carries the sample's own colour.
        assertEquals("the default skin is the slim sample", 0, alex.getPixel(55, 31));
        assertEquals(0xFFE07020, alex.getPixel(0, 0));
        assertTrue("the default skin is drawn paused", (Boolean) field(field(activity, "renderer"), "paused"));

        type("Steve");
        // Compared by reference, so any new bitmap object in the LiveData counts as the lookup's
        // result.
        waitFor("the typed player's skin is shown", () -> shownSkin() != alex);
        // The typed player's skin is 64 wide and opaque at (55, 31), with the same colour there as
        // at (0, 0), where the default skin was transparent.
        Bitmap skin = drawnSkin();
        assertEquals(64, skin.getWidth());
        assertEquals(0xFF2060C0, skin.getPixel(0, 0));
        assertEquals(0xFF2060C0, skin.getPixel(55, 31));

        CubeRenderer renderer = (CubeRenderer) field(activity, "renderer");
        float angleY = renderer.getAngleY();
        View surface = activity.findViewById(R.id.surface_view);
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 132, 100, 0));
        // A horizontal drag from x 100 to 132, 32 pixels, must add 18 to the Y angle, which is
        // 0.5625 per pixel.
        assertEquals("a drag turns the model", angleY + 18f, renderer.getAngleY(), 0.01f);
        assertTrue("and stops its own turning", (Boolean) field(renderer, "paused"));
    }

    @Test
    public void anUnknownNameKeepsTheDefaultAndSaysSo() throws Exception {
        openFromMain();
        Bitmap alex = shownSkin();
        SearchView search = activity.findViewById(R.id.search_view);
        // Unlike type, this also submits the query.
        search.setQuery("nobody_by_that_name", true);
        String message = activity.getString(R.string.file_not_found_message);
        waitFor("the not-found message shows", () -> showsText(activity.getWindow().getDecorView(), message));
        // After the failed lookup, the same default bitmap object stays in the LiveData and the
        // progress view ends GONE.
        assertEquals(alex, shownSkin());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    /** The device's picture store, as far as the save uses it: one row and its file per insert. */
    public static class Gallery extends ContentProvider {
        /**
         * Keyed by the row URI string that each insert returns; tests read the inserted
         * ContentValues back from here.
         */
        final Map<String, ContentValues> rows = new HashMap<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Ids count up from 1 by the number of rows so far, so the first insert in a test gets
            // id 1, the row that saveWritesTheSkinToTheGallery rebuilds.
            Uri row = ContentUris.withAppendedId(uri, rows.size() + 1);
            rows.put(row.toString(), values);
            return row;
        }
        /**
         * The row's file is named by its id in the cache folder; openFile opens the same file, so
         * whatever the app writes can be decoded here.
         */
        File file(Uri row) { return new File(getContext().getCacheDir(), row.getLastPathSegment()); }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void saveWritesTheSkinToTheGallery() throws Exception {
        // Registered under the media store's authority before the screen opens, so the app's
        // insert and openFile calls reach this provider.
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        openFromMain();
        dialogButton(R.id.gallery_btn).performClick();
        Uri row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        // The file's length turns positive only once the image bytes are written, which can happen
        // after the click returns.
        waitFor("an image is written", () -> gallery.file(row).length() > 0);
        ContentValues values = gallery.rows.get(row.toString());
        assertEquals("alex.jpg", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("Pictures", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        Bitmap saved = BitmapFactory.decodeFile(gallery.file(row).getPath());
        assertEquals(64, saved.getWidth());
    }

    @Test
    public void importHandsTheGameASkinPack() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe"; // the game's package id, as the app looks it up
        // Registers the package with Robolectric's package manager, so the app finds the game
        // installed.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        openFromMain();
        type("steve");
        // Captured right after typing, so the wait below looks for a bitmap other than the one
        // shown now.
        Bitmap alex = shownSkin();
        waitFor("the typed player's skin is shown", () -> shownSkin() != alex);

        dialogButton(R.id.minecraft_btn).performClick();
        waitFor("the pack is handed on", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent handed = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handed.getAction());
        // The receiving app can read the pack URI only through this grant.
        assertTrue((handed.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        Uri pack = handed.getData();
        assertEquals(activity.getString(R.string.authorities), pack.getAuthority());
        Map<String, byte[]> entries = new HashMap<>();
        // The pack file is found in the Skins folder of external files by the URI's last segment,
        // and its zip entries are read into a map from name to bytes.
        try (InputStream in = new java.io.FileInputStream(new File(activity.getExternalFilesDir("Skins"), pack.getLastPathSegment()));
             ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                entries.put(e.getName(), zip.readAllBytes());
            }
        }
        // skins.json lists the skins; the first one's texture names a PNG entry in the same zip,
        // which is checked below for the looked-up colour.
        JSONObject skin = new JSONObject(new String(entries.get("skins.json"))).getJSONArray("skins").getJSONObject(0);
        assertEquals("geometry.humanoid.custom", skin.getString("geometry"));
        byte[] png = entries.get(skin.getString("texture"));
        assertNotNull(png);
        assertEquals(0xFF2060C0, BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0));
        assertEquals("skin_pack", new JSONObject(new String(entries.get("manifest.json")))
                .getJSONArray("modules").getJSONObject(0).getString("type"));
    }
}
