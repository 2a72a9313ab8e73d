/*
 * Int constants for open and closed killer questions, usable as an annotation kept only in source.
 */
package com.valvitor.syvitro.domain.jobOffer.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the compiler drops the annotation, so it has no effect at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface KillerQuestionType {
    int OPEN = 1;
    int CLOSED = 2;
}
