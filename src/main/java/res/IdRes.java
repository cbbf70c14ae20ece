package res;

import com.evmerel.expirydatereminder.R;

/**
 * View ids of the group icon picker dialog (layout search_bar). These fields are static but not final.
 */
public abstract class IdRes {
    public static int btnCancel = R.id.btnGroupDone;
    public static int btnSave = R.id.list_title;
    public static int edGroupName = R.id.search_input;
    public static int ivSelectedIcon = R.id.clear_button;
}
