/*
 * Holds the category and location filters for a ratings query and resets one of them to an empty
 * pair when its chip is cleared.
 */
package com.valvitor.syvitro.data.entities

import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseQueryData

data class RatingsQueryData(
        var category: KeyValuePair<String>,
        var location: KeyValuePair<String>
    ) : BaseQueryData {
        // Option 1 clears the category chip, option 2 the location chip
        override fun clearChipValue(option: Int?) {
            // Any other option, including null, leaves both filters unchanged.
            when (option) {
                ChipOptions.Category -> {
                    category = KeyValuePair.getEmptyKeyPair()
                }
                ChipOptions.Location -> {
                    location = KeyValuePair.getEmptyKeyPair()
                }
            }
        }
    }
