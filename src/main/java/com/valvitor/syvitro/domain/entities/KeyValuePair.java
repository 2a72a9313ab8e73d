/*
 * Generic id/name pair kept in two sets of fields, capitalised and lower-case; setters write both
 * and getters prefer the capitalised one.
 */
package com.valvitor.syvitro.domain.entities;

import java.io.Serializable;

public class KeyValuePair<T> implements Serializable {

    //region "Private Fields"

    private Integer Key;
    private T Value;
    private Integer key;
    private T value;

    //endregion

    //region "Public Properties"

    public Integer getKey() {
        // Example: Key null and key 5 give 5; Key 3 and key 5 give 3.
        return Key == null ? key : Key;
    }

    public void setKey(Integer value) {
        this.Key = value;
        this.key = value;
    }

    public T getValue() {
        return Value == null ? value : Value;
    }

    public void setValue(T value) {
        this.Value = value;
        this.value = value;
    }

    //endregion

    //region "Public Methods"

    public KeyValuePair<T> clone() {
        // The copy fills only the capitalised fields, which suffices because its getters read
        // those first.
        KeyValuePair<T> newObject = new KeyValuePair<>();
        newObject.Key = getKey();
        newObject.Value = getValue();
        return newObject;
    }

    //endregion

}
