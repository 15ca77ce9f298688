/*
 * Shows a feedback survey. startCollectProblemAct passes a score as a string extra, and onCreate
 * displays it and builds one checkbox for each entry of collect_problem_items. On submit, the
 * score, the checked texts and the typed comment go through CollectProblemViewModel. A loading
 * state covers the request until pushFeedBackProblemObserver reports the result. The result is
 * shown as a toast, and the screen closes only on success.
 */
package com.hello.sandbox.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.hello.miheapp.R
import com.hello.sandbox.common.ui.Toast
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.ui.base.BaseAct

private const val TAG: String = "CollectProblemAct"
private const val START_COLLECT_PROBLEM_ACT_PARMA_SCORE = "start_collect_problem_act_parma_score"
/**
 * gamePackageName is stored as its string form, so 4 becomes "4", which matches the getStringExtra
 * read in onCreate.
 */
fun startCollectProblemAct(context: Context, gamePackageName: Int) {
    val intent = Intent(context, CollectProblemAct::class.java)
    intent.putExtra(START_COLLECT_PROBLEM_ACT_PARMA_SCORE, gamePackageName.toString())
    context.startActivity(intent)
}

/**
 * The feedback survey: the score the user gave (extra START_COLLECT_PROBLEM_ACT_PARMA_SCORE),
 * the problems met and a comment, sent to the server.
 */
class CollectProblemAct : BaseAct() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collect_problem)
        // A missing extra falls back to an empty grade, which is both displayed and submitted.
        val grade = intent.getStringExtra(START_COLLECT_PROBLEM_ACT_PARMA_SCORE) ?: ""
        findViewById<TextView>(R.id.collect_grade).text = getString(R.string.collect_problem_grade, grade)
        val problems = findViewById<LinearLayout>(R.id.collect_problems)
        resources.getStringArray(R.array.collect_problem_items).forEach { item ->
            problems.addView(CheckBox(this).apply { text = item })
        }
        val model = ViewModelProvider(this)[CollectProblemViewModel::class.java]
        model.pushFeedBackProblemObserver.observe(this) { sent ->
            hideLoading()
            Toast.message(if (sent) getString(R.string.collect_problem_sent) else getString(R.string.collect_problem_failed))
            if (sent) finish()
        }
        ViewUtil.singleClickListener(findViewById(R.id.collect_submit)) {
            // Children are cast to CheckBox by position, so collect_problems must hold only the
            // checkboxes added above, or the cast fails.
            val chosen = (0 until problems.childCount).map { problems.getChildAt(it) as CheckBox }
                .filter { it.isChecked }.map { it.text.toString() }
            showLoading()
            model.pushFeedBackProblem(grade, chosen, findViewById<EditText>(R.id.collect_discuss).text.toString())
        }
    }
}
