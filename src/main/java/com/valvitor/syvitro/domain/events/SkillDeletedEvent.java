/*
 * Carries the tag id of a skill that was deleted, stored as given.
 */
package com.valvitor.syvitro.domain.events;

public class SkillDeletedEvent {
    private String tagId;
    public SkillDeletedEvent(String tagId) {
        this.tagId = tagId;
    }

    public String getTagId() {
        return tagId;
    }
}
