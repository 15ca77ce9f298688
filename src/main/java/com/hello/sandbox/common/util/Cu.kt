/*
 * List helpers that accept null: equals compares two lists element by element with the caller's
 * rule, and exists builds on find.
 */
package com.hello.sandbox.common.util

/** Collection helpers. */
object Cu {
    /** Same size and, position by position, [same] holds. */
    @JvmStatic
    fun <T> equals(left: List<T>?, right: List<T>?, same: (T, T) -> Boolean): Boolean {
        // Two nulls are equal; a null and a list are not.
        if (left == null || right == null) return left === right
        if (left.size != right.size) return false
        return left.indices.all { same(left[it], right[it]) }
    }

    /**
     * Gives null both for no match and for a null list.
     */
    @JvmStatic
    fun <T> find(list: List<T>?, predicate: (T) -> Boolean): T? = list?.firstOrNull(predicate)

    @JvmStatic
    fun <T> exists(list: List<T>?, predicate: (T) -> Boolean): Boolean = find(list, predicate) != null
}
