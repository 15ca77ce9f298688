package com.hello.sandbox.eventbus

/** The app's EventBus events. */
open class KBaseEvent

/** The private files changed: lists and counts of them reload. */
class PrivacyFileChangeEvent : KBaseEvent()
