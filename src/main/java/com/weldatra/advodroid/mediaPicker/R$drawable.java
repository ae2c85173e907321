/*
 * Maps drawable names to fixed int identifiers, so code can refer to a drawable by a symbolic
 * constant instead of a bare number. Each field is a public static final int with a constant
 * initializer, so the Java compiler copies its value into every class that reads it rather than
 * loading the field at run time. A changed value therefore reaches callers only after they are
 * recompiled. The class holds nothing but these constants, cannot be instantiated, and needs no
 * order of use.
 */
package com.weldatra.advodroid.mediaPicker;

/**
 * Being final with a private constructor, the class acts only as a namespace: no subclass or
 * instance can exist, so every field is read statically. The dollar sign is a legal identifier
 * character, so references must spell the class name exactly as written.
 */
public final class R$drawable {
    /**
     * Values start here at 2131230720 and climb by one per field in declaration order, so the next
     * field is 2131230721. Callers should use these names rather than copied literals, because a
     * literal would silently go stale if the table were renumbered.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230720;
    public static final int abc_action_bar_item_background_material = 2131230721;
    public static final int abc_btn_borderless_material = 2131230722;
    public static final int abc_btn_check_material = 2131230723;
    public static final int abc_btn_check_material_anim = 2131230724;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230725;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230726;
    public static final int abc_btn_colored_material = 2131230727;
    public static final int abc_btn_default_mtrl_shape = 2131230728;
    public static final int abc_btn_radio_material = 2131230729;
    public static final int abc_btn_radio_material_anim = 2131230730;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230733;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230734;
    public static final int abc_cab_background_internal_bg = 2131230735;
    public static final int abc_cab_background_top_material = 2131230736;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230737;
    public static final int abc_control_background_material = 2131230738;
    public static final int abc_dialog_material_background = 2131230739;
    public static final int abc_edit_text_material = 2131230740;
    public static final int abc_ic_ab_back_material = 2131230741;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230742;
    public static final int abc_ic_clear_material = 2131230743;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230744;
    public static final int abc_ic_go_search_api_material = 2131230745;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230746;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230747;
    public static final int abc_ic_menu_overflow_material = 2131230748;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230749;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230750;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230751;
    public static final int abc_ic_search_api_material = 2131230752;
    public static final int abc_ic_voice_search_api_material = 2131230753;
    public static final int abc_item_background_holo_dark = 2131230754;
    public static final int abc_item_background_holo_light = 2131230755;
    public static final int abc_list_divider_material = 2131230756;
    public static final int abc_list_divider_mtrl_alpha = 2131230757;
    public static final int abc_list_focused_holo = 2131230758;
    public static final int abc_list_longpressed_holo = 2131230759;
    public static final int abc_list_pressed_holo_dark = 2131230760;
    public static final int abc_list_pressed_holo_light = 2131230761;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230762;
    public static final int abc_list_selector_background_transition_holo_light = 2131230763;
    public static final int abc_list_selector_disabled_holo_dark = 2131230764;
    public static final int abc_list_selector_disabled_holo_light = 2131230765;
    public static final int abc_list_selector_holo_dark = 2131230766;
    public static final int abc_list_selector_holo_light = 2131230767;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230768;
    public static final int abc_popup_background_mtrl_mult = 2131230769;
    public static final int abc_ratingbar_indicator_material = 2131230770;
    public static final int abc_ratingbar_material = 2131230771;
    public static final int abc_ratingbar_small_material = 2131230772;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230773;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230774;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230775;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230776;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230777;
    public static final int abc_seekbar_thumb_material = 2131230778;
    public static final int abc_seekbar_tick_mark_material = 2131230779;
    public static final int abc_seekbar_track_material = 2131230780;
    public static final int abc_spinner_mtrl_am_alpha = 2131230781;
    public static final int abc_spinner_textfield_background_material = 2131230782;
    /**
     * The sequence skips here: the previous field is 2131230782 and this one is 2131230785, so
     * 2131230783 and 2131230784 belong to no field of this class. Code must not assume that a
     * field's position equals its value minus the first value.
     */
    public static final int abc_switch_thumb_material = 2131230785;
    public static final int abc_switch_track_mtrl_alpha = 2131230786;
    public static final int abc_tab_indicator_material = 2131230787;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230788;
    public static final int abc_text_cursor_material = 2131230789;
    /**
     * Another gap: after 2131230789 the next value is 2131230793, leaving three numbers without a
     * name here. Value order still matches declaration order, which holds from the top of the
     * table to the bottom.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230793;
    public static final int abc_textfield_default_mtrl_alpha = 2131230794;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230795;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230796;
    public static final int abc_textfield_search_material = 2131230797;
    public static final int abc_vector_test = 2131230798;
    /**
     * The gaps widen from here: this value is 2131230841, forty-three above the previous
     * 2131230798. The table is a sparse subset of a larger numbered range, not a dense array that
     * could be indexed.
     */
    public static final int avd_hide_password = 2131230841;
    public static final int avd_show_password = 2131230842;
    public static final int btn_checkbox_checked_mtrl = 2131230865;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230866;
    public static final int btn_checkbox_unchecked_mtrl = 2131230867;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230868;
    public static final int btn_radio_off_mtrl = 2131230874;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230875;
    public static final int btn_radio_on_mtrl = 2131230876;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230877;
    public static final int camera_small = 2131230879;
    public static final int checked_multistate = 2131230883;
    public static final int circle_white = 2131230885;
    public static final int design_fab_background = 2131230909;
    public static final int design_ic_visibility = 2131230910;
    public static final int design_ic_visibility_off = 2131230911;
    public static final int design_password_eye = 2131230912;
    public static final int design_snackbar_background = 2131230913;
    /**
     * Because the values strictly ascend, no two fields share a value. An int read back from a
     * view or a saved state therefore matches at most one name here. Two names may differ only in
     * their suffix, as ic_empty_dracula and ic_empty_zhihu do, yet still carry distinct values,
     * 2131231068 and 2131231069.
     */
    public static final int ic_add_sticker = 2131231026;
    public static final int ic_arrow_drop_down_white_24dp = 2131231031;
    public static final int ic_camera = 2131231055;
    public static final int ic_check_white_18dp = 2131231057;
    public static final int ic_delete = 2131231064;
    public static final int ic_empty_dracula = 2131231068;
    public static final int ic_empty_zhihu = 2131231069;
    public static final int ic_folder = 2131231072;
    public static final int ic_gif = 2131231081;
    public static final int ic_image_not_supported = 2131231084;
    public static final int ic_mtrl_checked_circle = 2131231092;
    public static final int ic_mtrl_chip_checked_black = 2131231093;
    public static final int ic_mtrl_chip_checked_circle = 2131231094;
    public static final int ic_mtrl_chip_close_circle = 2131231095;
    public static final int ic_multiselect = 2131231096;
    public static final int ic_photo_camera_gray_24dp = 2131231106;
    public static final int ic_photo_camera_white_24dp = 2131231107;
    public static final int ic_play_circle_outline_white_48dp = 2131231108;
    public static final int ic_preview_radio_off = 2131231121;
    public static final int ic_preview_radio_on = 2131231122;
    public static final int mtrl_dialog_background = 2131231198;
    public static final int mtrl_dropdown_arrow = 2131231199;
    public static final int mtrl_ic_arrow_drop_down = 2131231200;
    public static final int mtrl_ic_arrow_drop_up = 2131231201;
    public static final int mtrl_ic_cancel = 2131231202;
    public static final int mtrl_ic_error = 2131231203;
    public static final int mtrl_popupmenu_background = 2131231205;
    public static final int mtrl_popupmenu_background_dark = 2131231206;
    public static final int mtrl_tabs_default_indicator = 2131231207;
    public static final int multiselect_checkbox = 2131231208;
    public static final int navigation_empty_icon = 2131231214;
    public static final int notification_action_background = 2131231217;
    /**
     * The fields from notification_bg through notification_bg_normal_pressed take 2131231219 to
     * 2131231224 without a break. The neighbours 2131231218 and 2131231225 to 2131231227 are
     * unnamed. A switch over these constants must list each name, since adjacent numbers may
     * belong to nothing in this class.
     */
    public static final int notification_bg = 2131231219;
    public static final int notification_bg_low = 2131231220;
    public static final int notification_bg_low_normal = 2131231221;
    public static final int notification_bg_low_pressed = 2131231222;
    public static final int notification_bg_normal = 2131231223;
    public static final int notification_bg_normal_pressed = 2131231224;
    public static final int notification_icon_background = 2131231228;
    public static final int notification_template_icon_bg = 2131231229;
    public static final int notification_template_icon_low_bg = 2131231230;
    public static final int notification_tile_bg = 2131231231;
    public static final int notify_panel_notification_icon_bg = 2131231232;
    public static final int selection_progress_view_background = 2131231278;
    public static final int test_custom_background = 2131231295;
    public static final int tooltip_frame_dark = 2131231296;
    public static final int tooltip_frame_light = 2131231297;
    /**
     * Last and largest value in the table, 2131231301. Any value above it, or below 2131230720,
     * matches no field here, which gives a quick range check before searching by name.
     */
    public static final int unchecked_multistate = 2131231301;

    /**
     * The empty private constructor blocks instantiation from outside the class, and nothing in
     * the class calls it. No instance is ever created, and the fields are reached only through the
     * class name.
     */
    private R$drawable() {}
}
