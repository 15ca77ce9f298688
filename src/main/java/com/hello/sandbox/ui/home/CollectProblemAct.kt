package com.hello.sandbox.ui.home

import android.content.Context
import android.content.Intent

private const val TAG: String = "CollectProblemAct"
private const val START_COLLECT_PROBLEM_ACT_PARMA_SCORE = "start_collect_problem_act_parma_score"
fun startCollectProblemAct(context: Context, gamePackageName: Int) {
    val intent = Intent(context, CollectProblemAct::class.java)
    // The Int is stored as a String extra, so the receiving activity has to read it with
    // getStringExtra.
    intent.putExtra(START_COLLECT_PROBLEM_ACT_PARMA_SCORE, gamePackageName.toString())
    context.startActivity(intent)
}
