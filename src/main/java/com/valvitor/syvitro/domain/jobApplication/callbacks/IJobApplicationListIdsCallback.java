/*
 * Empty marker subtype of the paged job application list callback, used for listing ids.
 */
package com.valvitor.syvitro.domain.jobApplication.callbacks;

public interface IJobApplicationListIdsCallback extends IBaseJobApplicationListCallback{
}
