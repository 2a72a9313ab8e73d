/*
 * Facade for the offer detail screen that fans one JobOffer out to several specialised builders
 * and a salary resolver. All of these are created from the same Context in the constructor.
 * setViewModel stores the offer and pushes it into each builder that holds one, so calling it
 * again re-targets them all at once. The getters then delegate, passing null for the Void
 * parameter. Results are recomputed on each call, not cached.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import android.content.Context;
import android.text.Spanned;
import android.view.View;

import com.valvitor.syvitro.app.fragments.IDetailFragment;
import com.valvitor.syvitro.app.offer.resolvers.ISalaryResolver;
import com.valvitor.syvitro.app.offer.resolvers.SalaryResolver;
import com.valvitor.syvitro.domain.entities.JobOffer;

public class OfferPropertyBuilder implements IOfferPropertyBuilder {
    /**
     * Kept for the salary resolver, which takes the offer per call instead of holding a view
     * model.
     */
    private JobOffer jobOffer;
    private final IOfferBeOneOfFirstsPropertyBuilder offerBeOneOfFirstsPropertyBuilder;
    private final IOfferDetailAlreadyAppliedPropertyBuilder offerAlreadyAppliedPropertyBuilder;
    private final ISalaryResolver salaryResolver;
    private final IOfferDetailContractTypePropertyBuilder offerDetailContractTypePropertyBuilder;
    private final IOfferDetailUpdateDatePropertyBuilder offerDetailUpdateDatePropertyBuilder;
    private final IOfferDetailDescriptionBuilder offerDetailDescriptionBuilder;
    private final IOfferDetailVacanciesPropertyBuilder offerDetailVacanciesPropertyBuilder;

    public OfferPropertyBuilder(Context context) {
        this.offerBeOneOfFirstsPropertyBuilder = new OfferBeOneOfFirstsPropertyBuilder(context);
        this.offerAlreadyAppliedPropertyBuilder = new OfferDetailAlreadyAppliedPropertyBuilder(context);
        this.salaryResolver = new SalaryResolver(context);
        this.offerDetailContractTypePropertyBuilder = new OfferDetailContractTypePropertyBuilder(context);
        this.offerDetailUpdateDatePropertyBuilder = new OfferDetailUpdateDatePropertyBuilder(context);
        this.offerDetailDescriptionBuilder = new OfferDetailDescriptionBuilder(context);
        this.offerDetailVacanciesPropertyBuilder = new OfferDetailVacanciesPropertyBuilder(context);
    }

    @Override
    public void setViewModel(JobOffer jobOffer) {
        // Each builder that holds a view model is updated here. A builder added to the constructor
        // also needs a line here, or it keeps whatever offer it had before.
        this.jobOffer = jobOffer;
        this.offerBeOneOfFirstsPropertyBuilder.withViewModel(jobOffer);
        this.offerAlreadyAppliedPropertyBuilder.withViewModel(jobOffer);
        this.offerDetailContractTypePropertyBuilder.withViewModel(jobOffer);
        this.offerDetailUpdateDatePropertyBuilder.withViewModel(jobOffer);
        this.offerDetailDescriptionBuilder.withViewModel(jobOffer);
        this.offerDetailVacanciesPropertyBuilder.withViewModel(jobOffer);
    }

    @Override
    public boolean hasBoxBeFirstToApply() {
        return offerBeOneOfFirstsPropertyBuilder.isBoxVisible();
    }

    @Override
    public String buildBeFirstToApply() {
        // Returns the applicant-count sentence or an empty string, per
        // OfferBeOneOfFirstsPropertyBuilder.
        return offerBeOneOfFirstsPropertyBuilder.build(null);
    }

    @Override
    public void buildAlreadyApplied(View parentView) {
        // The parent view must be set before build, which applies the already-applied state to
        // views under it.
        offerAlreadyAppliedPropertyBuilder.setParentView(parentView);
        offerAlreadyAppliedPropertyBuilder.build(null);
    }

    @Override
    public Spanned getSalary() {
        // Uses the stored jobOffer directly; the second argument 1 is passed as is.
        return salaryResolver.resolve(jobOffer, 1);
    }

    @Override
    public Spanned getContractType() {
        return offerDetailContractTypePropertyBuilder.build(null);
    }

    @Override
    public Spanned getUpdateDate() {
        return offerDetailUpdateDatePropertyBuilder.build(null);
    }

    @Override
    public void buildDescriptionSeeMore(IDetailFragment detailFragment) {
        // Uses the fragment-taking build overload; buildDescription uses the parameterless one
        // that returns text.
        offerDetailDescriptionBuilder.build(detailFragment);
    }

    @Override
    public String buildDescription() {
        return offerDetailDescriptionBuilder.build();
    }

    @Override
    public Spanned getVacancies() {
        // Empty content when the offer has no positive vacancy count.
        return offerDetailVacanciesPropertyBuilder.build(null);
    }
}
