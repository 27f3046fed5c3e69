/*
 * Reads and writes an AuthDto as a JSON object with the four string keys id, name, email and
 * token, using one shared Moshi String adapter for every field. Reading matches keys by index
 * against a fixed options table and holds each value in a local. It builds the AuthDto only once
 * the object closes, so a null value fails at once while an absent key fails at the end. Writing
 * emits the same four keys in fixed order.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthDto>() {
    /**
     * The order here fixes the indices 0 to 3 that fromJson's when branches test; reordering one
     * without the other would bind values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "email", "token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): AuthDto {
        var id: String? = null
        var name: String? = null
        var email: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options without consuming it, so the name and
            // then its value are both skipped and unknown keys are ignored. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = this.stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> name = this.stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                2 -> email = this.stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'email' was null at ${reader.path}")
                3 -> token = this.stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'token' was null at ${reader.path}")
            }
        }
        reader.endObject()
        return AuthDto(
            id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
            name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
            email = email ?: throw JsonDataException("Required property 'email' missing at ${reader.path}"),
            token = token ?: throw JsonDataException("Required property 'token' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("email")
        this.stringAdapter.toJson(writer, value.email)
        writer.name("token")
        this.stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AuthDto)"
    }
}
