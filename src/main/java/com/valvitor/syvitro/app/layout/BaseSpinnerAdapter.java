/*
 * Base class for form spinners that pair an Android Spinner with an EditText showing the same
 * choice. The constructor and loadData seed selectedId through the subclass's loadSelectedId, and
 * setView binds the widgets through loadViews. Dictionary results pass through elementsLoaded or
 * elementsLoadedBadly into updateContent, which rebuilds the spinner adapter and the text. The
 * elements map keeps insertion order, so spinner positions map to its keys by index, and key 0
 * always holds the placeholder row. Subclasses assign loadingValue and errorLoading only after
 * super() returns.
 */
package com.valvitor.syvitro.app.layout;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.syvitro.library.crosscutting.listeners.EventBusListener;
import com.syvitro.library.crosscutting.utils.ILoggable;
import com.syvitro.library.crosscutting.utils.NumberUtils;
import com.valvitor.syvitro.app.search.services.IOfferSearchService;
import com.valvitor.syvitro.app.search.services.OfferSearchService;
import com.valvitor.syvitro.crosscutting.enums.OfferSearchEnum;
import com.valvitor.syvitro.domain.services.DictionaryService;
import com.valvitor.syvitro.domain.services.IDictionaryService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseSpinnerAdapter extends EventBusListener implements IBaseSpinnerAdapter, ILoggable {

    protected final IDictionaryService dictionaryService;
    protected final IOfferSearchService searchService;
    // Data
    private String firstValue;
    protected String loadingValue;
    protected String errorLoading;
    /**
     * Set false by registerBus. The first onItemSelected afterwards, which Spinner also fires for
     * its initial selection, only flips it back to true, so only later selections count as user
     * choices.
     */
    private boolean hasBeenLoaded = false;
    protected int selectedId = 0;
    // Layout
    protected EditText editText;
    protected Spinner spinner;
    // Dictionary
    protected LinkedHashMap<Integer, String> elements = new LinkedHashMap<>();

    /**
     * initialize runs here before subclass constructors assign their labels and before any view is
     * bound, so its updateContent changes nothing on screen yet.
     */
    public BaseSpinnerAdapter(final Context context) {
        super();
        dictionaryService = new DictionaryService(context);
        searchService = OfferSearchService.getInstance();
        initialize();
    }

    @Override
    public void loadData() {
        initialize();
    }

    protected void initialize() {
        // Todo: Decidir si se esta seguro de que sera este el tipo de siempre cuando se carga
        // todo: el formulario.
        searchService.initialize(OfferSearchEnum.All);
        loadSelectedId();
        updateContent();
    }

    @Override
    public int getSelectedId() {
        return selectedId;
    }

    @Override
    public void registerBus() {
        super.registerBus();
        hasBeenLoaded = false;
    }

    @Override
    public void setView(final View view) {
        loadViews(view);

        if (editText != null) {
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(spinner != null) {
                        spinner.performClick();
                    }
                }
            });
            // The hint becomes the label of the key-0 row built by elementsLoaded; a missing hint
            // gives an empty label.
            firstValue = editText.getHint() != null ? editText.getHint().toString() : "";
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parentView, final View selectedItemView,
                                       final int position, final long id) {
                if (hasBeenLoaded) {
                    onClick(position);
                    updateEditText();
                }
                hasBeenLoaded = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
    }

    abstract protected void loadViews(final View view);

    protected void onClick(final int position) {
       setSelectedIdFromPosition(position);
    }

    private void setSelectedIdFromPosition(final int position) {
        // Maps a spinner position to the key at the same index: with elements {0: hint, 5: A, 9:
        // B}, position 2 gives selectedId 9.
        Object key = elements.keySet().toArray()[position];
        selectedId = key != null ? Integer.parseInt(key.toString()) : 0;
    }

    protected void elementsLoaded(final LinkedHashMap<Integer, String> elements) {
        this.elements.clear();
        // Putting key 0 back first keeps the placeholder at position 0, ahead of the loaded
        // entries, which stay in their given order.
        this.elements.put(0, firstValue);
        this.elements.putAll(elements);
        updateContent();
    }

    @Override
    public void onDictionaryRetrieved(LinkedHashMap<Integer, String> dicMap) {
        elementsLoaded(dicMap);
    }

    @Override
    public void onDictionaryFailure() {
        elementsLoadedBadly();
    }

    protected void elementsLoadedBadly() {
        // Resetting to 0 makes getPositionOfId pick the single error row and leaves the text field
        // empty.
        this.selectedId = 0;
        this.elements.clear();
        this.elements.put(0, errorLoading);
        updateContent();
    }

    protected void updateContent() {
        updateSpinner();
        updateEditText();
    }

    protected void updateSpinner() {
        if (spinner != null) {
            final ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(spinner.getContext(),
                    android.R.layout.simple_spinner_item);
            dataAdapter.addAll(getSpinnerContent());
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(dataAdapter);
            // The fresh adapter holds no choice of its own, so the stored id is mapped back to its
            // row.
            final int position = getPositionOfId(selectedId);
            spinner.setSelection(position);
        }
    }

    private void updateEditText() {
        if (editText != null) {
            // Shows the label for selectedId only when it passes NumberUtils.isGreaterThanZero and
            // is a key of elements. Otherwise the text is cleared so the hint shows.
            editText.setText(NumberUtils.isGreaterThanZero(selectedId)
                && elements.containsKey(selectedId) ? elements.get(selectedId) : "");
        }
    }

    protected ArrayList<String> getSpinnerContent() {
        final ArrayList<String> content = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : elements.entrySet()) {
            content.add(entry.getValue());
        }
        return content;
    }

    protected int getPositionOfId(final int id) {
        // Position is the key's index in insertion order, falling back to 0, the placeholder, when
        // the id is absent: with keys 0, 5 and 9, id 9 gives 2 and id 7 gives 0.
        final List<Integer> indexes = new ArrayList<>(elements.keySet());
        return indexes != null && indexes.indexOf(id) >= 0 ? indexes.indexOf(id) : 0;
    }
}
