/*
 * Declares one setter handing a view model of type E to the implementer.
 */
package com.valvitor.syvitro.app.propertyBuilder;

public interface IPropertyBuilder<E> {
    void setViewModel(E viewModel);
}
