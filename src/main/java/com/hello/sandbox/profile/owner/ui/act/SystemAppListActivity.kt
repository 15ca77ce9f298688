/*
 * Shows the profile's launchable apps in a RecyclerView fed by SystemAppListViewModel's LiveData,
 * and serves as the rows' click listener. Each tap flips the app's hidden state through Util, then
 * asks the view model to reload, so the list redraws from the new state.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.content.pm.ApplicationInfo
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hello.sandbox.profile.owner.ui.view.SystemAppListViewModel
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.ui.base.BaseAct

/** The profile's launchable apps; a row's button hides the app or shows it again. */
class SystemAppListActivity : BaseAct(), ItemClickListen {
    private lateinit var viewModel: SystemAppListViewModel
    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        setContentView(list)
        viewModel = ViewModelProvider(this)[SystemAppListViewModel::class.java]
        // Each update builds a new adapter, which redraws the whole list.
        viewModel.apps.observe(this) { list.adapter = Adapter(it, this) }
        // The first load; the observer above shows it when it arrives.
        viewModel.getAllLauncherIntentResolversSorted(this)
    }

    override fun onClick(app: Pair<ApplicationInfo, Boolean>, position: Int) {
        // Passes the opposite of the row's hidden flag, so a hidden app is shown and a shown one
        // is hidden.
        Util.hiddenApplication(this, app.first.packageName, !app.second)
        viewModel.getAllLauncherIntentResolversSorted(this)
    }
}
