/*
 * Pairs a RecyclerView with an empty-state view bound through LayoutRecyclerEmptyviewBinding. A
 * data observer is registered on each adapter passed to setAdapter, and every count-changing
 * notification calls updateEmptyView. That method shows either the list or the empty view.
 * setEmptyView must run before any of this has effect, because each empty-state method does
 * nothing while the binding is null.
 */
package com.common.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;

/**
 * A RecyclerView that shows its empty view instead of itself while the adapter is missing or
 * holds no rows. setEmptyData fills the empty view: a loading message, or a title, a description,
 * an image and an optional add button.
 */
public class CustomRecyclerView extends RecyclerView {

    /**
     * Null until setEmptyView, and every method that touches it returns early while it is null.
     */
    private LayoutRecyclerEmptyviewBinding emptyBinding;

    /**
     * Item counts change only through these three notifications. Range changes and moves keep the
     * count, so they need no check.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The observer is removed from the old adapter first. Otherwise later changes in that
        // adapter would still toggle this view's visibility.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Runs even for a null adapter, which counts as empty and so shows the empty view.
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        // bind throws NullPointerException if emptyView lacks any of the five required ids. The
        // visibility swap is applied right away for the current adapter.
        this.emptyBinding = LayoutRecyclerEmptyviewBinding.bind(emptyView);
        updateEmptyView();
    }

    public void setEmptyData(String message, boolean isLoading) {
        // Shows only the title: description and button are null and the image is 0, so all three
        // are hidden. For example, setEmptyData("Loading", true) shows the progress bar and
        // "Loading".
        showEmptyData(message, null, null, 0, isLoading, null);
    }

    public void setEmptyData(String title, String description, int imageRes, boolean isLoading) {
        showEmptyData(title, description, null, imageRes, isLoading, null);
    }

    public void setEmptyData(String title, String description, String buttonText, int imageRes,
                             boolean isLoading, View.OnClickListener listener) {
        showEmptyData(title, description, buttonText, imageRes, isLoading, listener);
    }

    public void setEmptyViewTextColor(int colorRes) {
        if (emptyBinding == null) return;
        // colorRes is a color resource id resolved against this view's context. The color is set
        // once on the existing text views. Calling before setEmptyView does nothing, and later
        // calls to showEmptyData leave it unchanged.
        int color = ContextCompat.getColor(getContext(), colorRes);
        emptyBinding.tvEmptyTitle.setTextColor(color);
        emptyBinding.tvEmptyDescription.setTextColor(color);
    }

    private void showEmptyData(String title, String description, String buttonText, int imageRes,
                               boolean isLoading, View.OnClickListener listener) {
        if (emptyBinding == null) return;
        // Each argument maps to one child: isLoading decides the progress bar, a null description
        // or buttonText hides that view, and imageRes 0 hides the image.
        emptyBinding.progressBar.setVisibility(isLoading ? VISIBLE : GONE);
        emptyBinding.tvEmptyTitle.setText(title);
        emptyBinding.tvEmptyDescription.setText(description);
        emptyBinding.tvEmptyDescription.setVisibility(description == null ? GONE : VISIBLE);
        emptyBinding.ivEmptyImage.setVisibility(imageRes == 0 ? GONE : VISIBLE);
        // With imageRes 0 the image view is hidden and its old drawable is left in place, since
        // setImageResource is skipped.
        if (imageRes != 0) {
            emptyBinding.ivEmptyImage.setImageResource(imageRes);
        }
        emptyBinding.btnAddNewItem.setVisibility(buttonText == null ? GONE : VISIBLE);
        emptyBinding.btnAddNewItem.setText(buttonText);
        // A null listener clears any listener set by an earlier call, so buttons from a previous
        // empty state do not keep their action.
        emptyBinding.btnAddNewItem.setOnClickListener(listener);
        // Refreshes visibility in case the adapter changed while no empty view was shown.
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyBinding == null) return;
        Adapter adapter = getAdapter();
        // A null adapter or a zero count both count as empty. For example, an adapter going from 0
        // to 3 items through onItemRangeInserted gives empty false, so the empty view becomes GONE
        // and the list VISIBLE.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyBinding.getRoot().setVisibility(empty ? VISIBLE : GONE);
        // The list hides itself with GONE, not INVISIBLE, so the empty view can take its space in
        // the parent.
        setVisibility(empty ? GONE : VISIBLE);
    }
}
