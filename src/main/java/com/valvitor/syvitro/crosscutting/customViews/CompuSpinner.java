/*
 * Shows a dropdown whose entries come from a dictionary loaded through DictionaryRepository, and
 * reports the user's choice as a key plus its text. loadDictionary starts the request, and the
 * repository answers through onDictionaryRetrieved or onError. Both callbacks refill mDictionary
 * and the adapter with index-aligned data, so that a position and a key can be translated in
 * either direction. The isPerformingAction flag is shared by the loading phase and by programmatic
 * selection. While it is set, onItemSelected drops events, so the SpinnerListener only hears about
 * selections that happen with the flag clear.
 */
package com.valvitor.syvitro.crosscutting.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.utils.Utils;
import com.valvitor.syvitro.crosscutting.enums.IDictionaryEnum;
import com.valvitor.syvitro.data.dictionary.DictionaryDataSource;
import com.valvitor.syvitro.data.dictionary.DictionaryRepository;
import com.valvitor.syvitro.data.entities.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class CompuSpinner extends AppCompatSpinner implements DictionaryDataSource.GetDictionaryCallback, AdapterView.OnItemSelectedListener {

    public interface SpinnerListener{
        /**
         * selectedKey is 0 for the hint entry and also whenever no dictionary is loaded.
         */
        void onItemSelected(View spinner, int selectedKey, String content);
    }

    private SpinnerListener mTmpCallback;
    private SpinnerListener mItemClickCallback;
    private String mHint;
    /**
     * Written only by onItemSelected when the flag is clear, so selectItem and
     * setSelectionOnLoaded change the visible row but not this key.
     */
    private int mSelectedKey;
    /**
     * Key that is re-selected after every retrieval. 0 means none.
     */
    private int mDefaultSelection;
    private int mDependantKey;
    private boolean selectWhenDictionaryRetrieved = true;

    /**
     * Index i here matches adapter position i after a load. Before the first load the adapter
     * holds only the loading text and this list is empty.
     */
    private List<KeyValuePair<String>> mDictionary = new ArrayList<>();
    private boolean isPerformingAction = false;

    private ArrayAdapter<String> mAdapter;

    public CompuSpinner(Context context) {
        super(context);
        init(null);
    }

    public CompuSpinner(Context context, int mode) {
        super(context, mode);
        init(null);
    }

    public CompuSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CompuSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    /**
     * Reads attributes, installs the adapter with its loading placeholder, then registers this
     * view as its own selection listener.
     */
    private void init(AttributeSet attrs)
    {
        getAttrs(attrs);
        createAdapter();

        int mainPadding = (int) this.getResources().getDimension(R.dimen.main_padding);
        int spinnerTopPadding = (int) this.getResources().getDimension(R.dimen.spinner_top_padding);

        this.setOnItemSelectedListener(this);
    }

    private void getAttrs(AttributeSet attrs)
    {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CompuSpinner);

        // Index 0 of the CompuSpinner styleable is taken as the hint. It is null when that
        // attribute is absent.
        mHint = a.getString(0);

        a.recycle();
    }

    public void loadDictionary(IDictionaryEnum dictionaryId)
    {
        this.loadDictionary(dictionaryId, 0);
    }

    public void loadDictionary(IDictionaryEnum dictionaryId, int dependantKey)
    {
        // The answer arrives in onDictionaryRetrieved or onError on this instance.
        DictionaryRepository.INSTANCE.get(dictionaryId.getValue(), dictionaryId.getPortalId(), dependantKey, this);
    }

    //***** Callbacks of dictionary Retrieve *****//

    @Override
    public void onDictionaryRetrieved(@Nullable List<? extends KeyValuePair<String>> content)
    {
        mDictionary.clear();

        try
        {
            // If the copy throws, onError replaces the list with a single error entry and the
            // default selection is not applied.
            Utils.cloneListByValue(mDictionary, content);
        }catch (Exception e)
        {
            e.printStackTrace();
            this.onError(e);
            return;
        }

        if (mDictionary != null && mHint != null) {
            // Inserting the hint with key 0 puts it at position 0, where getView shows it as hint
            // text. For example, {5:"A", 7:"B"} with hint "Choose" becomes [0:"Choose", 5:"A",
            // 7:"B"], and position 2 maps to key 7.
            mDictionary.add(0, new KeyValuePair<String>(0, mHint));
        }

        mAdapter.clear();
        mAdapter.addAll(parseContent(mDictionary));
        mAdapter.notifyDataSetChanged();

        // The adapter contents were just replaced, so the stored default key is selected again.
        if (mDefaultSelection != 0) {
            this.selectItem(mDefaultSelection);
        }
        // Clears the flag set in createAdapter, so user selections start being reported after the
        // first successful load.
        this.isPerformingAction = false;
    }

    @Override
    public void onError(@Nullable Throwable error)
    {
        if (mDictionary != null)
        {
            mDictionary.clear();
            // The error entry uses key 0, so selecting it reports key 0 and the error text.
            mDictionary.add(0, new KeyValuePair<String>(0, this.getContext().getString(R.string.spinner_error_loading_dictionary)));

            mAdapter.clear();
            mAdapter.addAll(parseContent(mDictionary));
            mAdapter.notifyDataSetChanged();
        }
    }


    //***** Adapter *****//

    private void createAdapter()
    {
        mAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item){

            @NonNull
            @Override
            public View getView(int position, @android.support.annotation.Nullable View convertView, @NonNull ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                // Only the closed spinner view shows row 0 as a hint; getDropDownView is not
                // overridden, so the open list shows it as plain text.
                if (position == 0 && mHint != null)
                {
                    ((TextView) v.findViewById(android.R.id.text1)).setText("");
                    ((TextView) v.findViewById(android.R.id.text1)).setHint(getItem(position));
                }

                return v;
            }

            @Override
            public void add(@android.support.annotation.Nullable String item) {
                super.add(item);
            }
        };

        // The flag stays true after the placeholder is added, so selection events are ignored
        // until the dictionary is retrieved or selectItem runs and clears it.
        this.isPerformingAction = true;
        // mDictionary is still empty here, which is why getKeyFromPosition returns 0 for this row.
        mAdapter.add(getResources().getString(R.string.loading));

        this.setAdapter(mAdapter);
    }

    private ArrayList<String> parseContent(List<KeyValuePair<String>> content) {

        ArrayList<String> result = new ArrayList<>();
        for(int i = 0; i < content.size(); i++)
        {
            result.add(content.get(i).getValue());
        }

        return result;
    }



    //***** Main Functions *****//


    public void setHint(String hint)
    {
        // Position 0 is treated as a hint immediately, but the hint entry itself is only inserted
        // on the next retrieval.
        mHint = hint;
    }

    public int getSelectedId()
    {
        return mSelectedKey;
    }

    /**
     * Linear search for mSelectedKey. Returns "" when no entry has that key.
     */
    public String getValue()
    {
        for (int i = 0; i < mDictionary.size(); i++)
        {
            KeyValuePair<String> item = mDictionary.get(i);

            if (item.getKey() == mSelectedKey)
            {
                return item.getValue();
            }
        }

        return  "";
    }

    public void setSelectionOnLoaded(int key) {
        this.mDefaultSelection = key;
        // If the dictionary is not loaded yet, the key is not found and position 0 is selected.
        // The stored key is applied again once data arrives.
        this.selectItem(key);
    }

    public void resetDefaultSelection() {
        // Only affects later loads; the current selection stays.
        this.mDefaultSelection = 0;
    }

    public void setOnItemSelectedCallback(SpinnerListener callback) {
        mItemClickCallback = callback;
    }

    public void selectItem(int key) {
        // Selection events are ignored while the flag is set. Clearing it afterwards also ends the
        // suppression left from the loading phase.
        this.isPerformingAction = true;
        this.setSelection(this.getPositionByKey(key));
        this.isPerformingAction = false;
    }

    //***** Events Handlers *****//

    @Override
    public void onItemSelected(AdapterView<?> adapter, View v, int position, long id)
    {
        if (isPerformingAction) {
            return;
        }
        mSelectedKey = getKeyFromPosition(position);

        if (mItemClickCallback != null)
        {
            mItemClickCallback.onItemSelected(this, this.getSelectedId(), this.getValue());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    //***** Utils *****/

    private int getPositionByKey(int key) {

        // The first match wins. An unknown key falls back to position 0, the hint when one is set.
        for (int i = 0; i < mDictionary.size(); i++) {
            KeyValuePair<String> item = mDictionary.get(i);

            if (item.getKey() == key) {
                return i;
            }
        }

        return 0;
    }

    private int getKeyFromPosition(int position) {
        // Protects against the loading-placeholder state, where the adapter has one row but the
        // dictionary has none.
        if (mDictionary.size() == 0)
        {
            return 0;
        }

        return mDictionary.get(position).getKey();
    }

    /**
     * Sizes the dropdown to the widest entry text measured at the spinner text size. For example,
     * a widest measurement of 180 with padding 24 gives 204.
     */
    private void setDropDownWidth() {
        TextPaint textPaint = new TextPaint();

        float maxValue = 0;
        float tamaño = getResources().getDimension(R.dimen.spinner_text_size);
        float padding = getResources().getDimension(R.dimen.spinner_item_padding);

        textPaint.setTextSize(tamaño);

        for (KeyValuePair<String> item : mDictionary)
        {
            float tmp = textPaint.measureText(item.getValue());

            if (tmp > maxValue)
            {
                maxValue = tmp;
            }
        }

        // The cast truncates any fraction of a pixel.
        int width = (int) (maxValue + padding);

        this.setDropDownWidth(width);
    }
}
