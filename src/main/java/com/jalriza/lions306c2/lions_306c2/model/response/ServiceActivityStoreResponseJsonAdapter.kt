/*
 * Converts ServiceActivityStoreResponse to and from JSON for Moshi, which looks this class up by
 * its name for the annotated type. fromJson matches each incoming key against the options table by
 * position, fills one local per field, and builds the object once the whole JSON object has been
 * read. toJson writes the same twelve keys back in the same order. Both directions pass every
 * field through one shared nullable String adapter, so the options order, the when branches and
 * the write calls must change together.
 */
package com.jalriza.lions306c2.lions_306c2.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ServiceActivityStoreResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceActivityStoreResponse>() {

    /**
     * The position of each name is the index that selectName returns, so "qty", the eighth name,
     * maps to branch 7. A new field must be appended here and given a branch with the matching
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "description", "category_name", "sub_category_name",
        "chairman_name", "club_name", "final_value", "qty", "project_date",
        "venue", "project_hours", "beneficiaries"
    )

    /**
     * All twelve properties are String?, so a single adapter serves every field. The "title"
     * argument only names a field for Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * A key that never appears leaves its local null. If a key repeats, the later value overwrites
     * the earlier one because each branch reassigns.
     */
    override fun fromJson(reader: JsonReader): ServiceActivityStoreResponse {
        var title: String? = null
        var description: String? = null
        var categoryName: String? = null
        var subCategoryName: String? = null
        var chairmanName: String? = null
        var clubName: String? = null
        var finalValue: String? = null
        var qty: String? = null
        var projectDate: String? = null
        var venue: String? = null
        var projectHours: String? = null
        var beneficiaries: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, which sends it to the skip branch
            // below.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> categoryName = nullableStringAdapter.fromJson(reader)
                3 -> subCategoryName = nullableStringAdapter.fromJson(reader)
                4 -> chairmanName = nullableStringAdapter.fromJson(reader)
                5 -> clubName = nullableStringAdapter.fromJson(reader)
                6 -> finalValue = nullableStringAdapter.fromJson(reader)
                7 -> qty = nullableStringAdapter.fromJson(reader)
                8 -> projectDate = nullableStringAdapter.fromJson(reader)
                9 -> venue = nullableStringAdapter.fromJson(reader)
                10 -> projectHours = nullableStringAdapter.fromJson(reader)
                11 -> beneficiaries = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Both the name and its value must be consumed. Otherwise the next hasNext and
                    // selectName calls would read the stray value as a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader sits just after this object.
        reader.endObject()

        // Named arguments map the camelCase locals back onto the snake_case properties.
        return ServiceActivityStoreResponse(
            title = title,
            description = description,
            category_name = categoryName,
            sub_category_name = subCategoryName,
            chairman_name = chairmanName,
            club_name = clubName,
            final_value = finalValue,
            qty = qty,
            project_date = projectDate,
            venue = venue,
            project_hours = projectHours,
            beneficiaries = beneficiaries
        )
    }

    /**
     * Writes all twelve keys in the same order as options, including fields whose value is null.
     */
    override fun toJson(writer: JsonWriter, value: ServiceActivityStoreResponse?) {
        // A null top-level value is rejected here. Callers that need to write null must use
        // nullSafe() on this adapter.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("category_name")
        nullableStringAdapter.toJson(writer, value.category_name)
        writer.name("sub_category_name")
        nullableStringAdapter.toJson(writer, value.sub_category_name)
        writer.name("chairman_name")
        nullableStringAdapter.toJson(writer, value.chairman_name)
        writer.name("club_name")
        nullableStringAdapter.toJson(writer, value.club_name)
        writer.name("final_value")
        nullableStringAdapter.toJson(writer, value.final_value)
        writer.name("qty")
        nullableStringAdapter.toJson(writer, value.qty)
        writer.name("project_date")
        nullableStringAdapter.toJson(writer, value.project_date)
        writer.name("venue")
        nullableStringAdapter.toJson(writer, value.venue)
        writer.name("project_hours")
        nullableStringAdapter.toJson(writer, value.project_hours)
        writer.name("beneficiaries")
        nullableStringAdapter.toJson(writer, value.beneficiaries)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ServiceActivityStoreResponse)"
    }
}
