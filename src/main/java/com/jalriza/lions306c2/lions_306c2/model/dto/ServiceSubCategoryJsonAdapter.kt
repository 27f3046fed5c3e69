/*
 * Reads and writes ServiceSubCategory as a JSON object with the keys id, title, code and
 * project_type, using Moshi. fromJson collects the keys in any order into local variables and
 * checks the required ones only after the object closes. toJson writes all four keys in a fixed
 * order. The three delegate adapters are fetched once from the Moshi instance at construction and
 * serve both directions.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ServiceSubCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceSubCategory>() {

    /**
     * Key order sets the indices 0 to 3 that selectName returns and that the when branches below
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "code", "project_type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ServiceSubCategory {
        var id: Int? = null
        var title: String? = null
        var code: String? = null
        var project_type: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped together with its value; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit null throws here, while an absent id is caught only when the result
                // is built.
                0 -> id = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'id' was null at " + reader.path)
                1 -> title = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'title' was null at " + reader.path)
                2 -> code = nullableStringAdapter.fromJson(reader)
                3 -> project_type = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'project_type' was null at " + reader.path)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"title":"a","project_type":1} ends with id still null and throws the
        // missing-id error; only code may stay null.
        return ServiceSubCategory(
                id = id ?: throw JsonDataException("Required property 'id' missing at " + reader.path),
                title = title ?: throw JsonDataException("Required property 'title' missing at " + reader.path),
                code = code,
                project_type = project_type ?: throw JsonDataException("Required property 'project_type' missing at " + reader.path)
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceSubCategory?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("project_type")
        intAdapter.toJson(writer, value.project_type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ServiceSubCategory)"
    }
}
