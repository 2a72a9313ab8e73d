/*
 * Declares saving a collection of skill strings for a candidate's curriculum, on a service that
 * also emits events.
 */
package com.valvitor.syvitro.domain.services.curriculum.skills;

import com.syvitro.library.crosscutting.IEventEmitter;

import java.util.Collection;

public interface ISkillSaveService extends IEventEmitter {
    void save(String candidateId, String curriculumId, Collection<String> skills);
}
