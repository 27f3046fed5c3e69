package com.jalriza.lions306c2.lions_306c2.util

object Config {
    /**
     * Both URLs end with "/", so relative paths can be appended directly.
     */
    val base_url = server("https://api.clubportal.example/")
    val files_url = server("https://clubportal.example/")
    const val file_key= "FILE_KEY_PLACEHOLDER"

    /**
     * Every server URL goes through this: the system property lions.server (e.g.
     * http://127.0.0.1:8787/) replaces the URL's scheme and host, so that a stand-in server on
     * this machine answers. Without it the URL is used as written.
     */
    @JvmStatic
    fun server(url: String): String =
        System.getProperty("lions.server")?.let { url.replaceFirst(Regex("^https?://[^/]+/"), it) } ?: url

}
