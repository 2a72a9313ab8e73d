package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.data.entities.Education;

/**
 * Clase que define el evento al obtener la formación del usuario desde el servidor.
 */
public class GetEducationEvent extends BaseEntityEvent<Education> {

    /**
     * Whether it succeeded is decided by BaseEntityEvent.isCorrect.
     */
    public GetEducationEvent(Education education, boolean success) {
        super(education, success);
    }
}
