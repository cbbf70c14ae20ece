package res;

import com.evmerel.expirydatereminder.R;

/**
 * String resources named for their use. These fields are static but not final.
 */
public abstract class StringRes {
    public static int addGroup = R.string.add_group;
    public static int addItemText = R.string.add_item;
    public static int allItemsTitle = R.string.all_items;
    public static int daysLabel = R.string.days_label;
    public static int default_reminder_suffix = R.string.default_reminder_suffix;
    public static int emptyDescription = R.string.empty_description;
    public static int enterGroupName = R.string.enter_group_name;
    public static int groupExists = R.string.group_exists;
    public static int groupsLoading = R.string.loading;
    public static int groupsTitle = R.string.groups;
    public static int itemsSuffix = R.string.items;
    public static int licenseTitle = R.string.license;
    public static int loadingMessage = R.string.loading;
    public static int noGroupsMessage = R.string.no_groups_message;
    public static int noGroupsTitle = R.string.no_groups;
    public static int noItemsTitle = R.string.no_items;
    public static int noSearchResultTitle = R.string.no_search_result;
    public static int notification_message = R.string.notification_message;
    public static int notification_title = R.string.notification_title;
    public static int reminderTagPrefix = R.string.task_tag_prefix;
    public static int reminder_channel_name = R.string.reminder_channel_name;
    public static int sortNameAscending = R.string.sort_name_ascending;
    public static int sortNameDescending = R.string.sort_name_descending;
    public static int sortTimeAscending = R.string.sort_time_ascending;
    public static int sortTimeDescending = R.string.sort_time_descending;
}
