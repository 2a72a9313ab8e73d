/*
 * Produces the contract-type line for the offer detail as Spanned HTML. It substitutes the offer's
 * contractType into a resource template and passes the result through HtmlService. A null offer or
 * an empty contract type sends an empty string to fromHtml.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import android.content.Context;
import android.text.Spanned;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.propertyBuilder.BasePropertyBuilder;
import com.valvitor.syvitro.app.services.HtmlService;
import com.valvitor.syvitro.app.services.IHtml;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.entities.JobOffer;

public class OfferDetailContractTypePropertyBuilder extends BasePropertyBuilder<Spanned, JobOffer, Void> implements IOfferDetailContractTypePropertyBuilder {
    private final IHtml html = new HtmlService();
    private final String NORMAL_CONTRACT_TYPE;
    private final String NEW_CONTRACT_TYPE;


    public OfferDetailContractTypePropertyBuilder(Context context) {
        // Templates are resolved from the Context once at construction.
        this.NORMAL_CONTRACT_TYPE = context.getString(R.string.text_detail_contract_type);
        this.NEW_CONTRACT_TYPE = context.getString(R.string.offer_detail_contract_type);
    }

    @Override
    public Spanned build(Void parameter) {
        String contractType = "";

        // The null check must come first because hasContractType dereferences viewModel.
        if(viewModel != null && hasContractType()) {
            contractType = getNormalContractType();
        }

        return html.fromHtml(contractType);
    }

    private boolean hasContractType() {
        return !ValidationParams.isEmptyString(viewModel.contractType);
    }

    private String getNewContractType() {
        return String.format(NEW_CONTRACT_TYPE, viewModel.contractType);
    }

    private String getNormalContractType() {
        // The template needs one format specifier for the contract type. The value is inserted
        // raw, so any HTML markup in it is interpreted by fromHtml in build.
        return String.format(NORMAL_CONTRACT_TYPE, viewModel.contractType);
    }
}
