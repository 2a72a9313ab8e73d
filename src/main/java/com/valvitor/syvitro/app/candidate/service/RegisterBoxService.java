/*
 * Keeps the register box presentation model passed through setPresentationModel, replacing any
 * earlier one; checkVisibility and goToRegisterCandidate change no state, so calling them in any
 * order has no effect.
 */
package com.valvitor.syvitro.app.candidate.service;

import com.valvitor.syvitro.app.presentationmodels.IRegisterBoxPresentationModel;

/**
 * Configures the register box.
 */
public class RegisterBoxService implements IRegisterBoxService {

    private IRegisterBoxPresentationModel presentationModel;
    private boolean shouldLaunchMyAccountAfterRegistration;

    /**
     * Creates and instance of {@link RegisterBoxService}.
     */
    public RegisterBoxService() {
    }

    @Override
    public void setPresentationModel(final IRegisterBoxPresentationModel presentationModel) {
        this.presentationModel = presentationModel;
    }

    @Override
    public void checkVisibility() {

    }

    @Override
    public void goToRegisterCandidate() {

    }

}
