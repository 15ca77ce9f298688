package com.hello.sandbox.ui.search

/** An EventBus event: the home screen's suggestion row should be read again. */
class UpdateHomeSuggestEvent
