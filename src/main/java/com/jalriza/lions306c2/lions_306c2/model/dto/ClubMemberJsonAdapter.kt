/*
 * Maps a ClubMember to and from a JSON object with keys id, username and email. fromJson collects
 * the fields in locals while scanning keys in any order, then checks that id and username were
 * both seen and non-null. email may be null or missing, and then it stays null. toJson always
 * writes all three keys, so a null email is written as a JSON null rather than left out.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ClubMemberJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClubMember>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "username", "email")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "username")

    /**
     * Unlike stringAdapter, results from this adapter are kept as they are, which is how a JSON
     * null for email passes through.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): ClubMember {
        var id: Int? = null
        var username: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // id is read as an int; a JSON null throws here rather than defaulting to 0.
                0 -> id = this.intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> username = this.stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'username' was null at ${reader.path}")
                // There is no elvis check here, so {"email": null} and an absent email both leave
                // email null.
                2 -> email = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ClubMember(
            id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
            username = username ?: throw JsonDataException("Required property 'username' missing at ${reader.path}"),
            email = email
        )
    }

    override fun toJson(writer: JsonWriter, value: ClubMember?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("username")
        this.stringAdapter.toJson(writer, value.username)
        writer.name("email")
        this.nullableStringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ClubMember)"
    }
}
