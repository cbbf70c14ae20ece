/*
 * Holds typed references to every required view of the card grid layout: seven cards, an arrow
 * icon, seven rows, a header layout, a switch and two included sections. bind looks them up under
 * the given root one by one and returns the binding only when all are present. The inflate methods
 * create the layout and pass its root to bind. The two included sections are found as plain views
 * and then handed to their own binding classes, so their inner views are checked by those classes
 * rather than here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evmerel.expirydatereminder.R;

public final class CardGridBinding implements ViewBinding {

    /**
     * The root passed to bind, cast to RelativeLayout; it is not one of the views searched by ID.
     */
    private final RelativeLayout rootView;

    public final CardView cardAccount;
    public final CardView cardNotify;
    public final CardView cardPrivacy;

    public final CardView cardStorage;
    public final CardView cardTheme;

    public final CardView cardAbout;
    public final CardView cardHelp;

    public final AppCompatImageView arrowIcon;

    public final LinearLayout rowSound;
    public final LinearLayout rowVibrate;
    public final LinearLayout rowLanguage;
    public final LinearLayout rowFontSize;
    public final RelativeLayout headerLayout;

    public final LinearLayout rowPrivacy;
    public final LinearLayout rowAbout;
    public final LinearLayout rowLogout;

    /**
     * Built by IncludeTopItemBinding.bind from the view with ID included_top, not assigned from a
     * direct lookup.
     */
    public final IncludeTopItemBinding includedTop;
    public final SwitchCompat switchNotify;
    public final IncludeBottomItemBinding includedBottom;

    /**
     * Private so that instances come only from bind, which has already null-checked every
     * looked-up view; the constructor itself does no checks.
     */
    private CardGridBinding(
            @NonNull RelativeLayout rootView,
            CardView cardAccount,
            CardView cardNotify,
            CardView cardPrivacy,
            CardView cardStorage,
            CardView cardTheme,
            CardView cardAbout,
            CardView cardHelp,
            AppCompatImageView arrowIcon,
            LinearLayout rowSound,
            LinearLayout rowVibrate,
            LinearLayout rowLanguage,
            LinearLayout rowFontSize,
            RelativeLayout headerLayout,
            LinearLayout rowPrivacy,
            LinearLayout rowAbout,
            LinearLayout rowLogout,
            IncludeTopItemBinding includedTop,
            SwitchCompat switchNotify,
            IncludeBottomItemBinding includedBottom
    ) {
        this.rootView = rootView;
        this.cardAccount = cardAccount;
        this.cardNotify = cardNotify;
        this.cardPrivacy = cardPrivacy;
        this.cardStorage = cardStorage;
        this.cardTheme = cardTheme;
        this.cardAbout = cardAbout;
        this.cardHelp = cardHelp;
        this.arrowIcon = arrowIcon;
        this.rowSound = rowSound;
        this.rowVibrate = rowVibrate;
        this.rowLanguage = rowLanguage;
        this.rowFontSize = rowFontSize;
        this.headerLayout = headerLayout;
        this.rowPrivacy = rowPrivacy;
        this.rowAbout = rowAbout;
        this.rowLogout = rowLogout;
        this.includedTop = includedTop;
        this.switchNotify = switchNotify;
        this.includedBottom = includedBottom;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static CardGridBinding bind(@NonNull View view) {
        int id;
        // Lookups run in the order of the fields, and a break leaves id set to the first ID not
        // found, which the exception after the block turns into a resource name. For example, if
        // the first six cards exist but card_help does not, the message names card_help and none
        // of the row, switch or include lookups run.
        missingId: {
            id = R.id.card_account;
            CardView cardAccount = ViewBindings.findChildViewById(view, id);
            if (cardAccount == null) break missingId;

            id = R.id.card_notify;
            CardView cardNotify = ViewBindings.findChildViewById(view, id);
            if (cardNotify == null) break missingId;

            id = R.id.card_privacy;
            CardView cardPrivacy = ViewBindings.findChildViewById(view, id);
            if (cardPrivacy == null) break missingId;

            id = R.id.card_storage;
            CardView cardStorage = ViewBindings.findChildViewById(view, id);
            if (cardStorage == null) break missingId;

            id = R.id.card_theme;
            CardView cardTheme = ViewBindings.findChildViewById(view, id);
            if (cardTheme == null) break missingId;

            id = R.id.card_about;
            CardView cardAbout = ViewBindings.findChildViewById(view, id);
            if (cardAbout == null) break missingId;

            id = R.id.card_help;
            CardView cardHelp = ViewBindings.findChildViewById(view, id);
            if (cardHelp == null) break missingId;

            id = R.id.arrow_icon;
            AppCompatImageView arrowIcon = ViewBindings.findChildViewById(view, id);
            if (arrowIcon == null) break missingId;

            id = R.id.row_sound;
            LinearLayout rowSound = ViewBindings.findChildViewById(view, id);
            if (rowSound == null) break missingId;

            id = R.id.row_vibrate;
            LinearLayout rowVibrate = ViewBindings.findChildViewById(view, id);
            if (rowVibrate == null) break missingId;

            id = R.id.row_language;
            LinearLayout rowLanguage = ViewBindings.findChildViewById(view, id);
            if (rowLanguage == null) break missingId;

            id = R.id.row_font_size;
            LinearLayout rowFontSize = ViewBindings.findChildViewById(view, id);
            if (rowFontSize == null) break missingId;

            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(view, id);
            if (headerLayout == null) break missingId;

            id = R.id.row_privacy;
            LinearLayout rowPrivacy = ViewBindings.findChildViewById(view, id);
            if (rowPrivacy == null) break missingId;

            id = R.id.row_about;
            LinearLayout rowAbout = ViewBindings.findChildViewById(view, id);
            if (rowAbout == null) break missingId;

            id = R.id.row_logout;
            LinearLayout rowLogout = ViewBindings.findChildViewById(view, id);
            if (rowLogout == null) break missingId;

            // The include's root is fetched as a plain View because its type is set by the
            // included layout. A null view breaks out like any other missing ID, but once found,
            // checking its inner views is left to IncludeTopItemBinding.bind, and anything that
            // call throws leaves this method unchanged.
            id = R.id.included_top;
            View includedTopView = ViewBindings.findChildViewById(view, id);
            if (includedTopView == null) break missingId;
            IncludeTopItemBinding includedTop = IncludeTopItemBinding.bind(includedTopView);

            id = R.id.switch_notify;
            SwitchCompat switchNotify = ViewBindings.findChildViewById(view, id);
            if (switchNotify == null) break missingId;

            // Same pattern as included_top; it runs last, so every other lookup, including
            // switch_notify, must already have passed before the bottom section is bound.
            id = R.id.included_bottom;
            View includedBottomView = ViewBindings.findChildViewById(view, id);
            if (includedBottomView == null) break missingId;
            IncludeBottomItemBinding includedBottom = IncludeBottomItemBinding.bind(includedBottomView);

            // The cast to RelativeLayout happens only here, after all lookups; a root of another
            // type throws ClassCastException instead of the NullPointerException used for missing
            // children.
            return new CardGridBinding(
                    (RelativeLayout) view,
                    cardAccount,
                    cardNotify,
                    cardPrivacy,
                    cardStorage,
                    cardTheme,
                    cardAbout,
                    cardHelp,
                    arrowIcon,
                    rowSound,
                    rowVibrate,
                    rowLanguage,
                    rowFontSize,
                    headerLayout,
                    rowPrivacy,
                    rowAbout,
                    rowLogout,
                    includedTop,
                    switchNotify,
                    includedBottom
            );
        }
        // Reached only through a break; getResourceName turns the numeric ID into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static CardGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and its layout params are not taken
        // from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when attaching, so the root gets layout params from
        // parent but is added only by the explicit addView below; attachToParent true therefore
        // needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.card_grid, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
