/*
 * Converts between JSON objects and ServiceCategory values with Moshi, using the three keys id,
 * title and code. fromJson matches each key by its index in the options table, holds values in
 * locals and builds the category only after the closing brace. toJson writes the same three keys
 * in the same order. id and title must be present and non-null; code may be absent or null.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ServiceCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceCategory>() {
    /**
     * Indexes 0, 1 and 2 here must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "code")
    
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "id")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title")
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "code")
    
    /**
     * Example: {"id":3,"title":"Health","color":"red"} skips color and returns id 3, title Health
     * and code null, while {"title":"Health"} throws because id never appeared.
     */
    override fun fromJson(reader: JsonReader): ServiceCategory? {
        var id: Int? = null
        var title: String? = null
        var code: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'title' was null at ${reader.path}")
                2 -> code = nullableStringAdapter.fromJson(reader)
                // Unknown property: skip its name and value
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return ServiceCategory(
            id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
            title = title ?: throw JsonDataException("Required property 'title' missing at ${reader.path}"),
            code = code
        )
    }
    
    override fun toJson(writer: JsonWriter, value: ServiceCategory?) {
        // Null is rejected here; use nullSafe() when a null category has to be written.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(ServiceCategory)"
}
