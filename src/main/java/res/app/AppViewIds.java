package res.app;

import com.evmerel.expirydatereminder.R;

/**
 * View ids of the app's screens. These fields are static but not final.
 */
public abstract class AppViewIds {
    public static int actionText = R.id.actionText;
    public static int backIcon = R.id.backIcon;
    public static int bottomItem = R.id.bottomItem;
    public static int bottomLayout = R.id.bottomLayout;
    public static int cardContainer = R.id.cardContainer;
    public static int cardRecyclerView = R.id.cardRecyclerView;
    public static int cardSubtitleText = R.id.cardSubtitleText;
    public static int cardTitleText = R.id.cardTitleText;
    public static int clearIcon = R.id.clearIcon;
    public static int codeInput = R.id.codeInput;
    public static int contentLayout = R.id.contentLayout;
    public static int countText = R.id.countText;
    public static int emptyLayout = R.id.emptyLayout;
    public static int fifthRow = R.id.fifthRow;
    public static int firstIcon = R.id.firstIcon;
    public static int firstRow = R.id.firstRow;
    public static int firstText = R.id.firstText;
    public static int footerRecyclerView = R.id.footerRecyclerView;
    public static int footerText = R.id.footerText;
    public static int fourthRow = R.id.fourthRow;
    public static int fourthText = R.id.btnContinue;
    public static int headerCard = R.id.headerCard;
    public static int hintText = R.id.hintText;
    public static int iconImage = R.id.iconImage;
    public static int keywordInput = R.id.keywordInput;
    public static int moreIcon = R.id.moreIcon;
    public static int nameText = R.id.nameText;
    public static int noteText = R.id.noteText;
    public static int pageRecyclerView = R.id.pageRecyclerView;
    public static int pageTitleText = R.id.pageTitleText;
    public static int priceText = R.id.priceText;
    public static int recyclerEmptyView = R.id.recyclerEmptyView;
    public static int scrollView = R.id.scrollView;
    public static int searchIcon = R.id.searchIcon;
    public static int searchInput = R.id.searchInput;
    public static int searchRecyclerView = R.id.searchRecyclerView;
    public static int secondIcon = R.id.secondIcon;
    public static int secondRow = R.id.secondRow;
    public static int secondText = R.id.secondText;
    public static int statusText = R.id.statusText;
    public static int subtitleText = R.id.subtitleText;
    public static int thirdIcon = R.id.thirdIcon;
    public static int thirdRow = R.id.thirdRow;
    public static int thirdText = R.id.btnPlayStore;
    public static int timeText = R.id.timeText;
    public static int tipText = R.id.tipText;
    public static int titleText = R.id.titleText;
    public static int topItem = R.id.topItem;
}
