/*
 * One public static int, not final, so it can be reassigned at run time.
 */
package res.integers;

public abstract class ResourceIds {
    public static int itemCountLimit = 2131887211;
}
