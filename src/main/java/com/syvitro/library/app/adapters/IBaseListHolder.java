/*
 * BaseListAdapter calls loadViews once per inflated row and build once per item.
 */
package com.syvitro.library.app.adapters;

import android.content.Context;
import android.view.View;

public interface IBaseListHolder<ITEM> {

	void loadViews(View layout);

	void build(Context context, ITEM item);
}
