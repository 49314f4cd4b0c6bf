/*
 * Declares a Koin module that wires the user repository and user interactor as single shared
 * instances.
 */
package com.galraro.myn_batyr.main.di

import com.galraro.advise.global.system.SchedulersProvider
import com.galraro.myn_batyr.global.service.ServerService
import com.galraro.myn_batyr.main.interactor.UserInteractor
import com.galraro.myn_batyr.main.repository.UserRepository
import com.galraro.myn_batyr.main.repository.UserRepositoryImpl
import org.koin.dsl.module

val interactorRepositoryModule = module {
    single<UserRepository> { UserRepositoryImpl(get<ServerService>()) }
    // The interactor gets the UserRepository bound above, so it and every other consumer share one
    // UserRepositoryImpl.
    single { UserInteractor(get<UserRepository>(), get<SchedulersProvider>()) }
}
