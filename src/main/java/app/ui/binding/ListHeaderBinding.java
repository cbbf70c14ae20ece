/*
 * Binds the list header layout to typed fields for a container, a CustomRecyclerView, a title and
 * one more text view. bind finds each by ID in order and creates the binding only when all four
 * are present. Otherwise it throws a NullPointerException with the first missing ID's name. The
 * inflate methods inflate the layout, optionally attach it, and return bind's result.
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

public final class ListHeaderBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final LinearLayout container;
    /**
     * Looked up as header_list; the generic lookup result is cast to CustomRecyclerView on
     * assignment, so a view of another class under that ID throws ClassCastException rather than
     * breaking out.
     */
    public final CustomRecyclerView recyclerList;
    public final AppCompatTextView titleText;
    /**
     * Filled from the view with ID btnGroupDone.
     */
    public final AppCompatTextView valueText;

    private ListHeaderBinding(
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

    public static ListHeaderBinding bind(@NonNull View view) {
        int id;
        // A break leaves id on the first missing ID; if list_container is missing, the message
        // names it and none of the other three searches run.
        missingId: {
            id = R.id.list_container;
            LinearLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) break missingId;

            id = R.id.header_list;
            CustomRecyclerView recyclerList = ViewBindings.findChildViewById(view, id);
            if (recyclerList == null) break missingId;

            id = R.id.list_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;

            id = R.id.btnGroupDone;
            AppCompatTextView valueText = ViewBindings.findChildViewById(view, id);
            if (valueText == null) break missingId;

            // The root is cast to RelativeLayout only after all four children are found; another
            // root type throws ClassCastException.
            return new ListHeaderBinding(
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
    public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater; attachToParent true with a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.list_header, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
