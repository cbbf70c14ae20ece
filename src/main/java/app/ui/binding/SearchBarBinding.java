/*
 * Binds the search bar layout to typed fields for a text input, a clear icon, a list container, a
 * CustomRecyclerView of results and two text views. bind looks the six up by ID in order and
 * builds the binding only when all are found. The first missing one ends in a NullPointerException
 * naming its resource. The inflate methods inflate the layout, optionally add it to a parent, and
 * go through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.module.view.CustomRecyclerView;
import com.evmerel.expirydatereminder.R;

public final class SearchBarBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to RelativeLayout and returned by getRoot; it is not searched
     * by ID.
     */
    private final RelativeLayout rootView;

    public final AppCompatEditText searchInput;
    public final AppCompatImageView clearButton;
    public final LinearLayout container;
    public final CustomRecyclerView resultList;
    public final AppCompatTextView titleText;
    /**
     * Filled from the view with ID btnGroupDone.
     */
    public final AppCompatTextView footerText;

    private SearchBarBinding(
            @NonNull RelativeLayout rootView,
            AppCompatEditText searchInput,
            AppCompatImageView clearButton,
            LinearLayout container,
            CustomRecyclerView resultList,
            AppCompatTextView titleText,
            AppCompatTextView footerText
    ) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.container = container;
        this.resultList = resultList;
        this.titleText = titleText;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SearchBarBinding bind(@NonNull View view) {
        int id;
        // Lookups stop at the first null: if search_input and clear_button exist but
        // list_container does not, id is left at list_container, which the exception names, and
        // the last three searches are skipped.
        missingId: {
            id = R.id.search_input;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(view, id);
            if (searchInput == null) break missingId;

            id = R.id.clear_button;
            AppCompatImageView clearButton = ViewBindings.findChildViewById(view, id);
            if (clearButton == null) break missingId;

            // list_container, list_title and btnGroupDone are also searched by ListHeaderBinding;
            // each binding only searches under the root it is given.
            id = R.id.list_container;
            LinearLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) break missingId;

            id = R.id.result_list;
            // The lookup result is cast to CustomRecyclerView on assignment, so another view class
            // under result_list throws ClassCastException instead of breaking out.
            CustomRecyclerView resultList = ViewBindings.findChildViewById(view, id);
            if (resultList == null) break missingId;

            id = R.id.list_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;

            id = R.id.btnGroupDone;
            AppCompatTextView footerText = ViewBindings.findChildViewById(view, id);
            if (footerText == null) break missingId;

            // The root is cast to RelativeLayout only after all six children are found.
            return new SearchBarBinding(
                    (RelativeLayout) view,
                    searchInput,
                    clearButton,
                    container,
                    resultList,
                    titleText,
                    footerText
            );
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; addView below does, and attachToParent true with a null parent
        // throws there.
        View root = inflater.inflate(R.layout.search_bar, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
