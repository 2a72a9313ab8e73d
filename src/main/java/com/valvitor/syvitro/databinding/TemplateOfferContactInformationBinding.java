/*
 * Binds a job offer's contact details to a fixed view tree made of a title, a container and three
 * clickable rows for email, phone and address, each holding a text view. Setting the offer marks a
 * dirty bit and requests a rebind. executeBindings later takes a snapshot of the bits, gives each
 * row a visibility based on whether its string is non-null and non-empty, and hides the whole
 * container when the offer neither shows the apply box nor has company contact data. Click
 * listeners are attached on the first full pass and report through _internalCallbackOnClick, which
 * passes the clicked view and the matching contact string to mView's contactClicked.
 */
package com.valvitor.syvitro.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.valvitor.syvitro.R;

/**
 * Implements the generated click Listener so that all three row listeners call back into this one
 * object, told apart by their source id.
 */
public class TemplateOfferContactInformationBinding extends 
	android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

	@Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title layout is found by its resource id, at slot 8; the other slots are filled
        // from binding tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_contact_title, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout layoutContactInfo;
    @NonNull
    public final android.widget.LinearLayout layoutContactInfoAddress;
    @NonNull
    public final android.widget.LinearLayout layoutContactInfoEmail;
    @NonNull
    public final android.widget.LinearLayout layoutContactInfoPhone;
    @NonNull
    public final android.widget.LinearLayout layoutContactTitle;
    @NonNull
    private final android.widget.TextView textContactTitle;
    @NonNull
    public final android.widget.TextView textContactInfoAddress;
    @NonNull
    public final android.widget.TextView textContactInfoEmail;
    @NonNull
    public final android.widget.TextView textContactInfoPhone;
    // variables
    @Nullable
    private com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseContactData mView;
    @Nullable
    private com.valvitor.syvitro.data.entities.JobOffer mOffer;
    @Nullable
    private com.valvitor.syvitro.data.entities.JobApplication mApply;
    /**
     * Pending-work bits: 0x1 view changed, 0x2 offer changed, 0x8 full rebind, which also attaches
     * the click listeners. Higher bits are added only inside executeBindings to record which side
     * of a condition was taken. The field starts with every bit set, and the constructor's call to
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mAddressClickListener;
    @Nullable
    private final android.view.View.OnClickListener mPhoneClickListener;
    @Nullable
    private final android.view.View.OnClickListener mEmailClickListener;

    public TemplateOfferContactInformationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots, indices 0 to 8, one per view the layout exposes to this binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.layoutContactInfo = (android.widget.LinearLayout) bindings[0];
        // Views reached through binding tags have those tags cleared once they are mapped.
        this.layoutContactInfo.setTag(null);
        this.layoutContactInfoAddress = (android.widget.LinearLayout) bindings[5];
        this.layoutContactInfoAddress.setTag(null);
        this.layoutContactInfoEmail = (android.widget.LinearLayout) bindings[1];
        this.layoutContactInfoEmail.setTag(null);
        this.layoutContactInfoPhone = (android.widget.LinearLayout) bindings[3];
        this.layoutContactInfoPhone.setTag(null);
        // The title layout was found by its id, so its tag is left as it is.
        this.layoutContactTitle = (android.widget.LinearLayout) bindings[8];
        this.textContactTitle = (android.widget.TextView) bindings[7];
        this.textContactTitle.setTag(null);
        this.textContactInfoAddress = (android.widget.TextView) bindings[6];
        this.textContactInfoAddress.setTag(null);
        this.textContactInfoEmail = (android.widget.TextView) bindings[2];
        this.textContactInfoEmail.setTag(null);
        this.textContactInfoPhone = (android.widget.TextView) bindings[4];
        this.textContactInfoPhone.setTag(null);
        setRootTag(root);
        // listeners
        mAddressClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        mPhoneClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        mEmailClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first binding pass, which sets every visibility and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them, so only the full-rebind bit is
                // pending afterwards.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, including one from setView alone, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Known variable ids go to their setters; any other id returns false, so the caller knows
        // this layout has no such variable.
        boolean variableSet = true;
        if (93 == variableId) {
            setView((com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseContactData) variable);
        }
        else if (60 == variableId) {
            setOffer((com.valvitor.syvitro.data.entities.JobOffer) variable);
        }
        else if (7 == variableId) {
        	setApply((com.valvitor.syvitro.data.entities.JobApplication) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1. No displayed value depends on mView, so this only changes where later clicks
     * are reported.
     */
    public void setView(@Nullable com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseContactData View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    @Nullable
    public com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseContactData getView() {
        return mView;
    }
    /**
     * Marks bit 0x2, which makes the next pass recompute every visibility and text from the new
     * offer.
     */
    public void setOffer(@Nullable com.valvitor.syvitro.data.entities.JobOffer Offer) {
        this.mOffer = Offer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Nullable
    public com.valvitor.syvitro.data.entities.JobOffer getOffer() {
        return mOffer;
    }
    /**
     * Stores the reference only; unlike the other two setters, it neither marks a dirty bit nor
     * requests a rebind.
     */
    public void setApply (@Nullable com.valvitor.syvitro.data.entities.JobApplication Apply) {
    	this.mApply = Apply;
    }
    @Nullable
    public com.valvitor.syvitro.data.entities.JobApplication getApply() {
    	return mApply;
    }

    /**
     * The constructor registers zero observed fields with the base class, so there is no field
     * change to handle, and false requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A setter that runs during this pass then
        // marks new bits for the next pass, and they are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean OfferNoCompanyContactData = false;
        boolean OfferShowNeedApplyBox = false;
        int OfferContactInfoVisibility = 0;
        boolean OfferHasCompanyContactData = false;
        int OfferAddressVisibility = 0;
        com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseContactData View = mView;
        int OfferNeedApplyVisibility = 0;
        com.valvitor.syvitro.data.entities.JobOffer Offer = mOffer;
        boolean OfferAddressNotNull = false;
        boolean OfferEmailNotNull = false;
        boolean OfferPhoneNotNull = false;
        java.lang.String OfferGetContactPhone = null;
        java.lang.String OfferGetContactEmail = null;
        boolean OfferHideNeedApplyBox = false;
        boolean OfferAddressEmpty = false;
        java.lang.String OfferGetContactAddress = null;
        int OfferPhoneVisibility = 0;
        int OfferEmailVisibility = 0;
        boolean OfferPhoneNotEmpty = false;
        boolean OfferEmailNotEmpty = false;
        boolean OfferEmailEmpty = false;
        boolean OfferAddressNotEmpty = false;
        boolean OfferPhoneEmpty = false;

        // 0xa is 0x2|0x8, so the offer-derived values are recomputed after setOffer or
        // invalidateAll but not after setView alone.
        if ((dirtyFlags & 0xaL) != 0) {

            // A null offer leaves all three strings null and showNeedApplyBox false, and the steps
            // below then hide every row.
            if (Offer != null) {
                OfferShowNeedApplyBox = Offer.showNeedApplyBox;
                OfferGetContactPhone = Offer.getContactPhone();
                OfferGetContactEmail = Offer.getContactEmail();
                OfferGetContactAddress = Offer.getContactAddress();
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (OfferShowNeedApplyBox) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            // read Offer.showNeedApplyBox ? View.VISIBLE : View.GONE
            OfferNeedApplyVisibility =
                ((OfferShowNeedApplyBox)?(android.view.View.VISIBLE):(android.view.View.GONE));
            // read !Offer.showNeedApplyBox
            OfferHideNeedApplyBox = !OfferShowNeedApplyBox;
            // read Offer.contactPhone != null
            OfferPhoneNotNull = (OfferGetContactPhone)!=(null);
            // read Offer.contactEmail != null
            OfferEmailNotNull = (OfferGetContactEmail)!=(null);
            // read Offer.contactAddress != null
            OfferAddressNotNull = (OfferGetContactAddress)!=(null);

            // Bit 0x80 means the apply box is hidden. The block at 246 uses it so that
            // hasCompanyContactData is called only when its answer matters.
            if ((dirtyFlags & 0xaL) != 0) {
                if (OfferHideNeedApplyBox) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (OfferPhoneNotNull) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (OfferEmailNotNull) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (OfferAddressNotNull) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }
        // With the apply box shown, the container stays visible whatever this method returns, so
        // it is skipped. Example: a null offer gives hide=true, this block runs,
        // OfferHasCompanyContactData stays false, and the container ends up GONE.
        if ((dirtyFlags & 0x80L) != 0) {

            if (Offer != null) {
                // read Offer.hasCompanyContactData()
                OfferHasCompanyContactData = Offer.hasCompanyContactData();
            }

            // read !Offer.hasCompanyContactData()
            OfferNoCompanyContactData = !OfferHasCompanyContactData;
        }
        // Runs only when the address is non-null, so isEmpty is never called on null. Otherwise
        // OfferAddressNotEmpty stays false, and the null check below gives false anyway.
        if ((dirtyFlags & 0x200000L) != 0) {

            if (OfferGetContactAddress != null) {
                OfferAddressEmpty = OfferGetContactAddress.isEmpty();
            }

            // read !Offer.contactAddress.isEmpty()
            OfferAddressNotEmpty = !OfferAddressEmpty;
        }
        // Same guard as the address: isEmpty is reached only for a non-null email.
        if ((dirtyFlags & 0x8000L) != 0) {

            if (OfferGetContactEmail != null) {
                OfferEmailEmpty = OfferGetContactEmail.isEmpty();
            }

            // read !Offer.contactEmail.isEmpty()
            OfferEmailNotEmpty = !OfferEmailEmpty;
        }
        // Same guard again, for the phone string.
        if ((dirtyFlags & 0x2000L) != 0) {

            if (OfferGetContactPhone != null) {
                OfferPhoneEmpty = OfferGetContactPhone.isEmpty();
            }

            // read !Offer.contactPhone.isEmpty()
            OfferPhoneNotEmpty = !OfferPhoneEmpty;
        }
        // The container is hidden only when both the apply box is hidden and the offer has no
        // company contact data. Example: showNeedApplyBox=false with hasCompanyContactData()=false
        // gives GONE, and showNeedApplyBox=true gives VISIBLE whatever the contact data.
        if ((dirtyFlags & 0xaL) != 0) {

            // read !Offer.showNeedApplyBox ? !Offer.hasCompanyContactData() : false
            boolean OfferHideContactInfo = ((OfferHideNeedApplyBox)?(OfferNoCompanyContactData):(false));
            // read Offer.contactPhone != null ? !Offer.contactPhone.isEmpty() : false
            boolean OfferHasPhone = ((OfferPhoneNotNull)?(OfferPhoneNotEmpty):(false));
            // read Offer.contactEmail != null ? !Offer.contactEmail.isEmpty() : false
            boolean OfferHasEmail = ((OfferEmailNotNull)?(OfferEmailNotEmpty):(false));
            // read Offer.contactAddress != null ? !Offer.contactAddress.isEmpty() : false
            boolean OfferHasAddress = ((OfferAddressNotNull)?(OfferAddressNotEmpty):(false));

            if ((dirtyFlags & 0xaL) != 0) {
                if (OfferHideContactInfo) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (OfferHasPhone) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (OfferHasEmail) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (OfferHasAddress) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            // Each row is VISIBLE only for a non-null, non-empty string. Example: a phone of ""
            // passes the null check, isEmpty is true, OfferHasPhone is false, and the phone row is
            // GONE, while a one-character phone string would make it VISIBLE.
            OfferContactInfoVisibility =
                ((OfferHideContactInfo)?(android.view.View.GONE):(android.view.View.VISIBLE));
            OfferPhoneVisibility =
                ((OfferHasPhone)?(android.view.View.VISIBLE):(android.view.View.GONE));
            OfferEmailVisibility =
                ((OfferHasEmail)?(android.view.View.VISIBLE):(android.view.View.GONE));
            OfferAddressVisibility =
                ((OfferHasAddress)?(android.view.View.VISIBLE):(android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // All views are written together after every value is computed, and only when the
            // offer changed or a full rebind is pending.
            this.layoutContactInfo.setVisibility(OfferContactInfoVisibility);
            this.layoutContactInfoAddress.setVisibility(OfferAddressVisibility);
            this.layoutContactInfoEmail.setVisibility(OfferEmailVisibility);
            this.layoutContactInfoPhone.setVisibility(OfferPhoneVisibility);
            // The title follows showNeedApplyBox directly and does not depend on any contact data.
            this.textContactTitle.setVisibility(OfferNeedApplyVisibility);
            // Each text view gets its raw string even when its row was just hidden, so the text
            // always matches the current offer.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textContactInfoAddress, OfferGetContactAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textContactInfoEmail, OfferGetContactEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textContactInfoPhone, OfferGetContactPhone);
        }
        // The listener objects are final and never change, so they are attached only on a full
        // rebind and not after each offer change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.layoutContactInfoAddress.setOnClickListener(mAddressClickListener);
            this.layoutContactInfoEmail.setOnClickListener(mEmailClickListener);
            this.layoutContactInfoPhone.setOnClickListener(mPhoneClickListener);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads mOffer and mView into locals, so a setter running at the same moment
        // cannot swap either one between its null check and its use.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Offer
                com.valvitor.syvitro.data.entities.JobOffer Offer = mOffer;
                // boolean
                boolean ViewNull = false;
                // View
                com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseContactData View = mView;
                // View != null
                ViewNull = (View) != (null);

                // The click does nothing when either the callback target or the offer is missing.
                if (ViewNull) {
                    // boolean
                    boolean OfferNull = false;
                    // Offer != null
                    OfferNull = (Offer) != (null);

                    if (OfferNull) {
                        // getContactEmail
                        java.lang.String OfferGetContactEmail = Offer.getContactEmail();

                        // Source id 1 is the email row, so the current email string is passed,
                        // which may be empty.
                        View.contactClicked(callbackArg_0, OfferGetContactEmail);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Offer
                com.valvitor.syvitro.data.entities.JobOffer Offer = mOffer;
                // boolean
                boolean ViewNull = false;
                // View
                com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseContactData View = mView;
                // View != null
                ViewNull = (View) != (null);

                if (ViewNull) {
                    // boolean
                    boolean OfferNull = false;
                    // Offer != null
                    OfferNull = (Offer) != (null);

                    if (OfferNull) {
                        // getContactPhone
                        java.lang.String OfferGetContactPhone = Offer.getContactPhone();

                        // Source id 2 is the phone row. The offer is read again at click time, so
                        // a phone that changed since the last binding pass is still reported as
                        // its newest value.
                        View.contactClicked(callbackArg_0, OfferGetContactPhone);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Offer
                com.valvitor.syvitro.data.entities.JobOffer Offer = mOffer;
                // boolean
                boolean ViewNull = false;
                // View
                com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseContactData View = mView;
                // View != null
                ViewNull = (View) != (null);

                if (ViewNull) {
                    // boolean
                    boolean OfferNull = false;
                    // Offer != null
                    OfferNull = (Offer) != (null);

                    if (OfferNull) {
                        // getContactAddress
                        java.lang.String OfferGetContactAddress = Offer.getContactAddress();

                        // Source id 3 is the address row, reported through the same contactClicked
                        // call as the other two rows.
                        View.contactClicked(callbackArg_0, OfferGetContactAddress);
                    }
                }
                break;
            }
        }
    }

    // Static Methods
    @NonNull
    public static com.valvitor.syvitro.databinding.TemplateOfferContactInformationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.valvitor.syvitro.databinding.TemplateOfferContactInformationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding, attaching it to root only
        // when attachToRoot is true.
        return (com.valvitor.syvitro.databinding.TemplateOfferContactInformationBinding)android.databinding.DataBindingUtil.<TemplateOfferContactInformationBinding>inflate(inflater, com.valvitor.syvitro.R.layout.template_offer_contact_information, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.valvitor.syvitro.databinding.TemplateOfferContactInformationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the layout parameters of the root view come from the
        // layout alone.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.valvitor.syvitro.databinding.TemplateOfferContactInformationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and then checks the root tag through bind.
        return bind(inflater.inflate(com.valvitor.syvitro.R.layout.template_offer_contact_information, null, false), bindingComponent);
    }
    @NonNull
    public static com.valvitor.syvitro.databinding.TemplateOfferContactInformationBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.valvitor.syvitro.databinding.TemplateOfferContactInformationBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binding tags on the root confirm that the view came from this layout. A view from any
        // other layout, or one with no tag, makes this throw instead of mapping the wrong slots.
        if (!"layout/template_offer_contact_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.valvitor.syvitro.databinding.TemplateOfferContactInformationBinding(bindingComponent, view);
    }

}
