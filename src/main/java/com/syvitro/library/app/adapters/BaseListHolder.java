/*
 * Base for list row holders, with helpers that set visibility or text only when the given view is
 * non-null, so a layout without that view is tolerated instead of throwing.
 */
package com.syvitro.library.app.adapters;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

public abstract class BaseListHolder<ITEM> implements IBaseListHolder<ITEM> {

	protected void checkVisibility(View view, boolean isVisible){
		if(view != null){
			view.setVisibility(isVisible?View.VISIBLE:View.GONE);
		}
	}

	protected void setText(TextView textView, Spanned text){
		if(textView != null){
			textView.setText(text);
		}
	}

	protected void setText(TextView textView, String text){
		if(textView != null){
			textView.setText(text);
		}
	}
}
