/*
 * Checks how ExceptionChecker.check turns an OkHttp response status into an ApiExcep, or into null
 * for success. It also checks how the X-RateLimit-Reset header sets the wait for a 429.
 */
package com.hello.sandbox.network

import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ExceptionCheckerTest {
    /**
     * Builds a bare response with the given code; the rate-limit header is added only when a value
     * is passed.
     */
    private fun response(code: Int, rateLimitReset: String? = null): Response = Response.Builder()
        .request(Request.Builder().url("http://127.0.0.1/").build())
        .protocol(Protocol.HTTP_1_1).code(code).message("m")
        .apply { rateLimitReset?.let { header("X-RateLimit-Reset", it) } }
        .build()

    @Test
    fun statusCodesMapToTheirExceptions() {
        // 204 counts as success and gives null. Codes without their own type, such as 302 and 499,
        // give an exception whose message is "code: " plus the number.
        assertNull(ExceptionChecker.check(response(204)))
        assertTrue(ExceptionChecker.check(response(401)) is ApiExcep.Client.Unauthorized)
        assertTrue(ExceptionChecker.check(response(503)) is ApiExcep.Server)
        assertEquals("code: 302", ExceptionChecker.check(response(302)).message)
        assertEquals("code: 499", ExceptionChecker.check(response(499)).message)
    }

    @Test
    fun tooManyRequestsWaitsAtMostTenSeconds() {
        // The reset value is capped at 10 seconds: 60 gives 10, 3 passes through unchanged, and a
        // missing header gives 5.
        assertEquals(10, (ExceptionChecker.check(response(429, "60")) as ApiExcep.Client.TooManyRequests).limitedSecond)
        assertEquals(3, (ExceptionChecker.check(response(429, "3")) as ApiExcep.Client.TooManyRequests).limitedSecond)
        assertEquals(5, (ExceptionChecker.check(response(429)) as ApiExcep.Client.TooManyRequests).limitedSecond)
    }
}
