/*
 * Binds the group_item layout. inflate creates a row, then bind looks up the icon, the name and
 * the count views and returns them with the LinearLayout root. A missing child stops binding with
 * a NullPointerException naming that child.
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
 * One row of the groups screen.
 */
public final class GroupItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final AppCompatImageView ivGroupIcon;
    public final AppCompatTextView tvGroupName;
    public final AppCompatTextView tvItemCount;

    private GroupItemBinding(
            @NonNull LinearLayout rootView,
            AppCompatImageView ivGroupIcon,
            AppCompatTextView tvGroupName,
            AppCompatTextView tvItemCount
    ) {
        this.rootView = rootView;
        this.ivGroupIcon = ivGroupIcon;
        this.tvGroupName = tvGroupName;
        this.tvItemCount = tvItemCount;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupItemBinding bind(@NonNull View view) {
        int id;
        // Lookups run in field order, and the first one that comes back null decides the message.
        // For example, if both tvGroupName and tvItemCount are absent, the exception names
        // tvGroupName, because the block is left before tvItemCount is searched.
        missingId: {
            id = R.id.ivGroupIcon;
            AppCompatImageView ivGroupIcon = ViewBindings.findChildViewById(view, id);
            if (ivGroupIcon == null) break missingId;

            id = R.id.tvGroupName;
            AppCompatTextView tvGroupName = ViewBindings.findChildViewById(view, id);
            if (tvGroupName == null) break missingId;

            id = R.id.tvItemCount;
            AppCompatTextView tvItemCount = ViewBindings.findChildViewById(view, id);
            if (tvItemCount == null) break missingId;

            // The casts run only after all three children are found. A root of the wrong type
            // therefore fails here with ClassCastException.
            return new GroupItemBinding(
                    (LinearLayout) view,
                    ivGroupIcon,
                    tvGroupName,
                    tvItemCount
            );
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static GroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false keeps its layout params on the root. An explicit
        // addView follows only when attachToParent is true, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.group_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
