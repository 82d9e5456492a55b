/*
 * Robolectric tests of the first start through LoadingActivity. While date_picker_dialog_pref is
 * unset, the age gate tagged "term_of_use_dialog" is shown. Confirming a year writes the age, the
 * ad content rating and that flag to the default preferences, then starts MainActivity. The second
 * test clears the flag before each start to get the gate again. It checks the stored age for a
 * year before 2000 and one after.
 */
package com.draleza.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.draleza.masterforminecraft.R;
import com.draleza.project.activity.LoadingActivity;
import com.draleza.project.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Opens the default preferences file, named after the package plus "_preferences", where the
     * gate writes its results.
     */
    private SharedPreferences prefs(LoadingActivity activity) {
        return activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void firstStartAsksTheYearThenOpensMain() {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment gate = (DialogFragment) splash.getSupportFragmentManager()
                .findFragmentByTag("term_of_use_dialog");
        assertNotNull("the age gate shows on the first start", gate);
        View confirm = gate.getDialog().findViewById(R.id.confirm_button);
        RecyclerView years = gate.getDialog().findViewById(R.id.year_list);
        // The list starts resting on the "---" row; until a year is chosen, OK is off and no
        // activity is started.
        assertFalse("confirm is off while the list rests on ---", confirm.isEnabled());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // At the top of the list the rows are early years, so the second row shown is a year
        // rather than "---". The 10 px scroll gives the list a scroll after which OK must be
        // enabled.
        years.scrollToPosition(0);
        years.scrollBy(0, 10);
        shadowOf(Looper.getMainLooper()).idle();
        int first = ((LinearLayoutManager) years.getLayoutManager()).findFirstVisibleItemPosition();
        // Reads the second visible row, the one the gate takes; with position 0 first visible,
        // that is position 1.
        TextView row = years.getLayoutManager().findViewByPosition(first + 1).findViewById(R.id.text_view);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        int year = Integer.parseInt(row.getText().toString());
        // The expected age is this year minus the year shown, with the year taken from the
        // calendar so the test holds in any year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - year, prefs(splash).getInt("user_age", -1));
        assertEquals("MA", prefs(splash).getString("max_ad_content_rating_pref", ""));
        assertTrue(prefs(splash).getBoolean("date_picker_dialog_pref", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationView);
        assertEquals(5, tabs.getMenu().size());
        assertEquals(R.id.home_fragment, tabs.getSelectedItemId());

        // On a second start date_picker_dialog_pref is already true, so no gate is shown and
        // MainActivity starts directly.
        LoadingActivity second = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(second.getSupportFragmentManager().findFragmentByTag("term_of_use_dialog"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGateTakesTheAgeOfTheYearShown() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Rows: 1900..1999 at 0..99, "---" at 100, 2000.. from 101; the year read is the second row shown.
        for (int year : new int[] {2008, 1985}) {
            // Removing the flag makes the next LoadingActivity show the gate again; commit writes
            // it before the activity reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences(
                    RuntimeEnvironment.getApplication().getPackageName() + "_preferences", Context.MODE_PRIVATE)
                    .edit().remove("date_picker_dialog_pref").commit();
            LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment gate = (DialogFragment) splash.getSupportFragmentManager()
                    .findFragmentByTag("term_of_use_dialog");
            RecyclerView years = gate.getDialog().findViewById(R.id.year_list);
            // Maps a year to its row: 1985 goes to 85 and 2008 to 109, because the "---" row at
            // 100 pushes later years down by one.
            int row = year < 2000 ? year - 1900 : year - 1899;
            ((LinearLayoutManager) years.getLayoutManager()).scrollToPositionWithOffset(row - 1, 0);
            shadowOf(Looper.getMainLooper()).idle();
            // A 1 px scroll lets the list report a scroll while row - 1 stays first visible.
            years.scrollBy(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
            TextView shown = years.getLayoutManager().findViewByPosition(row).findViewById(R.id.text_view);
            assertEquals(String.valueOf(year), shown.getText().toString());
            gate.getDialog().findViewById(R.id.confirm_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The year is the failure message, so a failing case names itself.
            assertEquals(year + "", thisYear - year, prefs(splash).getInt("user_age", -1));
        }
    }
}
