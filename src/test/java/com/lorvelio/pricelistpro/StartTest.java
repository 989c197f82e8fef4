/*
 * Finds the launcher activity through the package manager's launch Intent and builds it from that
 * Intent on an empty database. It then checks the main screen's title, its controls, the banner
 * and the list header.
 */
package com.lorvelio.pricelistpro;

import static com.lorvelio.pricelistpro.Steps.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does: the manifest's launcher activity, on an empty database.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheMainScreen() throws Exception {
        // The launch Intent comes from the manifest's launcher entry, so moving that entry to
        // another activity fails the check below.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lorvelio.pricelistpro");
        Activity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        assertEquals(MainActivity.class, main.getClass());
        assertEquals("Price List Pro", text(main, R.id.appNamevew));
        for (int id : new int[]{R.id.editText, R.id.btn_addNewItem, R.id.btn_setting, R.id.btn_login, R.id.adView})
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        // The banner reads "Ad" once loadAd has run on it.
        assertEquals("Ad", text(main, R.id.adView));
        // the header row shows over the empty list
        ViewGroup header = (ViewGroup) ((ListView) main.findViewById(R.id.listView3)).getChildAt(0);
        // The header is child 0 of listView3 and is there even with no items.
        assertEquals("Id", ((TextView) header.getChildAt(0)).getText().toString());
    }
}
