/*
 * Binds the group_model_item layout. It uses the same two ids as a group row but without a count.
 * inflate creates the row, and bind returns the icon and name views with the LinearLayout root or
 * throws for the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.expirydatereminder.R;

/**
 * One row of the group dialog on the add item screen.
 */
public final class GroupModelItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final AppCompatImageView ivGroupIcon;
    public final AppCompatTextView tvGroupName;

    private GroupModelItemBinding(
            @NonNull LinearLayout rootView,
            AppCompatImageView ivGroupIcon,
            AppCompatTextView tvGroupName
    ) {
        this.rootView = rootView;
        this.ivGroupIcon = ivGroupIcon;
        this.tvGroupName = tvGroupName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupModelItemBinding bind(@NonNull View view) {
        int id;
        // Each lookup overwrites id before searching. When the block is left early, id therefore
        // always names the view that failed, here ivGroupIcon or tvGroupName in that order.
        missingId: {
            id = R.id.ivGroupIcon;
            AppCompatImageView ivGroupIcon = ViewBindings.findChildViewById(view, id);
            if (ivGroupIcon == null) break missingId;

            id = R.id.tvGroupName;
            AppCompatTextView tvGroupName = ViewBindings.findChildViewById(view, id);
            if (tvGroupName == null) break missingId;

            // Reached only when both children exist. The root cast means a layout whose top
            // element is not a LinearLayout fails with ClassCastException.
            return new GroupModelItemBinding(
                    (LinearLayout) view,
                    ivGroupIcon,
                    tvGroupName
            );
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static GroupModelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root inherits layout params from parent but is not added by the inflater. The manual
        // addView below runs only for attachToParent true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.group_model_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
