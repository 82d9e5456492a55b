// Stand-in for the Google Mobile Ads SDK's RequestConfiguration (not served by the registry).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    public static final String MAX_AD_CONTENT_RATING_UNSPECIFIED = "";

    private final int tagForChildDirectedTreatment;
    private final String maxAdContentRating;
    private final List<String> testDeviceIds;

    private RequestConfiguration(int tag, String rating, List<String> ids) {
        tagForChildDirectedTreatment = tag;
        maxAdContentRating = rating;
        testDeviceIds = ids;
    }

    public int getTagForChildDirectedTreatment() {
        return tagForChildDirectedTreatment;
    }

    public String getMaxAdContentRating() {
        return maxAdContentRating;
    }

    public List<String> getTestDeviceIds() {
        return testDeviceIds;
    }

    public Builder toBuilder() {
        return new Builder().setTagForChildDirectedTreatment(tagForChildDirectedTreatment)
                .setMaxAdContentRating(maxAdContentRating).setTestDeviceIds(testDeviceIds);
    }

    public static final class Builder {
        private int tag = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
        private String rating = "";
        private List<String> ids = new ArrayList<>();

        /**
         * Unlike the real SDK, which keeps only -1, 0 or 1 here and only G, PG, T, MA or empty in
         * setMaxAdContentRating and logs a warning otherwise, this stub keeps any value.
         */
        public Builder setTagForChildDirectedTreatment(int value) {
            tag = value;
            return this;
        }

        public Builder setMaxAdContentRating(String value) {
            rating = value;
            return this;
        }

        public Builder setTestDeviceIds(List<String> value) {
            ids = new ArrayList<>(value);
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(tag, rating, ids);
        }
    }
}
