/*
 * Decides whether an offer's salary may be shown for a resolution id, and renders it as currency
 * text. The two isVisible overloads apply the same rule to data-layer and domain-layer offers. A
 * null offer is hidden. Resolution 1 is always visible. Resolution 2 is visible only when the
 * salary is positive and the offer's visibility flag is set. Any other resolution is hidden.
 * resolve reuses the domain-layer check and formats the amount through a string resource.
 */
package com.valvitor.syvitro.app.offer.resolvers;

import android.content.Context;
import android.text.Spanned;

import com.valvitor.syvitro.R;

import com.valvitor.syvitro.app.services.HtmlService;
import com.valvitor.syvitro.app.services.IHtml;
import com.valvitor.syvitro.crosscutting.utils.IValueFormatter;
import com.valvitor.syvitro.crosscutting.utils.ValueFormatter;
import com.valvitor.syvitro.data.entities.JobOffer;

/**
 * <p>
 * Resolver para la visibilidad del campo salario.
 * </p>
 */
public class SalaryResolver implements ISalaryResolver
{
    private final IHtml html = new HtmlService();
    private final IValueFormatter valueFormatter = new ValueFormatter();
    private final Context context;

    /**
     * Constructor.
     *
     * @param context Contexto de la aplicación.
     */
    public SalaryResolver(Context context)
    {
        this.context = context;
    }

    @Override
    public boolean isVisible(JobOffer offer, int resolution)
    {

        boolean answer = false;

        if (offer != null)
        {
            answer = getVisibility(offer, resolution);
        }

        return answer;
    }

    @Override
    public boolean isVisible(com.valvitor.syvitro.domain.entities.JobOffer offer, int resolution)
    {
        // && binds tighter than ||, so this reads resolution == 1 || (resolution == 2 && salary >
        // 0 && flag); for example, resolution 1 with salary 0 gives true, while resolution 2 with
        // salary 5000 and the flag false gives false.
        return offer != null && (resolution == 1 || resolution == 2 && offer.salary > 0 && offer.isSalaryVisible);
    }

    @Override
    public Spanned resolve(com.valvitor.syvitro.domain.entities.JobOffer offer, int resolution)
    {
        // The extra salary > 0 is needed because resolution 1 passes isVisible with any salary, so
        // salary 0 at resolution 1 still gives empty text; isVisible is evaluated first, so a null
        // offer never reaches offer.salary.
        String text = isVisible(offer, resolution) && offer.salary > 0
                ? context.getString(R.string.currency_with_value, valueFormatter.getInt(offer.salary)) : "";
        return html.fromHtml(text);
    }

    private boolean getVisibility(JobOffer offer, int resolution)
    {
        boolean answer;

        // Same rule as the domain-layer overload, written as a switch; the caller has already
        // rejected a null offer.
        switch (resolution)
        {
            case 1:

                answer = true;
                break;

            case 2:

                answer = hasSalary(offer);
                break;

            default:

                answer = false;
                break;
        }

        return answer;
    }

    private boolean hasSalary(JobOffer offer)
    {
        return offer.salary > 0 && offer.isSalaryVisible;
    }


}
