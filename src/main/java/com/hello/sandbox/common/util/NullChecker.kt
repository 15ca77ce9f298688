/*
 * Answers, as a static call, whether a value is not null.
 */
package com.hello.sandbox.common.util

object NullChecker {
    @JvmStatic
    fun notNull(value: Any?): Boolean = value != null
}
