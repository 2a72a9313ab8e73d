/*
 * Generic pair that keeps the key and value twice: in lowercase fields, with a primitive key, and
 * in capitalised Key and Value fields. The setters and the full constructor write both copies,
 * while getKey and getValue prefer the capitalised copy. Parcelling writes and reads nothing, so a
 * pair sent through a Parcel arrives with key 0 and value null.
 */
package com.valvitor.syvitro.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class KeyValuePair<T> implements Serializable, Parcelable {

    private int key;

    private T value;

    private Integer Key;

    private T Value;

    public KeyValuePair() {
    }

    /**
     * key must not be null, because it is unboxed into the primitive field.
     */
    public KeyValuePair(Integer key, T value) {
        this.Key = key;
        this.key = key;
        this.value = value;
        this.Value = value;
    }

    protected KeyValuePair(Parcel in) {
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
    }

    @Override public int describeContents() {
        return 0;
    }

    public KeyValuePair<T> clone(){
        KeyValuePair<T> newObject = new KeyValuePair<T>();
        newObject.setKey(this.getKey());
        newObject.setValue(this.getValue());
        return newObject;
    }

    public static final Creator<KeyValuePair> CREATOR = new Creator<KeyValuePair>() {
        @Override public KeyValuePair createFromParcel(Parcel in) {
            return new KeyValuePair(in);
        }

        @Override public KeyValuePair[] newArray(int size) {
            return new KeyValuePair[size];
        }
    };

    public Integer getKey() {
        return Key == null ? key : Key;
    }

    public void setKey(Integer key) {
        this.Key =  key;
        this.key = key;
    }

    public T getValue() {
        // Uses value when Value is null or equals "". After setValue("a") and then setValue2("b")
        // it returns a; after setValue("") and then setValue2("b") it returns b.
        return Value == null || "".equals(Value) ? value : Value;
    }

    public void setValue(T value) {
        this.Value = value;
        this.value = value;
    }

    public static KeyValuePair<String> getEmptyKeyPair() {
        KeyValuePair<String> keyValuePair = new KeyValuePair<String>();
        keyValuePair.Key = 0;
        keyValuePair.key = 0;
        keyValuePair.value = "";
        keyValuePair.Value = "";
        return keyValuePair;
    }

    public void setValue2(T value) {
        this.value = value;
    }
}
