/*
 * Preference category that always reports itself enabled and selectable, so its title row can take
 * clicks; the four constructors only forward to the matching PreferenceCategory ones.
 */
package com.hello.sandbox.ui.setting

import android.content.Context
import android.util.AttributeSet

import androidx.preference.PreferenceCategory

/**
 * 分类的 title 的点击事件
 */
class ClickEnablePreferenceCategory : PreferenceCategory {
    constructor(context: Context) : super(context)

    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Fixed true, regardless of any enabled or dependency state set on the preference.
     */
    override fun isEnabled(): Boolean {
        return true
    }

    override fun isSelectable(): Boolean {
        return true
    }
}
