/*
 * Robolectric test of three helpers. UrlFetchTask passes its callback the response body, or null
 * when the fetch fails. JsonUtilsKt tells a non-empty string apart from an empty, null or absent
 * key. StringUtils.getAtWrappedIndex picks an entry from a list.
 */
package com.brinovan.beneficiobolsafamilia2019

import app.fetch.JsonUtilsKt
import app.fetch.UrlFetchTask
import app.util.StringUtils
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @Test // fetch body or null, JSON value checks, wrapped index
    fun helpers() {
        val server = AppStart.startServer()
        val results = mutableListOf<String?>()
        try {
            val callback = { body: String? -> results += body }
            UrlFetchTask(callback).execute("http://127.0.0.1:${server.port}/calendar/calendario.json")
            // The fetch finishes asynchronously, so the test polls until the callback has added a
            // result before the next one starts.
            AppStart.waitFor { results.size == 1 }
            // Nothing is expected to listen on port 1, so this fetch gives null.
            UrlFetchTask(callback).execute("http://127.0.0.1:1/x")
            AppStart.waitFor { results.size == 2 }
        } finally {
            server.stop()
        }
        // The first body must equal the calendar file that the local server serves, byte for byte
        // as read from disk.
        assertEquals(listOf(File("stubs/standin/data/calendar/calendario.json").readText(), null), results)
        val json = JSONObject("""{"a":"x","e":"","n":null}""")
        assertEquals(listOf(true, false, false, false), listOf("a", "e", "n", "m").map { JsonUtilsKt.hasNonEmptyString(json, it) })
        // hasValue also treats an empty string as having no value.
        assertEquals(listOf(true, false, false), listOf("e", "n", "m").map { JsonUtilsKt.hasValue(json, it) })
        assertEquals("c", StringUtils.getAtWrappedIndex(3, 4, 5, listOf("a", "b", "c")))
    }
}
