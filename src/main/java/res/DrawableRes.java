package res;

import com.evmerel.expirydatereminder.R;

/**
 * Drawable resources named for their use. These fields are static but not final.
 */
public abstract class DrawableRes {
    public static int CALENDAR_BACKGROUND = R.drawable.bg_dialog;
    public static int SEARCH_BACKGROUND = R.drawable.bg_input_normal;
    public static int backArrow = R.drawable.ic_back;
    public static int bgEditText = R.drawable.bg_input_normal;
    public static int bgEditTextError = R.drawable.bg_input_error;
    public static int bgNotifyOff = R.drawable.bg_notify_off;
    public static int bgNotifyOn = R.drawable.bg_notify_on;
    public static int emptyStateImage = R.drawable.ic_no_data;
    public static int icBack = R.drawable.ic_back;
    public static int icNotifyOff = R.drawable.ic_notify_off;
    public static int icNotifyOn = R.drawable.ic_notify_on;
    public static int icSelected = R.drawable.ic_selected;
    public static int icUnselected = R.drawable.ic_unselected;
    public static int iconBackground = R.drawable.bg_icon;
    public static int iconSelectedBackground = R.drawable.bg_icon_selected;
    public static int imgNoGroups = R.drawable.ic_no_data;
    public static int notification_icon = R.drawable.ic_notification;
}
