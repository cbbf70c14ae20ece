package listeners

/**
 * Returned by BaseActivity.getActivityView(); BaseActivity calls onComplete once the screen's
 * layout is set.
 */
interface ToolbarConfig {
    fun onComplete()
}
