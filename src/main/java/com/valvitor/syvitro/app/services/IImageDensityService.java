/*
 * Contract that maps an image URL to another string.
 */
package com.valvitor.syvitro.app.services;

public interface IImageDensityService {
    String parse(String url);
}
