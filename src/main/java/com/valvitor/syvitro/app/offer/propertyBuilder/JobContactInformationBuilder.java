/*
 * Fills the contact section of an offer view from an IContactInfo, using one of two presentations.
 * When the contact info asks to be shown in a box, the single email row is hidden and separate
 * email, phone and address rows are shown or hidden per non-empty field. Otherwise only the single
 * email row is used. It shows the real email when a candidate id is stored in settings and a
 * masked one when not. Every view lookup tolerates ids missing from the layout.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import android.view.View;
import android.widget.TextView;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.utils.Utils;
import com.valvitor.syvitro.domain.entities.IContactInfo;

public class JobContactInformationBuilder implements IJobContactInformationBuilder {



    @Override
    public void build(View parentView, IContactInfo contactInfo) {

        // A null parent leaves all views untouched; every helper below dereferences it.
        if (parentView == null)
            return;

        // Null contact info also takes the single-email path, which then clears the email text and
        // hides that row.
        if(contactInfo == null || !contactInfo.showInfoInBox()){
            checkOldEmail(parentView, contactInfo);
            return;
        }

        // Box mode hides the single email row so it does not appear alongside the box.
        setViewVisibility(parentView, R.id.detail_email, false);

        // With all three fields empty the whole box is hidden and its individual rows are left as
        // they were.
        if(StringUtils.isEmpty(contactInfo.getContactEmail())
                && StringUtils.isEmpty(contactInfo.getContactPhone())
                && StringUtils.isEmpty(contactInfo.getContactAddress())) {

            setViewVisibility(parentView, R.id.layout_contact_info, false);

        } else {
            checkEmail(parentView, contactInfo);
            checkPhone(parentView, contactInfo);
            checkAddress(parentView, contactInfo);
            setViewVisibility(parentView, R.id.layout_contact_info, true);
        }
    }


    /**
     * Row visibility follows emptiness, but the text is set regardless, so an empty value still
     * overwrites text left from an earlier build.
     */
    private void checkEmail(View parentView, IContactInfo contactInfo) {
        boolean hasEmail = !StringUtils.isEmpty(contactInfo.getContactEmail());
        setViewVisibility(parentView, R.id.layout_contact_info_email, hasEmail);
        setText(parentView, R.id.text_contact_info_email, contactInfo.getContactEmail());
    }

    /**
     * Masks the email through Utils.getInvisibleEmail when no candidate id is stored; a stored id
     * shows it as is. Example: null contact info or an empty email leaves email empty, so the text
     * is cleared and detail_email is hidden.
     */
    private void checkOldEmail(View parentView, IContactInfo contactInfo) {
        String email = "";
        if(contactInfo != null && !StringUtils.isEmpty(contactInfo.getContactEmail())) {
            if(!StringUtils.isEmpty(App.settingsService.getCandidateId())) {
                email = contactInfo.getContactEmail();
            }
            else {
                email = Utils.getInvisibleEmail(contactInfo.getContactEmail());
            }
        }

        setText(parentView, R.id.EmailEmpresaValue, email);
        setViewVisibility(parentView, R.id.detail_email, !StringUtils.isEmpty(email));
    }

    /**
     * Same pattern as checkEmail, applied to the phone row and its text.
     */
    private void checkPhone(View parentView, IContactInfo contactInfo) {
        boolean hasPhone = !StringUtils.isEmpty(contactInfo.getContactPhone());
        setViewVisibility(parentView, R.id.layout_contact_info_phone, hasPhone);
        setText(parentView, R.id.text_contact_info_phone, contactInfo.getContactPhone());
    }

    private void checkAddress(View parentView, IContactInfo contactInfo) {
        boolean hasAddress = !StringUtils.isEmpty(contactInfo.getContactAddress());
        setViewVisibility(parentView, R.id.layout_contact_info_address, hasAddress);
        setText(parentView, R.id.text_contact_info_address, contactInfo.getContactAddress());
    }

    /**
     * Maps true to VISIBLE and false to GONE, so hidden rows take no space; ids absent from the
     * layout are skipped. The Boolean is unboxed, so it must not be null.
     */
    private void setViewVisibility(View parentView, int id, Boolean visibility) {
        View view = parentView.findViewById(id);
        if (view != null)
            view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    private void setText(View parentView, int id, String text) {
        // The cast assumes the id names a TextView; an id not found returns null and is skipped.
        TextView view = (TextView) parentView.findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }

}
