/*
 * Facade over one JobOffer for the detail screen. The offer is set through the setViewModel
 * inherited from IPropertyBuilder. Each getter or build method then derives one piece of display
 * content: plain text, Spanned markup, or changes to views under a parent view or fragment.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import android.text.Spanned;
import android.view.View;

import com.valvitor.syvitro.app.fragments.IDetailFragment;
import com.valvitor.syvitro.app.propertyBuilder.IPropertyBuilder;
import com.valvitor.syvitro.domain.entities.JobOffer;

public interface IOfferPropertyBuilder extends IPropertyBuilder<JobOffer> {
    boolean hasBoxBeFirstToApply();
    String buildBeFirstToApply();
    void buildAlreadyApplied(View parentView);
    Spanned getSalary();
    Spanned getContractType();
    Spanned getUpdateDate();
    Spanned getVacancies();
    void buildDescriptionSeeMore(IDetailFragment detailFragment);
    String buildDescription();
}
