/*
 * Contract for drawing an integer between given minimum and maximum bounds.
 */
package com.valvitor.syvitro.crosscutting.utils;

public interface IRandom {
    int getRangeInt(int min, int max);
}
