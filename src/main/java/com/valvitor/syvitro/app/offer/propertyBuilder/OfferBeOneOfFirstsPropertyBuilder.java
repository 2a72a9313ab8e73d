/*
 * Chooses a call-to-apply sentence from the offer's applicant count. It gives one string when
 * nobody has applied, another below ten applicants, and an empty string otherwise. Both strings
 * are read from resources once in the constructor. The offer comes from the viewModel field
 * inherited from BasePropertyBuilder.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import android.content.Context;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.propertyBuilder.BasePropertyBuilder;
import com.valvitor.syvitro.domain.entities.JobOffer;

public class OfferBeOneOfFirstsPropertyBuilder extends BasePropertyBuilder<String,JobOffer,Void> implements IOfferBeOneOfFirstsPropertyBuilder {
    private final String BE_THE_FIRST_TO_APPLY;
    private final String BE_ONE_OF_FIRSTs_TO_APPLY;
    private static final int RANGE_ONE_OF_FIRSTS_10 = 10;

    public OfferBeOneOfFirstsPropertyBuilder(Context context) {
        this.BE_THE_FIRST_TO_APPLY = context
                .getResources()
                .getString(R.string.text_detail_total_applied_be_the_first);
        this.BE_ONE_OF_FIRSTs_TO_APPLY = context
                .getResources()
                .getString(R.string.text_detail_total_applied_be_one_of_firsts);
    }

    @Override
    public String build(Void parameter) {
        return getTotalAppliedSentence();
    }

    private String getTotalAppliedSentence() {

        if (viewModel == null)
            return "";

        // withoutApplies is tested first because zero is also below the threshold. Example:
        // totalApplied 0 gives the be-the-first text, 7 (or any negative count) gives
        // be-one-of-firsts, and 10 or more gives an empty string.
        return withoutApplies() ? getBeTheFirstText()
                : (shouldShowBeOneOfFirsts() ? getBeOneOfFirstsText() : "");
    }

    @Override
    public Boolean isBoxVisible(){
        // Returns false for every offer, so OfferPropertyBuilder.hasBoxBeFirstToApply is false
        // too.
        return false;
    }

    private boolean shouldShowBeOneOfFirsts() {
        //mostramos si la cantidad de postulantes es menor a 10
        return viewModel != null && viewModel.totalApplied < RANGE_ONE_OF_FIRSTS_10;
    }

    private boolean withoutApplies() {
        return viewModel != null && viewModel.totalApplied == 0;
    }

    private String getBeTheFirstText() {
        // String.format with no arguments still parses the resource as a format string, so a
        // literal percent sign in it must be written as %%.
        return String.format(BE_THE_FIRST_TO_APPLY);
    }

    private String getBeOneOfFirstsText() {
        return String.format(BE_ONE_OF_FIRSTs_TO_APPLY);
    }
}
