/*
 * Implements the method-free animation interface with only a no-argument constructor, adding
 * nothing.
 */
package com.valvitor.syvitro.app.services.animations;

public class AnimationService implements IAnimationService{
	
	public AnimationService(){}
	
}
