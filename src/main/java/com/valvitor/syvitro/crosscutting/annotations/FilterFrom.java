/*
 * Source-only int codes from 0 to 6 that record which screen opened a filter, such as the offer
 * search list or alert creation.
 */
package com.valvitor.syvitro.crosscutting.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FilterFrom {
    int Search_offers_list = 0;
    int Alert_creation = 1;
    int Applies_list = 2;
    int CompuAdvisor = 3;
    int CompanySalaries= 4;
    int CompanyRatings = 5;
    int Company_offers_list = 6;
}
