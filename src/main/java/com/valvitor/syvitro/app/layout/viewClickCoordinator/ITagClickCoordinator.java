/*
 * Marker contract for the tag coordinator, adding no methods of its own.
 */
package com.valvitor.syvitro.app.layout.viewClickCoordinator;

public interface ITagClickCoordinator extends IViewClickCoordinator{

}
