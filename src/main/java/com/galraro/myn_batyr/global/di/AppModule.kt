/*
 * Collects the Koin modules the app starts with: a schedulers provider bound as a single instance,
 * then the network, repository and main modules.
 */
package com.galraro.myn_batyr.global.di

import com.galraro.advise.global.di.networkModule
import com.galraro.advise.global.system.AppSchedulers
import com.galraro.advise.global.system.SchedulersProvider
import com.galraro.myn_batyr.main.di.interactorRepositoryModule
import com.galraro.myn_batyr.main.di.mainModule
import org.koin.dsl.module

val appModule = listOf(
    module { single<SchedulersProvider> { AppSchedulers() } },
    networkModule,
    interactorRepositoryModule,
    mainModule
)
