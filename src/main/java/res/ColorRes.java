package res;

import com.evmerel.expirydatereminder.R;

/**
 * Colour resources named for their use. These fields are static but not final.
 */
public abstract class ColorRes {
    public static int dayText = R.color.text_color;
    public static int daysLeftNormal = R.color.days_left_normal;
    public static int daysLeftWarning = R.color.error_color;
    public static int emptyTextColor = R.color.empty_view_text;
    public static int notification_color = R.color.notification_color;
    public static int selectedDayText = R.color.selected_text;
    public static int selectedText = R.color.selected_text;
    public static int toolbarBackground = R.color.toolbar_background;
    public static int unselectedText = R.color.text_color;
}
