/*
 * Contract for a store that keeps arbitrary objects under string keys.
 */
package com.valvitor.syvitro.crosscutting.Contracts;

public interface ICacheService {
    void add( String key, Object data );
    Object get( String key );
}
