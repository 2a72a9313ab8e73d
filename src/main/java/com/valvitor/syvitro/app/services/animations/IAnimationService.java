/*
 * Declares no methods; AnimationService implements it without adding any behaviour.
 */
package com.valvitor.syvitro.app.services.animations;

public interface IAnimationService {

}
