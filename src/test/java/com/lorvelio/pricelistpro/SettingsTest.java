/*
 * Saves the limit and auto sign-in through Settings_act, opened by MainActivity's settings button,
 * and checks that both take effect on MainActivity. It then reopens the screen to check that it
 * shows the stored values and that a second save updates the rows rather than adding new ones.
 */
package com.lorvelio.pricelistpro;

import static com.lorvelio.pricelistpro.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void savedLimitAndAutoSignInRuleTheMainScreen() {
        storeItem("Tea 1", "1", "2", "0", "0");
        storeItem("Tea 2", "1", "2", "0", "0");
        storeItem("Tea 3", "1", "2", "0", "0");
        // The controller is kept so this same MainActivity can be paused and resumed after the
        // save.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.btn_settings.performClick();
        Settings_act settings = next(main, Settings_act.class);
        // An empty database has no limitserch row, so the field starts empty.
        assertEquals("", text(settings, R.id.editText_limit));
        type(settings, R.id.editText_limit, "2");
        ((CheckBox) settings.findViewById(R.id.checkBox_autoLogin)).setChecked(true);
        settings.btnSave.performClick();
        assertEquals("Changes saved", message());

        // Pausing and resuming lets MainActivity take up the new limit.
        controller.pause().resume();
        type(main, R.id.editText, "Tea");
        // Three items match but the limit is 2; one is taken off the count for the header row.
        assertEquals(2, main.list_item.getCount() - 1);
        // A new MainActivity with auto sign-in stored as "true" starts the sign-in chooser on its
        // own.
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, shadowOf(startMain()).getNextStartedActivity().getAction());

        // opened again it shows what it stored, and saving again replaces it
        settings = Robolectric.buildActivity(Settings_act.class).setup().get();
        assertEquals("2", text(settings, R.id.editText_limit));
        CheckBox autoLogin = settings.findViewById(R.id.checkBox_autoLogin);
        assertTrue(autoLogin.isChecked());
        autoLogin.setChecked(false);
        settings.btnSave.performClick();
        // Two rows, one per setting, remain, so the second save updated both rows.
        assertEquals("2", db().getOneValue("select count(*) from DataSettings"));
        // "false" is five characters long, not four, so no sign-in starts.
        assertNull(shadowOf(startMain()).getNextStartedActivity());
    }
}
