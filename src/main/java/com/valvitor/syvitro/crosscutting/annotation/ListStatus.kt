/*
 * Enumerates five list states: not logged, idle with or without data, edit, init.
 */
package com.valvitor.syvitro.crosscutting.annotation

enum class ListStatus {
    STATUS_NOT_LOGGED,
    STATUS_IDLE_WITH_DATA,
    STATUS_IDLE_WITH_NO_DATA,
    STATUS_EDIT,
    INIT
}
