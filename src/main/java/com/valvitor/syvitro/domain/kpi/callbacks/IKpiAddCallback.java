/*
 * Retrying callback for KPI requests with a String body; each withKpi overload attaches the
 * credentials of the request being sent, so failure handling can reach them.
 */
package com.valvitor.syvitro.domain.kpi.callbacks;

import com.valvitor.syvitro.domain.services.callbacks.IBaseRetryCallback;
import com.valvitor.syvitro.domain.services.parameters.AppStartKpiCredentials;
import com.valvitor.syvitro.domain.services.parameters.KpiActionCredentials;
import com.valvitor.syvitro.domain.services.parameters.NotificationKpiCredentials;

public interface IKpiAddCallback extends IBaseRetryCallback<String>
{
	void withKpi(NotificationKpiCredentials notificationKpiCredentials);

	void withKpi(AppStartKpiCredentials appStartNotificationCredentials);

	void withKpi(KpiActionCredentials kpiActionCredentials);
}
