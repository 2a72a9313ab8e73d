/*
 * Declares a page model whose one action opens a report.
 */
package com.valvitor.syvitro.app.presentationmodels;

public interface IPageDetailPresentationModel extends IPresentationModel  {
    public void onClickGoToReport();
}
