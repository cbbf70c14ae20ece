/*
 * Ties the card_list layout to typed references so callers reach its views without repeated
 * lookups. A caller either inflates the layout through one of the inflate overloads, which both
 * end in bind, or calls bind directly on an already inflated root. bind finds each required child
 * by ID in a fixed order, wraps the included top and bottom sections in their own bindings as soon
 * as their views are found, and only then builds the instance. The first absent ID stops the
 * lookup and is reported by resource name in a NullPointerException, so every directly looked-up
 * field of a returned instance is non-null.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.module.view.CustomRecyclerView;

import com.evmerel.expirydatereminder.R;

/**
 * All fields are final and set once by the private constructor, which only bind calls, so the
 * views are fixed for the life of the instance and a new inflation needs a new binding.
 */
public final class CardListBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind fills it with the same object it passes as
     * contentLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout cardContainer;

    @NonNull
    public final CardView headerCard;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final AppCompatImageView thirdIcon;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final RelativeLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final RelativeLayout fourthRow;

    @NonNull
    public final LinearLayout fifthRow;

    /**
     * Wraps the view found under R.id.topItem, not an ID matching the field name; statusBinding
     * likewise wraps the view under R.id.bottomItem.
     */
    @NonNull
    public final IncludeTopItemBinding toolbarBinding;

    /**
     * Holds the same RelativeLayout object as the root, so changes made through either reference
     * act on one view.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final CustomRecyclerView recyclerView;

    @NonNull
    public final IncludeBottomItemBinding statusBinding;

    /**
     * titleText and subtitleText come from R.id.cardTitleText and R.id.cardSubtitleText, and
     * recyclerView from R.id.cardRecyclerView.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Arguments are positional and several share a type: three AppCompatImageView, three
     * LinearLayout, and four RelativeLayout counting the root. A swapped pair still compiles, so
     * bind must pass them in exactly this order.
     */
    private CardListBinding(@NonNull RelativeLayout rootView,
                            @NonNull ConstraintLayout cardContainer, @NonNull CardView headerCard, @NonNull AppCompatImageView firstIcon,
                            @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
                            @NonNull LinearLayout firstRow, @NonNull RelativeLayout secondRow, @NonNull LinearLayout thirdRow,
                            @NonNull RelativeLayout fourthRow, @NonNull LinearLayout fifthRow,
                            @NonNull IncludeTopItemBinding toolbarBinding, @NonNull RelativeLayout contentLayout,
                            @NonNull CustomRecyclerView recyclerView, @NonNull IncludeBottomItemBinding statusBinding,
                            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.headerCard = headerCard;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.toolbarBinding = toolbarBinding;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.statusBinding = statusBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns RelativeLayout instead of plain View, which the ViewBinding interface allows through
     * a covariant return type.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no container to build params
     * from, and the view stays detached until a caller adds it.
     */
    @NonNull
    public static CardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout params for the root from the parent's type,
     * while the addView below attaches it only on request. When attachToParent is true, parent
     * must be non-null or addView throws.
     */
    @NonNull
    public static CardListBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root. With true it would
        // return the parent instead, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a card_list root inflated by any means. The labeled block lets each failed lookup
     * jump straight to the error path with id still holding the failed ID. For example, if
     * headerCard is absent, id equals R.id.headerCard, the message names that resource, and later
     * lookups are never tried. Lookup order therefore decides which of several absent IDs is
     * reported.
     */
    @NonNull
    public static CardListBinding bind(@NonNull View rootView) {
        // Declared outside the block so its last value survives a break and reaches the error
        // message.
        int id;
        missingId:
        {
            id = R.id.cardContainer;
            // ViewBindings.findChildViewById searches the root's children rather than the root
            // itself and returns null when nothing matches.
            ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.headerCard;
            CardView headerCard = ViewBindings.findChildViewById(rootView, id);
            if (headerCard == null) {
                break missingId;
            }

            id = R.id.firstIcon;
            AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.secondIcon;
            AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.thirdIcon;
            AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = R.id.firstRow;
            LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.secondRow;
            RelativeLayout secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.thirdRow;
            LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            id = R.id.fourthRow;
            RelativeLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
            if (fourthRow == null) {
                break missingId;
            }

            id = R.id.fifthRow;
            LinearLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
            if (fifthRow == null) {
                break missingId;
            }

            id = R.id.topItem;
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBinding == null) {
                break missingId;
            }
            // The include is bound right after its view is found, and any exception from
            // IncludeTopItemBinding.bind passes straight out, bypassing the missing-ID message.
            // The cast that follows needs no ID check but requires the root to be a
            // RelativeLayout; otherwise it throws ClassCastException.
            IncludeTopItemBinding binding_toolbarBinding = IncludeTopItemBinding.bind(toolbarBinding);

            // The root view itself serves as the content layout
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.cardRecyclerView;
            CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.bottomItem;
            View statusBinding = ViewBindings.findChildViewById(rootView, id);
            if (statusBinding == null) {
                break missingId;
            }
            // Bound as soon as it is found, like the top include, so an exception here also
            // bypasses the missing-ID message.
            IncludeBottomItemBinding binding_statusBinding = IncludeBottomItemBinding.bind(statusBinding);

            id = R.id.cardTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.cardSubtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The same contentLayout reference fills both the root slot and the contentLayout
            // slot, so getRoot and the contentLayout field return one object.
            return new CardListBinding(contentLayout, cardContainer, headerCard, firstIcon, secondIcon, thirdIcon,
                    firstRow, secondRow, thirdRow, fourthRow, fifthRow, binding_toolbarBinding, contentLayout, recyclerView,
                    binding_statusBinding, titleText, subtitleText);
        }
        // Runs only after a break, since every successful path returns inside the block.
        // getResourceName gives the full package:type/entry form, for example a name ending in
        // id/headerCard.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that want to handle an absent layout view must catch NullPointerException; its
        // message carries the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
