/*
 * Generic contract that resolves an integer scope key to a T value.
 */
package com.valvitor.syvitro.app.core;

public interface IBaseResolver<T> {
    T resolve(int scope);
}
