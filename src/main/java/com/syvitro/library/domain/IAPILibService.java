/*
 * Declares no methods; it only names a type for API services.
 */
package com.syvitro.library.domain;

public interface IAPILibService {
}
