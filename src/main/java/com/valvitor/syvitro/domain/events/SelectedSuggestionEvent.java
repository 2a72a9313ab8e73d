/*
 * Describes a selected suggestion: its text value, numeric key, the dictionary enum it came from
 * and its suggestion type. Both validation helpers delegate to ValidationParams, and two
 * instanceof checks let handlers tell which kind of dictionary enum the source is.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.crosscutting.enums.Dictionary;
import com.valvitor.syvitro.crosscutting.enums.DictionaryByPortal;
import com.valvitor.syvitro.crosscutting.enums.IDictionaryEnum;
import com.valvitor.syvitro.crosscutting.enums.TypeOfSuggestion;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

public class SelectedSuggestionEvent {
    private String selectedValue;
    private Integer selectedKey;
    private IDictionaryEnum dictionary;
    private TypeOfSuggestion typeOfSuggestion;

    public SelectedSuggestionEvent(String selectedValue, Integer selectedKey, IDictionaryEnum dictionary, TypeOfSuggestion typeOfSuggestion) {
        this.selectedValue = selectedValue;
        this.selectedKey = selectedKey;
        this.dictionary = dictionary;
        this.typeOfSuggestion = typeOfSuggestion;
    }

    /**
     * Delegates the greater-than-zero check on the boxed key to ValidationParams, so its handling
     * of a null key decides the result.
     */
    public boolean isKeyValid(){
        return ValidationParams.isGreaterThanZero(selectedKey);
    }

    /**
     * Valid when ValidationParams does not report the value as an empty string.
     */
    public boolean isValueValid(){ return !ValidationParams.isEmptyString(selectedValue);}

    public Integer getSelectedKey() {
        return selectedKey;
    }

    public IDictionaryEnum getSuggestDictionaryType() {
        return dictionary;
    }

    /**
     * True only when the source is a Dictionary; a null dictionary fails both this and the portal
     * check, because instanceof is false for null.
     */
    public boolean isInstanceOfDictionary(){
        return dictionary instanceof Dictionary;
    }

    public boolean isInstanceOfDictionaryByPortal(){
        return dictionary instanceof DictionaryByPortal;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public TypeOfSuggestion getTypeOfSuggestion() {
        return typeOfSuggestion;
    }
}
