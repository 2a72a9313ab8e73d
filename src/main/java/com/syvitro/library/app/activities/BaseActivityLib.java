/*
 * Gives activities shared view helpers that look up a view by id and do nothing when it is absent,
 * plus keyboard hiding and menu-key handling for one manufacturer on Jelly Bean and earlier. In
 * that case onKeyDown swallows the menu key and onKeyUp opens the options menu, so both must use
 * the same check.
 */
package com.syvitro.library.app.activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public abstract class BaseActivityLib extends AppCompatActivity implements IBaseActivityLib {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void hideKeyboard() {
		// Without a focused view there is no window token to hide the keyboard from, so the call
		// is skipped.
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = false;

		// Returning true marks the down event handled so the superclass never processes it; the
		// menu opens on key up instead.
		if (keyCode == KeyEvent.KEYCODE_MENU && isLgAndLowerThanJellyBean()) {
			returnValue = true;
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}

		return returnValue;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean returnValue = false;

		if (keyCode == KeyEvent.KEYCODE_MENU && isLgAndLowerThanJellyBean()) {

			openOptionsMenu();

			returnValue = true;
		} else {
			returnValue = super.onKeyUp(keyCode, event);
		}

		return returnValue;
	}

	// On LG devices up to Jelly Bean the menu key is handled here and opens the options menu
	private boolean isLgAndLowerThanJellyBean(){
		return (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN && Build.MANUFACTURER.compareTo("LGE") == 0);
	}

	@Override
	public void setViewVisibility(int id, Boolean isVisible) {
		View view = findViewById(id);

		if (view != null) {
			view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void setText(int id, String text) {
		// The cast throws ClassCastException if the id names a view that is not a TextView; a
		// missing view just yields null.
		TextView view = (TextView) findViewById(id);

		if (view != null) {
			view.setText(text);
		}
	}

	@Override
	public void setText(int id, Spanned text) {
		TextView view = (TextView) findViewById(id);

		if (view != null) {
			view.setText(text);
		}
	}

	@Override
	public String getTextView(@IdRes int id) {
		TextView view = (TextView) super.findViewById(id);
		// Returns null, not an empty string, when no view has this id.
		String text = null;

		if(view != null) {
			text = view.getText().toString();
		}

		return text;
	}


}
