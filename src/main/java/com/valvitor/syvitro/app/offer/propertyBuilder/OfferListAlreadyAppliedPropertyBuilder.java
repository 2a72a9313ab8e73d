/*
 * List-row texts for the already-applied state, without any application date.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import android.content.Context;

import com.valvitor.syvitro.R;

public class OfferListAlreadyAppliedPropertyBuilder extends OfferAlreadyAppliedPropertyBuilder
        implements IOfferListAlreadyAppliedPropertyBuilder
{
    public OfferListAlreadyAppliedPropertyBuilder(Context context)
    {
        super(context);
    }

    @Override
    protected void loadTexts(Context context)
    {
        this.alreadyAppliedText = context.getResources().getString(R.string.already_applied_list_job_offer);
        this.applicationDiscardedText = context.getResources().getString(R.string.already_applied_but_discarded);
    }

    @Override
    protected String getAlreadyAppliedText()
    {
        String result = "";
        // Discarded wins over applied, since a discarded application also counts as applied; with
        // no application, or one with an empty id, the result is an empty string.
        if (isJobOfferDiscarded())
            result = applicationDiscardedText;
        else if (isJobOfferApplied())
            result = alreadyAppliedText;

        return result;
    }

}
