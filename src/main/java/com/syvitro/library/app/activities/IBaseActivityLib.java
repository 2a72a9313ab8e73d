/*
 * Contract of id-based view helpers and keyboard hiding that BaseActivityLib implements for its
 * activities.
 */
package com.syvitro.library.app.activities;

import android.support.annotation.IdRes;
import android.text.Spanned;

public interface IBaseActivityLib {

	void hideKeyboard();
	void setViewVisibility(int id, Boolean isVisible);
	void setText(int id, String text);
	void setText(int id, Spanned text);
	String getTextView(@IdRes int id);
}
