/*
 * Per-fragment subcomponent that the listed fragments, dialogs and bottom sheets cast to their own
 * entry-point or injector interface to get their dependencies. It is a child of
 * ActivityScopedComponent, reached through FragmentBindingModule, so fragment bindings can also
 * draw on activity, activity-retained and singleton bindings. Bindings marked FragmentScoped exist
 * once per instance of this component.
 */
package app.consent;

import app.auth.hilt.PasswordLoginFragmentComponent;
import app.feed.filters.injection.FeedsFragmentEntryPoint;
import app.consent.assistantfeatures.inboxlist.InboxFragmentComponent;
import app.submit.di.SubmissionStatsFragmentEntryPoint;
import app.share.item.menu.BottomSheetMenuEntryPoint;
import app.userprofile.di.NewEditUserProfileFragmentEntryPoint;
import app.userprofile.di.NewUserProfileFragmentEntryPoint;
import app.assistant.explore.di.ExploreFragmentInjector;
import app.assistant.inbox.InboxFragmentEntryPoint;
import app.assistant.landing.LandingFragmentEntryPoint;
import app.consent.assistant.AssistantFragmentEntryPoint;
import app.assistant.search.AllCommandsFragment_GeneratedInjector;
import app.assistant.search.AssistantSearchFragment_GeneratedInjector;
import app.likes.di.LikesListFragmentComponent;
import app.deeplinking.hilt.ContentDeepLinkDialogFragmentInjector;
import app.login.hilt.LoginRegistrationComponent;
import d.u.a.m1.login.fragment.RegistrationFragmentEntryPoint;
import app.preferences.injection.MainMenuFragmentEntryPoint;
import app.preferences.injection.PrimarySettingsFragmentEntryPoint;
import app.submitcontent.entrypoint.TrimVideoEntryPoint;
import app.submit.sheet.PreferenceSheetComponent;
import app.consent.share.screen.ShareFragmentEntryPoint;
import app.share.sheet.BottomSheetShareDialogEntryPoint;
import app.ui.widget.inject.ContentListFragmentEntryPoint;

import dagger.Subcomponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * ViewWithFragmentBindingModule is its only module. Views inside a fragment ask this component for
 * their builder through the ViewWithFragmentComponentBuilderEntryPoint implemented below.
 */
@Subcomponent(
    modules = {
        ViewWithFragmentBindingModule.class
    }
)
@FragmentScoped
public abstract class FragmentScopedComponent implements FeedsFragmentEntryPoint,
    ExploreFragmentInjector,
    InboxFragmentEntryPoint,
    LandingFragmentEntryPoint,
    InboxFragmentComponent,
    AssistantFragmentEntryPoint,
    AllCommandsFragment_GeneratedInjector,
    AssistantSearchFragment_GeneratedInjector,
    LikesListFragmentComponent,
    ContentListFragmentEntryPoint,
    ContentDeepLinkDialogFragmentInjector,
    PasswordLoginFragmentComponent,
    LoginRegistrationComponent,
    RegistrationFragmentEntryPoint,
    MainMenuFragmentEntryPoint,
    PrimarySettingsFragmentEntryPoint,
    SubmissionStatsFragmentEntryPoint,
    TrimVideoEntryPoint,
    PreferenceSheetComponent,
    ShareFragmentEntryPoint,
    BottomSheetMenuEntryPoint,
    BottomSheetShareDialogEntryPoint,
    NewEditUserProfileFragmentEntryPoint,
    NewUserProfileFragmentEntryPoint,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    GeneratedComponent {
  // FragmentBindingModule binds this type to FragmentComponentBuilder. The fragment component
  // manager finds it through the FragmentComponentBuilderEntryPoint on ActivityScopedComponent.
  @Subcomponent.Builder
  public interface Builder extends FragmentComponentBuilder {
  }
}
