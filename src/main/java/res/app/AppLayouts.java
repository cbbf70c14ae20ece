package res.app;

import com.evmerel.expirydatereminder.R;

/**
 * Layouts of the app's screens. These fields are static but not final.
 */
public abstract class AppLayouts {
    public static int cardList = R.layout.card_list;
    public static int imageTexts = R.layout.image_texts;
    public static int pageLayout = R.layout.page_layout;
    public static int recyclerFooter = R.layout.recycler_footer;
    public static int recyclerPage = R.layout.recycler_page;
    public static int recyclerSearch = R.layout.recycler_search;
}
