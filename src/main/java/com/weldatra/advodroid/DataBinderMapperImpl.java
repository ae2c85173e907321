/*
 * Turns layout ids into binding objects for the androidx data binding library, and turns tags and
 * BR ids back into layout ids and names. A layout id from the caller goes through the static
 * sparse table to a dense local id from 1 to 197. getDataBinder then picks one of four
 * createBindingsPart methods by block of 50, and that method checks the root view's tag string
 * before it builds the binding class for its case. The nested lookup classes work in the other
 * direction: InnerLayoutIdLookup maps a tag string to its layout id, and InnerBrLookup maps a BR
 * id to its name. Three tables list the same layouts and must stay in step: the sparse table, the
 * switch cases with their tag literals, and the tag-to-layout map.
 */
package com.weldatra.advodroid;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.hhe.android.googleplay.R;

import app.databinding.ActionCardBinding;
import app.databinding.ActionCardBinding2;
import app.databinding.ActionTextBinding;
import app.databinding.ActivityExploreBinding;
import app.databinding.ActivityMainBottomNavBinding;
import app.databinding.AlertPrivacyBinding;
import app.databinding.AllCommandsFragmentLayoutBinding;
import app.databinding.ApiButtonBinding;
import app.databinding.ArrowItemBinding;
import app.databinding.ArticleActionsBindingImpl;
import app.databinding.ArticleCardBinding;
import app.databinding.ArticleContentBindingImpl;
import app.databinding.ArticleDetailBinding;
import app.databinding.ArticleDetailBinding2;
import app.databinding.ArticleDetailBinding3;
import app.databinding.ArticleEditBinding;
import app.databinding.ArticleItemBinding;
import app.databinding.ArticleNoteCardBinding;
import app.databinding.ArticleVideoCardBinding;
import app.databinding.AssistantAvatarBinding;
import app.databinding.AssistantCardBinding;
import app.databinding.AssistantDotProgressBinding;
import app.databinding.AssistantFragmentBinding;
import app.databinding.AssistantInboxItemBinding2;
import app.databinding.AssistantInfoBinding;
import app.databinding.AssistantLandingBinding;
import app.databinding.AssistantLandingBinding3;
import app.databinding.AssistantLandingBinding4;
import app.databinding.AssistantLandingExploreEmptyStateBinding;
import app.databinding.AssistantLandingFragmentBinding;
import app.databinding.AssistantLandingHeaderBinding;
import app.databinding.AssistantLandingItemAppsBinding;
import app.databinding.AssistantLandingItemServicesBinding;
import app.databinding.AssistantLinkBinding;
import app.databinding.AssistantMessageBinding;
import app.databinding.AssistantPollBinding;
import app.databinding.AssistantPollBinding2;
import app.databinding.AssistantPollResponseBinding;
import app.databinding.AssistantPollStarsBinding;
import app.databinding.AssistantQuickAccessViewBinding;
import app.databinding.AssistantResultBinding;
import app.databinding.AssistantResultCardBinding;
import app.databinding.AssistantSubjectBindingImpl;
import app.databinding.AssistantTodoAdditionalInfoSubmissionBinding;
import app.databinding.AttributionBinding;
import app.databinding.LoginPillBindingImpl;
import app.databinding.AutoDecodeItemBinding;
import app.databinding.AutoDecodeTextBinding3;
import app.databinding.AutoDecodeTextBinding4;
import app.databinding.AvatarBinding;
import app.databinding.BackgroundViewBinding;
import app.databinding.BaseFeedsListLayoutBinding;
import app.databinding.BaseFragmentContainerNoToolbarBinding;
import app.databinding.ButtonCardBinding;
import app.databinding.ButtonLayoutBinding;
import app.databinding.ButtonRowBinding;
import app.databinding.CardItemBindingImpl;
import app.databinding.CardViewBinding;
import app.databinding.CarouselFollowingFooterCardBinding;
import app.databinding.ChannelCardBinding;
import app.databinding.ChannelCardBinding2;
import app.databinding.ChannelDetailBinding;
import app.databinding.ChannelInfoBinding;
import app.databinding.ChannelItemBinding;
import app.databinding.ChannelSelectionBinding2;
import app.databinding.ChatAssistantBinding;
import app.databinding.ClickableItemBinding;
import app.databinding.CommandSearchExamplesBinding;
import app.databinding.CommonMultiStateEmptyViewBinding;
import app.databinding.ConfirmIdentityBinding;
import app.databinding.ContainerBinding2;
import app.databinding.ContentEditorBinding;
import app.databinding.ContentListBinding;
import app.databinding.ContentListBinding2;
import app.databinding.ContentListFragmentBinding;
import app.databinding.ContentThumbBinding;
import app.databinding.DividerBindingImpl;
import app.databinding.EditAboutBinding;
import app.databinding.EmptyInboxBinding;
import app.databinding.ErrorStateBinding;
import app.databinding.FeedActionBinding;
import app.databinding.FeedBinding2;
import app.databinding.FeedCardBinding;
import app.databinding.FeedCardBinding3;
import app.databinding.FeedItemBinding;
import app.databinding.FeedItemBinding2;
import app.databinding.FeedItemBinding3;
import app.databinding.FeedLandingBinding;
import app.databinding.FeedPagerBinding;
import app.databinding.FeedShareItemBinding;
import app.databinding.FeedVideoItemBinding;
import app.databinding.FeedWebViewBinding;
import app.databinding.FeedsRefreshBinding;
import app.databinding.FeedsRefreshBinding2;
import app.databinding.FingerprintBinding;
import app.databinding.FollowCardBinding;
import app.databinding.FragmenUserProfileEditBinding;
import app.databinding.FragmentUserProfileBinding;
import app.databinding.GuidelineTextBinding;
import app.databinding.HeaderBindingImpl;
import app.databinding.HorizontalOptBinding;
import app.databinding.IconTextBindingImpl;
import app.databinding.ImageCaptionBinding;
import app.databinding.ImageTextBinding3;
import app.databinding.InboxEmptyStateBinding;
import app.databinding.InboxEmptyStateBinding2;
import app.databinding.InboxItemBinding;
import app.databinding.ItemAssistantHtmlMessageBinding;
import app.databinding.ItemAssistantLandingServicesChipBinding;
import app.databinding.ItemSummaryBinding;
import app.databinding.JoinNowBinding;
import app.databinding.LabelBinding;
import app.databinding.LoadingCardBinding;
import app.databinding.LoadingShimmerBinding;
import app.databinding.LoginBootstrapBinding;
import app.databinding.LoginFormBinding;
import app.databinding.LoginMultitenantViewBinding;
import app.databinding.LoginNotificationFragmentBinding;
import app.databinding.LottieOverlayBindingImpl;
import app.databinding.MainFragmentBinding;
import app.databinding.MainProfileGroupContainerBinding;
import app.databinding.MediaCardBinding;
import app.databinding.MultiStateBinding;
import app.databinding.MultiStateBinding2;
import app.databinding.MultiStateListBinding2;
import app.databinding.MultitenantLoginBinding;
import app.databinding.OnboardingQuestionBinding;
import app.databinding.OrgChartProfileItemBinding;
import app.databinding.PasswordLoginBinding2;
import app.databinding.PhotoItemBinding;
import app.databinding.PollItemBinding;
import app.databinding.PollResultBinding;
import app.databinding.ProfileBinding;
import app.databinding.ProfileCardBinding;
import app.databinding.ProfileFieldBinding;
import app.databinding.ProfileListBinding;
import app.databinding.ProgramListBinding2;
import app.databinding.ProgramListBinding3;
import app.databinding.ProgramListRowBinding;
import app.databinding.ProgramToolbarBinding;
import app.databinding.PromptSpinnerBinding;
import app.databinding.ReactionItemBinding;
import app.databinding.FeedImageBinding;
import app.databinding.RecyclerBinding2;
import app.databinding.RecyclerBinding3;
import app.databinding.ScImageViewBinding;
import app.databinding.ScrollChipsBinding;
import app.databinding.ShareListBinding;
import app.databinding.ShimmerBinding2;
import app.databinding.ShimmerImageBinding;
import app.databinding.ShimmerLayoutBinding;
import app.databinding.ShimmerPlaceholderBinding2;
import app.databinding.ShortListCardBinding;
import app.databinding.ShortListItemBinding;
import app.databinding.ShortListProfileBinding;
import app.databinding.ShortlistBinding;
import app.databinding.SignInBinding;
import app.databinding.SimpleTextBinding2;
import app.databinding.SpacerBindingImpl;
import app.databinding.SortFormBinding;
import app.databinding.SpinnerFieldBinding2;
import app.databinding.SsoRegistrationBinding2;
import app.databinding.SubmissionActionBinding;
import app.databinding.SubmissionStatsBinding;
import app.databinding.SubmissionStatsBinding3;
import app.databinding.SubmissionStatsBinding4;
import app.databinding.SubmissionStatsBinding5;
import app.databinding.SubmissionTypeBinding;
import app.databinding.SubmitContentBinding;
import app.databinding.SubmitPreferencesBottomSheetBinding;
import app.databinding.SwipeItemBinding;
import app.databinding.SwipeItemBinding3;
import app.databinding.TextImageBinding4;
import app.databinding.TextInputBinding;
import app.databinding.TextInputBinding2;
import app.databinding.TextItemBinding;
import app.databinding.TextItemBindingImpl;
import app.databinding.TextSectionBinding;
import app.databinding.TitleInputBinding;
import app.databinding.TitledInputBinding;
import app.databinding.ToggleRowBinding;
import app.databinding.ToolbarBinding2;
import app.databinding.ToolbarContainerBinding;
import app.databinding.ToolbarLayoutBinding;
import app.databinding.ToolbarLayoutBinding2;
import app.databinding.ToolbarPagerBinding;
import app.databinding.UploadContentCardBinding;
import app.databinding.UploadShortListBinding;
import app.databinding.UploadShortListCardBinding;
import app.databinding.UrlEntryBinding;
import app.databinding.VerifyFingerprintBinding;
import app.databinding.VideoPlayerBinding;
import app.databinding.VideoPlayerBinding3;
import app.databinding.VideoTrimmerBinding2;
import app.databinding.ViewAssistantRunCommandBinding;
import app.databinding.ViewSubmissionBinding;
import app.submit.channel.ChannelItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, so every instance behaves the same and each answer comes from the static
 * tables, which are filled once when their class is first initialized. It overrides the four
 * mapper methods of DataBinderMapper. It also exposes the four createBindingsPart methods as
 * public and final, so a subclass cannot change how a local id becomes a binding. A layout becomes
 * bindable only when it has an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case with a tag literal in
 * the right part method, and an entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keyed by the R.layout value and holding the dense local id 1 to 197 that the switch cases use.
   * SparseIntArray.get returns 0 for a key that is absent, so 0 is kept free to mean "not a layout
   * of this mapper", and getDataBinder tests for a value greater than 0. The 197 passed to the
   * constructor is only the starting capacity and equals the number of puts below. It is not an
   * upper limit.
   */
  public static final SparseIntArray
      INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(197);

  static {
    // Local id 1 starts the numbering. In getDataBinder, (1 - 1) / 50 = 0 sends it to
    // createBindingsPart1, whose case 1 accepts only the tag "layout/activity_article_editing_0"
    // and builds ArticleEditBinding. No put uses the value 0, so no real layout can be confused
    // with a missing key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_editing, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_assets_loading, 2);
    // To find which binding a layout yields, read its case and not its name. For local id 3 the
    // case builds ToolbarLayoutBinding when the tag is "layout/activity_assistant_explore_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_assistant_explore, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_channel_feeds, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_channels_selection, 5);
    // If the same R.layout value were put a second time, SparseIntArray would replace the earlier
    // local id with the later one. The earlier case would then be unreachable through
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_identity, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_list, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile_about, 8);
    // Local id 9 routes through (9 - 1) / 50 = 0 to createBindingsPart1, where case 9 builds
    // ActivityExploreBinding for the tag "layout/activity_explore_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_explore, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_webview, 10);
    // Local id 11: (11 - 1) / 50 = 0, so createBindingsPart1 handles it, and case 11 builds
    // ActivityMainBottomNavBinding when the root view's tag is
    // "layout/activity_main_bottom_nav_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_bottom_nav, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_note, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_org_chart, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_submit_content, 14);
    // Local id 15 routes to case 15 of createBindingsPart1, which builds AlertPrivacyBinding. A
    // view inflated from this layout with any other tag string makes that case throw
    // IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_privacy, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_commands_fragment_layout, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_attribution_section, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_bubble_text_section, 18);
    // Ids 19, 20 and 21 come from three article card layouts, and each gets its own case and tag
    // literal: ArticleContentBindingImpl, ArticleCardBinding and ArticleDetailBinding. Sharing a
    // local id between two of them would hand one layout's view to the other's binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_card, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_card_portrait, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_card_square, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_message_card, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_note_card, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_text_section, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_video_card, 25);
    // Local id 26: (26 - 1) / 50 = 0, so case 26 in createBindingsPart1 builds IconTextBindingImpl
    // for the tag "layout/assistant_card_title_view_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_card_title_view, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_command_auto_complete_item, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_command_item_view, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_commands_item_layout, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_content_activity, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_content_screen_commands_layout_item, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_content_screen_resorces_layout_item, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_details_fragment, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_discover_item_view, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_explore_fragment, 35);
    // Local id 36: (36 - 1) / 50 = 0, so case 36 builds AssistantLandingBinding when the tag is
    // "layout/assistant_inbox_fragment_layout_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_inbox_fragment_layout, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_card_app, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_card_apps, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_card_empty_state, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_card_inbox, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_card_notifications, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_card_quick_actions, 42);
    // Local id 43: (43 - 1) / 50 = 0, so createBindingsPart1 builds TextSectionBinding for this
    // layout after it checks the tag literal
    // "layout/assistant_landing_card_recommended_commands_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_card_recommended_commands, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_card_services, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_card_todos, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_empty_notifications, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_empty_state, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_explore_empty_state, 48);
    // Local id 49: (49 - 1) / 50 = 0, so this is the second-to-last id that createBindingsPart1
    // serves. Its case builds AssistantLandingFragmentBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_fragment, 49);
    // Local id 50 is the last of the first block, since (50 - 1) / 50 = 49 / 50 = 0 in integer
    // division. It still goes to createBindingsPart1, whose final case builds FeedLandingBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_fragment_redux, 50);
    // Local id 51 opens the second block: (51 - 1) / 50 = 1, so getDataBinder calls
    // createBindingsPart2, whose first case builds AssistantLandingHeaderBinding. Renumbering any
    // entry across a multiple of 50 means moving its case to a different part method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_header, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_inbox_empty_state, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_inbox_error_state, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_inbox_loading_state, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_item_apps, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_item_inbox, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_item_inbox_empty, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_item_notification, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_item_quick_action, 59);
    // Local id 60: (60 - 1) / 50 = 1, so createBindingsPart2 builds
    // AssistantLandingItemServicesBinding for the tag "layout/assistant_landing_item_services_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_item_services, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_item_todos, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_loading, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_last_searches, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_notifications_fragment, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_poll, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_poll_button, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_poll_button_with_image, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_poll_response, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_poll_stars, 69);
    // Local id 70: (70 - 1) / 50 = 1, so case 70 of createBindingsPart2 builds
    // AssistantQuickAccessViewBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_quick_access_view, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_resource_item_view, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_search_fragment, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_sevices_intro_layout, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_todo_additional_info_connection_request, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_todo_additional_info_submission, 75);
    // Local id 76: (76 - 1) / 50 = 1, so createBindingsPart2 handles it, and case 76 builds
    // BaseFeedsListLayoutBinding for the tag "layout/base_feeds_list_layout_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_feeds_list_layout, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_fragment_container, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_fragment_container_no_toolbar, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_fragment_toolbar_layout, 79);
    // Local id 80: (80 - 1) / 50 = 1, so createBindingsPart2 builds FeedsRefreshBinding2 for this
    // layout. Id 89 further down builds the plain FeedsRefreshBinding, so the two layouts get
    // different classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cache_content_list_fragment, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_article_card, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_article_card_item, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_card, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_following_footer_card, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_full_screen_item, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_header_card, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_explore_card, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_selection_item, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channels_feeds_fragment, 89);
    // Local id 90: (90 - 1) / 50 = 1, so case 90 of createBindingsPart2 builds
    // CommandSearchExamplesBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.command_search_examples, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_guest_state, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_multi_state_empty_view, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_multi_state_error_view, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_list_fragment, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cta_channel_follow, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_share_drawer, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_group_container, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_spinner_field_item, 98);
    // Local id 99 goes to createBindingsPart2, where case 99 builds ToggleRowBinding for the tag
    // "layout/edit_profile_switch_field_item_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_switch_field_item, 99);
    // Local id 100 is the last of the second block, since (100 - 1) / 50 = 99 / 50 = 1.
    // createBindingsPart2 builds TextInputBinding for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_text_area_item, 100);
    // Local id 101 starts the third block: (101 - 1) / 50 = 2, so createBindingsPart3 serves it
    // and builds TextInputBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_text_input_field_item, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_fragment, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feeds_fragment, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filtered_feeds_fragment, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmen_user_profile_edit, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_url_entry, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_menu, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_submission_container, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trim_video, 109);
    // Local id 110: (110 - 1) / 50 = 2, so case 110 in createBindingsPart3 builds
    // FragmentUserProfileBinding for the tag "layout/fragment_user_profile_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_card, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_bot_items, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_bot_items_vertical, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_bot_message, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_bot_progress, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_carousel_channel, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_carousel_feed, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_carousel_link, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_carousel_poll, 119);
    // Local id 120: (120 - 1) / 50 = 2, so createBindingsPart3 builds ProfileBinding for this
    // layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_carousel_profile, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_carousel_summary, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_carousel_view_all, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_content_acknowledg, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_data_table, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_error_message, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_html_message, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_landing_empty_options, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_landing_services_chip, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_last_search, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_notification, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_summary, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_todo, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_user_message, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel_selection_category, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.like_list_row, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_spinner_card, 136);
    // Local id 137: (137 - 1) / 50 = 136 / 50 = 2, so createBindingsPart3 handles it, and case 137
    // builds LoginBootstrapBinding once the tag "layout/login_bootstrap_0" matches.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_bootstrap, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_input_collector_fragment, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_multi_state_view, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_multitenant_input_collector_view, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_multitenant_view, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_notification_fragment, 142);
    // Local id 143: (143 - 1) / 50 = 2, so case 143 of createBindingsPart3 builds
    // LoginPillBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_pill_layout, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_sso_fragment, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_profile_group_container, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_profile_text_input_field_item, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multitenant_program_list_activity, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multitenant_program_list_row, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_question_card, 149);
    // Local id 150 ends the third block: (150 - 1) / 50 = 149 / 50 = 2, so createBindingsPart3
    // builds FeedVideoItemBinding for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_video_card, 150);
    // Local id 151 begins the fourth block: (151 - 1) / 50 = 3, so getDataBinder calls
    // createBindingsPart4, whose first case builds OrgChartProfileItemBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.org_chart_profile_item, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overflow_menu_fragment, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_dialog, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_activity, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_group_info_short_list_card, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_text_info_field_item, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_list_activity, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_list_row, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promoted_channel_list_card, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_date_picker, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_drop_down_card, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_dropdown, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_text, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_text_input_card, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_action_layout, 165);
    // Local id 166: (166 - 1) / 50 = 3, so case 166 in createBindingsPart4 builds
    // ScImageViewBinding for the tag "layout/sc_image_view_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_image_view, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.session_guard_activity, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.session_guard_fragment, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.session_guard_password_fragment, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_row, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.short_list_card, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.short_list_card_profile, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.short_list_row, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortlist_loading_state, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slider_image_view, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stats_item, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stats_list_additional_row, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stats_list_main_row, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submission_no_recent_activity_view, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submission_resent_activity_shortlist_card, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submission_stats_loading_state, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submission_type_item_button, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submit_preferences_bottom_sheet, 183);
    // Local id 184: (184 - 1) / 50 = 183 / 50 = 3, so createBindingsPart4 builds ToolbarBinding2
    // when the tag is "layout/toolbar_0". The same tag string resolves to R.layout.toolbar through
    // getLayoutId.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upload_content_shortlist_card, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uploading_short_list_card, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uploading_short_list_row, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile_carousel_card, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile_group_info_shortlist_card, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile_loading_state, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile_shortlist_card, 191);
    // Local id 192: (192 - 1) / 50 = 3, so case 192 of createBindingsPart4 builds
    // VerifyFingerprintBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verify_fingerprint, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_article_actions, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_assistant_avatar, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_assistant_run_command, 195);
    // Local id 196: (196 - 1) / 50 = 3, so createBindingsPart4 builds ViewSubmissionBinding for
    // the tag "layout/view_submission_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_submission, 196);
    // Local id 197 is the highest: (197 - 1) / 50 = 3. New ids 198 to 200 would still route to
    // createBindingsPart4 but need a case there. Id 201 gives index 4, which matches no branch of
    // the switch in getDataBinder, so that layout would get null unless a fifth part method and a
    // case 4 were added.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.youtube_full_screen_activity, 197);
  }

  /**
   * Returns a new list on every call, holding a new instance of each of the two listed mappers.
   * Nothing is cached, and this class never calls into them itself. Layout and BR ids missing from
   * this class's tables give null or 0 here and are left to mappers such as these.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below, so the list does not grow while it is being
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Added first and mapper from the androidx data binding adapters library. Its position in the
    // list is the order in which the returned list presents the dependencies.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.weldatra.advodroid.mediaPicker.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds a binding from a layout id and its inflated root view. It returns null when the layout
   * id is not in INTERNAL_LAYOUT_ID_LOOKUP. It throws RuntimeException when the layout is known
   * but the view has no tag, and lets the IllegalArgumentException from the part method pass when
   * the tag string is wrong. Example: R.layout.toolbar gives local id 184, (184 - 1) / 50 = 3
   * selects createBindingsPart4, and the tag "layout/toolbar_0" gives a new ToolbarBinding2.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown id, including 0 or a negative value, SparseIntArray.get gives 0 and throws
    // nothing, so the method simply ends in the null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This test is the only membership check. Any layout left out of the sparse table yields null
    // here even if a matching case exists in one of the part methods.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down. The part methods compare it but never read it from
      // the view again.
      final Object tag = view.getTag();
      // Rejecting a null tag here, before dispatch, means every part method receives a non-null
      // tag, and a missing tag is reported with its own message rather than as an invalid one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each createBindingsPart method handles a block of 50 layouts; ids start at 1.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Local ids 1 to 197 give indexes 0 to 3 only. The switch has no default, so any larger
      // index falls out of it to the null return at the end.
      switch(methodIndex) {
        case 0: {
          // Only local ids 1 to 50 arrive here. Whatever the part method returns, a binding or
          // null, is handed back to the caller unchanged.
          return createBindingsPart1(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Local ids 51 to 100. For example, 63 gives (63 - 1) / 50 = 1 and reaches case 63,
          // which builds CardItemBindingImpl.
          return createBindingsPart2(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Local ids 101 to 150. For example, 137 gives 136 / 50 = 2 and ends in
          // LoginBootstrapBinding.
          return createBindingsPart3(component, view, localizedLayoutId, tag);
        }
        case 3: {
          // Local ids 151 to 197. This block holds 47 layouts, so the three spare ids 198 to 200
          // would also arrive here.
          return createBindingsPart4(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only when the layout id is unknown or the index has no branch. A known layout with a
    // bad tag throws before this point instead.
    return null;
  }

  /**
   * The overload for a binding whose layout has several root views. A null or empty array returns
   * null before any lookup. For a layout in the table it reads only the tag of views[0] and throws
   * RuntimeException if that tag is null. Every path that does not throw ends in the null return,
   * whichever layout id is passed.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length test comes before views[0] is read, so the index below cannot be out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same sparse lookup as the single-view overload, with the same result of 0 for an id the
    // table does not hold.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other views in the array are not inspected, so a
      // null entry after index 0 goes unnoticed here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root view's tag string back to its R.layout value through InnerLayoutIdLookup. For
   * example, "layout/toolbar_0" gives R.layout.toolbar, which getDataBinder maps to local id 184.
   * A null tag or a tag that is not a key gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the map is touched means a null tag does not trigger initialization of
    // InnerLayoutIdLookup and the filling of its table.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initializes InnerLayoutIdLookup, which runs its static block and
    // stores all 197 entries. Later calls reuse the filled map. Keys match exactly and are
    // case-sensitive, so "layout/toolbar_1" finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is an Integer, and a missing key leaves it null. Testing for null before the value is
    // unboxed avoids a NullPointerException and turns the miss into 0, the same "not ours" value
    // the sparse table uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a BR id in InnerBrLookup, for example "avatar" for BR.avatar.
   * There are five entries. For any other id SparseArray.get gives null, and that null is returned
   * as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup, whose static block fills its five entries before
    // get runs.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds the binding for local ids 1 to 50. Each case compares the tag with one literal. On a
   * match it returns a new binding built from the component and the view; otherwise it throws
   * IllegalArgumentException, so no case falls through to the next. An id outside 1 to 50 passed
   * straight to this method, such as 51, matches no case and gives null.
   */
  public final ViewDataBinding createBindingsPart1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  1: {
        // The literal is the receiver of equals, so the tag can be any Object. A String with
        // different text, or a tag of another type such as an Integer, gives false and reaches the
        // throw below without a cast.
        if ("layout/activity_article_editing_0".equals(tag)) {
          return new ArticleEditBinding(component, view);
        }
        // String concatenation uses the tag's toString text in the message, so the exception shows
        // the value actually found on the view next to the layout name that was expected.
        throw new IllegalArgumentException("The tag for activity_article_editing is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_assets_loading_0".equals(tag)) {
          // Case 2 shows that one layout gives exactly one class. A view tagged
          // "layout/activity_assets_loading_0" always produces a new LottieOverlayBindingImpl,
          // with no reuse of an earlier binding.
          return new LottieOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_assets_loading is invalid. Received: " + tag);
      }
      // Case 3 builds ToolbarLayoutBinding. Case 77 further on builds ToolbarLayoutBinding2, so
      // each of the two toolbar-style layouts is tied to its own class by its own local id.
      case  3: {
        if ("layout/activity_assistant_explore_0".equals(tag)) {
          return new ToolbarLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_assistant_explore is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_channel_feeds_0".equals(tag)) {
          return new ChannelDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_channel_feeds is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_channels_selection_0".equals(tag)) {
          return new ChannelSelectionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_channels_selection is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_confirm_identity_0".equals(tag)) {
          return new ConfirmIdentityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_identity is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_content_list_0".equals(tag)) {
          return new ToolbarPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_content_list is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_edit_profile_about_0".equals(tag)) {
          return new EditAboutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile_about is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_explore_0".equals(tag)) {
          return new ActivityExploreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_explore is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_feed_webview_0".equals(tag)) {
          return new FeedWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_webview is invalid. Received: " + tag);
      }
      // Case 11 returns a new ActivityMainBottomNavBinding each time it matches. Two calls with
      // the same view give two separate binding objects.
      case  11: {
        if ("layout/activity_main_bottom_nav_0".equals(tag)) {
          return new ActivityMainBottomNavBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_bottom_nav is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_note_0".equals(tag)) {
          return new FeedCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_note is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_org_chart_0".equals(tag)) {
          return new MultiStateListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_org_chart is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_submit_content_0".equals(tag)) {
          return new SubmitContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_submit_content is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/alert_privacy_0".equals(tag)) {
          return new AlertPrivacyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_privacy is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/all_commands_fragment_layout_0".equals(tag)) {
          return new AllCommandsFragmentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for all_commands_fragment_layout is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/article_attribution_section_0".equals(tag)) {
          return new TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_attribution_section is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/article_bubble_text_section_0".equals(tag)) {
          return new FeedItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for article_bubble_text_section is invalid. Received: " + tag);
      }
      // Cases 19 to 22 are four card layouts that share the article prefix, yet each has its own
      // tag literal. A view inflated from article_card_square cannot pass the check of case 19.
      case  19: {
        if ("layout/article_card_0".equals(tag)) {
          return new ArticleContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for article_card is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/article_card_portrait_0".equals(tag)) {
          return new ArticleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_card_portrait is invalid. Received: " + tag);
      }
      // Case 21 is reached from R.layout.article_card_square through local id 21. It builds
      // ArticleDetailBinding, while case 81 in createBindingsPart2 builds ArticleDetailBinding2
      // for another layout.
      case  21: {
        if ("layout/article_card_square_0".equals(tag)) {
          return new ArticleDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_card_square is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/article_message_card_0".equals(tag)) {
          return new ArticleDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for article_message_card is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/article_note_card_0".equals(tag)) {
          return new ArticleNoteCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_note_card is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/article_text_section_0".equals(tag)) {
          return new FeedItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_text_section is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/article_video_card_0".equals(tag)) {
          return new ArticleVideoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_video_card is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/assistant_card_title_view_0".equals(tag)) {
          return new IconTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_card_title_view is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/assistant_command_auto_complete_item_0".equals(tag)) {
          return new ApiButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_command_auto_complete_item is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/assistant_command_item_view_0".equals(tag)) {
          return new ActionTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_command_item_view is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/assistant_commands_item_layout_0".equals(tag)) {
          return new ButtonCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_commands_item_layout is invalid. Received: " + tag);
      }
      // Case 30 builds BackgroundViewBinding. The tag check keeps any view whose tag names another
      // layout from being wrapped by this class.
      case  30: {
        if ("layout/assistant_content_activity_0".equals(tag)) {
          return new BackgroundViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_content_activity is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/assistant_content_screen_commands_layout_item_0".equals(tag)) {
          return new ChannelInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_content_screen_commands_layout_item is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/assistant_content_screen_resorces_layout_item_0".equals(tag)) {
          return new ProfileFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_content_screen_resorces_layout_item is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/assistant_details_fragment_0".equals(tag)) {
          return new ContentListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_details_fragment is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/assistant_discover_item_view_0".equals(tag)) {
          return new ButtonLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_discover_item_view is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/assistant_explore_fragment_0".equals(tag)) {
          return new MultiStateBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_explore_fragment is invalid. Received: " + tag);
      }
      // Case 36 builds AssistantLandingBinding. Cases 41 and 45 below build
      // AssistantLandingBinding3 and AssistantLandingBinding4 for other layouts.
      case  36: {
        if ("layout/assistant_inbox_fragment_layout_0".equals(tag)) {
          return new AssistantLandingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_inbox_fragment_layout is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/assistant_landing_card_app_0".equals(tag)) {
          return new ActionCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_app is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/assistant_landing_card_apps_0".equals(tag)) {
          return new AttributionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_apps is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/assistant_landing_card_empty_state_0".equals(tag)) {
          return new ItemSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_empty_state is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/assistant_landing_card_inbox_0".equals(tag)) {
          return new ContainerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_inbox is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/assistant_landing_card_notifications_0".equals(tag)) {
          return new AssistantLandingBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_notifications is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/assistant_landing_card_quick_actions_0".equals(tag)) {
          return new ScrollChipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_quick_actions is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/assistant_landing_card_recommended_commands_0".equals(tag)) {
          return new TextSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_recommended_commands is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/assistant_landing_card_services_0".equals(tag)) {
          return new AssistantInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_services is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/assistant_landing_card_todos_0".equals(tag)) {
          return new AssistantLandingBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_todos is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/assistant_landing_empty_notifications_0".equals(tag)) {
          return new InboxEmptyStateBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_empty_notifications is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/assistant_landing_empty_state_0".equals(tag)) {
          return new ImageCaptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_empty_state is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/assistant_landing_explore_empty_state_0".equals(tag)) {
          return new AssistantLandingExploreEmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_explore_empty_state is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/assistant_landing_fragment_0".equals(tag)) {
          return new AssistantLandingFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_fragment is invalid. Received: " + tag);
      }
      // Case 50 is the last id routed here, since (50 - 1) / 50 = 0. A case for an id above 50
      // placed in this switch would never be reached through getDataBinder, because those ids go
      // to createBindingsPart2.
      case  50: {
        if ("layout/assistant_landing_fragment_redux_0".equals(tag)) {
          return new FeedLandingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_fragment_redux is invalid. Received: " + tag);
      }
    }
    // Reached only when localizedLayoutId lies outside 1 to 50, since every case either returns or
    // throws. getDataBinder never passes such an id here.
    return null;
  }

  /**
   * Builds the binding for local ids 51 to 100, the ids for which (id - 1) / 50 is 1 in
   * getDataBinder. Each case checks its tag literal and then constructs its class or throws
   * IllegalArgumentException.
   */
  public final ViewDataBinding createBindingsPart2(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The first case of this block: (51 - 1) / 50 = 1, so getDataBinder sends local id 51 here
      // and never to createBindingsPart1.
      case  51: {
        if ("layout/assistant_landing_header_0".equals(tag)) {
          return new AssistantLandingHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_header is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/assistant_landing_inbox_empty_state_0".equals(tag)) {
          return new InboxEmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_inbox_empty_state is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/assistant_landing_inbox_error_state_0".equals(tag)) {
          return new EmptyInboxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_inbox_error_state is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/assistant_landing_inbox_loading_state_0".equals(tag)) {
          return new LoadingShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_inbox_loading_state is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/assistant_landing_item_apps_0".equals(tag)) {
          return new AssistantLandingItemAppsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_apps is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/assistant_landing_item_inbox_0".equals(tag)) {
          return new AssistantInboxItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_inbox is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/assistant_landing_item_inbox_empty_0".equals(tag)) {
          return new InboxItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_inbox_empty is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/assistant_landing_item_notification_0".equals(tag)) {
          return new SwipeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_notification is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/assistant_landing_item_quick_action_0".equals(tag)) {
          return new ImageTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_quick_action is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/assistant_landing_item_services_0".equals(tag)) {
          return new AssistantLandingItemServicesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_services is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/assistant_landing_item_todos_0".equals(tag)) {
          return new SwipeItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_todos is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/assistant_landing_loading_0".equals(tag)) {
          return new ShimmerPlaceholderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_loading is invalid. Received: " + tag);
      }
      // Case 63 builds CardItemBindingImpl for assistant_last_searches. A different local id with
      // a different tag literal, 129, builds AutoDecodeTextBinding4 in createBindingsPart3.
      case  63: {
        if ("layout/assistant_last_searches_0".equals(tag)) {
          return new CardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_last_searches is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/assistant_notifications_fragment_0".equals(tag)) {
          return new ContentListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_notifications_fragment is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/assistant_poll_0".equals(tag)) {
          return new AssistantPollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_poll is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/assistant_poll_button_0".equals(tag)) {
          return new PollResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_poll_button is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/assistant_poll_button_with_image_0".equals(tag)) {
          return new PollItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_poll_button_with_image is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/assistant_poll_response_0".equals(tag)) {
          return new AssistantPollResponseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_poll_response is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/assistant_poll_stars_0".equals(tag)) {
          return new AssistantPollStarsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_poll_stars is invalid. Received: " + tag);
      }
      // Case 70: (70 - 1) / 50 = 1, and the view must carry the tag
      // "layout/assistant_quick_access_view_0" to be wrapped in AssistantQuickAccessViewBinding.
      case  70: {
        if ("layout/assistant_quick_access_view_0".equals(tag)) {
          return new AssistantQuickAccessViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_quick_access_view is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/assistant_resource_item_view_0".equals(tag)) {
          return new AssistantLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_resource_item_view is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/assistant_search_fragment_0".equals(tag)) {
          return new AssistantFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_search_fragment is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/assistant_sevices_intro_layout_0".equals(tag)) {
          return new MediaCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_sevices_intro_layout is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/assistant_todo_additional_info_connection_request_0".equals(tag)) {
          return new TextImageBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_todo_additional_info_connection_request is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/assistant_todo_additional_info_submission_0".equals(tag)) {
          return new AssistantTodoAdditionalInfoSubmissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_todo_additional_info_submission is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/base_feeds_list_layout_0".equals(tag)) {
          return new BaseFeedsListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_feeds_list_layout is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/base_fragment_container_0".equals(tag)) {
          return new ToolbarLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for base_fragment_container is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/base_fragment_container_no_toolbar_0".equals(tag)) {
          return new BaseFragmentContainerNoToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_fragment_container_no_toolbar is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/base_fragment_toolbar_layout_0".equals(tag)) {
          return new ProgramToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_fragment_toolbar_layout is invalid. Received: " + tag);
      }
      // Case 80 builds FeedsRefreshBinding2 and case 89 builds FeedsRefreshBinding. Which one a
      // view gets depends only on the local id its layout maps to.
      case  80: {
        if ("layout/cache_content_list_fragment_0".equals(tag)) {
          return new FeedsRefreshBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for cache_content_list_fragment is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/carousel_article_card_0".equals(tag)) {
          return new ArticleDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_article_card is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/carousel_article_card_item_0".equals(tag)) {
          return new FeedImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_article_card_item is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/carousel_card_0".equals(tag)) {
          return new RecyclerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_card is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/carousel_following_footer_card_0".equals(tag)) {
          return new CarouselFollowingFooterCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_following_footer_card is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/carousel_full_screen_item_0".equals(tag)) {
          return new PhotoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_full_screen_item is invalid. Received: " + tag);
      }
      // Case 86 builds DividerBindingImpl for carousel_header_card. Read the case to know the
      // class, since the layout name does not decide it.
      case  86: {
        if ("layout/carousel_header_card_0".equals(tag)) {
          return new DividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_header_card is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/channel_explore_card_0".equals(tag)) {
          return new ChannelCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for channel_explore_card is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/channel_selection_item_0".equals(tag)) {
          return new ChannelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for channel_selection_item is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/channels_feeds_fragment_0".equals(tag)) {
          return new FeedsRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for channels_feeds_fragment is invalid. Received: " + tag);
      }
      // Case 90 builds CommandSearchExamplesBinding. Its tag literal and the key for the same
      // layout in InnerLayoutIdLookup are the same string, so a tag resolved by getLayoutId passes
      // this check.
      case  90: {
        if ("layout/command_search_examples_0".equals(tag)) {
          return new CommandSearchExamplesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for command_search_examples is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/common_guest_state_0".equals(tag)) {
          return new ButtonRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_guest_state is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/common_multi_state_empty_view_0".equals(tag)) {
          return new CommonMultiStateEmptyViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_multi_state_empty_view is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/common_multi_state_error_view_0".equals(tag)) {
          return new ErrorStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_multi_state_error_view is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/content_list_fragment_0".equals(tag)) {
          return new ContentListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_list_fragment is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/cta_channel_follow_0".equals(tag)) {
          return new FollowCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cta_channel_follow is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/custom_share_drawer_0".equals(tag)) {
          return new ShareListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_share_drawer is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/edit_profile_group_container_0".equals(tag)) {
          return new HeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_group_container is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/edit_profile_spinner_field_item_0".equals(tag)) {
          return new PromptSpinnerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_spinner_field_item is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/edit_profile_switch_field_item_0".equals(tag)) {
          return new ToggleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_switch_field_item is invalid. Received: " + tag);
      }
      // Case 100 is the last id of this block: (100 - 1) / 50 = 1. Id 101 belongs to
      // createBindingsPart3.
      case  100: {
        if ("layout/edit_profile_text_area_item_0".equals(tag)) {
          return new TextInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_text_area_item is invalid. Received: " + tag);
      }
    }
    // Returned only for ids outside 51 to 100, which getDataBinder does not send to this method.
    return null;
  }

  /**
   * Builds the binding for local ids 101 to 150, where (id - 1) / 50 = 2. The pattern is the same:
   * match the tag literal and construct, or throw IllegalArgumentException with the tag that was
   * received.
   */
  public final ViewDataBinding createBindingsPart3(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The first case of the third block: (101 - 1) / 50 = 2. It builds TextInputBinding2, while
      // case 100 in the block before builds TextInputBinding.
      case  101: {
        if ("layout/edit_profile_text_input_field_item_0".equals(tag)) {
          return new TextInputBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_text_input_field_item is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/feed_fragment_0".equals(tag)) {
          return new FeedBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for feed_fragment is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/feeds_fragment_0".equals(tag)) {
          return new MainFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feeds_fragment is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/filtered_feeds_fragment_0".equals(tag)) {
          return new JoinNowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filtered_feeds_fragment is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/fragmen_user_profile_edit_0".equals(tag)) {
          return new FragmenUserProfileEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragmen_user_profile_edit is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/fragment_dialog_url_entry_0".equals(tag)) {
          return new UrlEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_url_entry is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/fragment_main_menu_0".equals(tag)) {
          return new ToolbarContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_menu is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/fragment_submission_container_0".equals(tag)) {
          return new SubmissionStatsBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_submission_container is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/fragment_trim_video_0".equals(tag)) {
          return new VideoTrimmerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trim_video is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/fragment_user_profile_0".equals(tag)) {
          return new FragmentUserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
      }
      // Case 111 builds SpacerBindingImpl for header_card. The class comes from the case alone,
      // not from the layout name.
      case  111: {
        if ("layout/header_card_0".equals(tag)) {
          return new SpacerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_card is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/item_assistant_bot_items_0".equals(tag)) {
          return new HorizontalOptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_bot_items is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/item_assistant_bot_items_vertical_0".equals(tag)) {
          return new RecyclerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_bot_items_vertical is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/item_assistant_bot_message_0".equals(tag)) {
          return new AssistantMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_bot_message is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/item_assistant_bot_progress_0".equals(tag)) {
          return new AssistantDotProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_bot_progress is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/item_assistant_carousel_channel_0".equals(tag)) {
          return new ChannelCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_channel is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/item_assistant_carousel_feed_0".equals(tag)) {
          return new AssistantCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_feed is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/item_assistant_carousel_link_0".equals(tag)) {
          return new AssistantResultCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_link is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/item_assistant_carousel_poll_0".equals(tag)) {
          return new AssistantPollBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_poll is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/item_assistant_carousel_profile_0".equals(tag)) {
          return new ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_profile is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/item_assistant_carousel_summary_0".equals(tag)) {
          return new AssistantResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_summary is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/item_assistant_carousel_view_all_0".equals(tag)) {
          return new CardViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_view_all is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/item_assistant_content_acknowledg_0".equals(tag)) {
          return new ArticleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_content_acknowledg is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/item_assistant_data_table_0".equals(tag)) {
          return new GuidelineTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_data_table is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/item_assistant_error_message_0".equals(tag)) {
          return new ChatAssistantBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_error_message is invalid. Received: " + tag);
      }
      // Case 126 builds ItemAssistantHtmlMessageBinding once the tag
      // "layout/item_assistant_html_message_0" matches. (126 - 1) / 50 = 2 routes it here.
      case  126: {
        if ("layout/item_assistant_html_message_0".equals(tag)) {
          return new ItemAssistantHtmlMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_html_message is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/item_assistant_landing_empty_options_0".equals(tag)) {
          return new AutoDecodeTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_landing_empty_options is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/item_assistant_landing_services_chip_0".equals(tag)) {
          return new ItemAssistantLandingServicesChipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_landing_services_chip is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/item_assistant_last_search_0".equals(tag)) {
          return new AutoDecodeTextBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_last_search is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/item_assistant_notification_0".equals(tag)) {
          return new AvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_notification is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/item_assistant_summary_0".equals(tag)) {
          return new AssistantSubjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_summary is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/item_assistant_todo_0".equals(tag)) {
          return new FeedActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_todo is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/item_assistant_user_message_0".equals(tag)) {
          return new TextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_user_message is invalid. Received: " + tag);
      }
      // Case 134 constructs ChannelItemBindingImpl, the only binding class here imported from
      // app.submit.channel rather than app.databinding. Case 88 builds ChannelItemBinding, a
      // separate import with a different name.
      case  134: {
        if ("layout/item_channel_selection_category_0".equals(tag)) {
          return new ChannelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_channel_selection_category is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/like_list_row_0".equals(tag)) {
          return new ReactionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for like_list_row is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/loading_spinner_card_0".equals(tag)) {
          return new LoadingCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_spinner_card is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/login_bootstrap_0".equals(tag)) {
          return new LoginBootstrapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_bootstrap is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/login_input_collector_fragment_0".equals(tag)) {
          return new LoginFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_input_collector_fragment is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/login_multi_state_view_0".equals(tag)) {
          return new MultiStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_multi_state_view is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/login_multitenant_input_collector_view_0".equals(tag)) {
          return new MultitenantLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_multitenant_input_collector_view is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/login_multitenant_view_0".equals(tag)) {
          return new LoginMultitenantViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_multitenant_view is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/login_notification_fragment_0".equals(tag)) {
          return new LoginNotificationFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_notification_fragment is invalid. Received: " + tag);
      }
      // Case 143: (143 - 1) / 50 = 2. A view tagged for any other layout makes this case throw
      // rather than build LoginPillBindingImpl.
      case  143: {
        if ("layout/login_pill_layout_0".equals(tag)) {
          return new LoginPillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_pill_layout is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/login_sso_fragment_0".equals(tag)) {
          return new SsoRegistrationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for login_sso_fragment is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/main_profile_group_container_0".equals(tag)) {
          return new MainProfileGroupContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_profile_group_container is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/main_profile_text_input_field_item_0".equals(tag)) {
          return new LabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_profile_text_input_field_item is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/multitenant_program_list_activity_0".equals(tag)) {
          return new ProgramListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for multitenant_program_list_activity is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/multitenant_program_list_row_0".equals(tag)) {
          return new ArrowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multitenant_program_list_row is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/onboarding_question_card_0".equals(tag)) {
          return new OnboardingQuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_question_card is invalid. Received: " + tag);
      }
      // Case 150 is the last id of this block, since (150 - 1) / 50 = 2. Id 151 goes to
      // createBindingsPart4.
      case  150: {
        if ("layout/onboarding_video_card_0".equals(tag)) {
          return new FeedVideoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_video_card is invalid. Received: " + tag);
      }
    }
    // Returned only when localizedLayoutId lies outside 101 to 150.
    return null;
  }

  /**
   * Builds the binding for local ids 151 to 197, where (id - 1) / 50 = 3. This block has 47 cases.
   * Ids 198 to 200 would also be sent here but match no case, so they would give null.
   */
  public final ViewDataBinding createBindingsPart4(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The first case of the fourth block: (151 - 1) / 50 = 3.
      case  151: {
        if ("layout/org_chart_profile_item_0".equals(tag)) {
          return new OrgChartProfileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for org_chart_profile_item is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/overflow_menu_fragment_0".equals(tag)) {
          return new FeedCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for overflow_menu_fragment is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/permission_dialog_0".equals(tag)) {
          return new ActionCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for permission_dialog is invalid. Received: " + tag);
      }
      // Case 154 builds VideoPlayerBinding3, and case 197 at the end builds VideoPlayerBinding.
      // Each of the two player layouts gets its own class through its own local id.
      case  154: {
        if ("layout/player_activity_0".equals(tag)) {
          return new VideoPlayerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for player_activity is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/profile_group_info_short_list_card_0".equals(tag)) {
          return new ProfileCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_group_info_short_list_card is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/profile_text_info_field_item_0".equals(tag)) {
          return new SimpleTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_text_info_field_item is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/program_list_activity_0".equals(tag)) {
          return new ProgramListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for program_list_activity is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/program_list_row_0".equals(tag)) {
          return new ProgramListRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for program_list_row is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/promoted_channel_list_card_0".equals(tag)) {
          return new ContentThumbBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for promoted_channel_list_card is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/question_date_picker_0".equals(tag)) {
          return new TitledInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for question_date_picker is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/question_drop_down_card_0".equals(tag)) {
          return new SortFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for question_drop_down_card is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/question_dropdown_0".equals(tag)) {
          return new SpinnerFieldBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for question_dropdown is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/question_text_0".equals(tag)) {
          return new TitleInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for question_text is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/question_text_input_card_0".equals(tag)) {
          return new ContentEditorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for question_text_input_card is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/sc_action_layout_0".equals(tag)) {
          return new FeedItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for sc_action_layout is invalid. Received: " + tag);
      }
      // Case 166: (166 - 1) / 50 = 3. Its tag literal "layout/sc_image_view_0" is also the key for
      // R.layout.sc_image_view in InnerLayoutIdLookup.
      case  166: {
        if ("layout/sc_image_view_0".equals(tag)) {
          return new ScImageViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sc_image_view is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/session_guard_activity_0".equals(tag)) {
          return new SignInBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for session_guard_activity is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/session_guard_fragment_0".equals(tag)) {
          return new FingerprintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for session_guard_fragment is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/session_guard_password_fragment_0".equals(tag)) {
          return new PasswordLoginBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for session_guard_password_fragment is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/share_row_0".equals(tag)) {
          return new ClickableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for share_row is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/short_list_card_0".equals(tag)) {
          return new ShortListCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for short_list_card is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/short_list_card_profile_0".equals(tag)) {
          return new ShortlistBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for short_list_card_profile is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/short_list_row_0".equals(tag)) {
          return new FeedShareItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for short_list_row is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/shortlist_loading_state_0".equals(tag)) {
          return new ShimmerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for shortlist_loading_state is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/slider_image_view_0".equals(tag)) {
          return new FeedPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for slider_image_view is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/stats_item_0".equals(tag)) {
          return new AutoDecodeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stats_item is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/stats_list_additional_row_0".equals(tag)) {
          return new SubmissionStatsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stats_list_additional_row is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/stats_list_main_row_0".equals(tag)) {
          return new SubmissionStatsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for stats_list_main_row is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/submission_no_recent_activity_view_0".equals(tag)) {
          return new SubmissionStatsBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for submission_no_recent_activity_view is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/submission_resent_activity_shortlist_card_0".equals(tag)) {
          return new ShortListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for submission_resent_activity_shortlist_card is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/submission_stats_loading_state_0".equals(tag)) {
          return new ShimmerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for submission_stats_loading_state is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/submission_type_item_button_0".equals(tag)) {
          return new SubmissionTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for submission_type_item_button is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/submit_preferences_bottom_sheet_0".equals(tag)) {
          return new SubmitPreferencesBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for submit_preferences_bottom_sheet is invalid. Received: " + tag);
      }
      // Case 184 is the end of the round trip from getLayoutId("layout/toolbar_0") to
      // R.layout.toolbar to local id 184, and it builds ToolbarBinding2.
      case  184: {
        if ("layout/toolbar_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/upload_content_shortlist_card_0".equals(tag)) {
          return new UploadShortListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upload_content_shortlist_card is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/uploading_short_list_card_0".equals(tag)) {
          return new UploadShortListCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for uploading_short_list_card is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/uploading_short_list_row_0".equals(tag)) {
          return new UploadContentCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for uploading_short_list_row is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/user_profile_carousel_card_0".equals(tag)) {
          return new ProfileListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_profile_carousel_card is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/user_profile_group_info_shortlist_card_0".equals(tag)) {
          return new SubmissionActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_profile_group_info_shortlist_card is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/user_profile_loading_state_0".equals(tag)) {
          return new ShimmerImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_profile_loading_state is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/user_profile_shortlist_card_0".equals(tag)) {
          return new ShortListProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_profile_shortlist_card is invalid. Received: " + tag);
      }
      // Case 192 builds VerifyFingerprintBinding. Case 168 builds FingerprintBinding for another
      // layout, and the two are told apart only by local id and tag.
      case  192: {
        if ("layout/verify_fingerprint_0".equals(tag)) {
          return new VerifyFingerprintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for verify_fingerprint is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/view_article_actions_0".equals(tag)) {
          return new ArticleActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_article_actions is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/view_assistant_avatar_0".equals(tag)) {
          return new AssistantAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_assistant_avatar is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/view_assistant_run_command_0".equals(tag)) {
          return new ViewAssistantRunCommandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_assistant_run_command is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/view_submission_0".equals(tag)) {
          return new ViewSubmissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_submission is invalid. Received: " + tag);
      }
      // Case 197 is the highest local id in the table. A new case above it needs a matching entry
      // in INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup, and ids above 200 also need a new
      // part method.
      case  197: {
        if ("layout/youtube_full_screen_activity_0".equals(tag)) {
          return new VideoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for youtube_full_screen_activity is invalid. Received: " + tag);
      }
    }
    // Returned only when localizedLayoutId lies outside 151 to 197, for example 198, which
    // getDataBinder would route here if the sparse table held it.
    return null;
  }

  /**
   * The table from BR ids to their names, read only by convertBrIdToString. Its static block runs
   * once, on the first access to sKeys, and stores five entries.
   */
  public static class InnerBrLookup {
    /**
     * SparseArray.get returns null for a missing id, and convertBrIdToString passes that null
     * straight back. The capacity of 5 matches the five puts below.
     */
    public static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(5);

    static {
      // Each name string repeats the BR field name as written. That string, not the field, is what
      // convertBrIdToString returns.
      sKeys.put(com.weldatra.hhe.android.googleplay.BR._all, "_all");
      sKeys.put(com.weldatra.hhe.android.googleplay.BR.avatar, "avatar");
      // The string is kept letter for letter as the field is spelled. A caller comparing names
      // must use this exact spelling to match.
      sKeys.put(com.weldatra.hhe.android.googleplay.BR.hasSubordiates, "hasSubordiates");
      sKeys.put(com.weldatra.hhe.android.googleplay.BR.position, "position");
      // If two BR fields shared an id, the later put would replace the earlier name, and
      // convertBrIdToString would return only the later one.
      sKeys.put(com.weldatra.hhe.android.googleplay.BR.profile, "profile");
    }
  }

  /**
   * The table from tag strings to R.layout values, read by getLayoutId. It holds one key for each
   * layout in INTERNAL_LAYOUT_ID_LOOKUP, 197 in all, and each key is the literal that the matching
   * case compares against. So a tag that getLayoutId resolves also passes the tag check once
   * getDataBinder runs for that layout.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap.get returns null for a missing key, which getLayoutId turns into 0. The 197 is a
     * starting capacity and does not limit the number of entries.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(197);

    static {
      // The first entry mirrors local id 1: the tag "layout/activity_article_editing_0" gives
      // R.layout.activity_article_editing, which the sparse table maps back to 1 and case 1 turns
      // into ArticleEditBinding.
      sKeys.put("layout/activity_article_editing_0", R.layout.activity_article_editing);
      sKeys.put("layout/activity_assets_loading_0", R.layout.activity_assets_loading);
      sKeys.put("layout/activity_assistant_explore_0", R.layout.activity_assistant_explore);
      sKeys.put("layout/activity_channel_feeds_0", R.layout.activity_channel_feeds);
      sKeys.put("layout/activity_channels_selection_0", R.layout.activity_channels_selection);
      sKeys.put("layout/activity_confirm_identity_0", R.layout.activity_confirm_identity);
      sKeys.put("layout/activity_content_list_0", R.layout.activity_content_list);
      sKeys.put("layout/activity_edit_profile_about_0", R.layout.activity_edit_profile_about);
      sKeys.put("layout/activity_explore_0", R.layout.activity_explore);
      sKeys.put("layout/activity_feed_webview_0", R.layout.activity_feed_webview);
      sKeys.put("layout/activity_main_bottom_nav_0", R.layout.activity_main_bottom_nav);
      sKeys.put("layout/activity_note_0", R.layout.activity_note);
      sKeys.put("layout/activity_org_chart_0", R.layout.activity_org_chart);
      sKeys.put("layout/activity_submit_content_0", R.layout.activity_submit_content);
      sKeys.put("layout/alert_privacy_0", R.layout.alert_privacy);
      sKeys.put("layout/all_commands_fragment_layout_0", R.layout.all_commands_fragment_layout);
      sKeys.put("layout/article_attribution_section_0", R.layout.article_attribution_section);
      sKeys.put("layout/article_bubble_text_section_0", R.layout.article_bubble_text_section);
      sKeys.put("layout/article_card_0", R.layout.article_card);
      sKeys.put("layout/article_card_portrait_0", R.layout.article_card_portrait);
      sKeys.put("layout/article_card_square_0", R.layout.article_card_square);
      sKeys.put("layout/article_message_card_0", R.layout.article_message_card);
      sKeys.put("layout/article_note_card_0", R.layout.article_note_card);
      sKeys.put("layout/article_text_section_0", R.layout.article_text_section);
      sKeys.put("layout/article_video_card_0", R.layout.article_video_card);
      sKeys.put("layout/assistant_card_title_view_0", R.layout.assistant_card_title_view);
      sKeys.put("layout/assistant_command_auto_complete_item_0", R.layout.assistant_command_auto_complete_item);
      sKeys.put("layout/assistant_command_item_view_0", R.layout.assistant_command_item_view);
      sKeys.put("layout/assistant_commands_item_layout_0", R.layout.assistant_commands_item_layout);
      sKeys.put("layout/assistant_content_activity_0", R.layout.assistant_content_activity);
      sKeys.put("layout/assistant_content_screen_commands_layout_item_0", R.layout.assistant_content_screen_commands_layout_item);
      sKeys.put("layout/assistant_content_screen_resorces_layout_item_0", R.layout.assistant_content_screen_resorces_layout_item);
      sKeys.put("layout/assistant_details_fragment_0", R.layout.assistant_details_fragment);
      sKeys.put("layout/assistant_discover_item_view_0", R.layout.assistant_discover_item_view);
      sKeys.put("layout/assistant_explore_fragment_0", R.layout.assistant_explore_fragment);
      sKeys.put("layout/assistant_inbox_fragment_layout_0", R.layout.assistant_inbox_fragment_layout);
      sKeys.put("layout/assistant_landing_card_app_0", R.layout.assistant_landing_card_app);
      sKeys.put("layout/assistant_landing_card_apps_0", R.layout.assistant_landing_card_apps);
      sKeys.put("layout/assistant_landing_card_empty_state_0", R.layout.assistant_landing_card_empty_state);
      sKeys.put("layout/assistant_landing_card_inbox_0", R.layout.assistant_landing_card_inbox);
      sKeys.put("layout/assistant_landing_card_notifications_0", R.layout.assistant_landing_card_notifications);
      sKeys.put("layout/assistant_landing_card_quick_actions_0", R.layout.assistant_landing_card_quick_actions);
      sKeys.put("layout/assistant_landing_card_recommended_commands_0", R.layout.assistant_landing_card_recommended_commands);
      sKeys.put("layout/assistant_landing_card_services_0", R.layout.assistant_landing_card_services);
      sKeys.put("layout/assistant_landing_card_todos_0", R.layout.assistant_landing_card_todos);
      sKeys.put("layout/assistant_landing_empty_notifications_0", R.layout.assistant_landing_empty_notifications);
      sKeys.put("layout/assistant_landing_empty_state_0", R.layout.assistant_landing_empty_state);
      sKeys.put("layout/assistant_landing_explore_empty_state_0", R.layout.assistant_landing_explore_empty_state);
      sKeys.put("layout/assistant_landing_fragment_0", R.layout.assistant_landing_fragment);
      // This entry and the next straddle the first block boundary, local ids 50 and 51. Their
      // order here has no effect on routing, which depends only on the ids in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/assistant_landing_fragment_redux_0", R.layout.assistant_landing_fragment_redux);
      sKeys.put("layout/assistant_landing_header_0", R.layout.assistant_landing_header);
      sKeys.put("layout/assistant_landing_inbox_empty_state_0", R.layout.assistant_landing_inbox_empty_state);
      sKeys.put("layout/assistant_landing_inbox_error_state_0", R.layout.assistant_landing_inbox_error_state);
      sKeys.put("layout/assistant_landing_inbox_loading_state_0", R.layout.assistant_landing_inbox_loading_state);
      sKeys.put("layout/assistant_landing_item_apps_0", R.layout.assistant_landing_item_apps);
      sKeys.put("layout/assistant_landing_item_inbox_0", R.layout.assistant_landing_item_inbox);
      sKeys.put("layout/assistant_landing_item_inbox_empty_0", R.layout.assistant_landing_item_inbox_empty);
      sKeys.put("layout/assistant_landing_item_notification_0", R.layout.assistant_landing_item_notification);
      sKeys.put("layout/assistant_landing_item_quick_action_0", R.layout.assistant_landing_item_quick_action);
      sKeys.put("layout/assistant_landing_item_services_0", R.layout.assistant_landing_item_services);
      sKeys.put("layout/assistant_landing_item_todos_0", R.layout.assistant_landing_item_todos);
      sKeys.put("layout/assistant_landing_loading_0", R.layout.assistant_landing_loading);
      sKeys.put("layout/assistant_last_searches_0", R.layout.assistant_last_searches);
      sKeys.put("layout/assistant_notifications_fragment_0", R.layout.assistant_notifications_fragment);
      sKeys.put("layout/assistant_poll_0", R.layout.assistant_poll);
      sKeys.put("layout/assistant_poll_button_0", R.layout.assistant_poll_button);
      sKeys.put("layout/assistant_poll_button_with_image_0", R.layout.assistant_poll_button_with_image);
      sKeys.put("layout/assistant_poll_response_0", R.layout.assistant_poll_response);
      sKeys.put("layout/assistant_poll_stars_0", R.layout.assistant_poll_stars);
      sKeys.put("layout/assistant_quick_access_view_0", R.layout.assistant_quick_access_view);
      sKeys.put("layout/assistant_resource_item_view_0", R.layout.assistant_resource_item_view);
      sKeys.put("layout/assistant_search_fragment_0", R.layout.assistant_search_fragment);
      sKeys.put("layout/assistant_sevices_intro_layout_0", R.layout.assistant_sevices_intro_layout);
      sKeys.put("layout/assistant_todo_additional_info_connection_request_0", R.layout.assistant_todo_additional_info_connection_request);
      sKeys.put("layout/assistant_todo_additional_info_submission_0", R.layout.assistant_todo_additional_info_submission);
      sKeys.put("layout/base_feeds_list_layout_0", R.layout.base_feeds_list_layout);
      sKeys.put("layout/base_fragment_container_0", R.layout.base_fragment_container);
      sKeys.put("layout/base_fragment_container_no_toolbar_0", R.layout.base_fragment_container_no_toolbar);
      sKeys.put("layout/base_fragment_toolbar_layout_0", R.layout.base_fragment_toolbar_layout);
      sKeys.put("layout/cache_content_list_fragment_0", R.layout.cache_content_list_fragment);
      sKeys.put("layout/carousel_article_card_0", R.layout.carousel_article_card);
      sKeys.put("layout/carousel_article_card_item_0", R.layout.carousel_article_card_item);
      sKeys.put("layout/carousel_card_0", R.layout.carousel_card);
      sKeys.put("layout/carousel_following_footer_card_0", R.layout.carousel_following_footer_card);
      sKeys.put("layout/carousel_full_screen_item_0", R.layout.carousel_full_screen_item);
      sKeys.put("layout/carousel_header_card_0", R.layout.carousel_header_card);
      sKeys.put("layout/channel_explore_card_0", R.layout.channel_explore_card);
      sKeys.put("layout/channel_selection_item_0", R.layout.channel_selection_item);
      sKeys.put("layout/channels_feeds_fragment_0", R.layout.channels_feeds_fragment);
      sKeys.put("layout/command_search_examples_0", R.layout.command_search_examples);
      sKeys.put("layout/common_guest_state_0", R.layout.common_guest_state);
      sKeys.put("layout/common_multi_state_empty_view_0", R.layout.common_multi_state_empty_view);
      sKeys.put("layout/common_multi_state_error_view_0", R.layout.common_multi_state_error_view);
      sKeys.put("layout/content_list_fragment_0", R.layout.content_list_fragment);
      sKeys.put("layout/cta_channel_follow_0", R.layout.cta_channel_follow);
      sKeys.put("layout/custom_share_drawer_0", R.layout.custom_share_drawer);
      sKeys.put("layout/edit_profile_group_container_0", R.layout.edit_profile_group_container);
      sKeys.put("layout/edit_profile_spinner_field_item_0", R.layout.edit_profile_spinner_field_item);
      sKeys.put("layout/edit_profile_switch_field_item_0", R.layout.edit_profile_switch_field_item);
      sKeys.put("layout/edit_profile_text_area_item_0", R.layout.edit_profile_text_area_item);
      // The entry for local id 101, the first of createBindingsPart3. A key that differs from the
      // case literal by even one character would resolve here but then fail the tag check in that
      // case.
      sKeys.put("layout/edit_profile_text_input_field_item_0", R.layout.edit_profile_text_input_field_item);
      sKeys.put("layout/feed_fragment_0", R.layout.feed_fragment);
      sKeys.put("layout/feeds_fragment_0", R.layout.feeds_fragment);
      sKeys.put("layout/filtered_feeds_fragment_0", R.layout.filtered_feeds_fragment);
      // Keys match character for character, so the layout name must be spelled here exactly as in
      // its case literal and its R.layout constant.
      sKeys.put("layout/fragmen_user_profile_edit_0", R.layout.fragmen_user_profile_edit);
      sKeys.put("layout/fragment_dialog_url_entry_0", R.layout.fragment_dialog_url_entry);
      sKeys.put("layout/fragment_main_menu_0", R.layout.fragment_main_menu);
      sKeys.put("layout/fragment_submission_container_0", R.layout.fragment_submission_container);
      sKeys.put("layout/fragment_trim_video_0", R.layout.fragment_trim_video);
      sKeys.put("layout/fragment_user_profile_0", R.layout.fragment_user_profile);
      sKeys.put("layout/header_card_0", R.layout.header_card);
      sKeys.put("layout/item_assistant_bot_items_0", R.layout.item_assistant_bot_items);
      sKeys.put("layout/item_assistant_bot_items_vertical_0", R.layout.item_assistant_bot_items_vertical);
      sKeys.put("layout/item_assistant_bot_message_0", R.layout.item_assistant_bot_message);
      sKeys.put("layout/item_assistant_bot_progress_0", R.layout.item_assistant_bot_progress);
      sKeys.put("layout/item_assistant_carousel_channel_0", R.layout.item_assistant_carousel_channel);
      sKeys.put("layout/item_assistant_carousel_feed_0", R.layout.item_assistant_carousel_feed);
      sKeys.put("layout/item_assistant_carousel_link_0", R.layout.item_assistant_carousel_link);
      sKeys.put("layout/item_assistant_carousel_poll_0", R.layout.item_assistant_carousel_poll);
      sKeys.put("layout/item_assistant_carousel_profile_0", R.layout.item_assistant_carousel_profile);
      sKeys.put("layout/item_assistant_carousel_summary_0", R.layout.item_assistant_carousel_summary);
      sKeys.put("layout/item_assistant_carousel_view_all_0", R.layout.item_assistant_carousel_view_all);
      sKeys.put("layout/item_assistant_content_acknowledg_0", R.layout.item_assistant_content_acknowledg);
      sKeys.put("layout/item_assistant_data_table_0", R.layout.item_assistant_data_table);
      sKeys.put("layout/item_assistant_error_message_0", R.layout.item_assistant_error_message);
      sKeys.put("layout/item_assistant_html_message_0", R.layout.item_assistant_html_message);
      sKeys.put("layout/item_assistant_landing_empty_options_0", R.layout.item_assistant_landing_empty_options);
      sKeys.put("layout/item_assistant_landing_services_chip_0", R.layout.item_assistant_landing_services_chip);
      sKeys.put("layout/item_assistant_last_search_0", R.layout.item_assistant_last_search);
      sKeys.put("layout/item_assistant_notification_0", R.layout.item_assistant_notification);
      sKeys.put("layout/item_assistant_summary_0", R.layout.item_assistant_summary);
      sKeys.put("layout/item_assistant_todo_0", R.layout.item_assistant_todo);
      sKeys.put("layout/item_assistant_user_message_0", R.layout.item_assistant_user_message);
      sKeys.put("layout/item_channel_selection_category_0", R.layout.item_channel_selection_category);
      sKeys.put("layout/like_list_row_0", R.layout.like_list_row);
      sKeys.put("layout/loading_spinner_card_0", R.layout.loading_spinner_card);
      sKeys.put("layout/login_bootstrap_0", R.layout.login_bootstrap);
      sKeys.put("layout/login_input_collector_fragment_0", R.layout.login_input_collector_fragment);
      sKeys.put("layout/login_multi_state_view_0", R.layout.login_multi_state_view);
      sKeys.put("layout/login_multitenant_input_collector_view_0", R.layout.login_multitenant_input_collector_view);
      sKeys.put("layout/login_multitenant_view_0", R.layout.login_multitenant_view);
      sKeys.put("layout/login_notification_fragment_0", R.layout.login_notification_fragment);
      sKeys.put("layout/login_pill_layout_0", R.layout.login_pill_layout);
      sKeys.put("layout/login_sso_fragment_0", R.layout.login_sso_fragment);
      sKeys.put("layout/main_profile_group_container_0", R.layout.main_profile_group_container);
      sKeys.put("layout/main_profile_text_input_field_item_0", R.layout.main_profile_text_input_field_item);
      sKeys.put("layout/multitenant_program_list_activity_0", R.layout.multitenant_program_list_activity);
      sKeys.put("layout/multitenant_program_list_row_0", R.layout.multitenant_program_list_row);
      sKeys.put("layout/onboarding_question_card_0", R.layout.onboarding_question_card);
      sKeys.put("layout/onboarding_video_card_0", R.layout.onboarding_video_card);
      // The entry for local id 151, the first layout built by createBindingsPart4.
      sKeys.put("layout/org_chart_profile_item_0", R.layout.org_chart_profile_item);
      sKeys.put("layout/overflow_menu_fragment_0", R.layout.overflow_menu_fragment);
      sKeys.put("layout/permission_dialog_0", R.layout.permission_dialog);
      sKeys.put("layout/player_activity_0", R.layout.player_activity);
      sKeys.put("layout/profile_group_info_short_list_card_0", R.layout.profile_group_info_short_list_card);
      sKeys.put("layout/profile_text_info_field_item_0", R.layout.profile_text_info_field_item);
      sKeys.put("layout/program_list_activity_0", R.layout.program_list_activity);
      sKeys.put("layout/program_list_row_0", R.layout.program_list_row);
      sKeys.put("layout/promoted_channel_list_card_0", R.layout.promoted_channel_list_card);
      sKeys.put("layout/question_date_picker_0", R.layout.question_date_picker);
      sKeys.put("layout/question_drop_down_card_0", R.layout.question_drop_down_card);
      sKeys.put("layout/question_dropdown_0", R.layout.question_dropdown);
      sKeys.put("layout/question_text_0", R.layout.question_text);
      sKeys.put("layout/question_text_input_card_0", R.layout.question_text_input_card);
      sKeys.put("layout/sc_action_layout_0", R.layout.sc_action_layout);
      sKeys.put("layout/sc_image_view_0", R.layout.sc_image_view);
      sKeys.put("layout/session_guard_activity_0", R.layout.session_guard_activity);
      sKeys.put("layout/session_guard_fragment_0", R.layout.session_guard_fragment);
      sKeys.put("layout/session_guard_password_fragment_0", R.layout.session_guard_password_fragment);
      sKeys.put("layout/share_row_0", R.layout.share_row);
      sKeys.put("layout/short_list_card_0", R.layout.short_list_card);
      sKeys.put("layout/short_list_card_profile_0", R.layout.short_list_card_profile);
      sKeys.put("layout/short_list_row_0", R.layout.short_list_row);
      sKeys.put("layout/shortlist_loading_state_0", R.layout.shortlist_loading_state);
      sKeys.put("layout/slider_image_view_0", R.layout.slider_image_view);
      sKeys.put("layout/stats_item_0", R.layout.stats_item);
      sKeys.put("layout/stats_list_additional_row_0", R.layout.stats_list_additional_row);
      sKeys.put("layout/stats_list_main_row_0", R.layout.stats_list_main_row);
      sKeys.put("layout/submission_no_recent_activity_view_0", R.layout.submission_no_recent_activity_view);
      sKeys.put("layout/submission_resent_activity_shortlist_card_0", R.layout.submission_resent_activity_shortlist_card);
      sKeys.put("layout/submission_stats_loading_state_0", R.layout.submission_stats_loading_state);
      sKeys.put("layout/submission_type_item_button_0", R.layout.submission_type_item_button);
      sKeys.put("layout/submit_preferences_bottom_sheet_0", R.layout.submit_preferences_bottom_sheet);
      // getLayoutId("layout/toolbar_0") returns R.layout.toolbar through this entry. From there
      // the sparse table gives 184 and createBindingsPart4 builds ToolbarBinding2.
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
      sKeys.put("layout/upload_content_shortlist_card_0", R.layout.upload_content_shortlist_card);
      sKeys.put("layout/uploading_short_list_card_0", R.layout.uploading_short_list_card);
      sKeys.put("layout/uploading_short_list_row_0", R.layout.uploading_short_list_row);
      sKeys.put("layout/user_profile_carousel_card_0", R.layout.user_profile_carousel_card);
      sKeys.put("layout/user_profile_group_info_shortlist_card_0", R.layout.user_profile_group_info_shortlist_card);
      sKeys.put("layout/user_profile_loading_state_0", R.layout.user_profile_loading_state);
      sKeys.put("layout/user_profile_shortlist_card_0", R.layout.user_profile_shortlist_card);
      sKeys.put("layout/verify_fingerprint_0", R.layout.verify_fingerprint);
      sKeys.put("layout/view_article_actions_0", R.layout.view_article_actions);
      sKeys.put("layout/view_assistant_avatar_0", R.layout.view_assistant_avatar);
      sKeys.put("layout/view_assistant_run_command_0", R.layout.view_assistant_run_command);
      sKeys.put("layout/view_submission_0", R.layout.view_submission);
      // The last of the 197 entries, for local id 197. A new layout needs a key here as well as
      // its entry in INTERNAL_LAYOUT_ID_LOOKUP and its case, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/youtube_full_screen_activity_0", R.layout.youtube_full_screen_activity);
    }

    /**
     * The private constructor rules out instances, so the class is reached only through its static
     * sKeys map.
     */
    private InnerLayoutIdLookup() {}
  }
}
