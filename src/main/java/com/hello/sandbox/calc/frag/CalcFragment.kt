/*
 * Builds the calculator screen in code and keeps what is typed in a StringBuilder that every key
 * edits. Pressing "=" first hands the raw typed text to the listener, then replaces it with the
 * result, or empties it when the text cannot be evaluated. evaluate splits numbers and operators
 * with a regex and computes with BigDecimal, so decimals add up exactly. The display always
 * mirrors the builder and shows 0 when it is empty.
 */
package com.hello.sandbox.calc.frag

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A plain calculator, the lock screen's disguise. On "=" the listener hears what was typed (so a
 * typed password opens the space), then the result is shown.
 */
class CalcFragment : Fragment() {
    /**
     * Set by setCalcResultChangeListener; until then "=" only calculates.
     */
    private var listener: ((String?) -> Unit)? = null
    private val expression = StringBuilder()
    /**
     * True right after "=", so the next key knows the builder holds a result.
     */
    private var showingResult = false
    private lateinit var display: TextView

    fun setCalcResultChangeListener(listener: (String?) -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.BLACK)
        }
        display = TextView(context).apply {
            gravity = Gravity.END or Gravity.BOTTOM
            setTextColor(Color.WHITE)
            textSize = 40f
            text = "0"
        }
        // Height 0 with weight 1 lets the display take all the space the key grid leaves.
        root.addView(display, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val keys = GridLayout(context).apply { columnCount = 4 }
        // Read four to a row: "=" ends the fourth row, and the fifth holds only 0 and the dot.
        listOf("C", "⌫", "÷", "×", "7", "8", "9", "-", "4", "5", "6", "+", "1", "2", "3", "=", "0", ".")
            .forEach { key ->
                keys.addView(Button(context).apply {
                    text = key
                    setOnClickListener { press(key) }
                }, GridLayout.LayoutParams().apply {
                    // Width 0 with a column weight of 1 splits each row equally among its four
                    // columns.
                    width = 0
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                })
            }
        root.addView(keys)
        return root
    }

    private fun press(key: String) {
        // After "=", a digit starts a new sum; an operator goes on from the result.
        if (showingResult && (key[0].isDigit() || key == ".")) expression.setLength(0)
        // This is set before the key is handled, so any key other than "=" clears the result
        // state.
        showingResult = key == "="
        when (key) {
            "C" -> expression.setLength(0)
            "⌫" -> if (expression.isNotEmpty()) expression.setLength(expression.length - 1)
            "=" -> {
                val typed = expression.toString()
                // The listener gets the raw text, such as "1234", before evaluation, even when it
                // is not a valid sum.
                listener?.invoke(typed)
                expression.setLength(0)
                // Text that cannot be evaluated, such as "5+", leaves the builder empty, and the
                // display shows 0.
                expression.append(evaluate(typed) ?: "")
            }
            else -> expression.append(key)
        }
        // isAdded skips the display update for a press that lands after the fragment is detached.
        if (isAdded) display.text = expression.ifEmpty { "0" }
    }

    companion object {
        @JvmStatic
        fun newInstance() = CalcFragment()

        /** The value of an expression of numbers and + - × ÷, or null when it is not one. */
        @JvmStatic
        fun evaluate(expression: String): String? = runCatching {
            // A minus is read as a sign only when no digit or dot comes just before it. So "3-2"
            // splits into 3, -, 2, while "-3×2" starts with the number -3.
            val terms = Regex("(?<![\\d.])-?[\\d.]+|[+\\-×÷]").findAll(expression).map { it.value }.toList()
            // × and ÷ first, then + and - from left to right.
            val sums = mutableListOf<Any>()
            // For example, "2+3×4" gives the terms 2, +, 3, ×, 4. The × takes 3 off sums and
            // pushes 12, leaving 2, +, 12.
            var i = 0
            while (i < terms.size) {
                val term = terms[i]
                // A leading × or ÷ has nothing to its left. It falls to the number branch, whose
                // BigDecimal throws, so evaluate gives null.
                if ((term == "×" || term == "÷") && sums.isNotEmpty()) {
                    val left = sums.removeAt(sums.size - 1) as BigDecimal
                    val right = BigDecimal(terms[++i])
                    // Division keeps 10 decimal places, rounding half up: 1÷3 gives 0.3333333333.
                    // Dividing by zero throws, so the result is null.
                    sums.add(if (term == "×") left.multiply(right) else left.divide(right, 10, RoundingMode.HALF_UP))
                } else if (term == "+" || term == "-") {
                    sums.add(term)
                } else {
                    sums.add(BigDecimal(term))
                }
                i++
            }
            // sums now alternates number, sign, number. An empty expression fails here with no
            // first element, so evaluate gives null.
            var result = sums[0] as BigDecimal
            for (j in 1 until sums.size step 2) {
                val right = sums[j + 1] as BigDecimal
                result = if (sums[j] == "+") result.add(right) else result.subtract(right)
            }
            // Trailing zeros are dropped without scientific notation: 12.50 shows as 12.5, and
            // 1.2E+3 as 1200.
            result.stripTrailingZeros().toPlainString()
        }.getOrNull()
    }
}
