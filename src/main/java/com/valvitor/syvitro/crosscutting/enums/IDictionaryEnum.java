package com.valvitor.syvitro.crosscutting.enums;

/**
 * This is the interface that storages the basic functionality for a Dictionary descriptive enum.
 */
public interface IDictionaryEnum {

    /**
     * Gets the key value of the dictionary.
     * @return the key value of the dictionary.
     */
    public int getValue();

    /**
     * Gets the portal id for the dictionary.
     * @return the portal id for the dictionary.
     */
    public int getPortalId();
}
