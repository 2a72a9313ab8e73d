package com.valvitor.syvitro.domain.entities;

/**
 * A key-value pair with an extra ordering position. Position is a public field, not a property.
 */
public class DictionaryItem<T> extends KeyValuePair<T> {
    //region "Public Fields"
    public int Position;

//endregion
}
