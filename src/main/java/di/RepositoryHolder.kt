/*
 * Each getAppsFactory call makes a new factory, but all of them wrap the same appsRepository.
 */
package di

import top.drararen.blackboxa.view.apps.AppsFactory
import top.drararen.blackboxa.view.apps.AppsRepository

/** The one repository of the space's apps that every screen shares. */
object RepositoryHolder {
    val appsRepository = AppsRepository()

    fun getAppsFactory() = AppsFactory(appsRepository)
}
