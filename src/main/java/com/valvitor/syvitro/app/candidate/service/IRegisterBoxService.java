package com.valvitor.syvitro.app.candidate.service;

import com.valvitor.syvitro.app.presentationmodels.IRegisterBoxPresentationModel;

/**
 * Service used to configure the register box.
 */
public interface IRegisterBoxService {
    /**
     * Must be called before the other methods, which work against this model.
     */
    void setPresentationModel(IRegisterBoxPresentationModel presentationModel);
    void checkVisibility();
    void goToRegisterCandidate();
}
