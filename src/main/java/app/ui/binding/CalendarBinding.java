/*
 * Wraps the calendar layout so callers get its four required child views as typed fields. bind
 * searches under a given root for each view by resource ID in a fixed order and builds the object
 * only when all are found. The inflate methods create the layout and then pass its root to bind. A
 * missing view ends in a NullPointerException that carries the view's resource name, so no binding
 * is ever returned with a null lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evmerel.expirydatereminder.R;

public final class CalendarBinding implements ViewBinding {

    /**
     * The view given to bind, cast to LinearLayout; getRoot returns it.
     */
    private final LinearLayout rootView;

    public final CalendarView calendar;
    public final LinearLayout container;
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;

    private CalendarBinding(
            @NonNull LinearLayout rootView,
            CalendarView calendar,
            LinearLayout container,
            AppCompatTextView titleText,
            AppCompatTextView valueText
    ) {
        this.rootView = rootView;
        this.calendar = calendar;
        this.container = container;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CalendarBinding bind(@NonNull View view) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id on the first
        // missing view: if calendarView is found but calendar_container is not, the message names
        // calendar_container and later lookups are skipped.
        missingId: {
            id = R.id.calendarView;
            CalendarView calendar = ViewBindings.findChildViewById(view, id);
            if (calendar == null) break missingId;

            id = R.id.calendar_container;
            LinearLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) break missingId;

            id = R.id.calendar_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;

            // The valueText field takes the view with ID btnDateDone.
            id = R.id.btnDateDone;
            AppCompatTextView valueText = ViewBindings.findChildViewById(view, id);
            if (valueText == null) break missingId;

            return new CalendarBinding(
                    (LinearLayout) view,
                    calendar,
                    container,
                    titleText,
                    valueText
            );
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static CalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater take layout params from that parent
        // without adding the root; adding is done by hand, so attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.calendar, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
