/*
 * Contract that turns an integer status code into a string.
 */
package com.valvitor.syvitro.app.services;

public interface IApplicationStatusResolver {
    String resolve(int statusCode);
}
