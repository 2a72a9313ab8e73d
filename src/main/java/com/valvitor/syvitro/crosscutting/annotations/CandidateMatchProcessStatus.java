/*
 * Int codes for candidate process stages, where 0 means all stages.
 */
package com.valvitor.syvitro.crosscutting.annotations;

public @interface CandidateMatchProcessStatus {
    int All = 0;
    int Applied = 1;
    int Viewed = 2;
    int InProcess = 3;
    int Finalist = 4;
    int Discarded = 5;
}
