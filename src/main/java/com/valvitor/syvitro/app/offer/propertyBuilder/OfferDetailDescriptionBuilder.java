/*
 * Prepares an offer description for display. withViewModel trims it, strips trailing line breaks
 * and capitalizes it, and the no-argument build converts it to HTML line breaks. The build that
 * takes a fragment does nothing and returns null.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import android.content.Context;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.app.fragments.IDetailFragment;
import com.valvitor.syvitro.app.propertyBuilder.BasePropertyBuilder;
import com.valvitor.syvitro.app.propertyBuilder.IViewModelPropertyBuilder;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.entities.JobOffer;

public class OfferDetailDescriptionBuilder extends BasePropertyBuilder<Void, JobOffer, IDetailFragment>
    implements IOfferDetailDescriptionBuilder
{
    private String description;

    /**
     * The context is not used.
     */
    public OfferDetailDescriptionBuilder(Context context)
    {
    }

    @Override
    public IViewModelPropertyBuilder withViewModel(JobOffer viewModel)
    {
        // A null or empty description clears the previous value, so a builder reused for another
        // offer does not keep the old text.
        if (viewModel != null && !ValidationParams.isEmptyString(viewModel.description))
            loadDescription(viewModel.description);
        else
            this.description = null;

        return super.withViewModel(viewModel);
    }

    @Override
    public Void build(IDetailFragment detailFragment)
    {
        return null;
    }

    @Override
    public String build()
    {
        String result = "";
        if (!ValidationParams.isEmptyString(this.description)){
            // Only exact \r\n pairs become <br>, and a lone \n is kept. The converted text is
            // stored back, so a second call finds no pairs and returns the same result, e.g.
            // "a\r\nb" gives "a<br>b" both times.
            this.description = this.description.replace("\r\n", "<br>");
            result = this.description;
        }

        return result;
    }

    /**
     * Called only for non-empty text, so description.trim() never sees null.
     */
    private void loadDescription(String description)
    {
        this.description = description.trim();
        this.description = StringUtils.rightTrimString(this.description, "\r\n");
        this.description = StringUtils.capitalize(this.description);
    }
}
