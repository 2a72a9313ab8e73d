/*
 * Callback contract for received pages, returning to top, and deleted items of type T.
 */
package com.valvitor.syvitro.app.listeners;

import java.util.List;

public interface FragmentListener<T>
{
	void onDataReceived(int page, boolean currentSortCount);

	void onGoTop();

	void onDataDeleted(List<T> filterModels);
}
