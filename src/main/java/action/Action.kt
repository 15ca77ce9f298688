/*
 * A callback with no arguments; as a fun interface, a Kotlin lambda can stand in for it.
 */
package action

/** Something to do, with nothing passed in. */
fun interface Action {
    fun call()
}
