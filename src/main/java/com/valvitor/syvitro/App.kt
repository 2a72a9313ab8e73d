package com.valvitor.syvitro

import android.arch.lifecycle.ProcessLifecycleOwner
import com.facebook.react.ReactInstanceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.syvitro.library.app.AppLibrary
import com.syvitro.library.crosscutting.EventBus
import com.syvitro.library.crosscutting.listeners.IEventBusListener
import com.valvitor.syvitro.app.jobApplication.listeners.JobApplicationListIdsEventListener
import com.valvitor.syvitro.app.jobApplication.listeners.JobOffersAppliedIdsEventListener
import com.valvitor.syvitro.app.listeners.OnApplicationStartedEvent
import com.valvitor.syvitro.app.listeners.PublisherExceptionEventListener
import com.valvitor.syvitro.app.listeners.TrackingServiceListener
import com.valvitor.syvitro.app.services.ApplicationStarterService
import com.valvitor.syvitro.app.services.EventsListenerService
import com.valvitor.syvitro.app.services.TrackingService
import com.valvitor.syvitro.app.services.kinesis.KinesisService
import com.valvitor.syvitro.app.services.kpi.KpiService
import com.valvitor.syvitro.crosscutting.MyBuildConfig
import com.valvitor.syvitro.crosscutting.settings.CleanOldSettings
import com.valvitor.syvitro.crosscutting.settings.ISettingsService
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.crosscutting.utils.AppLifecycleObserver
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.domain.kinesis.interfaces.IKinesisService
import com.valvitor.syvitro.domain.services.AuthenticationService
import com.valvitor.syvitro.kotlin.services.installReferrer.InstallReferrerService
import com.valvitor.syvitro.kotlin.services.launchOrigins.LaunchOriginService
import com.valvitor.syvitro.modules.CustomReactPackage

/**
 * The application: builds the shared services that the rest of the code reads as statics, and
 * registers the app's bus listeners before the first activity starts.
 */
class App : AppLibrary() {

    /** Literals fetched once per session (legal texts), keyed by name. */
    @JvmField
    val sessionVars = HashMap<String, String>()

    private lateinit var trackingService: TrackingService

    override fun onCreate() {
        context = this
        settingsService = SettingsService.getInstance(this)
        restClient = RestClient.getInstance(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        kpiService = KpiService()
        kinesisService = KinesisService()
        launchOriginService = LaunchOriginService()
        authenticationService = AuthenticationService.getInstance(this)
        trackingService = TrackingService()
        mReactInstanceManager = ReactInstanceManager.builder()
                .setApplication(this)
                .addPackage(CustomReactPackage())
                .build()
        CleanOldSettings.getInstance(this).clearIfNeeded()
        super.onCreate()
    }

    override fun onAppCreated() {
        super.onAppCreated()
        EventBus.getInstance().register(ApplicationStarterService(this).apply { setApplicationStartedForFirstTime() })
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
        InstallReferrerService(this)
        InitInstantiationProcess // first access pre-loads the logged candidate's data
    }

    override fun getEventsListener(): ArrayList<IEventBusListener> = arrayListOf(
            EventsListenerService(this),
            trackingService,
            TrackingServiceListener(this),
            OnApplicationStartedEvent(this),
            PublisherExceptionEventListener(),
            JobOffersAppliedIdsEventListener(),
            JobApplicationListIdsEventListener())

    override fun isDebug(): Boolean = MyBuildConfig.getInstance().isDebug

    /** Drops the cached legal literals, so they are fetched again. */
    fun deleteLiteralsLegal() {
        sessionVars.remove("legal_conditions")
        sessionVars.remove("privacy_policy")
        sessionVars.remove("review_legal")
    }

    companion object {
        @JvmStatic
        lateinit var context: App
        lateinit var settingsService: ISettingsService
        lateinit var restClient: RestClient
        lateinit var firebaseAnalytics: FirebaseAnalytics
        lateinit var kpiService: KpiService
        lateinit var kinesisService: IKinesisService
        lateinit var launchOriginService: LaunchOriginService
        lateinit var authenticationService: AuthenticationService
        lateinit var mReactInstanceManager: ReactInstanceManager
        var hasToAnimateOfferDetailPager = true
        @JvmField
        var userSettingsAlreadyRetrieved = false

        @JvmStatic
        fun track(category: String, action: String) = track(category, action, "")

        @JvmStatic
        fun track(category: String, action: String, label: String) =
                context.trackingService.sendEventTrack(category, action, label)

        @JvmStatic
        fun rawLabelMailTrack(action: String, label: String?) =
                context.trackingService.sendEventTrackWithRawLabel("E-mail push", action, label)

        @JvmStatic
        fun hitTrack(url: String) = context.trackingService.sendHitTrack(url)
    }
}
