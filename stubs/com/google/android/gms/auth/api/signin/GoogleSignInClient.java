// Stand-in for Google sign-in's GoogleSignInClient: its Intent opens the account chooser, which
// is not rebuilt; the chooser's answer is the result Intent that GoogleSignIn reads.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.CHOOSE_ACCOUNT";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
