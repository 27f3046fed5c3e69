package com.jalriza.lions306c2.lions_306c2.util

object Config {
    /**
     * Both URLs end with "/", so relative paths can be appended directly.
     */
    const val base_url = "https://api.clubportal.example/"
    const val files_url = "https://clubportal.example/"
    const val file_key= "FILE_KEY_PLACEHOLDER"

}
