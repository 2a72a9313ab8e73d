/*
 * Feeds dictionary suggestions into a SuggestTextView's dropdown and reports what the user ends up
 * choosing. initSuggest binds the view and installs click and focus listeners. As the user types,
 * the Filter fetches matches from the dictionary service in performFiltering, which Android runs
 * off the main thread, and publishes them into suggestedItems. The filter, click and focus paths
 * share selectedValue, selectedKey and typeOfSuggestion, and each change is posted as a
 * SelectedSuggestionEvent. setDictionary must come before any filtering, because getSuggestions
 * reads the dictionary's value.
 */
package com.valvitor.syvitro.app.suggest;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.enums.DictionaryByPortal;
import com.valvitor.syvitro.crosscutting.enums.IDictionaryEnum;
import com.valvitor.syvitro.crosscutting.enums.TypeOfSuggestion;
import com.valvitor.syvitro.data.entities.KeyValuePair;
import com.valvitor.syvitro.domain.events.EmptySuggestionEvent;
import com.valvitor.syvitro.domain.events.SelectedSuggestionEvent;
import com.valvitor.syvitro.domain.services.DictionarySuggestService;
import com.valvitor.syvitro.domain.services.IDictionarySuggestService;
import com.valvitor.syvitro.domain.services.IPostEventOnMainThread;
import com.valvitor.syvitro.domain.services.PostEventOnMainThread;

import java.util.ArrayList;
import java.util.List;

public class SuggestAdapter extends BaseAdapter implements ISuggestAdapter {

  private final Context context;
  private final IDictionarySuggestService dictionarySuggestService;
  private final IPostEventOnMainThread postEventOnMainThread;

  protected SuggestTextView suggestTextView;
  protected List<KeyValuePair<String>> suggestedItems;
  protected IDictionaryEnum dictionary;

  private int dependantKey;
  /**
   * Holds the text of the last search or clicked item; the same text is not fetched twice in a
   * row, and null lets the next text through.
   */
  private String lastSearch;
  /**
   * The focus listener compares the field text against this to decide whether it counts as new
   * input.
   */
  private String selectedValue;
  private Integer selectedKey;
  /**
   * Holds the kind of the last reported selection; it is reset to null after a stale
   * SuggestedButNotClicked match is cleared.
   */
  private TypeOfSuggestion typeOfSuggestion;
  /**
   * Copied from the view in initSuggest and zero until then.
   */
  private int minCharactersToSuggest;

  private int counter;

  public SuggestAdapter(Context context) {
    suggestedItems = new ArrayList<>();
    lastSearch = null;
    counter = 0;

    this.context = context;
    dictionarySuggestService = DictionarySuggestService.getInstance();
    postEventOnMainThread = new PostEventOnMainThread();
  }

  @Override
  public int getCount() {
    return suggestedItems.size();
  }

  @Override
  public Object getItem(int i) {
    return suggestedItems.get(i).getValue();
  }

  @Override
  public long getItemId(int i) {
    return suggestedItems.get(i).getKey();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row is reused when given; otherwise the platform one-line dropdown layout is
    // inflated.
    convertView = initNullView(convertView, parent);
    fillTextViewWithSelectedItemValue(position, convertView);
    return convertView;
  }

