/*
 * Binds the reminder-day dialog layout. inflate builds the view tree, and bind looks up the list,
 * close and done views by id, stopping with an exception if one is absent. The returned binding
 * holds the root and those three views for the dialog code to fill and wire.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.module.view.CustomRecyclerView;
import com.evmerel.expirydatereminder.R;

/**
 * The reminder period dialog. doneButton carries btnPeriodDone, which AddNewItemActivity compares.
 */
public final class RemindDayBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final CustomRecyclerView recyclerList;
    public final AppCompatTextView closeButton;
    public final AppCompatTextView doneButton;

    private RemindDayBinding(
            @NonNull LinearLayout rootView,
            CustomRecyclerView recyclerList,
            AppCompatTextView closeButton,
            AppCompatTextView doneButton
    ) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.closeButton = closeButton;
        this.doneButton = doneButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemindDayBinding bind(@NonNull View view) {
        int id;
        // The labeled block lets each failed lookup jump straight to the throw. id holds the id
        // last tried, so the message names the first missing view.
        missingId: {
            id = R.id.remindDayList;
            CustomRecyclerView recyclerList = ViewBindings.findChildViewById(view, id);
            if (recyclerList == null) break missingId;

            id = R.id.remindDayClose;
            AppCompatTextView closeButton = ViewBindings.findChildViewById(view, id);
            if (closeButton == null) break missingId;

            id = R.id.btnPeriodDone;
            AppCompatTextView doneButton = ViewBindings.findChildViewById(view, id);
            if (doneButton == null) break missingId;

            // The root is cast to LinearLayout, so a layout with any other root type fails here
            // with ClassCastException.
            return new RemindDayBinding(
                    (LinearLayout) view,
                    recyclerList,
                    closeButton,
                    doneButton
            );
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static RemindDayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent and attachToRoot false leaves attaching to the caller, which
        // here is the dialog's setContentView.
        return bind(inflater.inflate(R.layout.remind_day, null, false));
    }
}
