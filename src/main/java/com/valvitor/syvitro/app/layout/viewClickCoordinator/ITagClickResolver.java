/*
 * Receives a tag click with its id, text and clicked view id.
 */
package com.valvitor.syvitro.app.layout.viewClickCoordinator;

public interface ITagClickResolver extends IClickResolver{

    void onTagClicked(String id, String name, int idView);
}
