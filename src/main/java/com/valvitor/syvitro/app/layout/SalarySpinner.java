/*
 * Salary spinner that fetches the SalaryMinValue dictionary and rewrites its labels before showing
 * them. Each value is normalised to a number, passed through valueFormatter.getInt and wrapped in
 * the currency and above-than format strings, while entry 1 uses the less-than string instead. The
 * rewritten map goes both to the spinner and to the search service. Results of the Salary type are
 * handled the same way.
 */
package com.valvitor.syvitro.app.layout;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.enums.DictionaryByPortal;
import com.valvitor.syvitro.crosscutting.utils.IValueFormatter;
import com.valvitor.syvitro.crosscutting.utils.ValueFormatter;
import com.valvitor.syvitro.domain.events.DictionaryByPortalLoadedEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class SalarySpinner extends BaseSpinnerAdapter implements IBaseSpinnerAdapter {

    String aboveThan;
    String lessThan;
    String currencyWithValue;
    private final IValueFormatter valueFormatter;

    public SalarySpinner(final Context context) {
        super(context);
        this.valueFormatter = new ValueFormatter();
        errorLoading = context.getString(R.string.spinner_error_loading_dictionary);
        loadingValue = context.getString(R.string.loading);
        aboveThan = context.getString(R.string.spinner_salary_above_than);
        lessThan = context.getString(R.string.spinner_salary_less_than);
        currencyWithValue = context.getString(R.string.currency_with_value);
        updateContent();
    }

    @Override
    public void loadSelectedId() {
        selectedId = searchService.getSalaryId();
    }

    @Override
    public void loadViews(final View view) {
        spinner = (Spinner) view.findViewById(R.id.frm_salary);
        editText = (EditText) view.findViewById(R.id.frm_text_salary);
    }

    @Override
    public void loadData() {
        super.loadData();
        elements.put(0, loadingValue);
        updateContent();
        dictionaryService.getDictionaryAsync(DictionaryByPortal.SalaryMinValue);
    }

    public void onEvent(final DictionaryByPortalLoadedEvent event) {
        switch (event.getDictionaryType()) {
            case SalaryMinValue:
            case Salary:
                salariesLoaded(event);
                break;
        }
    }

    private void salariesLoaded(final DictionaryByPortalLoadedEvent event) {
        final LinkedHashMap<Integer, String> salaryDictionary = event.getDictionary();
        parseKeysToNumbers(salaryDictionary);
        final LinkedHashMap<Integer, String> salariesToShow = getShowSalaryDictionary(salaryDictionary);
        elementsLoaded(salariesToShow);
        searchService.setSalaries(salariesToShow);
    }

    private LinkedHashMap<Integer, String> getShowSalaryDictionary(
        final Map<Integer, String> salaryDictionary) {

        final LinkedHashMap<Integer, String> linkedMap = new LinkedHashMap<>();
        for (int salaryId : salaryDictionary.keySet()) {
            linkedMap.put(
                salaryId, String.format(aboveThan, String.format(currencyWithValue, salaryDictionary.get(salaryId))));
        }
        // Entry 1 is overwritten last. LinkedHashMap keeps an existing key's position when it is
        // put again, so only its label changes.
        linkedMap.put(1, String.format(lessThan, String.format(currencyWithValue, salaryDictionary.get(1))));
        return  linkedMap;
    }

    private void parseKeysToNumbers(final LinkedHashMap<Integer, String> map) {
        for (int salaryId : map.keySet()) {
            String parsedNumber = parseKeyToNumber(map.get(salaryId));
            // A value reduced to "0" is replaced by the value under the next integer key, so that
            // key must exist.
            if (parsedNumber.equals("0")) {
                parsedNumber = parseKeyToNumber(map.get(salaryId + 1));
            }
            // The map is rewritten in place. Putting existing keys during the key-set loop does
            // not change its structure.
            map.put(salaryId, valueFormatter.getInt(removeFormatFromNumber(parsedNumber)));
        }
    }

    private String parseKeyToNumber(final String number) {
        // A trailing 1 becomes 0: "1.001" gives "1.000", and "1" gives "0".
        return getLastNumberOfString(number) == 1 ?
            number.substring(0, number.length() - 1) + "0" : number;
    }

    private int getLastNumberOfString(final String number) {
        // The string must be non-empty and end in a digit, or substring or Integer.parseInt
        // throws.
        final String lastCharacter = number.substring(number.length() - 1, number.length());
        return lastCharacter.length() > 0 ? Integer.parseInt(lastCharacter) : -1;
    }

    private int removeFormatFromNumber(final String number) {
        // Drops dot and comma separators, so "1.000" becomes 1000.
        return Integer.parseInt(number.replace(".", "").replace(",", ""));
    }
}
