// Stand-in for the ads SDK's ad request (com.google.android.gms.ads is not served): carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            // Gives a request that holds no settings, unlike the SDK's builder.
            return new AdRequest();
        }
    }
}
