/*
 * Static helpers for user feedback: OK-only alert dialogs and short centered toasts. The
 * fixed-message helpers all route through showbuilderOK, which titles the dialog with the app name
 * and looks up a string resource for the body.
 */
package com.lorvelio.pricelistpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class msgbox {
    /**
     * Passing null as the button listener means tapping OK just closes the dialog.
     */
    private static void showbuilderOK(Activity activity, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.app_name));
        builder.setMessage(msg).setPositiveButton(activity.getResources().getString(R.string.ok), null).show();
    }

    /**
     * Unlike showbuilderOK, the caller chooses the title, and the dialog is marked cancelable so
     * the back key can close it.
     */
    public static void show(Activity activity, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(msg).setPositiveButton(activity.getResources().getString(R.string.ok), null).show();
    }

    public static void showDoneAdd(Activity activity) {
        showbuilderOK(activity, activity.getResources().getString(R.string.done));
    }

    public static void showDoneDelete(Activity activity) {
        showbuilderOK(activity, activity.getResources().getString(R.string.donedelete));
    }

    public static void showDoneEdit(Activity activity) {
        showbuilderOK(activity, activity.getResources().getString(R.string.doneedit));
    }

    public static void showErrorDuplicate(Activity activity) {
        showbuilderOK(activity, activity.getResources().getString(R.string.thisnameIsExists));
    }

    public static void showErrorDataWasntinserted(Activity activity) {
        showbuilderOK(activity, activity.getResources().getString(R.string.dataNotinserted));
    }

    public static void showErrorWrongAnswer(Activity activity) {
        showbuilderOK(activity, activity.getResources().getString(R.string.wronganswer));
    }

    /**
     * Takes a Context rather than an Activity; the toast appears centered on screen instead of at
     * the default position.
     */
    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
