/*
 * Exposes a Flipper setup entry point whose body performs no work.
 */
package com.valvitor.syvitro;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

public class RNFlipper {
  public static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {
  }
}
