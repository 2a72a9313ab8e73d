/*
 * Wraps a key/value pair as a skill entity with its own id. The accessors read and write the inner
 * pair, and the listing and text ids are both the key turned into a string. clean empties the id
 * and swaps in a new pair.
 */
package com.valvitor.syvitro.domain.entities;

import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

public class Skill implements IEntity {
    public String id;
    public KeyValuePair<String> skill = new KeyValuePair<>();

    public Skill() {
    }

    public void setValue(String value) {
        skill.setValue(value);
    }

    public boolean hasValue() {
        return !ValidationParams.isEmptyString(getValue());
    }

    public String getValue() {
        return skill.getValue();
    }

    public void setKey(Integer key) {
        skill.setKey(key);
    }

    public Integer getKey() {
        return skill.getKey();
    }

    public boolean isValid() {
        // Only null checks; hasValue instead goes through ValidationParams.isEmptyString, so the
        // two can disagree.
        return skill != null && skill.getKey() != null && skill.getValue() != null;
    }

    @Override
    public String getListingId() {
        return getTextId();
    }

    @Override
    public String getTextId() {
        // A null key becomes the text "null", because String.valueOf(Object) is called.
        return String.valueOf(getKey());
    }

    public void clean() {
        id = "";
        skill = new KeyValuePair<>();
    }
}
