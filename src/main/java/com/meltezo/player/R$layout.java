/*
 * Holds named int constants that stand for layouts, one public static final field per layout,
 * which other code reads through the class name. There is no behavior: the final class with an
 * empty constructor serves only as a namespace for these values.
 */
package com.meltezo.player;

public final class R$layout {
    /**
     * Each field is a compile-time constant under Java rules, so its number is copied into every
     * class that reads it when that class is compiled. Changing a value here without recompiling
     * those readers leaves them holding the old number.
     */
    public static final int abc_action_bar_title_item = 2131558420;
    public static final int abc_action_bar_up_container = 2131558421;
    public static final int abc_action_menu_item_layout = 2131558422;
    public static final int abc_action_menu_layout = 2131558423;
    public static final int abc_action_mode_bar = 2131558424;
    public static final int abc_action_mode_close_item_material = 2131558425;
    public static final int abc_activity_chooser_view = 2131558426;
    public static final int abc_activity_chooser_view_list_item = 2131558427;
    public static final int abc_alert_dialog_button_bar_material = 2131558428;
    public static final int abc_alert_dialog_material = 2131558429;
    public static final int abc_alert_dialog_title_material = 2131558430;
    public static final int abc_cascading_menu_item_layout = 2131558431;
    public static final int abc_dialog_title_material = 2131558432;
    public static final int abc_expanded_menu_layout = 2131558433;
    public static final int abc_list_menu_item_checkbox = 2131558434;
    public static final int abc_list_menu_item_icon = 2131558435;
    public static final int abc_list_menu_item_layout = 2131558436;
    public static final int abc_list_menu_item_radio = 2131558437;
    public static final int abc_popup_menu_header_item_layout = 2131558438;
    public static final int abc_popup_menu_item_layout = 2131558439;
    public static final int abc_screen_content_include = 2131558440;
    public static final int abc_screen_simple = 2131558441;
    public static final int abc_screen_simple_overlay_action_mode = 2131558442;
    public static final int abc_screen_toolbar = 2131558443;
    public static final int abc_search_dropdown_item_icons_2line = 2131558444;
    public static final int abc_search_view = 2131558445;
    public static final int abc_select_dialog_material = 2131558446;
    public static final int abc_tooltip = 2131558447;
    /**
     * Values rise in declaration order but are not always consecutive. abc_tooltip is 2131558447
     * and layout_center_window is 2131558759, a step of 312, so code must look up a layout by its
     * name rather than by adding one to a neighbouring id.
     */
    public static final int layout_center_window = 2131558759;
    public static final int layout_mini_video = 2131558760;
    public static final int layout_minivideo_controller = 2131558761;
    public static final int layout_noland_controller = 2131558762;
    /**
     * The step from layout_noland_controller (2131558762) to layout_pureivideo_controller
     * (2131558764) is 2, another spot where adjacent fields do not hold adjacent values.
     */
    public static final int layout_pureivideo_controller = 2131558764;
    public static final int layout_splashvideo_controller = 2131558770;
    public static final int layout_standard_controller = 2131558771;
    public static final int layout_standard_video = 2131558772;
    public static final int layout_status_view = 2131558773;
    public static final int notification_action = 2131558846;
    public static final int notification_action_tombstone = 2131558847;
    public static final int notification_template_custom_big = 2131558854;
    public static final int notification_template_icon_group = 2131558855;
    public static final int notification_template_part_chronometer = 2131558859;
    public static final int notification_template_part_time = 2131558860;
    public static final int select_dialog_item_material = 2131558915;
    public static final int select_dialog_multichoice_material = 2131558916;
    public static final int select_dialog_singlechoice_material = 2131558917;
    public static final int support_simple_spinner_dropdown_item = 2131558928;

    /**
     * Creating an instance gains nothing, because every field is static and is read through the
     * class name.
     */
    public R$layout() {
    }
}