  private View initNullView(View convertView, ViewGroup parent) {
    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = inflater.inflate(
        android.R.layout.simple_dropdown_item_1line, parent, false);
    }
    return convertView;
  }

  private void fillTextViewWithSelectedItemValue(int position, View view) {
    TextView textView = (TextView) view.findViewById(android.R.id.text1);
    textView.setTextColor(context.getResources().getColor(android.R.color.black));
    textView.setText(getItem(position).toString());
  }

  @Override
  public Filter getFilter() {
    Filter filter = new Filter() {
      @Override
      protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        // A null constraint is reported at once as a cleared NewInput selection with no value or
        // key, and empty results are returned.
        if (constraint == null) {
          IEventEmitter.eventBus.post(new SelectedSuggestionEvent(null, null, dictionary, TypeOfSuggestion.NewInput));
          return filterResults;
        }

        // Fetching happens only when the text differs from the last search and reaches the minimum
        // length. The text is remembered either way, so typing "ab" and then filtering "ab" again
        // fetches once.
        if (canSearch(constraint)) {
          List<KeyValuePair<String>> results = getSuggestions(constraint.toString());
          filterResults.values = results;
          filterResults.count = results.size();
        }
        lastSearch = constraint.toString();
        return filterResults;
      }

      // A null lastSearch means no previous search, so any text long enough is fetched.
      private boolean canSearch(CharSequence constraint) {
        return (lastSearch == null || !lastSearch.equals(constraint.toString()))
          && minCharactersToSuggest <= constraint.length();
      }

      @Override
      protected void publishResults(CharSequence constraint, FilterResults results) {
        // When there are no results, the list is invalidated and suggestedItems keeps its previous
        // entries.
        if (results == null || results.count <= 0) {
          notifyDataSetInvalidated();
          return;
        }

        suggestedItems = (List<KeyValuePair<String>>) results.values;
        checkIfInputValueIsSuggested(constraint.toString());
        notifyDataSetChanged();
      }
    };
    return filter;
  }

  /**
   * Queries the service with the portal id, the dictionary's value, the dependant key and the
   * text. Because it runs from performFiltering, an empty result raises EmptySuggestionEvent
   * through the main-thread poster.
   */
  protected List<KeyValuePair<String>> getSuggestions(String text) {
    List<KeyValuePair<String>> results = dictionarySuggestService.call(getPortalId(),
      dictionary.getValue(), dependantKey, text);
    notifyIfNoSuggestions(results);
    return results;
  }

  /**
   * Reports the first suggestion whose value equals the input ignoring case, for example "madrid"
   * against "Madrid", and skips entries with a null value or key. If nothing matches but the last
   * report was such a match, a null SuggestedButNotClicked event clears it and typeOfSuggestion is
   * reset.
   */
  private void checkIfInputValueIsSuggested(String input) {
    for (KeyValuePair<String> suggestion : suggestedItems) {
      if (suggestion != null && suggestion.getValue() != null && suggestion.getKey() != null && isSuggested(input, suggestion)) {
        notifyNewSuggestedItem(suggestion.getValue(), suggestion.getKey(), TypeOfSuggestion.SuggestedButNotClicked);
        return;
      }
    }

    if (typeOfSuggestion != null && typeOfSuggestion == TypeOfSuggestion.SuggestedButNotClicked) {
      notifyNewSuggestedItem(null, null, TypeOfSuggestion.SuggestedButNotClicked);
      typeOfSuggestion = null;
    }
  }

  private boolean isSuggested(String input, KeyValuePair<String> suggestion) {
    return input.compareToIgnoreCase(suggestion.getValue()) == 0;
  }

  /**
   * The portal id comes from settings only for DictionaryByPortal dictionaries; every other
   * dictionary sends 0.
   */
  private int getPortalId() {
    int portalId = 0;
    if (dictionary instanceof DictionaryByPortal) {
      portalId = App.settingsService.getPortalId();
    }

    return portalId;
  }

  protected void notifyIfNoSuggestions(List<KeyValuePair<String>> results) {
    if (results.size() == 0) {
      postEventOnMainThread.sendEvent(new EmptySuggestionEvent(dictionary));
    }
  }

  @Override
  public void setDictionary(IDictionaryEnum dictionary) {
    this.dictionary = dictionary;
  }

  @Override
  public void setDependantKey(int dependantKey) {
    this.dependantKey = dependantKey;
  }

  /**
   * Seeding the selection keeps the focus listener from treating the unchanged initial text as new
   * input; the view's text is set only if a view is already bound.
   */
  @Override
  public void setInitialValues(String value, Integer key) {
    selectedValue = value;
    selectedKey = key;
    if (suggestTextView != null) {
      suggestTextView.setText(selectedValue);
    }
  }

  /**
   * Resets lastSearch so the first text is always fetched, and reads the minimum length from the
   * bound view.
   */
  @Override
  public void initSuggest(SuggestTextView autoCompleteTextView) {
    suggestTextView = autoCompleteTextView;
    suggestTextView.setAdapter(this);
    if (suggestTextView != null) {
      suggestTextView.setText(selectedValue);
    }
    lastSearch = null;

    minCharactersToSuggest = suggestTextView.getMinCharactersToSuggest();
    setOnItemClickListener();
    setOnFocusChangeListener();
  }

  /**
   * With lastSearch cleared, the next filter fetches even when the text is unchanged.
   */
  @Override
  public void resetSuggestedEntries() {
    lastSearch = null;
  }

  private void setOnItemClickListener() {
    suggestTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SuggestAdapter suggestAdapter = (SuggestAdapter) parent.getAdapter();
        // Recording the clicked value means a filter run on that same text does not fetch it
        // again.
        lastSearch = suggestAdapter.getItem(position).toString();

        notifyNewSuggestedItem(suggestAdapter.getItem(position).toString(), (int) suggestAdapter.getItemId(position), TypeOfSuggestion.SuggestionAndClicked);
      }
    });
  }

  protected void setOnFocusChangeListener() {
    suggestTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        counter++;

        // When focus is lost, text that differs from the selected value is reported as NewInput,
        // unless the last report was a SuggestedButNotClicked match.
        if (!hasFocus) { //check for "New Input" to be notified about it
          String input = ((AutoCompleteTextView) view).getText().toString();
          if (isANewTextSuggestion(input) && typeOfSuggestion != TypeOfSuggestion.SuggestedButNotClicked) {
            notifyNewSuggestedItem(input, null, TypeOfSuggestion.NewInput);
          }
        }
      }

      private boolean isANewTextSuggestion(String value) {
        return !value.equals(selectedValue);
      }
    });
  }

  /**
   * Updates the shared selection and posts it on the event bus; a null key is stored and sent as
   * 0.
   */
  protected void notifyNewSuggestedItem(String value, Integer key, TypeOfSuggestion typeOfSuggestion) {
    selectedValue = value;
    selectedKey = assureIsNotNull(key);
    this.typeOfSuggestion = typeOfSuggestion;
    eventBus.post(new SelectedSuggestionEvent(selectedValue, selectedKey, dictionary, typeOfSuggestion));
  }

  @NonNull
  private Integer assureIsNotNull(Integer key) {
    return key == null ? 0 : key;
  }

  @Override
  public Editable getText() {
    return suggestTextView.getText();
  }
}
