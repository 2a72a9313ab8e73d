/*
 * String list type whose exact class KinesisEvent stores as string-list values.
 */
package com.valvitor.syvitro.domain.kinesis.entities;

import java.util.ArrayList;
import java.util.Collection;

public class StringArrayList extends ArrayList<String> {
    /**
     * ArrayList's copy constructor copies the given elements, so later changes to the source
     * collection do not affect this list.
     */
    public StringArrayList(Collection<String> elements) {
        super(elements);
    }
}
