// Stand-in for play-services-ads (not on Maven Central): a Doubleclick ad request; the builder keeps nothing as no ad is fetched.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
    public static class Builder {
        public Builder addCustomTargeting(String key, String value) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
