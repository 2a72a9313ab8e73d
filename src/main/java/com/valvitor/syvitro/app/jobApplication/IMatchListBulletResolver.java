package com.valvitor.syvitro.app.jobApplication;

/**
 * Interface for status bullet resolver
 */
public interface IMatchListBulletResolver extends IBulletResolver {
}
