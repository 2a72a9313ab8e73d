/*
 * Provides a list adapter that inflates each row once, attaches a holder from the subclass's
 * getHolder, and binds items through that holder on every getView call. loadViews runs only for
 * freshly inflated rows while build runs per item, so recycled rows reuse the view lookups stored
 * in their tag.
 */
package com.syvitro.library.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public abstract class BaseListAdapter<ITEM, HOLDER extends IBaseListHolder<ITEM>> extends ArrayAdapter<ITEM> {

	protected LayoutInflater inflater;
	private int rowLayout;

	protected List<ITEM> listItems;


	public BaseListAdapter(Context context, @LayoutRes int rowLayout, final List<ITEM> listItems) {
		super(context, rowLayout, listItems);

		this.rowLayout = rowLayout;
		this.listItems = listItems;

		initialize(context);
	}

	private void initialize(Context context){
		// The cast means the context passed in must be an Activity, otherwise construction throws
		// ClassCastException.
		inflater = (((Activity) context).getLayoutInflater());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ITEM item = getItemAtPosition(position);

		HOLDER holder;

		if (convertView == null) {

			convertView = inflater.inflate(rowLayout, null);

			holder = getHolder();

			holder.loadViews(convertView);

			convertView.setTag(holder);

		} else {
			holder = (HOLDER) convertView.getTag();
		}

		// A null item or holder leaves a recycled row showing whatever it last displayed.
		if (item != null && holder != null) {
			setEntityOnHolder(holder, item);
		}

		return convertView;
	}

	protected ITEM getItemAtPosition(int position){
		ITEM item = null;

		// Out-of-range positions, such as -1 or size(), yield null instead of throwing.
		if (position >= 0 && position < listItems.size() && listItems.get(position) != null) {
			item = listItems.get(position);
		}

		return item;
	}

	protected void setEntityOnHolder(final HOLDER holder, final ITEM item){
		holder.build(getContext(), item);
	}

	protected abstract HOLDER getHolder();
}
