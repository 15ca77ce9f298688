/*
 * Defines the app's EventBus events on a common base: a bare signal that the private files
 * changed, and an event that carries the affected file row.
 */
package com.hello.sandbox.eventbus

import com.hello.sandbox.ui.file.FileListAdapterData

/** The app's EventBus events. */
open class KBaseEvent

/** The private files changed: lists and counts of them reload. */
class PrivacyFileChangeEvent : KBaseEvent()

/** A private file's row was selected or cleared in the preview. */
class PrivacyFileInfoChangeEvent(private val value: FileListAdapterData) : KBaseEvent() {
    fun eventValue(): FileListAdapterData = value
}
