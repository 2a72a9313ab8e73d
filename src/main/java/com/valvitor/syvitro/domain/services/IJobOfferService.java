/*
 * Contract for job offer operations: listing offers, fetching only their ids, fetching one offer's
 * detail, fetching a total count, and applying to an offer. Every method returns void. The
 * interface also extends IEventEmitter.
 */
package com.valvitor.syvitro.domain.services;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.valvitor.syvitro.domain.entities.ISearchParams;
import com.valvitor.syvitro.domain.entities.KillerQuestion;

import java.util.List;

public interface IJobOfferService extends IEventEmitter {

    void List(ISearchParams searchParams);

    void getIds(ISearchParams searchParams);

    void getJobOfferDetailFromApi(String largeId);

    void getTotal();

    void applyForAJobOffer(String candidateId, String id);

    /**
     * Overload of the apply call that also takes a list of KillerQuestion items for the offer.
     */
    void applyForAJobOffer(final String candidateId, final String id, List<KillerQuestion> jobQuestions);
}
