/*
 * Two public static int values, not final, so any code may reassign them.
 */
package res.ids;

public abstract class ValueIds {
    public static int itemSpacing = 2131099747;
    public static int itemPadding = 2131099748;
}
