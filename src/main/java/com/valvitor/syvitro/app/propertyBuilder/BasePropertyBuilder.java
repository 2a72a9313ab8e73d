/*
 * Stores the view model passed to withViewModel and returns itself for chaining, leaving build to
 * subclasses.
 */
package com.valvitor.syvitro.app.propertyBuilder;

public abstract class BasePropertyBuilder<RETURN, VIEW_MODEL, PARAMETER>
        implements IViewModelPropertyBuilder<RETURN, VIEW_MODEL, PARAMETER> {

    protected VIEW_MODEL viewModel;

    @Override
    public IViewModelPropertyBuilder withViewModel(VIEW_MODEL viewModel) {
        this.viewModel = viewModel;
        return this;
    }
}
