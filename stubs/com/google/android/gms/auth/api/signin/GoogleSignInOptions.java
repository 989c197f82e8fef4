// Stand-in for Google sign-in's GoogleSignInOptions. The stand-in chooser has no server to tell,
// so the options are taken and not kept.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static class Builder {
        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
