package com.valvitor.syvitro.app.services;

import com.valvitor.syvitro.data.entities.IEntity;

import java.util.List;

public interface IListingIdParserService {

    //Get a specific id from all stored internally in the Parser service .
    String getId(int position);

    //Store internaly in parser service all ids
    //present in List<IEntity> listIds
    void storeIdsInternallyFrom(List<IEntity> listIDs);

    //Return the size of internally  list of Ids.
    int getCount();

    //Return an array list of ids store internally in parser.
    List<String> getIds();

    //Add  more ids to the internally ids present in parser service,
    //the argument ids must be attach to the internally ids.
    void addMoreIds(List<String> ids);

    //this method clear the internally store ids,
    //internally set and init ids with base values.
    void clear();

    /**
     * Removes the id at a position. Positions outside the stored list are ignored by the
     * implementation.
     */
    void remove(int position);

}
