/*
 * Builder: withViewModel sets the view model, then build maps a parameter to a result.
 */
package com.valvitor.syvitro.app.propertyBuilder;

public interface IViewModelPropertyBuilder<RETURN, VIEW_MODEL, PARAMETER> {
    IViewModelPropertyBuilder withViewModel(VIEW_MODEL viewModel);

    RETURN build(PARAMETER parameter);
}
