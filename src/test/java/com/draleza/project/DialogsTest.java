/*
 * Robolectric tests that drive the app's dialogs through their real views on a MainActivity. Each
 * test shows a dialog through the activity's fragment manager and idles the main looper so the
 * dialog's views exist. It then clicks a button and idles again before checking which callback ran
 * or which activity was started. The `pressed` list is shared across both dialogs in the first
 * test, so later checks expect the earlier entries too.
 */
package com.draleza.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.draleza.masterforminecraft.R;
import com.draleza.project.activity.InstructionsActivity;
import com.draleza.project.activity.MainActivity;
import com.draleza.project.dialogs.MessageDialog;
import com.draleza.project.dialogs.ReportProblemDialog;
import com.draleza.project.dialogs.ShopPromptDialog;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import model.ContentEntry;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Runs every message queued on the main looper. Fragment commits, dialog shows and dismissals
     * are posted rather than run at once, so each step needs this before its result can be seen.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageAndShopPromptRunTheChosenButtonsTask() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> pressed = new ArrayList<>();
        MessageDialog message = new MessageDialog();
        // Two callbacks are passed, and the second is reached through the cancel_button view
        // below. Clicking that view should therefore run only the second lambda.
        message.showWith(main.getSupportFragmentManager(), R.string.error, R.string.for_support_message,
                R.string.ok_button, R.string.no_thanks,
                () -> { pressed.add("ok"); return Unit.INSTANCE; },
                () -> { pressed.add("second"); return Unit.INSTANCE; });
        idle();
        View second = message.getDialog().findViewById(R.id.cancel_button);
        assertEquals(View.VISIBLE, second.getVisibility());
        second.performClick();
        idle();
        assertEquals(List.of("second"), pressed);
        // A null dialog after the click shows the fragment dismissed itself after running the
        // chosen task.
        assertNull(message.getDialog());

        ShopPromptDialog prompt = new ShopPromptDialog();
        prompt.showWithCallback(main.getSupportFragmentManager(), "shop", () -> { pressed.add("shop"); return Unit.INSTANCE; });
        idle();
        prompt.getDialog().findViewById(R.id.ok_button).performClick();
        idle();
        // The list keeps its earlier entry, so the expected value is ["second", "shop"]. This
        // proves the prompt's OK ran the shop callback once and the first dialog's "ok" callback
        // never ran.
        assertEquals(List.of("second", "shop"), pressed);
    }

    /**
     * Shows the report dialog for the entry, picks the given radio option, then presses send. The
     * idle between show and findViewById is what makes getDialog return a dialog.
     */
    private static ReportProblemDialog sendReport(MainActivity main, ContentEntry entry, int option) {
        ReportProblemDialog dialog = new ReportProblemDialog();
        dialog.showReportDialog(main, entry);
        idle();
        dialog.getDialog().findViewById(option).performClick();
        dialog.getDialog().findViewById(R.id.send_button).performClick();
        idle();
        return dialog;
    }

    @Test
    public void reportProblemLogsTheReportOrSendsItsIntentToTheInstructions() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The entry's id is "Maps" but the assertions expect "maps", so lower-casing happens in
        // the code under test.
        ContentEntry castle = new ContentEntry(new JSONObject().put("id", "Maps").put("name", "Castle"));
        // Drops activities started while MainActivity set itself up, so the later null check sees
        // only what the report dialog starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        sendReport(main, castle, R.id.radio_cant_download);
        // Passes only if some message logged under the analytics tag names the event and carries
        // both item fields.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("problem_with_content")
                && log.msg.contains("item_name=Castle") && log.msg.contains("item_category=maps")));
        // The "can't download" option only logs; it starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The "how to apply" option opens InstructionsActivity with the category extra and
        // dismisses the dialog.
        ReportProblemDialog howTo = sendReport(main, castle, R.id.radio_how_to_apply);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InstructionsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("maps", intent.getStringExtra("category"));
        assertNull(howTo.getDialog());
    }
}
