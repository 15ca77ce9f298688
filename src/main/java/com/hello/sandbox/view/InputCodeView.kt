/*
 * A numeric field capped at four characters that passes its whole text to one listener after every
 * edit. The watcher added in init reads the listener field each time it fires, so
 * setTextChangeListener works before or after typing starts, and passing null silences it.
 */
package com.hello.sandbox.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** A box for a 4-digit code; the listener hears the code after every change. */
class InputCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs) {
    fun interface TextChangeListener {
        fun onTextChange(text: String?)
    }

    private var listener: TextChangeListener? = null

    init {
        // The password variation masks the digits as they are entered.
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // Typed or pasted text beyond four characters is cut off, so the listener never sees more
        // than four.
        filters = arrayOf(InputFilter.LengthFilter(4))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This also fires on deletions, so the text passed on can be shorter than four
                // characters or empty.
                listener?.onTextChange(s?.toString())
            }
        })
    }

    fun setTextChangeListener(listener: TextChangeListener?) {
        this.listener = listener
    }

    /** Focuses the box and opens the keyboard on it. */
    fun requestInputFocus() {
        requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0)
    }
}
