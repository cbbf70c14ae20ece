/*
 * Binds the card info layout, whose root is a CardView, to typed fields for its icon and three
 * text views. bind finds each child by ID in order and creates the binding only when all four
 * exist; otherwise it throws a NullPointerException naming the first missing ID. The inflate
 * methods inflate the layout and delegate to bind, so both paths share the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evmerel.expirydatereminder.R;

public final class CardInfoBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to CardView; it is returned by getRoot and is not itself
     * searched by ID.
     */
    private final CardView rootView;

    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;

    private CardInfoBinding(
            @NonNull CardView rootView,
            AppCompatImageView icon,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView valueText
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static CardInfoBinding bind(@NonNull View view) {
        int id;
        // A break leaves id on the failing lookup: with item_icon and card_title present but
        // card_subtitle absent, the message names card_subtitle and card_value is never searched.
        missingId: {
            id = R.id.item_icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) break missingId;

            id = R.id.card_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;

            id = R.id.card_subtitle;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) break missingId;

            id = R.id.card_value;
            AppCompatTextView valueText = ViewBindings.findChildViewById(view, id);
            if (valueText == null) break missingId;

            // The root is cast to CardView only after all children are found; any other root type
            // throws ClassCastException.
            return new CardInfoBinding(
                    (CardView) view,
                    icon,
                    titleText,
                    subtitleText,
                    valueText
            );
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static CardInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.card_info, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
