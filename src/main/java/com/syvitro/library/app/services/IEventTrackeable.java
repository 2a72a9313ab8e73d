package com.syvitro.library.app.services;

import com.syvitro.library.app.events.TrackingEvent;

//region Interface IEventTrackeable
public interface IEventTrackeable {

	//region Methods
	void sendEventTrack(TrackingEvent trackingEvent);

	//endregion
}
//endregion
