/*
 * Produces the vacancies line for the offer detail as Spanned HTML by formatting the offer's
 * numVacancies into a resource template. Zero or negative counts produce an empty line.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import android.content.Context;
import android.text.Spanned;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.propertyBuilder.BasePropertyBuilder;
import com.valvitor.syvitro.app.services.HtmlService;
import com.valvitor.syvitro.app.services.IHtml;
import com.valvitor.syvitro.domain.entities.JobOffer;

import java.text.MessageFormat;

public class OfferDetailVacanciesPropertyBuilder extends BasePropertyBuilder<Spanned, JobOffer, Void> implements IOfferDetailVacanciesPropertyBuilder {
    private final IHtml html = new HtmlService();
    private final String NORMAL_VACANCIES;
    private final String NEW_VACANCIES;

    public OfferDetailVacanciesPropertyBuilder(Context context) {
        this.NORMAL_VACANCIES = context.getString(R.string.text_detail_num_vacancies);
        this.NEW_VACANCIES = context.getString(R.string.offer_detail_vacancies_informed);
    }

    @Override
    public Spanned build(Void parameter) {
        String vacancies = "";

        // hasVacancies dereferences viewModel, so the null test must stay first.
        if(viewModel != null && hasVacancies())
            vacancies = getVacancies();

        return html.fromHtml(vacancies);
    }

    private boolean hasVacancies() {
        // Example: numVacancies 3 formats the template; 0 or any negative value leaves vacancies
        // as an empty string.
        return viewModel.numVacancies > 0;
    }

    private String getVacancies() {
        // String.format fills the template's specifier, which must accept the type of
        // numVacancies.
        return String.format(NORMAL_VACANCIES, viewModel.numVacancies);
    }

    private String getVacanciesNewOrganization() {
        // MessageFormat uses {0}-style placeholders rather than percent specifiers, so it needs a
        // template written in that style.
        return MessageFormat.format(NEW_VACANCIES, viewModel.numVacancies);
    }
}
