/*
 * Each helper builds an implicit intent from the given text and starts it through one shared
 * method, which does nothing when no app can handle the intent.
 */
package com.valvitor.syvitro.crosscutting.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the dialer, the mail client or the maps app for an offer's contact data. */
public class ContactUtils {

    public static void doPhoneCall(Context context, String phone) {
        // The number is URI-encoded, so characters such as # and spaces survive inside the tel
        // URI.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phone))));
    }

    public static void sendEmail(Context context, String email) {
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    public static void goToMaps(Context context, String address) {
        // geo:0,0 with a q parameter asks the maps app to search for the address instead of
        // showing a coordinate.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
