/*
 * Supplies the match-list drawable ids to BulletResolver, whose comparison logic picks among them.
 */
package com.valvitor.syvitro.app.jobApplication;

import com.valvitor.syvitro.R;

/**
 * Resolver for bullet on match statuses list.
 */
public class MatchListBulletResolver extends BulletResolver implements IMatchListBulletResolver {

	/**
	 * All seven ids are set here; any left unset would stay 0 and clear the bullet background.
	 */
	public MatchListBulletResolver(){
		this.BULLET_APPLIED = R.drawable.circle_tick_white_padding_applied;
		this.BULLET_CV_SEEN = R.drawable.circle_tick_white_padding_seen;
		this.BULLET_IN_PROCESS = R.drawable.circle_tick_white_padding_progress;
		this.BULLET_FINALIST = R.drawable.circle_tick_white_padding_finalist;
		this.BULLET_DISCARDED = R.drawable.circle_tick_white_padding_discarded;
		this.BULLET_OLD = R.drawable.circle_tick_white_padding_off;
		this.BULLET_FUTURE = R.drawable.circle_tick_white_padding_future;
	}
}
