/*
 * Implements the post interactor contract with empty presenter binding and cancellation.
 */
package com.valvitor.syvitro.app.screens.company.pictures

class PostPicturesCompanyInteractorImpl: PicturesCompanyMVP.PostPicturesCompanyInteractor {
    override fun bindPresenter(presenter: PicturesCompanyMVP.PictureCompanyPresenter?) {}

    override fun cancelTasks() {}
}
