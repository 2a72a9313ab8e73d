/*
 * Holds whether an ad should be shown and its load state, which starts as NOT_LOADED and is read
 * through three predicates, one for each AdStatus value.
 */
package com.valvitor.syvitro.domain.ads.entities;

public class EntityWithAd {
	
	private boolean hasAd = false;
	private int adLoadStatus = AdStatus.NOT_LOADED;
	

	public void showAd(boolean hasAd) {
		this.hasAd = hasAd;
	}
	public boolean hasAd() {
		return hasAd;
	}

	/**
	 * Any int is accepted at runtime; a value outside AdStatus makes all three predicates below
	 * return false.
	 */
	public void setAdStatus(@AdStatus int status){
		this.adLoadStatus = status;
	}
	public boolean isAdLoaded(){
		return adLoadStatus == AdStatus.LOAD_SUCCESSFULL;
	}
	public boolean isAdNotLoaded(){
		return adLoadStatus == AdStatus.NOT_LOADED;
	}
	public boolean isAdLoadFailed(){
		return adLoadStatus == AdStatus.LOAD_FAILED;
	}

}
