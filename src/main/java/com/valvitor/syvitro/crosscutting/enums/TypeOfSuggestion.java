/*
 * Lists three suggestion outcomes as plain constants with no attached data.
 */
package com.valvitor.syvitro.crosscutting.enums;

public enum TypeOfSuggestion {
    SuggestionAndClicked,
    SuggestedButNotClicked,
    NewInput
}
