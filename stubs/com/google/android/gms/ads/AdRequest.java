// Stand-in for the Google Mobile Ads SDK's AdRequest, written for this project.
// Holds only the members the app calls; a request carries no data.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
