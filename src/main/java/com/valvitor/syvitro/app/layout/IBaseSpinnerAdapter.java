/*
 * Contract for spinner adapters that also listen to the event bus and the dictionary service: a
 * view is attached, data is loaded, and the selected id is stored and read back.
 */
package com.valvitor.syvitro.app.layout;

import android.view.View;

import com.syvitro.library.crosscutting.listeners.IEventBusListener;
import com.valvitor.syvitro.domain.services.DictionaryService;

public interface IBaseSpinnerAdapter extends IEventBusListener, DictionaryService.DictionaryServiceListener {

    void setView(View parametricList);

    void loadData();

    void loadSelectedId();

    int getSelectedId();
}
