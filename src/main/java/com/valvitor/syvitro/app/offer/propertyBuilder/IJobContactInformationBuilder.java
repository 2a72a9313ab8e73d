/*
 * Contract for filling contact-information views under a parent view from contact data.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import android.view.View;

import com.valvitor.syvitro.domain.entities.IContactInfo;

public interface IJobContactInformationBuilder {

    void build(View parentView, IContactInfo contactInfo);
}
