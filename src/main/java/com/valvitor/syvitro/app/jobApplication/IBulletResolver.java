/*
 * Sets the status bullet icon inside a view from two status ids.
 */
package com.valvitor.syvitro.app.jobApplication;

import android.view.View;

public interface IBulletResolver  {
	void buildIcon(View view, int itemStatusId, int topStatusId);
}
