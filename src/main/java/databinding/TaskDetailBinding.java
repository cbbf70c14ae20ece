/*
 * Binds the task detail dialog layout to typed fields. inflate creates the view tree from
 * task_detail, and bind finds the icon, the seven text views and the close button by id.
 * showTaskDetailDialog fills these fields from one task and wires closeButton to dismiss the
 * dialog. A missing view stops binding with an exception instead of leaving a null field.
 */
package databinding;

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
 * The task detail dialog.
 */
public final class TaskDetailBinding implements ViewBinding {

    /**
     * This is the inflated root, which getRoot returns for the dialog to set as its content.
     */
    private final LinearLayout rootView;

    /**
     * Each view field is set once by the constructor and is non-null when the binding is built
     * through bind.
     */
    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView groupText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView reminderDayText;
    public final AppCompatTextView daysText;
    public final AppCompatTextView noteText;
    public final AppCompatTextView closeButton;

    /**
     * The constructor is private, so instances come only from bind, which supplies each view after
     * checking it.
     */
    private TaskDetailBinding(
            @NonNull LinearLayout rootView,
            AppCompatImageView icon,
            AppCompatTextView titleText,
            AppCompatTextView groupText,
            AppCompatTextView dateText,
            AppCompatTextView timeText,
            AppCompatTextView reminderDayText,
            AppCompatTextView daysText,
            AppCompatTextView noteText,
            AppCompatTextView closeButton
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.groupText = groupText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.reminderDayText = reminderDayText;
        this.daysText = daysText;
        this.noteText = noteText;
        this.closeButton = closeButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskDetailBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup fails it still holds that view's
        // id, and the thrown message names it through getResourceName.
        int id;
        missingId: {
            // Views are checked in field order. For example, with both detailDate and detailNote
            // absent, the error names detailDate.
            id = R.id.detailIcon;
            AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) break missingId;

            id = R.id.detailTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;

            id = R.id.detailGroup;
            AppCompatTextView groupText = ViewBindings.findChildViewById(view, id);
            if (groupText == null) break missingId;

            id = R.id.detailDate;
            AppCompatTextView dateText = ViewBindings.findChildViewById(view, id);
            if (dateText == null) break missingId;

            id = R.id.detailTime;
            AppCompatTextView timeText = ViewBindings.findChildViewById(view, id);
            if (timeText == null) break missingId;

            id = R.id.detailReminderDay;
            AppCompatTextView reminderDayText = ViewBindings.findChildViewById(view, id);
            if (reminderDayText == null) break missingId;

            id = R.id.detailDays;
            AppCompatTextView daysText = ViewBindings.findChildViewById(view, id);
            if (daysText == null) break missingId;

            id = R.id.detailNote;
            AppCompatTextView noteText = ViewBindings.findChildViewById(view, id);
            if (noteText == null) break missingId;

            id = R.id.detailClose;
            AppCompatTextView closeButton = ViewBindings.findChildViewById(view, id);
            if (closeButton == null) break missingId;

            // The cast assumes the layout root is a LinearLayout, so any other root throws
            // ClassCastException here.
            return new TaskDetailBinding(
                    (LinearLayout) view,
                    icon,
                    titleText,
                    groupText,
                    dateText,
                    timeText,
                    reminderDayText,
                    daysText,
                    noteText,
                    closeButton
            );
        }
        // This line is reached only through break missingId, right after the first view found
        // absent.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static TaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed and attachToRoot is false, so the tree stays detached until
        // Dialog.setContentView adds it.
        return bind(inflater.inflate(R.layout.task_detail, null, false));
    }
}
