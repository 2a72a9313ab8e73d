/*
 * Marker contract for the menu coordinator, adding nothing to IViewClickCoordinator.
 */
package com.valvitor.syvitro.app.layout.viewClickCoordinator;

public interface IMenuClickCoordinator extends IViewClickCoordinator {

}
