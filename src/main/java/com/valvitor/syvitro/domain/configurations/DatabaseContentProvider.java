/*
 * Gives ActiveAndroid's content provider its database configuration, registering the ORM model
 * classes it should handle, among them candidates, applied job offers, notifications, offer
 * searches, seen offers, user settings and KPI credentials.
 */
package com.valvitor.syvitro.domain.configurations;

import com.activeandroid.Configuration;
import com.activeandroid.content.ContentProvider;
import com.valvitor.syvitro.app.jobApplication.entitiesORM.JobOfferApplied;
import com.valvitor.syvitro.app.notifications.entitiesORM.NotificationReceived;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.app.search.entitiesORM.SeenOffers;
import com.valvitor.syvitro.crosscutting.commons.ModelParcelable;
import com.valvitor.syvitro.domain.infrastructure.OrmModel;
import com.valvitor.syvitro.domain.infrastructure.TruncableModel;
import com.valvitor.syvitro.domain.services.parameters.AppStartKpiCredentials;
import com.valvitor.syvitro.domain.services.parameters.KpiActionCredentials;
import com.valvitor.syvitro.domain.services.parameters.NotificationKpiCredentials;
import com.valvitor.syvitro.domain.users.models.orm.CandidateORM;
import com.valvitor.syvitro.domain.users.models.orm.UserSettingsORM;

public class DatabaseContentProvider extends ContentProvider {

    @Override
    protected Configuration getConfiguration() {
        // ActiveAndroid's ContentProvider asks for this configuration when it sets up the
        // database, so the model list must be complete here.
        final Configuration.Builder builder = new Configuration.Builder(getContext());
        // A model class missing from this list is not registered through this configuration, so
        // each new ORM class needs its own line here.
        builder.addModelClass(CandidateORM.class);
        builder.addModelClass(JobOfferApplied.class);

        builder.addModelClass(ModelParcelable.class);
        builder.addModelClass(NotificationReceived.class);
        builder.addModelClass(NotificationKpiCredentials.class);
        builder.addModelClass(AppStartKpiCredentials.class);
        builder.addModelClass(OfferSearch.class);
        builder.addModelClass(OrmModel.class);
        builder.addModelClass(SeenOffers.class);
        builder.addModelClass(TruncableModel.class);
        builder.addModelClass(UserSettingsORM.class);
        builder.addModelClass(KpiActionCredentials.class);
        // create() bundles the context and the registered classes into the Configuration returned
        // to ActiveAndroid.
        return builder.create();
    }
}
