/*
 * Lets flow lists stamp an element's id onto the inflated tag view.
 */
package com.valvitor.syvitro.app.layout.flowList;

public interface ITagView {
    String getTagId();

    void setTagId(String tagId);
}
