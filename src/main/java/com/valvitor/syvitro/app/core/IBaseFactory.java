/*
 * Generic contract that returns a T for an integer scope key.
 */
package com.valvitor.syvitro.app.core;

public interface IBaseFactory<T> {
    T get(int scope);
}
