/*
 * Declares a Hilt entry point on the singleton component, used to inject objects that callers
 * construct themselves. Hilt generates the singleton component so that it implements this
 * interface. Callers get it from the application, typically through
 * EntryPointAccessors.fromApplication, and call the inject overload that matches the object's
 * static type. Each call assigns that object's @Inject fields and methods from the singleton
 * graph, so it must run before any of those members are read. The overloads share nothing except
 * that graph.
 */
package app.di

import com.weldatra.advodroid.activity.FeedWebViewActivity
import com.weldatra.advodroid.activityfeed.paging.FeedsLoadingManager
import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidget
import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidgetSmall
import com.weldatra.advodroid.bottomnav.BottomNavigationManager
import com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver
import com.weldatra.advodroid.events.handlers.ProfileEventsHandler
import com.weldatra.advodroid.events.handlers.SnackBarEventsHandler
import com.weldatra.advodroid.events.handlers.SwitchProgramEventHandler
import com.weldatra.advodroid.preferences.SCPreferencesFragment
import com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler
import com.weldatra.advodroid.upgrade.migrations.Migration0_40500
import com.weldatra.advodroid.util.helpers.ProgramDataHelper
import app.feed2.FeedModelConverter
import app.feed.cards.OnboardingQuestionsCardModel
import app.feed.cards.OnboardingVideoCardModel
import app.feed.cards.question.BaseQuestionCardModel
import app.jobs.feed.FetchFeedItemJob
import app.job.useraction.ImageSubmitJob
import app.job.useraction.LikeContentJob
import app.job.useraction.PostShareJob
import app.job.useraction.ResetUnviewedCounterJob
import app.job.useraction.SubmitAnswerJob
import app.job.useraction.SubmitContentJob
import app.job.useraction.UpdateContentJob
import app.job.useraction.AcknowledgeNotificationJob
import app.job.useraction.UpdateProgramMemberShipJob
import app.job.useraction.AssistantActionJob
import app.job.useraction.ContentBookmarkJob
import app.job.useraction.UploadProfileImageJob
import app.job.useraction.UploadVideoJob
import app.job.useraction.ContentViewedJob
import app.job.useraction.FollowChannelJob
import app.job.useraction.ImageUploadJob
import assistant.jobs.logout.LogoutJob
import app.assistant.inbox.injection.AssistantInboxWidgetFactory
import app.assistant.cards.NotificationItem
import app.assistant.cards.NotificationCard
import app.assistant.search.MessageProcessor as AssistantMessageProcessor
import d.u.a.assistant.AssistantUserActionsHandler
import app.assistant.data2.ResourcesDataSource
import app.assistant.data2.ServicesDataSource
import app.assistant.data2.TodoBoundaryCallback
import app.assistant.data2.AssistantDataSourceFactory
import app.assistant.data2.AssistantPageListDataSource
import app.submit.photo.ContentPickerManager as PhotoPicker
import app.feed.click.FeedCardClickHandler
import app.userprofile.orgchart.OrgChartDataSource
import app.customviews.FeedItemActions
import app.programs.PushTokenRegistrar
import app.analytics.impressions.VisibilityTracker
import app.notification.PushNotificationManager
import app.login.authorization.presenter.AuthorizationPresenter
import app.devicesessionguard.injection.DeviceSessionGuardManager
import app.content.access.ContentAccessPolicy
import app.activityfeed.adapter.FeedAdapter
import app.feed.carousel.CarouselCardListAdapter
import app.feed4.FeedHelper as ActivityFeedHelper
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Member injection for objects that are not created by Hilt.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {

    fun inject(uploadVideoJob: UploadVideoJob)

    fun inject(feedModelConverter: FeedModelConverter)

    fun inject(notificationItem: NotificationItem)

    fun inject(resetUnviewedCounterJob: ResetUnviewedCounterJob)

    /**
     * PhotoPicker is the import alias for ContentPickerManager. The same applies to
     * ActivityFeedHelper and AssistantMessageProcessor further down, so each overload really
     * targets the aliased class.
     */
    fun inject(photoPicker: PhotoPicker)

    fun inject(assistantPageListDataSource: AssistantPageListDataSource)

    fun inject(pushNotificationManager: PushNotificationManager)

    fun inject(acknowledgeNotificationJob: AcknowledgeNotificationJob)

    fun inject(assistantInboxWidget: AssistantInboxWidget)

    fun inject(notificationCard: NotificationCard)

    fun inject(assistantInboxWidgetFactory: AssistantInboxWidgetFactory)

    fun inject(switchProgramEventHandler: SwitchProgramEventHandler)

    fun inject(assistantInboxWidgetSmall: AssistantInboxWidgetSmall)

    fun inject(pushTokenRegistrar: PushTokenRegistrar)

    fun inject(fetchFeedItemJob: FetchFeedItemJob)

    fun inject(imageSubmitJob: ImageSubmitJob)

    fun inject(programDataHelper: ProgramDataHelper)

    /**
     * Calling inject again on the same adapter reassigns every injected field. Singleton-scoped
     * bindings resolve to the same instance again, while unscoped bindings produce fresh objects.
     */
    fun inject(feedAdapter: FeedAdapter)

    fun inject(feedItemActions: FeedItemActions)

    fun inject(feedsLoadingManager: FeedsLoadingManager)

    fun inject(visibilityTracker: VisibilityTracker)

    fun inject(assistantActionJob: AssistantActionJob)

    fun inject(bottomNavigationManager: BottomNavigationManager)

    fun inject(profileEventsHandler: ProfileEventsHandler)

    fun inject(contentViewedJob: ContentViewedJob)

    fun inject(feedCardClickHandler: FeedCardClickHandler)

    fun inject(followChannelJob: FollowChannelJob)

    fun inject(updateProgramMemberShipJob: UpdateProgramMemberShipJob)

    fun inject(postShareJob: PostShareJob)

    fun inject(todoBoundaryCallback: TodoBoundaryCallback)

    fun inject(preferencesFragment: SCPreferencesFragment)

    fun inject(logoutJob: LogoutJob)

    fun inject(onboardingQuestionsCardModel: OnboardingQuestionsCardModel)

    fun inject(uploadProfileImageJob: UploadProfileImageJob)

    fun inject(updateContentJob: UpdateContentJob)

    fun inject(activityFeedHelper: ActivityFeedHelper)

    fun inject(assistantMessageProcessor: AssistantMessageProcessor)

    fun inject(orgChartDataSource: OrgChartDataSource)

    fun inject(baseQuestionCardModel: BaseQuestionCardModel)

    fun inject(assistantDataSourceFactory: AssistantDataSourceFactory)

    fun inject(likeContentJob: LikeContentJob)

    /**
     * Because this entry point lives on the singleton component, the activity can only get
     * singleton-scoped or unscoped bindings here. Anything bound only in activity-level components
     * is unreachable through this call.
     */
    fun inject(feedWebViewActivity: FeedWebViewActivity)

    fun inject(servicesDataSource: ServicesDataSource)

    fun inject(authorizationPresenter: AuthorizationPresenter)

    fun inject(submitContentJob: SubmitContentJob)

    fun inject(submitAnswerJob: SubmitAnswerJob)

    fun inject(onboardingVideoCardModel: OnboardingVideoCardModel)

    fun inject(migration: Migration0_40500)

    fun inject(deviceSessionGuardManager: DeviceSessionGuardManager)

    fun inject(customTabBroadcastReceiver: CustomTabBroadcastReceiver)

    fun inject(resourcesDataSource: ResourcesDataSource)

    fun inject(contentAccessPolicy: ContentAccessPolicy)

    fun inject(carouselCardListAdapter: CarouselCardListAdapter)

    fun inject(baseSubmissionHandler: BaseSubmissionHandler)

    fun inject(imageUploadJob: ImageUploadJob)

    fun inject(snackBarEventsHandler: SnackBarEventsHandler)

    fun inject(assistantUserActionsHandler: AssistantUserActionsHandler)

    fun inject(contentBookmarkJob: ContentBookmarkJob)
}
