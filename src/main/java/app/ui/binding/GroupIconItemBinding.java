/*
 * Binds the group_icon_item layout. inflate creates the cell and hands its root to bind, which
 * requires the ivIcon child and keeps it beside the FrameLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.expirydatereminder.R;

/**
 * One cell of the group icon grid; its root carries the selection background.
 */
public final class GroupIconItemBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final AppCompatImageView ivIcon;

    private GroupIconItemBinding(
            @NonNull FrameLayout rootView,
            AppCompatImageView ivIcon
    ) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupIconItemBinding bind(@NonNull View view) {
        int id;
        // ViewBindings.findChildViewById searches below view, not view itself. A null result
        // breaks out with id still set, and the throw turns that id into its resource name.
        missingId: {
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(view, id);
            if (ivIcon == null) break missingId;

            // A root that is not a FrameLayout throws ClassCastException here, even when ivIcon
            // was found.
            return new GroupIconItemBinding(
                    (FrameLayout) view,
                    ivIcon
            );
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static GroupIconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation. Adding to it happens
        // afterwards and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.group_icon_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
