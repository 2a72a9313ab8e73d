package com.valvitor.syvitro.app.offer.resolvers;

import android.text.Spanned;

import com.valvitor.syvitro.data.entities.JobOffer;

/**
 * <p>
 * Contrato para un resolver de visibilidad del campo salario.
 * </p>
 */
public interface ISalaryResolver
{
    /**
     * Permite determinar si el campo salario debe ser visible.
     *
     * @param offer      Oferta a otorgar.
     * @param resolution Id resolucion.
     * @return Si es visible.
     */
    boolean isVisible(JobOffer offer, int resolution);

    boolean isVisible(com.valvitor.syvitro.domain.entities.JobOffer offer, int resolution);

    /** Salary text of the offer, empty when it is not visible at this resolution. */
    Spanned resolve(com.valvitor.syvitro.domain.entities.JobOffer offer, int resolution);

}
