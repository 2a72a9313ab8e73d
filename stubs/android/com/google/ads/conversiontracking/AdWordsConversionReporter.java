// Stand-in for googleadwordsconversiontracking (not on Maven Central): nothing is registered or reported.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.net.Uri;

public class AdWordsConversionReporter {
    public static void registerReferrer(Context context, Uri uri) {
    }

    public static void reportWithConversionId(Context context, String conversionId, String label, String value, boolean repeatable) {
    }
}
