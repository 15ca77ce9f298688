/*
 * Each constant's string is the event name itself, so editing a value renames the event, not just
 * the code.
 */
package com.hello.sandbox.view

/** The analytics events of the popup that offers pro mode. */
const val E_GUID_WORK_MODE_POPUP = "e_guid_work_mode_popup"
const val E_GUID_WORK_MODE_CLOSE = "e_guid_work_mode_close"
const val E_GUID_WORK_MODE_USE_BASIC = "e_guid_work_mode_use_basic"
const val E_GUID_WORK_MODE_USE_WORK = "e_guid_work_mode_use_work"
