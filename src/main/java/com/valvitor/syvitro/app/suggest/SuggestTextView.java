/*
 * Auto-complete text view whose filtering threshold comes from the minCharacters styled attribute,
 * with 0 as the default so even empty text is enough to filter. SuggestAdapter reads the same
 * value to gate its searches. The context-only constructor skips attribute reading, which leaves
 * the minimum at the int default of 0.
 */
package com.valvitor.syvitro.app.suggest;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.valvitor.syvitro.R;

public class SuggestTextView extends AutoCompleteTextView {

  private static final int MIN_CHARACTERS_TO_SUGGEST = 0;

  private int minCharactersToSuggest;

  public SuggestTextView(Context context) {
    super(context);
  }

  public SuggestTextView(Context context, AttributeSet attrs) {
    super(context, attrs);

    init(attrs);
  }

  public SuggestTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init(attrs);
  }

  /**
   * Reads minCharacters from the Suggest styleable and then recycles the TypedArray, as the
   * platform requires after use.
   */
  private void init(AttributeSet attrs) {
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Suggest);
    minCharactersToSuggest = typedArray.getInt(R.styleable.Suggest_minCharacters, MIN_CHARACTERS_TO_SUGGEST);
    typedArray.recycle();
  }

  public int getMinCharactersToSuggest() {
    return minCharactersToSuggest;
  }

  /**
   * Replaces the platform threshold check so filtering starts once the text length reaches the
   * configured minimum; with 3, "abc" filters but "ab" does not.
   */
  @Override
  public boolean enoughToFilter() {
    return getText().length() >= minCharactersToSuggest;
  }
}
