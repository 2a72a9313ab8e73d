/*
 * Detail-screen texts for the already-applied state, including the application date when known.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import android.content.Context;

import com.valvitor.syvitro.R;

public class OfferDetailAlreadyAppliedPropertyBuilder extends OfferAlreadyAppliedPropertyBuilder
        implements IOfferDetailAlreadyAppliedPropertyBuilder
{

    public OfferDetailAlreadyAppliedPropertyBuilder(Context context)
    {
        super(context);
    }

    @Override
    protected void loadTexts(Context context)
    {
        this.alreadyAppliedText = context.getResources().getString(R.string.already_applied_detail_job_offer);
        this.applicationDiscardedText = context.getResources().getString(R.string.already_applied_but_discarded_detail);
    }

    @Override
    protected String getAlreadyAppliedText()
    {
        String result = "";

        // Checks run in priority order: discarded first, then applied with a date, where the day
        // and month from dateParser are formatted into alreadyAppliedText, then applied without a
        // date; anything else gives an empty string.
        if (isJobOfferDiscarded())
            result = applicationDiscardedText;
        else if (hasApplicationDate())
            result = String.format(alreadyAppliedText, dateParser.getDayAndMonth(jobApplication.applicationDate));
        else if (isJobOfferApplied())
            result = alreadyAppliedText;

        return result;
    }
}
