/*
 * Backs an auto-complete text field with suggestions that are fetched on each filter pass from a
 * source chosen by the origin code. The filter's worker thread calls findItems, which routes to a
 * dictionary or suggestion service and converts the results to Suggestion objects. publishResults
 * then swaps them into resultList for getView. When a row is clicked, onItemClick writes the value
 * into the bound text view and informs the presentation model and the listeners. The
 * notifyFilteringEnabled flag, shared by the click handler and the filter, keeps the pass right
 * after a selection from being reported.
 */
package com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.core.suggest.annotations.SuggestOrigin;
import com.valvitor.syvitro.app.core.suggest.factories.DictionarySuggestFactory;
import com.valvitor.syvitro.app.presentationmodels.SuggestionsPresentationModel;
import com.valvitor.syvitro.crosscutting.enums.IDictionaryEnum;
import com.valvitor.syvitro.data.entities.KeyValuePair;
import com.valvitor.syvitro.data.entities.Suggestion;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.RestClient;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class AutoCompleteAdapter extends BaseAdapter implements Filterable, AdapterView.OnItemClickListener {

	private static final int MAX_RESULTS = 10;
	private Context mContext;
	private boolean mEnabled = true;
	private List<Suggestion> resultList = new ArrayList<>();
	private int mOrigin;
	private int mDependantKey = 0;
	private DelayAutocompleteTextView mTev;
	private boolean notifyFilteringEnabled;

	private SuggestionsPresentationModel mPresentationModel;
	private int textColor;

	/**
	 * Binds no text view and leaves textColor at 0; closeSuggestions relies on mTev, which only
	 * the four-argument constructor sets.
	 */
	public AutoCompleteAdapter(Context context, int origin) {
		mOrigin = origin;
		mContext = context;
	}

	/**
	 * Registers itself as both the adapter and the item-click listener of tev, so dropdown clicks
	 * reach onItemClick without further wiring.
	 */
	public AutoCompleteAdapter(Context context, int origin, int dependantKey, DelayAutocompleteTextView tev) {
		mContext = context;
		mOrigin = origin;
		mDependantKey = dependantKey;
		mTev = tev;
		textColor = mContext.getResources().getColor(R.color.black);

		mTev.setAdapter(this);
		mTev.setOnItemClickListener(this);

	}

	@Override
	public int getCount() {
		return resultList.size();
	}

	@Override
	public Object getItem(int index) {
		return resultList.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is given, and otherwise inflates the platform's one-line
		// list item.
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}

		TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
		text1.setText(resultList.get(position).getValue());
		text1.setTextColor(textColor);
		return convertView;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// A null result reaches publishResults, which then invalidates the list without
				// replacing it.
				if (!mEnabled) return null;

				FilterResults filterResults = new FilterResults();
				List<Suggestion> searchResults = null;
				if (constraint != null) {

					// The filtering right after a selection is not reported to the presentation model
					if(mPresentationModel != null && notifyFilteringEnabled) {
						mPresentationModel.onSuggestedFiltering(mOrigin);
					} else {
						// notifyFilteringEnabled starts false, so the very first pass is not
						// reported either; this branch also re-arms the flag when no presentation
						// model is set.
						notifyFilteringEnabled = true;
					}

					// Runs on the filter's worker thread, so findItems' service calls block only
					// that thread; the data callback is invoked there too, not on the UI thread.
					searchResults = findItems(constraint.toString());
					if (onDataReceivedCallback != null) {
						onDataReceivedCallback.onResultsReceived(searchResults);
					}

					filterResults.values = searchResults;

					// A null search result or a null constraint leaves count at 0, which
					// publishResults treats as no results.
					if (searchResults != null) {
						filterResults.count = searchResults.size();
					}
				}

				return filterResults;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Only a non-empty result replaces resultList; for example, a pass that yields 0
				// matches keeps the previous list and only signals the data as invalidated.
				if (results != null && results.count > 0) {
					resultList = (List<Suggestion>) results.values;
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}
		};
	}

	private List<Suggestion> findItems(String text) {
		int portalId = App.settingsService.getPortalId();
		List<Suggestion> result;
		DictionarySuggestFactory dsf = new DictionarySuggestFactory();
		IDictionaryEnum dic = dsf.get(mOrigin);

		IAPIService iapiService = RestClient.getInstance(mContext).getApiService();

		// Seven origins query their own dictionary, scoped by portal and mDependantKey.
		// CITY_ON_SEARCH borrows the CITY_ON_PERSONAL_INFO dictionary, and COMPANY_BROWSER and
		// every other origin go to the two suggestion services instead.
		switch (mOrigin) {
			case SuggestOrigin.JOB_POSITION_ON_SEARCH:
			case SuggestOrigin.PROVINCE_ON_JOB_EXPERIENCE:
			case SuggestOrigin.JOB_POSITION_ON_JOB_EXPERIENCE:
			case SuggestOrigin.SPECIALIZATION_ON_EDUCATION:
			case SuggestOrigin.CITY_ON_PERSONAL_INFO:
			case SuggestOrigin.JOB_POSITION_ON_PERSONAL_INFO:
			case SuggestOrigin.SKILL_ON_ADD_SKILLS:
				result = parseValues(iapiService.getDictionarySuggest(dic.getValue(),
                        App.settingsService.getPortalId(), mDependantKey, text));
				break;
			case SuggestOrigin.COMPANY_BROWSER:
				result = App.restClient.getCompanyBrowserSuggestService().getSuggestions("close", portalId, text);
				break;
			case SuggestOrigin.CITY_ON_SEARCH:
				result = parseValues(iapiService.getDictionarySuggest(dsf.get(SuggestOrigin.CITY_ON_PERSONAL_INFO).getValue(),
						App.settingsService.getPortalId(), mDependantKey, text));
				break;
			default:
				result = App.restClient.getSuggestService().getSuggestions("close", portalId, text);
				break;
		}

		return result;
	}

	/**
	 * Keys are turned into strings with String.valueOf and parsed back with Integer.parseInt in
	 * onItemClick; for example, key 42 becomes "42". An empty input list gives an empty result.
	 */
	private ArrayList<Suggestion> parseValues(List<KeyValuePair<String>> valuesToParse) {
		ArrayList<Suggestion> result;
		result = new ArrayList<>();
		for (KeyValuePair<String> values : valuesToParse) {
			result.add(new Suggestion(String.valueOf(values.getKey()), values.getValue()));
		}
		return result;
	}

	private OnSuggestionSelectedListener onSuggestionSelectedCallback;
	private OnDataReceivedListener onDataReceivedCallback;
	private OnItemSelectedListener onSelectedCallback;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clearing the flag makes the next filtering pass skip onSuggestedFiltering.
		notifyFilteringEnabled = false;
		Suggestion item = (Suggestion) parent.getItemAtPosition(position);

		// The String overload of setText keeps the view's text-change listener from firing, so the
		// selection is not echoed back as typing.
		mTev.setText(item.getValue());
		mTev.selectAll();

		if(mPresentationModel != null) {
			// A key that is not an integer is logged and only this notification is skipped; the
			// string-keyed listener below still fires.
			try {
				mPresentationModel.onSuggestionSelected(mOrigin, Integer.parseInt(item.getKey()), item.getValue());
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
			}
		}

		if(onSuggestionSelectedCallback != null) {
			onSuggestionSelectedCallback.onSuggestionSelected(mOrigin, item.getKey(), item.getValue());
		}

		if (onSelectedCallback != null) {
			try {
				onSelectedCallback.onItemSelected(new KeyValuePair<>(Integer.parseInt(item.getKey()), item.getValue()));
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
			}
		}
	}

	public void setOnSuggestionSelectedListener(OnSuggestionSelectedListener listener) {
		this.onSuggestionSelectedCallback = listener;
	}

	public void setOnDataReceivedListener(OnDataReceivedListener listener) {
		this.onDataReceivedCallback = listener;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.onSelectedCallback = listener;
	}

	public void setPresentationModel(SuggestionsPresentationModel model) {
		mPresentationModel = model;
	}

	/**
	 * When disabled, performFiltering returns null, so the current list stays but is invalidated.
	 */
	public void setEnabled(boolean enable) {
		mEnabled = enable;
	}

	public void closeSuggestions() {
		mTev.dismissDropDown();
	}

	public interface OnSuggestionSelectedListener {
		void onSuggestionSelected(int origin, String key, String value);
	}

	public interface OnItemSelectedListener {
		void onItemSelected(KeyValuePair<String> keyValuePair);
	}

	public interface OnDataReceivedListener {
		void onResultsReceived(List<Suggestion> results);
	}
}
