package com.draleza.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.draleza.masterforminecraft.R;
import com.draleza.project.activity.MainActivity;
import com.draleza.project.dialogs.MessageDialog;
import com.draleza.project.dialogs.ShopPromptDialog;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageAndShopPromptRunTheChosenButtonsTask() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> pressed = new ArrayList<>();
        MessageDialog message = new MessageDialog();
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
        assertNull(message.getDialog());

        ShopPromptDialog prompt = new ShopPromptDialog();
        prompt.showWithCallback(main.getSupportFragmentManager(), "shop", () -> { pressed.add("shop"); return Unit.INSTANCE; });
        idle();
        prompt.getDialog().findViewById(R.id.ok_button).performClick();
        idle();
        assertEquals(List.of("second", "shop"), pressed);
    }
}
