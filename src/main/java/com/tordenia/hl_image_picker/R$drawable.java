/*
 * Maps drawable names to fixed int identifiers, so other code can refer to an image, selector or
 * animation through a named constant instead of a bare number. Nothing here runs. The class holds
 * only static final int fields and a private constructor, so callers read the fields directly and
 * never create an instance. Values rise strictly in declaration order, which follows the names
 * alphabetically, and no two fields share a value.
 */
package com.tordenia.hl_image_picker;

/** Drawable resources */
public final class R$drawable {
    /**
     * The first run of identifiers starts here, and each field below is exactly one greater than
     * the field above it, through btn_radio_on_to_off_mtrl_animation. For example,
     * abc_ab_share_pack_mtrl_alpha is 2131165184 and abc_action_bar_item_background_material is
     * 2131165185. Lookups go by the int alone, so if two names were given the same value, both
     * would resolve to the same drawable.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165184;
    public static final int abc_action_bar_item_background_material = 2131165185;
    public static final int abc_btn_borderless_material = 2131165186;
    public static final int abc_btn_check_material = 2131165187;
    public static final int abc_btn_check_material_anim = 2131165188;
    /**
     * Names ending in a number, such as _000 and _015 here, are separate constants with their own
     * ids. The numeric suffix is only part of the name, and nothing in this class computes one of
     * these fields from it.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165189;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165190;
    public static final int abc_btn_colored_material = 2131165191;
    public static final int abc_btn_default_mtrl_shape = 2131165192;
    public static final int abc_btn_radio_material = 2131165193;
    public static final int abc_btn_radio_material_anim = 2131165194;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165197;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165198;
    public static final int abc_cab_background_internal_bg = 2131165199;
    public static final int abc_cab_background_top_material = 2131165200;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165201;
    public static final int abc_control_background_material = 2131165202;
    public static final int abc_dialog_material_background = 2131165203;
    public static final int abc_edit_text_material = 2131165204;
    public static final int abc_ic_ab_back_material = 2131165205;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165206;
    public static final int abc_ic_clear_material = 2131165207;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165208;
    public static final int abc_ic_go_search_api_material = 2131165209;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165210;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165211;
    public static final int abc_ic_menu_overflow_material = 2131165212;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165213;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165214;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165215;
    public static final int abc_ic_search_api_material = 2131165216;
    public static final int abc_ic_voice_search_api_material = 2131165217;
    public static final int abc_item_background_holo_dark = 2131165218;
    public static final int abc_item_background_holo_light = 2131165219;
    public static final int abc_list_divider_material = 2131165220;
    public static final int abc_list_divider_mtrl_alpha = 2131165221;
    public static final int abc_list_focused_holo = 2131165222;
    public static final int abc_list_longpressed_holo = 2131165223;
    public static final int abc_list_pressed_holo_dark = 2131165224;
    public static final int abc_list_pressed_holo_light = 2131165225;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165226;
    public static final int abc_list_selector_background_transition_holo_light = 2131165227;
    public static final int abc_list_selector_disabled_holo_dark = 2131165228;
    public static final int abc_list_selector_disabled_holo_light = 2131165229;
    public static final int abc_list_selector_holo_dark = 2131165230;
    public static final int abc_list_selector_holo_light = 2131165231;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165232;
    public static final int abc_popup_background_mtrl_mult = 2131165233;
    public static final int abc_ratingbar_indicator_material = 2131165234;
    public static final int abc_ratingbar_material = 2131165235;
    public static final int abc_ratingbar_small_material = 2131165236;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165237;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165238;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165239;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165240;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165241;
    public static final int abc_seekbar_thumb_material = 2131165242;
    public static final int abc_seekbar_tick_mark_material = 2131165243;
    public static final int abc_seekbar_track_material = 2131165244;
    public static final int abc_spinner_mtrl_am_alpha = 2131165245;
    public static final int abc_spinner_textfield_background_material = 2131165246;
    public static final int abc_star_black_48dp = 2131165247;
    public static final int abc_star_half_black_48dp = 2131165248;
    public static final int abc_switch_thumb_material = 2131165249;
    public static final int abc_switch_track_mtrl_alpha = 2131165250;
    public static final int abc_tab_indicator_material = 2131165251;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165252;
    public static final int abc_text_cursor_material = 2131165253;
    public static final int abc_text_select_handle_left_mtrl = 2131165254;
    public static final int abc_text_select_handle_middle_mtrl = 2131165255;
    public static final int abc_text_select_handle_right_mtrl = 2131165256;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165257;
    public static final int abc_textfield_default_mtrl_alpha = 2131165258;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165259;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165260;
    public static final int abc_textfield_search_material = 2131165261;
    /**
     * abc_vector_test sorts between the abc_textfield_ names and the btn_ names, so its value
     * 2131165262 falls between theirs. Ids in this block follow alphabetical order rather than
     * being grouped by what the drawable is.
     */
    public static final int abc_vector_test = 2131165262;
    /**
     * The btn_ group continues the run without a break. btn_checkbox_checked_mtrl is 2131165263,
     * one past abc_vector_test, and the run ends at 2131165270 with
     * btn_radio_on_to_off_mtrl_animation.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165263;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165264;
    public static final int btn_checkbox_unchecked_mtrl = 2131165265;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165266;
    public static final int btn_radio_off_mtrl = 2131165267;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165268;
    public static final int btn_radio_on_mtrl = 2131165269;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165270;
    /**
     * No field here holds any value from 2131165271 to 2131165292, and hl_arrow_down resumes at
     * 2131165293. Because of gaps like this, code must never compute an id by adding an offset to
     * another field or assume that neighbouring names differ by one.
     */
    public static final int hl_arrow_down = 2131165293;
    public static final int hl_multiple_selected = 2131165294;
    public static final int hl_multiple_selector = 2131165295;
    public static final int hl_multiple_unselected = 2131165296;
    public static final int hl_preview_selected = 2131165297;
    public static final int hl_preview_selector = 2131165298;
    /**
     * The hl_ names come in selected, unselected and selector forms. Each is an independent
     * constant, so code that switches between states has to name the wanted field itself instead
     * of deriving it from a sibling.
     */
    public static final int hl_single_selected = 2131165299;
    public static final int hl_single_selector = 2131165300;
    public static final int hl_single_unselected = 2131165301;
    /**
     * The ic_call_ group runs without a break from 2131165302 for ic_call_answer to 2131165307 for
     * ic_call_decline_low, directly after the last hl_ value.
     */
    public static final int ic_call_answer = 2131165302;
    public static final int ic_call_answer_low = 2131165303;
    public static final int ic_call_answer_video = 2131165304;
    public static final int ic_call_answer_video_low = 2131165305;
    public static final int ic_call_decline = 2131165306;
    public static final int ic_call_decline_low = 2131165307;
    /**
     * The value 2131165308 is skipped between ic_call_decline_low and
     * notification_action_background. The notification_ and notify_ names then climb one by one up
     * to 2131165321.
     */
    public static final int notification_action_background = 2131165309;
    public static final int notification_bg = 2131165310;
    public static final int notification_bg_low = 2131165311;
    public static final int notification_bg_low_normal = 2131165312;
    public static final int notification_bg_low_pressed = 2131165313;
    public static final int notification_bg_normal = 2131165314;
    public static final int notification_bg_normal_pressed = 2131165315;
    public static final int notification_icon_background = 2131165316;
    public static final int notification_oversize_large_icon_bg = 2131165317;
    public static final int notification_template_icon_bg = 2131165318;
    public static final int notification_template_icon_low_bg = 2131165319;
    public static final int notification_tile_bg = 2131165320;
    public static final int notify_panel_notification_icon_bg = 2131165321;
    /**
     * A single skipped value, 2131165322, precedes the ps_ block. It is the largest run in the
     * class and climbs without a break from 2131165323 for ps_album_bg to 2131165384 for
     * ps_view_press.
     */
    public static final int ps_album_bg = 2131165323;
    public static final int ps_anim_progress = 2131165324;
    public static final int ps_audio_placeholder = 2131165325;
    public static final int ps_btn_left_bottom_selector = 2131165326;
    public static final int ps_btn_left_normal = 2131165327;
    public static final int ps_btn_left_select = 2131165328;
    public static final int ps_btn_right_bottom_selector = 2131165329;
    public static final int ps_btn_right_normal = 2131165330;
    public static final int ps_btn_right_select = 2131165331;
    public static final int ps_btn_selector = 2131165332;
    public static final int ps_cancel_default_bg = 2131165333;
    public static final int ps_checkbox_selector = 2131165334;
    public static final int ps_default_num_oval_normal = 2131165335;
    public static final int ps_default_num_oval_selected = 2131165336;
    public static final int ps_default_num_selector = 2131165337;
    public static final int ps_dialog_loading_bg = 2131165338;
    public static final int ps_dialog_shadow = 2131165339;
    public static final int ps_gif_tag = 2131165340;
    public static final int ps_ic_audio = 2131165341;
    public static final int ps_ic_audio_placeholder = 2131165342;
    public static final int ps_ic_audio_play = 2131165343;
    public static final int ps_ic_audio_play_cover = 2131165344;
    public static final int ps_ic_audio_stop = 2131165345;
    public static final int ps_ic_back = 2131165346;
    public static final int ps_ic_black_back = 2131165347;
    public static final int ps_ic_camera = 2131165348;
    public static final int ps_ic_default_arrow = 2131165349;
    public static final int ps_ic_delete = 2131165350;
    public static final int ps_ic_editor = 2131165351;
    public static final int ps_ic_fast_play = 2131165352;
    public static final int ps_ic_grey_arrow = 2131165353;
    public static final int ps_ic_no_data = 2131165354;
    public static final int ps_ic_normal = 2131165355;
    public static final int ps_ic_normal_back = 2131165356;
    public static final int ps_ic_placeholder = 2131165357;
    public static final int ps_ic_preview_selected = 2131165358;
    public static final int ps_ic_progress = 2131165359;
    public static final int ps_ic_seek_bar_thumb = 2131165360;
    public static final int ps_ic_selected = 2131165361;
    public static final int ps_ic_shadow_bg = 2131165362;
    public static final int ps_ic_slow_audio = 2131165363;
    public static final int ps_ic_trans_1px = 2131165364;
    public static final int ps_ic_video = 2131165365;
    public static final int ps_ic_video_play = 2131165366;
    public static final int ps_image_placeholder = 2131165367;
    public static final int ps_item_select_bg = 2131165368;
    public static final int ps_layer_progress = 2131165369;
    public static final int ps_num_oval = 2131165370;
    public static final int ps_orange_oval = 2131165371;
    public static final int ps_original_checkbox = 2131165372;
    public static final int ps_original_wechat_normal = 2131165373;
    public static final int ps_original_wechat_selected = 2131165374;
    public static final int ps_preview_checkbox_selector = 2131165375;
    public static final int ps_preview_gallery_bg = 2131165376;
    public static final int ps_preview_gallery_frame = 2131165377;
    public static final int ps_seek_bar_thumb_normal = 2131165378;
    public static final int ps_seek_bar_thumb_pressed = 2131165379;
    public static final int ps_select_complete_bg = 2131165380;
    public static final int ps_select_complete_normal_bg = 2131165381;
    public static final int ps_transparent_space = 2131165382;
    public static final int ps_view_normal = 2131165383;
    public static final int ps_view_press = 2131165384;
    /**
     * The values 2131165385 and 2131165386 belong to no field. The two tooltip_ frames take
     * 2131165387 and 2131165388, in the same alphabetical order as the rest.
     */
    public static final int tooltip_frame_dark = 2131165387;
    public static final int tooltip_frame_light = 2131165388;
    /**
     * The ucrop_ names close the table as one contiguous run, from 2131165389 here up to
     * 2131165409 for ucrop_wrapper_controls_shape, the highest value in the class.
     */
    public static final int ucrop_crop = 2131165389;
    public static final int ucrop_gallery_bg = 2131165390;
    public static final int ucrop_gallery_current = 2131165391;
    public static final int ucrop_ic_angle = 2131165392;
    public static final int ucrop_ic_crop = 2131165393;
    public static final int ucrop_ic_crop_unselected = 2131165394;
    public static final int ucrop_ic_cross = 2131165395;
    public static final int ucrop_ic_done = 2131165396;
    public static final int ucrop_ic_next = 2131165397;
    public static final int ucrop_ic_reset = 2131165398;
    public static final int ucrop_ic_rotate = 2131165399;
    public static final int ucrop_ic_rotate_unselected = 2131165400;
    public static final int ucrop_ic_scale = 2131165401;
    public static final int ucrop_ic_scale_unselected = 2131165402;
    public static final int ucrop_rotate = 2131165403;
    public static final int ucrop_scale = 2131165404;
    public static final int ucrop_shadow_upside = 2131165405;
    public static final int ucrop_vector_ic_crop = 2131165406;
    public static final int ucrop_vector_loader = 2131165407;
    public static final int ucrop_vector_loader_animated = 2131165408;
    /**
     * Every field is a static final int set from a literal, which makes it a compile-time
     * constant. It may therefore serve as a switch case label. Classes compiled against it also
     * hold the literal number itself, so a value changed here reaches them only after they are
     * recompiled.
     */
    public static final int ucrop_wrapper_controls_shape = 2131165409;

    /**
     * The constructor is private and empty, so no code outside the class can instantiate it. The
     * class is also final, so it cannot be subclassed and acts purely as a holder for its static
     * constants.
     */
    private R$drawable() {}
}
