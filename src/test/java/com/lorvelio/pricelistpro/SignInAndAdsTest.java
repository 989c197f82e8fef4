/*
 * Drives sign-in from MainActivity's login image, and the interstitial ad. signIn taps the image,
 * takes the chooser that was started for result and answers it: with an Intent carrying account
 * extras, or with a cancel when no account is given. MainActivity then signs in to FirebaseAuth
 * with the account's id token, which succeeds only for a token from a chosen account, and fills
 * Constants with the user. The last test stores 51 items before the form adds one more.
 */
package com.lorvelio.pricelistpro;

import static com.lorvelio.pricelistpro.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SignInAndAdsTest {
    /**
     * An android.resource URI to a drawable inside the app, so Picasso loads the photo from the
     * package without a network.
     */
    static final String PHOTO = "android.resource://com.lorvelio.pricelistpro/drawable/fui_ic_googleg_color_24dp";

    @Before
    public void hostStartsPicasso() {
        // Android creates the providers that the manifest declares; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void noAds() {
        // IS.canAd is static, so it is put back to false after every test.
        IS.canAd = false;
    }

    /**
     * Taps the sign-in image and answers the chooser it opened with the given result.
     */
    private static void signIn(MainActivity main, Intent chosen) {
        main.img_login.performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        // The chooser is started for result with request code 123.
        assertEquals(123, chooser.requestCode);
        // A null account stands for backing out: RESULT_CANCELED with no data.
        shadowOf(main).receiveResult(chooser.intent, chosen == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, chosen);
        // Runs the main-looper work that the result posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Intent account(String idToken) {
        // A null idToken gives an account without an id token.
        return new Intent().putExtra("id", "u7").putExtra("idToken", idToken).putExtra("email", "ann@example.com")
                .putExtra("displayName", "Ann").putExtra("photoUrl", PHOTO);
    }

    @Test
    public void chosenAccountSignsInOnce() throws InterruptedException {
        MainActivity main = startMain();
        signIn(main, account("token7"));
        assertEquals("u7|ann@example.com|Ann|" + PHOTO, Constants.uid + "|" + Constants.email + "|" + Constants.displayname + "|" + Constants.photourl);
        // Picasso decodes on its own threads and delivers on the main looper's clock
        for (int wait = 0; wait < 50 && main.img_login.getDrawable() == null; wait++) {
            // The sleep gives Picasso's threads time to decode while idleFor moves the main looper
            // on; the loop stops after 50 rounds.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        // PicassoDrawable is Picasso's drawable class, matched by its simple name.
        assertEquals("PicassoDrawable", main.img_login.getDrawable().getClass().getSimpleName());

        main.img_login.performClick();
        assertEquals("You are already logged in", ShadowToast.getTextOfLatestToast());
        // Once signed in, a tap starts no chooser.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void backedOutChooserOrAnAccountWithoutIdTokenDoesNotSignIn() {
        // Constants is static, so any user left there by another test is cleared first.
        Constants.uid = null;
        MainActivity main = startMain();
        signIn(main, null);
        // Backing out of the chooser shows nothing.
        assertNull(ShadowToast.getLatestToast());
        signIn(main, account(null));
        // With no id token, FirebaseAuth finds no chosen account, so the sign-in fails and uid
        // stays null.
        assertEquals("SignIn Failed", ShadowToast.getTextOfLatestToast());
        assertNull(Constants.uid);
        // not signed in, so a tap opens the chooser again
        signIn(main, null);
    }

    @Test
    public void anItemAddedBeyondFiftyShowsTheInterstitial() {
        for (int i = 1; i <= 51; i++)
            storeItem("Item " + i, "1", "2", "0", "0");
        items_addNew form = clickNewItem(startMain());
        type(form, R.id.editText_iname, "Tea");
        type(form, R.id.editText_pur, "1");
        type(form, R.id.editText_sel, "2");
        // No dialog is showing before the save.
        assertNull(ShadowDialog.getLatestDialog());
        form.btnAddData.performClick();
        // The save of the 52nd item shows the interstitial as a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
