/*
 * Extends java.util.Random with getRangeInt, inclusive at both ends: min 3, max 5 gives nextInt(3)
 * plus 3, so 3 to 5.
 */
package com.valvitor.syvitro.crosscutting.utils;

public class Random extends java.util.Random implements IRandom {

    @Override
    public int getRangeInt(int min, int max){
        return this.nextInt((max - min) + 1) + min;
    }
}
