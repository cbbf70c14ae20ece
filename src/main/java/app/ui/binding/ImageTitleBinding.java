/*
 * Binds the image title layout to typed fields for an icon, a title and a subtitle. bind searches
 * the given root for the three IDs in that order and builds the binding only when all are found,
 * else it throws a NullPointerException naming the first missing ID. The inflate methods inflate
 * the layout, optionally add it to a parent, and finish through bind.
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

public final class ImageTitleBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    private ImageTitleBinding(
            @NonNull RelativeLayout rootView,
            AppCompatImageView icon,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ImageTitleBinding bind(@NonNull View view) {
        int id;
        // Each ID is stored in id before its search, so on a break id names the missing view: with
        // title_icon found and title_text absent, the message names title_text and subtitle_text
        // is not searched.
        missingId: {
            id = R.id.title_icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) break missingId;

            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;

            id = R.id.subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) break missingId;

            // The RelativeLayout cast comes after all lookups; another root type throws
            // ClassCastException.
            return new ImageTitleBinding(
                    (RelativeLayout) view,
                    icon,
                    titleText,
                    subtitleText
            );
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static ImageTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root that parent's layout params without
        // attaching it; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.image_title, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
