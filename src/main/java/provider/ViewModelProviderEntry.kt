/*
 * The returned Provider hands the same API client, data source, module and application dependency,
 * captured once at construction, to every HomeViewModel it creates.
 */
package provider

import androidx.lifecycle.ViewModel
import api.WeatherApiClient
import javax.inject.Provider
import module.ApplicationDependency
import module.DependencyModule
import source.WeatherDataSource
import viewmodel.HomeViewModel

/** Builds HomeViewModel from its dependencies when the factory asks for one. */
class ViewModelProviderEntry(
    private val apiClient: WeatherApiClient,
    private val dataSource: WeatherDataSource,
    private val module: DependencyModule,
    private val applicationDependency: ApplicationDependency,
) {
    val provider: Provider<ViewModel> = Provider { HomeViewModel(apiClient, dataSource, module, applicationDependency) }
}
