/*
 * Converts AdministrationActivityListResponse to and from JSON with Moshi, reading the keys
 * current_page, total and data and writing them back in that order. Unlike the activity info
 * adapter, it treats all three properties as required, so an absent or null key aborts the read.
 */
package com.jalriza.lions306c2.lions_306c2.model.response

import com.jalriza.lions306c2.lions_306c2.model.dto.AdministrationActivity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AdministrationActivityListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdministrationActivityListResponse>() {
    private val options = JsonReader.Options.of("current_page", "total", "data")

    /**
     * One adapter is shared by current_page and total. It is requested for Int::class.java, the
     * primitive int type, which matches the non-null Int properties.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "current_page")

    /**
     * Each element of data is handed to whatever adapter Moshi holds for AdministrationActivity.
     */
    private val listOfAdministrationActivityAdapter =
        moshi.adapter<List<AdministrationActivity>>(Types.newParameterizedType(List::class.java,
            AdministrationActivity::class.java), emptySet(), "data")

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("AdministrationActivityListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AdministrationActivityListResponse = reader.run {
        var current_page: Int? = null
        var total: Int? = null
        var data: List<AdministrationActivity>? = null
        beginObject()
        while (hasNext()) {
            // Keys are matched by position in options (0 current_page, 1 total, 2 data). A
            // repeated key overwrites the earlier value, and an unknown key is skipped whole.
            when (selectName(options)) {
                0 -> current_page = intAdapter.fromJson(this)
                    ?: throw JsonDataException("Non-null value 'current_page' was null at $path")
                1 -> total = intAdapter.fromJson(this)
                    ?: throw JsonDataException("Non-null value 'total' was null at $path")
                2 -> data = listOfAdministrationActivityAdapter.fromJson(this)
                    ?: throw JsonDataException("Non-null value 'data' was null at $path")
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // A local that is still null here means its key never appeared; for example, {"total": 3,
        // "data": []} fails because current_page is missing.
        AdministrationActivityListResponse(
            current_page = current_page
                ?: throw JsonDataException("Required property 'current_page' missing at $path"),
            total = total ?: throw JsonDataException("Required property 'total' missing at $path"),
            data = data ?: throw JsonDataException("Required property 'data' missing at $path")
        )
    }

    /**
     * Throws on a null response; otherwise writes all three keys in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: AdministrationActivityListResponse?): Unit =
        writer.run {
            if (value === null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            beginObject()
            writer.name("current_page")
            intAdapter.toJson(writer, value.current_page)
            writer.name("total")
            intAdapter.toJson(writer, value.total)
            writer.name("data")
            listOfAdministrationActivityAdapter.toJson(writer, value.data)
            endObject()
        }
}
