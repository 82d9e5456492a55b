package com.draleza.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private SharedPreferences prefs(LoadingActivity activity) {
        return activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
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
        assertFalse("confirm is off while the list rests on ---", confirm.isEnabled());
        assertNull(shadowOf(splash).getNextStartedActivity());

        years.scrollToPosition(0);
        years.scrollBy(0, 10);
        shadowOf(Looper.getMainLooper()).idle();
        int first = ((LinearLayoutManager) years.getLayoutManager()).findFirstVisibleItemPosition();
        TextView row = years.getLayoutManager().findViewByPosition(first + 1).findViewById(R.id.text_view);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        int year = Integer.parseInt(row.getText().toString());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - year, prefs(splash).getInt("user_age", -1));
        assertEquals("MA", prefs(splash).getString("max_ad_content_rating_pref", ""));
        assertTrue(prefs(splash).getBoolean("date_picker_dialog_pref", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationView);
        assertEquals(5, tabs.getMenu().size());
        assertEquals(R.id.home_fragment, tabs.getSelectedItemId());

        LoadingActivity second = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(second.getSupportFragmentManager().findFragmentByTag("term_of_use_dialog"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
