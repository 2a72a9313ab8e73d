// Stand-in for googleadwordsconversiontracking (not on Maven Central): keeps the referrer URIs and conversions it is given; nothing is reported.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class AdWordsConversionReporter {
    public static final List<Uri> REFERRERS = new ArrayList<>();
    public static final List<String> CONVERSIONS = new ArrayList<>();

    public static synchronized void registerReferrer(Context context, Uri uri) {
        REFERRERS.add(uri);
    }

    public static synchronized void reportWithConversionId(Context context, String conversionId, String label, String value, boolean repeatable) {
        CONVERSIONS.add(conversionId + "/" + label);
    }
}
