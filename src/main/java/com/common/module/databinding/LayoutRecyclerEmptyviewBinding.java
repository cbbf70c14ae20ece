/*
 * Binds the empty-state layout: a LinearLayout root with a progress bar, an image, two text views
 * and a text view used as a button. Only bind exists. CustomRecyclerView.setEmptyView calls it on
 * a view already in the hierarchy and then drives the five children.
 */
package com.common.module.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.expirydatereminder.R;

/**
 * The empty view that CustomRecyclerView shows while its list is loading or empty.
 */
public final class LayoutRecyclerEmptyviewBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Field names differ from their ids: progressBar comes from emptyProgress, ivEmptyImage from
     * emptyImage, tvEmptyTitle from emptyTitle, tvEmptyDescription from emptyDescription.
     * btnAddNewItem keeps its id name.
     */
    public final ProgressBar progressBar;
    public final AppCompatImageView ivEmptyImage;
    public final AppCompatTextView tvEmptyTitle;
    public final AppCompatTextView tvEmptyDescription;
    /**
     * An AppCompatTextView, not a Button. CustomRecyclerView still gives it text and a click
     * listener.
     */
    public final AppCompatTextView btnAddNewItem;

    private LayoutRecyclerEmptyviewBinding(
            @NonNull LinearLayout rootView,
            ProgressBar progressBar,
            AppCompatImageView ivEmptyImage,
            AppCompatTextView tvEmptyTitle,
            AppCompatTextView tvEmptyDescription,
            AppCompatTextView btnAddNewItem
    ) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.ivEmptyImage = ivEmptyImage;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvEmptyDescription = tvEmptyDescription;
        this.btnAddNewItem = btnAddNewItem;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRecyclerEmptyviewBinding bind(@NonNull View view) {
        int id;
        // Children are checked in field order. Because the exception prints the resource name, a
        // missing progress bar is reported as emptyProgress, not progressBar.
        missingId: {
            id = R.id.emptyProgress;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) break missingId;

            id = R.id.emptyImage;
            AppCompatImageView ivEmptyImage = ViewBindings.findChildViewById(view, id);
            if (ivEmptyImage == null) break missingId;

            id = R.id.emptyTitle;
            AppCompatTextView tvEmptyTitle = ViewBindings.findChildViewById(view, id);
            if (tvEmptyTitle == null) break missingId;

            id = R.id.emptyDescription;
            AppCompatTextView tvEmptyDescription = ViewBindings.findChildViewById(view, id);
            if (tvEmptyDescription == null) break missingId;

            id = R.id.btnAddNewItem;
            // Typed as AppCompatTextView. A view with this id of an unrelated class would fail
            // with ClassCastException here.
            AppCompatTextView btnAddNewItem = ViewBindings.findChildViewById(view, id);
            if (btnAddNewItem == null) break missingId;

            // The root cast throws ClassCastException if the empty view's top element is not a
            // LinearLayout.
            return new LayoutRecyclerEmptyviewBinding(
                    (LinearLayout) view,
                    progressBar,
                    ivEmptyImage,
                    tvEmptyTitle,
                    tvEmptyDescription,
                    btnAddNewItem
            );
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
