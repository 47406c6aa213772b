/*
 * Adapts a Fuel request to a Kovenant promise. The blocking response() call runs in a background
 * task. The promise resolves with the request, response and body bytes, or rejects with the
 * request's error or with any exception the task throws.
 */
package com.ixtatia.mbparkingkit.helper

import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import nl.komponents.kovenant.task

fun Request.promise(): Promise<Triple<Request, Response, ByteArray>, Exception> =
    deferred<Triple<Request, Response, ByteArray>, Exception>().apply {
        // A Fuel failure arrives through success as a Result.Failure, so it has to be rejected
        // there; fail only sees exceptions thrown by the task itself.
        task { response() }
                .success { (request, response, result) ->
                    when (result) {
                        is Result.Success -> resolve(Triple(request, response, result.value))
                        is Result.Failure -> {
                            reject(result.error)
                            println("Error in fetching")
                        }
                    }
                }
                .fail { reject(it) }
    }.promise
