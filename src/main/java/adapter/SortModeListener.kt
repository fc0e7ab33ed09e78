/*
 * Generic callback for sort mode rows; T is the mode's key type.
 */
package adapter

/**
 * A sort mode row was picked: position in the list and the mode's key.
 */
interface SortModeListener<T> {
    fun onItemChanged(position: Int, value: T)
}
