/*
 * Walks the app screen by screen. Each activity is built from the intent the previous one
 * recorded, starting with the launcher intent, for at most five screens. After each build, settle
 * gives background loads time to land, and shownDialog picks up a shown dialog such as the age
 * gate. show then prints the visible texts and writes the PNG. When the gate is up, drag scrolls
 * its year list by touch events before OK is pressed. A main screen that starts nothing gets two
 * extra screens: its full maps list and a search.
 */
package com.draleza.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.draleza.masterforminecraft.R;
import com.draleza.project.activity.SearchActivity;
import com.google.firebase.storage.StorageServer;
import com.squareup.picasso.PicassoProvider;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the device would: launches the manifest's launcher activity, lets it run, and
 * for each screen prints its texts and writes target/screen-N.png. Where the age gate asks for a
 * birth year, it takes one as a user would (drags the list with a finger, presses OK once it is
 * enabled) and prints the year and the age stored. The stand-in storage
 * server runs meanwhile at the storage settings' default address, 127.0.0.1:9199.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        // Serves files from stubs/storage on port 9199 for the whole run; the screens' lists and
        // pictures load from it.
        StorageServer server = StorageServer.start(9199, new File("stubs/storage"));
        // The device creates the manifest's content providers; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The first screen comes from the launcher intent the package manager resolves; a null
        // intent ends the loop before any screen is built.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // Screens are numbered from 1. The loop stops after screen 5 or once a screen starts no
        // activity. The maps branch below advances screen twice within one pass.
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            // Builds whatever activity class the intent names, so each step follows the app's own
            // navigation.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            settle();
            Dialog dialog = shownDialog(activity);
            show(screen, activity, dialog);
            if (dialog != null) {
                RecyclerView years = dialog.findViewById(R.id.year_list);
                View confirm = dialog.findViewById(R.id.confirm_button);
                System.out.println("[user] drags the year list down by eight rows");
                // The distance is eight times the height of the first child, so the list must
                // already have laid out at least one row.
                drag(years, 8 * years.getChildAt(0).getHeight());
                LinearLayoutManager rows = (LinearLayoutManager) years.getLayoutManager();
                // The dialog reads the year of the second row shown.
                View row = rows.findViewByPosition(rows.findFirstVisibleItemPosition() + 1);
                String year = ((TextView) row.findViewById(R.id.text_view)).getText().toString();
                System.out.println("[user] sees " + year + " and OK " + (confirm.isEnabled() ? "enabled" : "disabled"));
                // OK is pressed and the stored age printed only when the button is enabled;
                // otherwise the run moves on to whatever intent was recorded.
                if (confirm.isEnabled()) {
                    System.out.println("[user] presses OK");
                    confirm.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    // Reads the default shared preferences file, named after the package plus
                    // "_preferences"; -1 means no age was stored.
                    System.out.println("stored age: " + activity.getSharedPreferences(
                            pkg + "_preferences", Context.MODE_PRIVATE).getInt("user_age", -1));
                }
            }
            // Robolectric records started activities instead of launching them; the recorded
            // intent becomes the next screen.
            intent = shadowOf(activity).getNextStartedActivity();
            // A screen that starts nothing but has a maps button is handled as the main screen.
            // The run presses "See all", then search, types a query, prints two more screens, and
            // ends by setting intent to null.
            if (intent == null && activity.findViewById(R.id.maps_button) != null) {
                System.out.println("[user] presses \"See all\" over the maps");
                activity.findViewById(R.id.maps_button).performClick();
                settle();
                show(++screen, activity, null);
                System.out.println("[user] presses the search button");
                activity.findViewById(R.id.search_button).performClick();
                intent = shadowOf(activity).getNextStartedActivity();
                Activity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
                settle();
                System.out.println("[user] types \"sky\"");
                ((SearchView) search.findViewById(R.id.search_view)).setQuery("sky", false);
                settle();
                show(++screen, search, null);
                intent = null;
            }
        }
        server.stop();
    }

    /** Moves a finger down over the view by the given distance, slowly enough not to fling. */
    private static void drag(View view, int distance) {
        // The finger lands in the horizontal middle, a quarter of the way down, leaving room to
        // move down inside the view.
        float x = view.getWidth() / 2f, y = view.getHeight() / 4f;
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Each step moves 4 px and 50 ms, a speed of 80 px per second. Math.min clamps the last
        // step, so for a distance of 10 the moves are 4, 8, 10.
        for (int moved = 0; moved < distance; ) {
            moved = Math.min(distance, moved + 4);
            time += 50;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y + moved, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Holding still for 500 ms before lifting keeps the release speed near zero, so the list
        // stops where the finger left it.
        time += 500;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y + distance, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run while the screen's lists and pictures come from the server. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of idling and 100 ms sleeps give background loads about three seconds to
        // post results. The final idle runs anything posted during the last sleep.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the dialog of the first DialogFragment that has one, or null for activities without
     * support fragments.
     */
    private static Dialog shownDialog(Activity activity) {
        if (!(activity instanceof FragmentActivity)) return null;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog();
            }
        }
        return null;
    }

    private static void show(int screen, Activity activity, Dialog dialog) throws Exception {
        System.out.println("=== screen " + screen + ": " + activity.getClass().getSimpleName()
                + (dialog != null ? " with a dialog" : ""));
        View root = activity.getWindow().getDecorView();
        texts(root);
        // The bitmap takes the decor view's size, so the view must already be laid out with a
        // nonzero width and height, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            System.out.println("--- dialog");
            texts(top);
            // Darkens the screen with a black wash at alpha 120. It then centres the dialog's own
            // decor view over it, because the dialog draws in a separate window.
            canvas.drawARGB(120, 0, 0, 0);
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        String file = "target/screen-" + screen + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + file + ")");
    }

    /**
     * Prints the non-empty text of each visible TextView, depth first; a view that is not visible
     * hides its whole subtree. For a RecyclerView, only the row views currently attached are
     * walked.
     */
    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) texts(list.getChildAt(i));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i));
        }
    }
}
