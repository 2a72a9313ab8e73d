/*
 * Retrofit callback for a String reply that is given a list position beforehand.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import retrofit.Callback;

public interface IMatchDiscardedCallback extends Callback<String> {

    void setPosition(int position);
}
