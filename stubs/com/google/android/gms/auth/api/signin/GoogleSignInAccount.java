// Stand-in for Google sign-in's GoogleSignInAccount: the account chosen in the chooser, read from
// the string extras id, idToken, email, displayName and photoUrl of the chooser's result Intent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

public class GoogleSignInAccount {
    private final String id, idToken, email, displayName, photoUrl;

    GoogleSignInAccount(Intent data) {
        id = data.getStringExtra("id");
        idToken = data.getStringExtra("idToken");
        email = data.getStringExtra("email");
        displayName = data.getStringExtra("displayName");
        photoUrl = data.getStringExtra("photoUrl");
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }
}
