// Stand-in for Firebase auth's FirebaseAuth, with no server: a sign-in finishes at once and
// succeeds only for the id token of an account chosen in the Google sign-in stand-in.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<FirebaseUser> signInWithCredential(AuthCredential credential) {
        GoogleSignInAccount account = GoogleSignIn.accountForIdToken(credential.idToken);
        if (account == null)
            return new Task<>(null, new Exception("The credential holds no id token of a chosen account"));
        currentUser = new FirebaseUser(account);
        return new Task<>(currentUser, null);
    }
}
