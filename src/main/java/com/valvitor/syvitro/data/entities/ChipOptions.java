/*
 * Groups the integer codes for the kinds of chip suggestion as constants on an annotation type,
 * whose Kotlin Target limits its use to type positions. The codes run without gaps from 0 for
 * Position to 11 for Charge, so the next free code is 12.
 */
package com.valvitor.syvitro.data.entities;

import kotlin.annotation.AnnotationTarget;
import kotlin.annotation.Target;

/**
 * Represents the enumeration type to chip suggestions.
 *
 */

@Target(allowedTargets = AnnotationTarget.TYPE)
public @interface ChipOptions
{
    public static final int Position = 0;
    public static final int Category = 1;
    public static final int Location = 2;
    public static final int City = 3;
    public static final int Salary = 4;
    public static final int ContractType = 5;
    public static final int EmploymentType = 6;
    public static final int PublicationDate = 7;
    public static final int Industry = 8;
    public static final int CompanySize = 9;
    public static final int CompuAdvisorQuery = 10;
    public static final int Charge = 11;
}
