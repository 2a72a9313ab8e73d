/*
 * Contract that maps a screen width to a single integer result.
 */
package com.valvitor.syvitro.app.core.resolvers;

public interface ILayoutResolver {
    int resolve(int screenWidth);
}
