/*
 * Interactor contract: bind a presenter of type V, and cancel pending tasks.
 */
package com.valvitor.syvitro.crosscutting.commons.baseInterfaces;

public interface BaseInteractor<V> {

    void bindPresenter(V presenter);

    void cancelTasks();
}
