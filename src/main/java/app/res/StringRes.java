/*
 * Holds integer identifiers for string resources, again split into inline compile-time constants
 * and blank finals assigned by the static block when the class is initialized. Values rise in
 * declaration order from 2131755012 to 2131755184 with no repeats.
 */
package app.res;

public final class StringRes {
  public static final int abc_action_bar_home_description = 2131755012;

  public static final int abc_action_bar_up_description;

  public static final int abc_action_menu_overflow_description = 2131755014;

  public static final int abc_action_mode_done = 2131755015;

  public static final int abc_activity_chooser_view_see_all = 2131755016;

  public static final int abc_activitychooserview_choose_application = 2131755017;

  public static final int abc_capital_off = 2131755018;

  public static final int abc_capital_on = 2131755019;

  /**
   * Blank finals through abc_prepend_shortcut_label get 2131755020 to 2131755029 in the static
   * block, filling the slot between abc_capital_on at 2131755019 and abc_search_hint at
   * 2131755030.
   */
  public static final int abc_menu_alt_shortcut_label;

  public static final int abc_menu_ctrl_shortcut_label;

  public static final int abc_menu_delete_shortcut_label;

  public static final int abc_menu_enter_shortcut_label;

  public static final int abc_menu_function_shortcut_label;

  public static final int abc_menu_meta_shortcut_label;

  public static final int abc_menu_shift_shortcut_label;

  public static final int abc_menu_space_shortcut_label;

  public static final int abc_menu_sym_shortcut_label;

  public static final int abc_prepend_shortcut_label;

  public static final int abc_search_hint = 2131755030;

  public static final int abc_searchview_description_clear = 2131755031;

  public static final int abc_searchview_description_query = 2131755032;

  public static final int abc_searchview_description_search;

  public static final int abc_searchview_description_submit = 2131755034;

  public static final int abc_searchview_description_voice = 2131755035;

  public static final int abc_shareactionprovider_share_with = 2131755036;

  public static final int abc_shareactionprovider_share_with_application = 2131755037;

  public static final int abc_toolbar_collapse_description = 2131755038;

  /**
   * Jumps from 2131755038 to 2131755183, so nothing in this class maps to the values between.
   */
  public static final int search_menu_title = 2131755183;

  public static final int status_bar_notification_info_overflow = 2131755184;

  static {
    // Runs once at class initialization. Because the fields set here are read from this class
    // rather than inlined into callers, changing a value here reaches callers without recompiling
    // them.
    abc_action_bar_up_description = 2131755013;
    abc_menu_alt_shortcut_label = 2131755020;
    abc_menu_ctrl_shortcut_label = 2131755021;
    abc_menu_delete_shortcut_label = 2131755022;
    abc_menu_enter_shortcut_label = 2131755023;
    abc_menu_function_shortcut_label = 2131755024;
    abc_menu_meta_shortcut_label = 2131755025;
    abc_menu_shift_shortcut_label = 2131755026;
    abc_menu_space_shortcut_label = 2131755027;
    abc_menu_sym_shortcut_label = 2131755028;
    abc_prepend_shortcut_label = 2131755029;
    abc_searchview_description_search = 2131755033;
  }
}
