package com.valvitor.syvitro.domain.events;

/**
 * Interfaz que define el evento usado al eliminar un JobExperience en el servidor
 *
 */
public interface IDeleteJobExperienceEvent {
    /**
     * The id may be null, for example when the delete failed.
     */
    public String getJobExperienceId();
    public boolean isSuccessful();
}
