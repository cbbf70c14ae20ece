/*
 * Reports a tapped row's position together with the list that the position indexes.
 */
package listeners

import com.evmerel.expirydatereminder.datalayers.model.AllInfoTaskModel

interface SoonExpiredItemListener {
    fun onItemClick(position: Int, lstTask: List<AllInfoTaskModel>)
}
