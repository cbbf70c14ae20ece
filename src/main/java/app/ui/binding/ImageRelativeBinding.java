/*
 * Binds the image relative layout to typed fields for an icon and a title text, plus the root
 * itself. bind looks up the two children by ID and creates the binding only when both are found,
 * otherwise it throws a NullPointerException naming the missing ID. The inflate methods inflate
 * the layout and call bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evmerel.expirydatereminder.R;

public final class ImageRelativeBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final AppCompatImageView icon;
    /**
     * Always the same object as rootView: bind casts the root and passes it for both, rather than
     * looking up a separate child.
     */
    public final RelativeLayout container;
    public final AppCompatTextView titleText;

    private ImageRelativeBinding(
            @NonNull RelativeLayout rootView,
            AppCompatImageView icon,
            RelativeLayout container,
            AppCompatTextView titleText
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ImageRelativeBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.item_icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) break missingId;

            // This cast runs after the icon lookup but before the title lookup, so a root that is
            // not a RelativeLayout throws ClassCastException even when item_title is missing; if
            // item_icon is missing, the NullPointerException comes first.
            RelativeLayout container = (RelativeLayout) view;

            id = R.id.item_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;

            return new ImageRelativeBinding(
                    container,
                    icon,
                    container,
                    titleText
            );
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static ImageRelativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageRelativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; addView does it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.image_relative, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
