package com.valvitor.syvitro.crosscutting.commons.baseInterfaces;

/**
 * Query data shown as chips: removing a chip clears the value that the chip stands for.
 */
public interface BaseQueryData {
    void clearChipValue(Integer option);
}
