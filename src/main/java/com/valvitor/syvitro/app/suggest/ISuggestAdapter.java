/*
 * Contract for a filterable, event-emitting suggestion adapter that is configured with a
 * dictionary, a dependant key and initial values, then bound to a SuggestTextView.
 */
package com.valvitor.syvitro.app.suggest;

import android.text.Editable;
import android.widget.Filterable;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.valvitor.syvitro.crosscutting.enums.IDictionaryEnum;

public interface ISuggestAdapter extends Filterable, IEventEmitter {

  void setDictionary(IDictionaryEnum dictionary);

  void setDependantKey(int dependantKey);

  void setInitialValues(String value, Integer key);

  void initSuggest(SuggestTextView autoCompleteTextView);

  void resetSuggestedEntries();

  Editable getText();
}
