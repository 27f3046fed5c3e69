/*
 * Converts a MemberListResponse to and from its JSON object through Moshi. fromJson collects
 * current_page, total and data in any order and skips other keys. It fails unless all three are
 * present and non-null. toJson writes the same three keys back in a fixed order.
 */
package com.jalriza.lions306c2.lions_306c2.model.response

import com.jalriza.lions306c2.lions_306c2.model.dto.Member
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MemberListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemberListResponse>() {
    /**
     * selectName returns indexes 0, 1 and 2 from this table to pick the matching branch in
     * fromJson, so this order and those branches must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("current_page",
            "total", "data")

    /**
     * Serves both current_page and total.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "current_page")

    private val listOfMemberAdapter: JsonAdapter<List<Member>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Member::class.java),
            emptySet(), "data")

    override fun fromJson(reader: JsonReader): MemberListResponse? {
        var current_page: Int? = null
        var total: Int? = null
        var `data`: List<Member>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three fields fails at once with the path of that
                // value; a repeated key keeps its last value.
                0 -> current_page = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'current_page' was null at ${reader.path}")
                1 -> total = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'total' was null at ${reader.path}")
                2 -> `data` = listOfMemberAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'data' was null at ${reader.path}")
                -1 -> {
                    // Other keys are skipped along with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields never seen stay null and throw here; for example, a body with only "data" fails
        // on current_page.
        return MemberListResponse(
            current_page = current_page ?: throw JsonDataException("Required property 'current_page' missing at ${reader.path}"),
            total = total ?: throw JsonDataException("Required property 'total' missing at ${reader.path}"),
            `data` = `data` ?: throw JsonDataException("Required property 'data' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: MemberListResponse?) {
        // A null input throws here instead of being written; wrap the adapter with nullSafe() to
        // allow null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_page")
        intAdapter.toJson(writer, value.current_page)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("data")
        listOfMemberAdapter.toJson(writer, value.`data`)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MemberListResponse)"
}
