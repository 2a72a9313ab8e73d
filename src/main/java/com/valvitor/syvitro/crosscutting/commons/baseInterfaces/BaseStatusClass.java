package com.valvitor.syvitro.crosscutting.commons.baseInterfaces;

import com.valvitor.syvitro.crosscutting.annotation.ListStatus;

import java.util.List;

/**
 * Status and removal operations for list-backed screens holding items of type T.
 */
public interface BaseStatusClass<T> {

    /**
     * Use this method to change status of an object
     * @param status how to define the status of an object
     */
    void changeStatus(ListStatus status);

    /**
     * Use this method to remove data
     * @return whether the data was removed
     */
    boolean removeData();

    /**
     * Use this method to remove data from adapters
     * @param listData list of data to be removed
     */
    void removeDataFromAdapters(List<T> listData);
}
