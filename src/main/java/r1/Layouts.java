package r1;

import com.evmerel.expirydatereminder.R;

/**
 * Layouts of the dialogs and the settings screen. These fields are static but not final.
 */
public abstract class Layouts {
    public static int calendar = R.layout.calendar;
    public static int card_grid = R.layout.card_grid;
    public static int card_info = R.layout.card_info;
    public static int image_relative = R.layout.image_relative;
    public static int image_title = R.layout.image_title;
    public static int linear_info = R.layout.linear_info;
    public static int linear_text = R.layout.linear_text;
    public static int list_header = R.layout.list_header;
    public static int list_text = R.layout.list_text;
    public static int search_bar = R.layout.search_bar;
}
