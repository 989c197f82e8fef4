package com.lorvelio.pricelistpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lorvelio.pricelistpro");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(MainActivity.class, main.getClass());
        assertEquals("Price List Pro", ((TextView) main.findViewById(R.id.appNamevew)).getText().toString());
        ListView list = main.findViewById(R.id.listView3);
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(1, list.getCount());
        for (int id : new int[]{R.id.editText, R.id.btn_addNewItem, R.id.btn_setting, R.id.btn_login, R.id.adView})
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        assertEquals("Ad", ((TextView) main.findViewById(R.id.adView)).getText().toString());
    }
}
