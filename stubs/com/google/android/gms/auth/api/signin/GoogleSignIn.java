// Stand-in for Google sign-in's GoogleSignIn: makes the client and reads the chosen account back
// from the chooser's result. It keeps each chosen account by its id token, so that the Firebase
// auth stand-in accepts only id tokens that came from the chooser.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

public class GoogleSignIn {
    private static final HashMap<String, GoogleSignInAccount> chosen = new HashMap<>();

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * A result without an account (the user backed out of the chooser) fails with ApiException.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null)
            return new Task<>(null, new ApiException("No account was chosen"));
        GoogleSignInAccount account = new GoogleSignInAccount(data);
        if (account.getIdToken() != null)
            chosen.put(account.getIdToken(), account);
        return new Task<>(account, null);
    }

    /**
     * The chosen account that the id token belongs to, or null.
     */
    public static GoogleSignInAccount accountForIdToken(String idToken) {
        return chosen.get(idToken);
    }
}
