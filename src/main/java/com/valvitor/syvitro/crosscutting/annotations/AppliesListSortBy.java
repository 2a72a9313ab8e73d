/*
 * Int codes for sorting applications by date or by status.
 */
package com.valvitor.syvitro.crosscutting.annotations;

public @interface AppliesListSortBy {
    int OrderByApplyDate = 1;
    int OrderByApplyStatus = 2;
}
