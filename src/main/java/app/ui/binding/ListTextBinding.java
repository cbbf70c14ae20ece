/*
 * Binds the list text layout to typed fields for a container, a CustomRecyclerView, a title and
 * another text view. bind looks them up by ID in field order and returns a binding only when all
 * are present, and otherwise throws a NullPointerException naming the first missing ID. The
 * inflate methods inflate the layout and pass its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.module.view.CustomRecyclerView;
import com.evmerel.expirydatereminder.R;

public final class ListTextBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final LinearLayout container;
    public final CustomRecyclerView recyclerList;
    public final AppCompatTextView titleText;
    /**
     * Filled from the view with ID btnApply.
     */
    public final AppCompatTextView valueText;

    private ListTextBinding(
            @NonNull RelativeLayout rootView,
            LinearLayout container,
            CustomRecyclerView recyclerList,
            AppCompatTextView titleText,
            AppCompatTextView valueText
    ) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ListTextBinding bind(@NonNull View view) {
        int id;
        // Example: recycler_container and recycler_list found but recycler_title missing leaves id
        // at recycler_title, so the message names it and btnApply is not searched.
        missingId: {
            id = R.id.recycler_container;
            LinearLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) break missingId;

            id = R.id.recycler_list;
            // The generic lookup result is cast to CustomRecyclerView on assignment; a different
            // view class under recycler_list throws ClassCastException rather than breaking out.
            CustomRecyclerView recyclerList = ViewBindings.findChildViewById(view, id);
            if (recyclerList == null) break missingId;

            id = R.id.recycler_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;

            id = R.id.btnApply;
            AppCompatTextView valueText = ViewBindings.findChildViewById(view, id);
            if (valueText == null) break missingId;

            // The RelativeLayout cast of the root comes only after all children are found.
            return new ListTextBinding(
                    (RelativeLayout) view,
                    container,
                    recyclerList,
                    titleText,
                    valueText
            );
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static ListTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // addView needs a non-null parent when attachToParent is true, since the inflater itself
        // never attaches.
        View root = inflater.inflate(R.layout.list_text, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
