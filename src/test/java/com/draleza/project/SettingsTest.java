/*
 * Robolectric tests of the Settings tab and of InstructionsActivity: the theme choice, the review
 * prompt, and the instruction pages. settingsTab switches MainActivity's bottom navigation to
 * settings and idles, so the fragment is attached before any click. Dialogs are then found among
 * the fragment manager's fragments, either by type or by tag. The After step resets the global
 * night mode and the app-open suppression flag, which are static and would otherwise leak into the
 * next test.
 */
package com.draleza.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import com.draleza.masterforminecraft.R;
import com.draleza.project.activity.InstructionsActivity;
import com.draleza.project.activity.MainActivity;
import com.draleza.project.fragment.InstructionFragment;
import com.draleza.project.util.AppPreferences;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import interstitial.MonetizationManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Drains the main looper. Fragment transactions, dialog shows and dismissals posted by clicks
     * run only then.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void reset() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        MonetizationManager.INSTANCE.setAppOpenSuppressed(false);
    }

    /**
     * Returns the same activity the controller holds, now showing the settings tab with its views
     * attached.
     */
    private static MainActivity settingsTab(ActivityController<MainActivity> controller) {
        MainActivity main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.settings_fragment);
        idle();
        return main;
    }

    /**
     * Returns the first attached fragment of the given type, or null if there is none. The cast
     * means the type must be a DialogFragment subclass.
     */
    private static DialogFragment shownDialog(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (DialogFragment) f;
        }
        return null;
    }

    @Test
    public void themeChosenInSettingsIsAppliedOnTheNextStart() throws Exception {
        Statics.forgetStartedActivities();
        // Runs the initializer that sets up ProcessLifecycleOwner, whose lifecycle the second half
        // of the test drives by hand.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity main = settingsTab(controller);
        main.findViewById(R.id.layout_app_theme).performClick();
        idle();
        // ThemeDialog is nested in SettingsFragment, so it is loaded by its binary name with "$".
        DialogFragment dialog = shownDialog(main, Class.forName("com.draleza.project.fragment.SettingsFragment$ThemeDialog"));
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.dark_theme_radio).performClick();
        dialog.getDialog().findViewById(R.id.apply_button).performClick();
        idle();
        // Applying stores the choice in AppPreferences; this checks the stored key, not the night
        // mode now in force.
        assertEquals("dark_theme", AppPreferences.INSTANCE.getThemeKey());

        // A new process starts with the default mode; the stored choice is applied when the app
        // comes to the front (the applied mode recreated the screen, so the process is driven here).
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // The cast relies on the process lifecycle being a LifecycleRegistry. That lets the test
        // send STOP then START, as if the app went to the background and came back.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idle();
        // After START, the stored "dark_theme" choice turns into MODE_NIGHT_YES, replacing the
        // MODE_NIGHT_NO set just above.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void reviewHighRatingOpensStorePageLowRatingOpensFeedbackForm() throws Exception {
        MainActivity main = settingsTab(Robolectric.buildActivity(MainActivity.class).setup());
        main.findViewById(R.id.layout_rate_us).performClick();
        idle();
        // The review dialog is shown under the tag "review". It is looked up again after the
        // second click because a new instance is shown then.
        DialogFragment review = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("review");
        // Pressing rate without touching the bar takes the high-rating path, which opens the store
        // page with ACTION_VIEW.
        review.getDialog().findViewById(R.id.rate_button).performClick();
        idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), store.getDataString());
        assertFalse("no more prompts after a rating", AppPreferences.INSTANCE.isReviewPermission());

        main.findViewById(R.id.layout_rate_us).performClick();
        idle();
        review = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("review");
        ((RatingBar) review.getDialog().findViewById(R.id.rating_bar)).setRating(2f);
        review.getDialog().findViewById(R.id.rate_button).performClick();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.GONE, review.getDialog().findViewById(R.id.rating_layout).getVisibility());
        assertEquals(View.VISIBLE, review.getDialog().findViewById(R.id.feedback_layout).getVisibility());
    }

    @Test
    public void everyInstructionRowShowsItsCardsWithPictures() {
        MainActivity main = settingsTab(Robolectric.buildActivity(MainActivity.class).setup());
        main.findViewById(R.id.layout_instructions).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(InstructionsActivity.class.getName(), open.getComponent().getClassName());

        InstructionsActivity instructions = Robolectric.buildActivity(InstructionsActivity.class, open).setup().get();
        // Rows and expected card counts are paired by index, so both arrays must keep the same
        // order. For example, the building row expects 9 cards and the textures row expects 4.
        int[] rows = {R.id.layout_building_instruction, R.id.layout_bundles_instr, R.id.layout_maps_instr,
                R.id.layout_packs_instr, R.id.layout_pixel_art_instr, R.id.layout_seeds_instr,
                R.id.layout_servers_instr, R.id.layout_skin_stealer_instr, R.id.layout_skins_instr,
                R.id.layout_textures_instr};
        int[] cards = {9, 7, 4, 6, 10, 3, 3, 6, 6, 4};
        for (int i = 0; i < rows.length; i++) {
            instructions.findViewById(rows[i]).performClick();
            idle();
            Fragment page = instructions.getSupportFragmentManager().findFragmentById(R.id.instructions_fragment_container);
            assertTrue(page instanceof InstructionFragment);
            ViewGroup root = page.getView().findViewById(R.id.root_layout);
            // Each card has its text, its card and a loading bar while its picture comes.
            assertEquals(3 * cards[i], root.getChildCount());
            // Back pops the instruction page and shows the list again, so the next row can be
            // clicked.
            instructions.onBackPressed();
            idle();
        }
        assertEquals(View.VISIBLE, instructions.findViewById(R.id.instructions_list_layout).getVisibility());

        // Opening with a category extra goes straight to that category's page. For "mods" that
        // means 5 cards, so 15 children.
        Intent report = new Intent(main, InstructionsActivity.class).putExtra("category", "mods");
        InstructionsActivity mods = Robolectric.buildActivity(InstructionsActivity.class, report).setup().get();
        idle();
        Fragment page = mods.getSupportFragmentManager().findFragmentById(R.id.instructions_fragment_container);
        assertEquals(3 * 5, ((ViewGroup) page.getView().findViewById(R.id.root_layout)).getChildCount());
    }

    @Test
    public void aTurnedInstructionPageKeepsTheListHiddenAndOneBackShowsIt() {
        Intent report = new Intent(RuntimeEnvironment.getApplication(), InstructionsActivity.class).putExtra("category", "maps");
        ActivityController<InstructionsActivity> controller = Robolectric.buildActivity(InstructionsActivity.class, report).setup();
        idle();
        controller.recreate();
        idle();
        InstructionsActivity instructions = controller.get();
        assertEquals(View.GONE, instructions.findViewById(R.id.instructions_list_layout).getVisibility());
        instructions.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, instructions.findViewById(R.id.instructions_list_layout).getVisibility());
    }
}
