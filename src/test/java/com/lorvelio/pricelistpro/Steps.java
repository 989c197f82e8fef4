package com.lorvelio.pricelistpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * What a user does in the tests: opening screens through the app's buttons, typing and reading.
 */
class Steps {

    static solData db() {
        return new solData(RuntimeEnvironment.getApplication());
    }

    static void storeItem(String name, String pur, String sel, String catId, String comId) {
        db().insertData("items", new String[]{"iname", "pur", "sel", "cat_id", "com_id"}, new String[]{name, pur, sel, catId, comId});
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Builds the activity that the given one started last, from the Intent it started it with.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static items_addNew clickNewItem(MainActivity main) {
        main.btn_nwItm.performClick();
        return next(main, items_addNew.class);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The rows of the main list under its header, as "id|name|purchase|sale;" the way the columns show them.
     */
    static String rows(MainActivity main) {
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i < main.list_item.getCount(); i++) {
            View row = main.list_item.getAdapter().getView(i, null, main.list_item);
            for (int col : new int[]{R.id.adp4_col1, R.id.adp4_col2, R.id.adp4_col3, R.id.adp4_col4})
                rows.append(((TextView) row.findViewById(col)).getText()).append(col == R.id.adp4_col4 ? ";" : "|");
        }
        return rows.toString();
    }

    /**
     * The message of the latest msgbox dialog.
     */
    static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Types the answer into the latest prompt, then presses its OK button.
     */
    static void answerPrompt(String answer) {
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) prompt.findViewById(R.id.custom)).getChildAt(0)).setText(answer);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
