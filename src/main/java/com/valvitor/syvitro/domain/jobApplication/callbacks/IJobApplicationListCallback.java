/*
 * Empty marker subtype of the paged job application list callback, used for listing.
 */
package com.valvitor.syvitro.domain.jobApplication.callbacks;

public interface IJobApplicationListCallback extends IBaseJobApplicationListCallback{
}
