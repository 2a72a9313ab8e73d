/*
 * Carries the outcome of a curriculum fetch to event bus subscribers. It pairs the loaded
 * curriculum, which may be null, with a success flag.
 */
package com.valvitor.syvitro.domain.services.curriculum;

import com.valvitor.syvitro.data.entities.Curriculum;

public class CurriculumLoadedEvent {

    private Curriculum curriculum;
    private boolean isLoadedSuccessfully;

    public CurriculumLoadedEvent(Curriculum curriculum, boolean isLoadedSuccessfully){
        this.curriculum = curriculum;
        this.isLoadedSuccessfully = isLoadedSuccessfully;
    }

    public Curriculum getCurriculum() {
        return curriculum;
    }

    /**
     * Both conditions must hold, so new CurriculumLoadedEvent(null, true) still reports false.
     */
    public boolean isLoadedSuccessfully(){
        return curriculum!=null && isLoadedSuccessfully;
    }
}
