/*
 * Three states, in declared order: idle, preselected and selected.
 */
package com.valvitor.syvitro.crosscutting.enums

enum class AttachedCvsListStatus {
    STATUS_IDLE,
    STATUS_PRESELECTED,
    STATUS_SELECTED
}
