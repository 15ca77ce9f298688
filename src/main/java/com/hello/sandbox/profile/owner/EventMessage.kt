package com.hello.sandbox.profile.owner

/** An EventBus event between the screens: what happened ([eventName]) and to what ([value]). */
data class EventMessage(val eventName: String, val value: String)
