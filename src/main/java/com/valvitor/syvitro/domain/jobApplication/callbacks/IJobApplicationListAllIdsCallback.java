/*
 * Empty marker subtype of the paged job application list callback.
 */
package com.valvitor.syvitro.domain.jobApplication.callbacks;

public interface IJobApplicationListAllIdsCallback extends IBaseJobApplicationListCallback {
}
