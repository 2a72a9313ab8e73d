/*
 * Base for builders of API parameter maps, giving subclasses a helper that skips blank values.
 */
package com.valvitor.syvitro.domain.api.parameters;

import java.util.Map;

abstract public class ApiParametersMapBuilder implements IApiParametersMapBuilder {
    /**
     * Null and empty values are skipped, so tryPut(map, "q", "") leaves the map unchanged and
     * keeps any earlier value under "q".
     */
    protected void tryPut(Map<String, String> map, String key, String value) {
        if (value != null && !value.equals("")) {
            map.put(key, value);
        }
    }
}
