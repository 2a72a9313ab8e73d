/*
 * Produces the date line for the offer detail as Spanned HTML. It picks between a publication-date
 * template and an updated template, then fills in the offer's updatedDate. With no date, an empty
 * string goes to fromHtml.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import android.content.Context;
import android.text.Spanned;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.propertyBuilder.BasePropertyBuilder;
import com.valvitor.syvitro.app.services.HtmlService;
import com.valvitor.syvitro.app.services.IHtml;
import com.valvitor.syvitro.domain.configurations.JobListWithNewOffersConfiguration;
import com.valvitor.syvitro.domain.entities.JobOffer;

public class OfferDetailUpdateDatePropertyBuilder extends BasePropertyBuilder<Spanned, JobOffer, Void> implements IOfferDetailUpdateDatePropertyBuilder {
    /**
     * Built from the Context; its hasText() is one of the conditions for the updated wording.
     */
    private final JobListWithNewOffersConfiguration jobListWithNewOffersConfiguration;
    private final IHtml html;
    private final String NORMAL_PUBLISHED_DATE;
    private final String UPDATE_DATE;

    public OfferDetailUpdateDatePropertyBuilder(Context context) {
        this.jobListWithNewOffersConfiguration = new JobListWithNewOffersConfiguration(context);
        this.html = new HtmlService();
        this.NORMAL_PUBLISHED_DATE = context.getString(R.string.text_detail_publication_date);
        this.UPDATE_DATE = context.getString(R.string.updated_template);
    }

    @Override
    public Spanned build(Void parameter) {
        String updatedOn = "";
        // The updated template is chosen only when there is an offer, it reports isUpdated(), and
        // the configuration hasText(). If any condition fails it falls back to the publication
        // template. Both templates receive the same updatedDate value.
        String dateTemplate = viewModel != null && viewModel.isUpdated() && jobListWithNewOffersConfiguration.hasText()
                ? UPDATE_DATE
                : NORMAL_PUBLISHED_DATE;

        // hasLastDateOfUpdate repeats the null check, so a null viewModel skips formatting even
        // though a template was already chosen.
        if(hasLastDateOfUpdate())
            updatedOn = String.format(dateTemplate, viewModel.updatedDate);

        return html.fromHtml(updatedOn);
    }

    private Boolean hasLastDateOfUpdate() {
        return viewModel != null && !StringUtils.isEmpty(viewModel.updatedDate);
    }
}
