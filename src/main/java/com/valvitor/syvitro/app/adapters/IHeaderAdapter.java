package com.valvitor.syvitro.app.adapters;

/**
 * Initialize an adapter using objects instead of arrays
 */
public interface IHeaderAdapter<MODEL, MODEL_LIST> {

    /**
     * Initialize header control
     * @param model      view model to bind to the header
     * @param modelList model list to fill a list along the header
     */
    void initialize(MODEL model, MODEL_LIST modelList);

}
