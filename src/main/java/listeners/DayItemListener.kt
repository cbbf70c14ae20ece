package listeners

/**
 * Receives a tap in a single-choice list: FilterAdapter and GroupIconAdapter report
 * onItemSelected, GroupAdapter and GroupModelAdapter onGroupSelected, RemindDayAdapter
 * onDaySelected. Each passes the row position and its label.
 */
interface DayItemListener {
    fun onItemSelected(position: Int, item: String)
    fun onGroupSelected(position: Int, item: String)
    fun onDaySelected(position: Int, item: String)
}
