/*
 * Contract for objects that produce a string-to-string map of API parameters.
 */
package com.valvitor.syvitro.domain.api.parameters;

import java.util.Map;

public interface IApiParametersMapBuilder {
    Map<String, String> build();
}
