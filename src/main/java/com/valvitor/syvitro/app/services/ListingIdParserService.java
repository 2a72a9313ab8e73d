/*
 * Keeps an ordered list of listing ids taken from entities, with a count that each mutating method
 * here resets to the list size. Callers load a first batch with storeIdsInternallyFrom, append
 * further batches with addMoreIds, and drop entries by position.
 */
package com.valvitor.syvitro.app.services;

import com.valvitor.syvitro.data.entities.IEntity;

import java.util.ArrayList;
import java.util.List;

public class ListingIdParserService implements IListingIdParserService {

    public List<String> listIds;
    /**
     * Matches listIds.size() after each mutation in this class; listIds is public and getIds
     * returns it directly, so changes made through either bypass this count.
     */
    int totalCount;

    public ListingIdParserService() {
        listIds = new ArrayList<>();
    }

    @Override
    public String getId(int position) {
        return listIds.get(position);
    }

    @Override
    public void storeIdsInternallyFrom(List<IEntity> ids) {
        listIds = new ArrayList<>();
        for (IEntity entity : ids) {
            // Null entities and entities without a listing id are skipped, so the count can be
            // smaller than the input size.
            if (entity != null && entity.getListingId() != null)
                listIds.add(entity.getListingId());
        }
        totalCount = listIds.size();
    }

    @Override
    public void clear() {
        listIds = new ArrayList<>();
        totalCount = 0;
    }

    @Override
    public List<String> getIds() {
        return listIds;
    }

    @Override
    public int getCount() {
        return totalCount;
    }

    @Override
    public void addMoreIds(List<String> moreIds) {
        if (isAValidListOfIds(moreIds)) {
            listIds.addAll(moreIds);
            totalCount = listIds.size();
        }
    }

    @Override
    public void remove(int position) {
        // An out-of-range position is ignored instead of throwing.
        if (listIds.size() > position && position >= 0) {
            listIds.remove(position);
            totalCount = listIds.size();
        }
    }

    /**
     * Only the first incoming id is checked for duplicates: a batch whose first id is already
     * stored is dropped whole, and a null or empty batch is ignored.
     */
    private boolean isAValidListOfIds(List<String> moreIds) {
        return moreIds != null
                && moreIds.size() > 0
                && !listIds.contains(moreIds.get(0));
    }

}
