/*
 * Contract for applying a drawable resource as a view group's background.
 */
package com.valvitor.syvitro.app.services.ui;

import android.view.ViewGroup;

public interface IChangeBackgroundService {
  void setBackground(ViewGroup viewGroup, int drawableResourceId);
}
