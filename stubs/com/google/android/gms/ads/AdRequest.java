// Stand-in for AdMob's AdRequest: there is no ad network to ask, so a request holds nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
