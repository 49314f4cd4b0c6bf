package com.galraro.myn_batyr.global.functional

/**
 * A RuntimeException, so it can be thrown or returned, and sealed so `when` covers every case.
 */
sealed class Failure : RuntimeException() {
    class NetworkConnection : Failure()
    class ServerError : Failure()
    class OutsideLocation : Failure()

    /** * Extend this class for feature specific failures.*/
    abstract class FeatureFailure : Failure()
}
