/*
 * Wraps the bottomItem include as a RelativeLayout root with eight required children. There is no
 * inflate method, so bind is the only entry point and is given a view already placed in a screen's
 * hierarchy. Visibility changes happen on the bound views themselves; this class only holds the
 * references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.expirydatereminder.R;

/**
 * The toolbar include (bottomItem). ivRemoveAds and ivRate show by default; the back, sort,
 * settings, delete and select-all controls stay hidden until a screen shows them.
 */
public final class IncludeBottomItemBinding implements ViewBinding {

    private final RelativeLayout rootView;

    /**
     * Each field is final and set once by bind. Hiding or showing a control changes the view's
     * visibility, never which view the field points to.
     */
    public final AppCompatImageView ivBack;
    public final AppCompatTextView tvTitle;
    public final AppCompatImageView ivRemoveAds;
    public final AppCompatImageView ivRate;
    public final AppCompatImageView ivSettings;
    public final AppCompatImageView iconButton;
    public final AppCompatImageView deleteSelectedButton;
    public final AppCompatCheckBox selectAllCheckBox;

    private IncludeBottomItemBinding(
            @NonNull RelativeLayout rootView,
            AppCompatImageView ivBack,
            AppCompatTextView tvTitle,
            AppCompatImageView ivRemoveAds,
            AppCompatImageView ivRate,
            AppCompatImageView ivSettings,
            AppCompatImageView iconButton,
            AppCompatImageView deleteSelectedButton,
            AppCompatCheckBox selectAllCheckBox
    ) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivRemoveAds = ivRemoveAds;
        this.ivRate = ivRate;
        this.ivSettings = ivSettings;
        this.iconButton = iconButton;
        this.deleteSelectedButton = deleteSelectedButton;
        this.selectAllCheckBox = selectAllCheckBox;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeBottomItemBinding bind(@NonNull View view) {
        int id;
        // All eight children are required, including the ones hidden by default. A GONE view is
        // still in the tree and is found; only removing one from the layout makes bind throw.
        missingId: {
            // Lookups go from ivBack through selectAllCheckBox. The first missing child ends the
            // search, and its id is the one reported by the exception.
            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack == null) break missingId;

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) break missingId;

            id = R.id.ivRemoveAds;
            AppCompatImageView ivRemoveAds = ViewBindings.findChildViewById(view, id);
            if (ivRemoveAds == null) break missingId;

            id = R.id.ivRate;
            AppCompatImageView ivRate = ViewBindings.findChildViewById(view, id);
            if (ivRate == null) break missingId;

            id = R.id.ivSettings;
            AppCompatImageView ivSettings = ViewBindings.findChildViewById(view, id);
            if (ivSettings == null) break missingId;

            id = R.id.iconButton;
            AppCompatImageView iconButton = ViewBindings.findChildViewById(view, id);
            if (iconButton == null) break missingId;

            id = R.id.deleteSelectedButton;
            AppCompatImageView deleteSelectedButton = ViewBindings.findChildViewById(view, id);
            if (deleteSelectedButton == null) break missingId;

            id = R.id.selectAllCheckBox;
            // The search result is assigned to AppCompatCheckBox. A view with this id of another
            // class would fail with ClassCastException rather than be skipped.
            AppCompatCheckBox selectAllCheckBox = ViewBindings.findChildViewById(view, id);
            if (selectAllCheckBox == null) break missingId;

            // The RelativeLayout cast is the last check. A root of another type fails here after
            // every child lookup has already succeeded.
            return new IncludeBottomItemBinding(
                    (RelativeLayout) view,
                    ivBack,
                    tvTitle,
                    ivRemoveAds,
                    ivRate,
                    ivSettings,
                    iconButton,
                    deleteSelectedButton,
                    selectAllCheckBox
            );
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows which child of the include is absent.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
