/*
 * Tag dispatcher contract, adding nothing beyond the shared binding contract.
 */
package com.valvitor.syvitro.app.layout.viewClickBinder;

public interface ITagClickEventDispatcher extends IViewClickEventDispatcher{

}
