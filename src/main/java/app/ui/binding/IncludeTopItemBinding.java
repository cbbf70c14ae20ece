/*
 * Wraps the topItem include as a LinearLayout root with two required children. Only bind exists,
 * so it is called on a view that is already inflated inside another layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.expirydatereminder.R;

/**
 * The top include (topItem): a spacer that takes the status bar inset and the ad container.
 */
public final class IncludeTopItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any view class carrying this id binds without a cast failure.
     */
    public final View statusBarSpace;
    public final FrameLayout adContainer;

    private IncludeTopItemBinding(
            @NonNull LinearLayout rootView,
            View statusBarSpace,
            FrameLayout adContainer
    ) {
        this.rootView = rootView;
        this.statusBarSpace = statusBarSpace;
        this.adContainer = adContainer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeTopItemBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // statusBarSpace is searched first. If both children are missing, the message names
            // statusBarSpace.
            id = R.id.statusBarSpace;
            View statusBarSpace = ViewBindings.findChildViewById(view, id);
            if (statusBarSpace == null) break missingId;

            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(view, id);
            if (adContainer == null) break missingId;

            // The root must be a LinearLayout, or this cast throws ClassCastException after both
            // lookups pass.
            return new IncludeTopItemBinding(
                    (LinearLayout) view,
                    statusBarSpace,
                    adContainer
            );
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
