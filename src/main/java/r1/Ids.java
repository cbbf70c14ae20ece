package r1;

import com.evmerel.expirydatereminder.R;

/**
 * View ids of the dialogs and the settings screen. These fields are static but not final.
 */
public abstract class Ids {
    public static int arrow_icon = R.id.arrow_icon;
    public static int calendar = R.id.calendarView;
    public static int calendar_container = R.id.calendar_container;
    public static int calendar_title = R.id.calendar_title;
    public static int calendar_value = R.id.btnDateDone;
    public static int card_about = R.id.card_about;
    public static int card_account = R.id.card_account;
    public static int card_help = R.id.card_help;
    public static int card_notify = R.id.card_notify;
    public static int card_privacy = R.id.card_privacy;
    public static int card_storage = R.id.card_storage;
    public static int card_subtitle = R.id.card_subtitle;
    public static int card_theme = R.id.card_theme;
    public static int card_title = R.id.card_title;
    public static int card_value = R.id.card_value;
    public static int clear_button = R.id.clear_button;
    public static int header_layout = R.id.header_layout;
    public static int header_list = R.id.header_list;
    public static int included_bottom = R.id.included_bottom;
    public static int included_top = R.id.included_top;
    public static int info_container = R.id.info_container;
    public static int info_title = R.id.info_title;
    public static int info_value = R.id.info_value;
    public static int item_icon = R.id.item_icon;
    public static int item_title = R.id.item_title;
    public static int list_container = R.id.list_container;
    public static int list_title = R.id.list_title;
    public static int list_value = R.id.btnGroupDone;
    public static int recycler_container = R.id.recycler_container;
    public static int recycler_list = R.id.recycler_list;
    public static int recycler_title = R.id.recycler_title;
    public static int recycler_value = R.id.btnApply;
    public static int result_list = R.id.result_list;
    public static int row_about = R.id.row_about;
    public static int row_font_size = R.id.row_font_size;
    public static int row_language = R.id.row_language;
    public static int row_logout = R.id.row_logout;
    public static int row_privacy = R.id.row_privacy;
    public static int row_sound = R.id.row_sound;
    public static int row_vibrate = R.id.row_vibrate;
    public static int search_input = R.id.search_input;
    public static int subtitle_text = R.id.subtitle_text;
    public static int switch_notify = R.id.switch_notify;
    public static int text_container = R.id.text_container;
    public static int text_title = R.id.text_title;
    public static int text_value = R.id.btnDelete;
    public static int title_icon = R.id.title_icon;
    public static int title_text = R.id.title_text;
}
