package com.valvitor.syvitro.crosscutting.commons.baseInterfaces;

/**
 * Adds interactor setup to the base presenter contract.
 */
public interface BaseJavaPresenter<V> extends BasePresenter<V> {

    /**
     * Use this method in order to init interactors inside a presenter
     */
    void initInteractors();
}
