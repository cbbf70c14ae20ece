/*
 * Binds the filter_item layout. inflate builds the row and passes its root to bind, which finds
 * the one required label and wraps it together with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.expirydatereminder.R;

/**
 * One label row of the sort and reminder period dialogs.
 */
public final class FilterItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final AppCompatTextView tvFilter;

    private FilterItemBinding(
            @NonNull LinearLayout rootView,
            AppCompatTextView tvFilter
    ) {
        this.rootView = rootView;
        this.tvFilter = tvFilter;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterItemBinding bind(@NonNull View view) {
        int id;
        // The labelled block lets a failed lookup jump straight to the throw while id still names
        // the view that was not found, so the message points at that view.
        missingId: {
            id = R.id.tvFilter;
            AppCompatTextView tvFilter = ViewBindings.findChildViewById(view, id);
            if (tvFilter == null) break missingId;

            // The root is cast to LinearLayout, so binding a view of another type fails with
            // ClassCastException instead of the exception below.
            return new FilterItemBinding(
                    (LinearLayout) view,
                    tvFilter
            );
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply the root's layout params.
        // Attaching is then done by hand, so passing true needs a non-null parent.
        View root = inflater.inflate(R.layout.filter_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
