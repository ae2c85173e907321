/*
 * Defines the per-activity subcomponent used for injection by activities, and by the fragments and
 * views under them. It implements one entry-point or injector interface per listed screen, so each
 * screen reaches its bindings by casting the component to its own interface. It is created from
 * ActivityRetainedScopedComponent through ActivityBindingModule. In turn it creates
 * FragmentScopedComponent and ViewScopedComponent through FragmentBindingModule and
 * ViewBindingModule. Bindings marked ActivityScoped exist once per instance of this component.
 */
package app.consent;

import app.di.activity.AssetsLoadingEntryPoint;
import app.di.activity.CommentsWebViewEntryPoint;
import app.di.activity.LauncherEntryPoint;
import app.di.activity.MainEntryPoint;
import app.di.activity.SuperEntryPoint;
import app.di.activity.WelcomeEntryPoint;
import app.assistant.AssistantContentEntryPoint;
import app.assistant.AssistantExploreEntryPoint;
import app.channel.di.ChannelFeedActivityEntryPoint;
import app.contentlist.ContentListEntryPoint;
import app.customviews.SliderImageViewEntryPoint;
import app.deeplinking.hilt.DeepLinkingActivityInjector;
import app.deeplinking.hilt.DeeplinkHandlerInjector;
import app.devicesessionguard.injection.DeviceSessionGuardEntryPoint;
import d.u.a.g1.ExploreActivityEntryPoint;
import app.login.LoginBootStrapComponent;
import app.login.authentication.LoginActivityComponent;
import app.login.authorization.hilt.AuthorizationActivityEntryPoint;
import d.u.a.m1.login.hilt.LoginActivityEntryPoint;
import app.programlist.MultitenantProgramListEntryPoint;
import app.programlist.ProgramListEntryPoint;
import app.note.injection.NoteActivityEntryPoint;
import app.mobile.core.player.base.VideoPlayerActivityEntryPoint;
import app.submit.di.ActivityEditArticleInjector;
import app.submit.di.SubmitContentActivityEntryPoint;
import app.submit.channel.ChannelsSelectionActivityInjector;
import app.submitcontent.entrypoint.CropActivityEntryPoint;
import app.share.di.ShareActivityEntryPoint;
import app.consent.userprofile.UserProfileEntryPoint;
import app.consent.userprofile.UserProfileActivityEntryPoint;
import app.consent.userprofile.UserProfileBindingEntryPoint;
import app.userprofile.orgchart.OrgChartActivityEntryPoint;
import app.consent.settings.di.SettingsEntryPoint;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * These modules supply the activity bindings, the default view-model factories and the builders
 * for the child components. Removing FragmentBindingModule or ViewBindingModule would leave
 * fragments or views under these activities with no component builder.
 */
@Subcomponent(
    modules = {
        HiltWrapper_ActivityModule.class,
        HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
        FragmentBindingModule.class,
        ViewBindingModule.class
    }
)
@ActivityScoped
public abstract class ActivityScopedComponent implements AssetsLoadingEntryPoint,
    CommentsWebViewEntryPoint,
    LauncherEntryPoint,
    MainEntryPoint,
    SuperEntryPoint,
    WelcomeEntryPoint,
    AssistantContentEntryPoint,
    AssistantExploreEntryPoint,
    ChannelFeedActivityEntryPoint,
    ContentListEntryPoint,
    SliderImageViewEntryPoint,
    DeepLinkingActivityInjector,
    DeeplinkHandlerInjector,
    DeviceSessionGuardEntryPoint,
    ExploreActivityEntryPoint,
    LoginBootStrapComponent,
    LoginActivityComponent,
    AuthorizationActivityEntryPoint,
    LoginActivityEntryPoint,
    MultitenantProgramListEntryPoint,
    ProgramListEntryPoint,
    NoteActivityEntryPoint,
    VideoPlayerActivityEntryPoint,
    ActivityEditArticleInjector,
    SubmitContentActivityEntryPoint,
    ChannelsSelectionActivityInjector,
    CropActivityEntryPoint,
    ShareActivityEntryPoint,
    UserProfileEntryPoint,
    UserProfileActivityEntryPoint,
    UserProfileBindingEntryPoint,
    OrgChartActivityEntryPoint,
    SettingsEntryPoint,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent {
  // ActivityBindingModule binds this type to ActivityComponentBuilder. The activity component
  // manager obtains it through the ActivityComponentBuilderEntryPoint that the parent
  // ActivityRetainedScopedComponent implements.
  @Subcomponent.Builder
  public interface Builder extends ActivityComponentBuilder {
  }
}
