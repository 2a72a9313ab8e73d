/*
 * Integer codes that tell spinner kinds apart, running from LOCATION (1) to RELATED_OFFERS (11),
 * all distinct. SOURCE retention means the annotation is dropped at compile time, while the int
 * constants stay usable.
 */
package com.valvitor.syvitro.app.core.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SpinnerType {
    int LOCATION = 0x0001;
    int CITY = 0x0002;
    int CATEGORY = 0x0003;
    int SALARY = 0x0004;
    int MINIMUM_SALARY=0x0005;
    int MAXIMUM_SALARY=0x0006;
    int PUBLICATION_TIME=0x0007;
    int CONTRACT_TYPE=0x0008;
    int WORK_TYPE=0x0009;
    int DISABILITIES_OFFERS = 0x000A;
    int RELATED_OFFERS=0x000B;

}
