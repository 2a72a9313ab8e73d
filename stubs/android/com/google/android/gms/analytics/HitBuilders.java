// Stand-in for play-services-analytics (not on Maven Central): builders of hits as plain string maps.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> values = new HashMap<>();

        @SuppressWarnings("unchecked")
        T set(String key, String value) {
            values.put(key, value);
            return (T) this;
        }

        public T setCustomDimension(int index, String value) {
            // The key is "dimension" plus the index, not the library's "&cd" prefix.
            return set("dimension" + index, value);
        }

        public T setNewSession() {
            return set("newSession", "true");
        }

        public T setCampaignParamsFromUrl(String url) {
            return set("campaignUrl", url);
        }

        public Map<String, String> build() {
            return new HashMap<>(values);
        }
    }

    public static class AppViewBuilder extends HitBuilder<AppViewBuilder> {
        public AppViewBuilder() {
            set("type", "screenview");
        }
    }

    /**
     * Sets no hit type, unlike the library's ScreenViewBuilder, which marks its hits as screen
     * views.
     */
    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("type", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("category", category);
        }

        public EventBuilder setAction(String action) {
            return set("action", action);
        }

        public EventBuilder setLabel(String label) {
            return set("label", label);
        }
    }
}
