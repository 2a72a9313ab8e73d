/*
 * Adds no behaviour to DelayAutocompleteTextView; its three constructors pass straight through, so
 * the field can be built in code or inflated from XML, with or without a style attribute.
 */
package com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView;

import android.content.Context;
import android.util.AttributeSet;

/** City field with suggestions; AutoCompleteCityAdapter fills and handles it. */
public class TextInputCitySuggest extends DelayAutocompleteTextView {

    public TextInputCitySuggest(Context context) {
        super(context);
    }

    public TextInputCitySuggest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputCitySuggest(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
