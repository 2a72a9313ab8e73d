/*
 * Adds no members to IAppConfiguration; it only gives the job list configuration its own type.
 */
package com.valvitor.syvitro.domain.configurations;

public interface IJobListNewOffersConfiguration extends IAppConfiguration {

}
