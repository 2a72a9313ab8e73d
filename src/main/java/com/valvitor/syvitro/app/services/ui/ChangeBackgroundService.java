/*
 * Sets a drawable resource as the background of a view group, choosing the older or newer platform
 * setter after asking an SdkService whether the running version is below Jelly Bean.
 */
package com.valvitor.syvitro.app.services.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.valvitor.syvitro.app.services.ISdkService;
import com.valvitor.syvitro.app.services.SdkService;

public class ChangeBackgroundService implements IChangeBackgroundService {

  private final Context context;
  private final ISdkService sdkService;

  public ChangeBackgroundService(Context context) {
    sdkService = new SdkService();
    this.context = context;
  }

  @Override
  public void setBackground(ViewGroup viewGroup, int drawableId) {
    if (validParameters(viewGroup, drawableId)) {
      // Below Jelly Bean the deprecated setBackgroundDrawable is used, because View.setBackground
      // only exists from that API level on.
      if (sdkService.isLowerJellyBean()) {
        //noinspection deprecation
        viewGroup.setBackgroundDrawable(context.getResources().getDrawable(drawableId));
      } else {
        viewGroup.setBackground(context.getResources().getDrawable(drawableId));
      }
    }
  }

  /**
   * A null view group, or an id of zero or less, is rejected, so no resource lookup happens and
   * the background stays unchanged.
   */
  private boolean validParameters(ViewGroup viewGroup, int drawableResourceId) {
    return viewGroup != null && drawableResourceId > 0;
  }
}
