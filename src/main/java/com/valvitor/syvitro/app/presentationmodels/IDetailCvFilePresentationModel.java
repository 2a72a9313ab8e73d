/*
 * Actions of the CV file detail screen: delete, mark as default, and download.
 */
package com.valvitor.syvitro.app.presentationmodels;

public interface IDetailCvFilePresentationModel extends IPresentationModel {

    void deleteCvFile();

    void setCvFilePrincipal();

    void downloadCvFile();

}
