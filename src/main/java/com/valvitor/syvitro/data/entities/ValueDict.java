/*
 * Generic holder of an int value and a name of type T.
 */
package com.valvitor.syvitro.data.entities;

public class ValueDict<T>
{
    public int valueDict;

    public T NameDict;
}
