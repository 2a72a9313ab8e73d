package com.valvitor.syvitro.crosscutting.enums;

/**
 * Enum of possible actions involving data retrieval
 */
public enum Action {
    /**
     * Ordinals follow declaration order: Get is 0 and Set is 1.
     */
    Get,
    Set,
}
