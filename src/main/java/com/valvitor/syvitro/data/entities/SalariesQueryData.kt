/*
 * Holds the category filter for a salaries query and lets its chip be cleared.
 */
package com.valvitor.syvitro.data.entities

import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseQueryData

data class SalariesQueryData(
        var category: KeyValuePair<String>
    ) : BaseQueryData {
        fun isEmpty(): Boolean {
            // This is true only for a key of 0, and a null key gives false.
            return category.key != null && category.key == 0
        }
        // Option 1 clears the category chip
        override fun clearChipValue(option: Int?) {
            // Any other option, including null, does nothing.
            when (option) {
                ChipOptions.Category -> {
                    category = KeyValuePair.getEmptyKeyPair()
                }
            }
        }
    }
