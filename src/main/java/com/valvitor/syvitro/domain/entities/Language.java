/*
 * Holds one language of a candidate's curriculum, with the language and its level as id/name
 * pairs. Validate throws IllegalArgumentException when an owner id or either key is missing.
 */
package com.valvitor.syvitro.domain.entities;

/**
 * Esta entidad posee la información de un idioma de un candidato.
 */
public class Language implements IEntity {

    //region "Public Fields"

    public String id;
    public String userId;
    public String candidateId;
    public String curriculumId;
    public KeyValuePair<String> language;
    public KeyValuePair<String> languageLevel;

    //endregion

    //region "Public Methods"

    public Language() {
        this.language = new KeyValuePair<>();
        this.languageLevel = new KeyValuePair<>();
    }

    @Override
    public String getListingId() {
        return id;
    }

    @Override
    public String getTextId() {
        return this.id;
    }

    public void  Validate() {
        if (isNotValidEntity()) {
            throw new IllegalArgumentException();
        }
    }

    private boolean isNotValidEntity() {
        boolean isNotValid = true;
        try {
            // A null pair key unboxes with a NullPointerException here; the catch leaves
            // isNotValid true, so the entity counts as invalid.
            isNotValid = !( !isEmptyString(this.userId) && !isEmptyString(this.candidateId) && !isEmptyString(this.curriculumId)
                    && (this.language != null && this.language.getKey() != 0 && this.languageLevel != null
                    && this.languageLevel.getKey() != 0) );
        } catch (Exception e) {

        }
        return isNotValid;
    }

    private boolean isEmptyString(String value) {
        // Treats null, empty and a single space as empty; other whitespace strings count as
        // filled.
        return value == null || value.length() == 0 || value.equals(" ");
    }

    //endregion
}
