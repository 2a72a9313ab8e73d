/*
 * Marker interface for bullet resolvers used on report screens.
 */
package com.valvitor.syvitro.app.jobApplication;

public interface IReportBulletResolver extends IBulletResolver {
}
