/*
 * Adds a binding that lets the caller choose the popup's menu resource.
 */
package com.valvitor.syvitro.app.layout.viewClickBinder;

import android.view.View;

public interface IMenuClickEventDispatcher extends IViewClickEventDispatcher{

    void bindClick(View view, int menuResourceId, String id, String text);
}
