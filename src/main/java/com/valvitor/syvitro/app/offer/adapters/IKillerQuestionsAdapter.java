/*
 * Adapter contract for killer questions, typed with a JobOffer and a list of KillerQuestion,
 * adding nothing to IHeaderAdapter.
 */
package com.valvitor.syvitro.app.offer.adapters;

import com.valvitor.syvitro.app.adapters.IHeaderAdapter;
import com.valvitor.syvitro.domain.entities.JobOffer;
import com.valvitor.syvitro.domain.entities.KillerQuestion;

import java.util.List;

public interface IKillerQuestionsAdapter extends IHeaderAdapter<JobOffer, List<KillerQuestion>> {
}
