/*
 * Int codes that classify incoming notifications, such as new alert offers, chat messages, app
 * updates and followed companies; the IntDef lets lint reject other ints.
 */
package com.valvitor.syvitro.domain.annotations;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({NotificationType.IgnoreNotification,NotificationType.AlertNewOffers, NotificationType.MatchStatusModified, NotificationType.NewOffersOnRecentSearches,
		NotificationType.ChatNewMessage, NotificationType.UpdateApp, NotificationType.SearchWithFilters,NotificationType.VersionUpdates,NotificationType.DeviceWithoutUse,
        NotificationType.FollowCompany,NotificationType.FollowCompanyGrouped,NotificationType.CompetitorsReport,NotificationType.CvView, NotificationType.GoToUrl})
public @interface NotificationType {
	// Zero is the default value of an int field, so an unset type reads as IgnoreNotification.
	int IgnoreNotification=0;
	int AlertNewOffers=1;
	int MatchStatusModified=2;
	int NewOffersOnRecentSearches=3;
	int ChatNewMessage=4;
	int UpdateApp=5;
	int SearchWithFilters=6;
	int VersionUpdates=7;
	int DeviceWithoutUse=8;
	// The values jump here: 9, 10, 11 and 15 are not in the IntDef list, so lint flags those ints
	// as invalid types.
	int FollowCompany = 12;
	int FollowCompanyGrouped = 13;
	int CompetitorsReport = 14;
	int CvView = 16;
	int GoToUrl = 17;
}
