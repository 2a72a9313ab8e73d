/*
 * Killer-questions contract: supplies the job offer id and accepts the questions adapter. Unlike
 * its siblings, it extends no base interface.
 */
package com.valvitor.syvitro.app.activities;

import com.valvitor.syvitro.app.offer.adapters.KillerQuestionsAdapter;

public interface IKillerQuestionsActivity {

    String getJobOfferId();

    void setAdapter(KillerQuestionsAdapter killerQuestionsAdapter);
}
