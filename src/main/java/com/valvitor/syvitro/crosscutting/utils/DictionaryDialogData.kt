/*
 * Event from DictionaryDialog: a selected key, an accept flag, or a loaded marker.
 */
package com.valvitor.syvitro.crosscutting.utils

data class DictionaryDialogData(val keySelected: Int,
                                val accept: Boolean?,
                                val loaded: Boolean = false)
