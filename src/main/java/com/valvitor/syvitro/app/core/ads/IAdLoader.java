/*
 * A full ad loader; it adds nothing to the base loader contract.
 */
package com.valvitor.syvitro.app.core.ads;

public interface IAdLoader extends IBaseAdLoader {
}
