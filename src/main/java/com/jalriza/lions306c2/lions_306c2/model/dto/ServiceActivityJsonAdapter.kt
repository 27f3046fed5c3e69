/*
 * Converts between JSON objects and ServiceActivity values with Moshi, mapping 36 snake_case keys
 * one to one onto the constructor parameters and property reads. The constructor builds one
 * options table and five delegate adapters from the supplied Moshi instance. fromJson matches each
 * key against the table by index, holds values in local variables and builds the object only after
 * the closing brace. toJson writes the same keys back in table order. Only id and title are
 * required; every other field may be absent or null.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The Moshi instance is used only by the property initializers to look up delegates, and no state
 * changes between calls, so one adapter can serve any number of reads and writes.
 */
class ServiceActivityJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceActivity>() {
    /**
     * A name's position in this list is the index selectName returns, so each position must match
     * its branch in fromJson; inserting a name in the middle shifts every later index.
     * Project_type_value_id starts with a capital P and matching is exact, so an input key spelled
     * project_type_value_id is treated as unknown and skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "id",
    "project_date", "venue", "description", "beneficiaries", "project_hours",
    "status", "final_value", "rc_attended", "zc_attended", "reject_message",
    "qty", "funds_raised", "funds_donated", "rc_participated", "zc_participated",
    "club_secretary_approval", "club_president_approval", "rc_zc_approval",
    "rc_approval", "cpe_approval", "cpe_comments", "project_type", "Project_type_value_id",
    "chairman_id", "title", "unlimited_beneficiaries", "image_src", "chairman_src",
    "club_name", "created_by_name", "created_by_image_src", "category_name",
    "sub_category_name", "created")
    
    /**
     * The name passed is uuid, but this one adapter reads and writes every nullable Int field,
     * including status, qty, the attendance counts and the approval fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "uuid")
    
    /**
     * Used only for id, which the model keeps non-null; fromJson turns a null result into a
     * JsonDataException.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "id")
    
    /**
     * Reads and writes every optional text field, including project_date and created, which stay
     * as raw strings with no date parsing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "project_date")
    
    /**
     * Used only for funds_raised and funds_donated, the two fields held as Double.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "funds_raised")
    
    /**
     * Used only for title, the one required string.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title")
    
    /**
     * Fails with JsonDataException when id or title is absent or explicitly null. Keys not in
     * options are skipped, and when a key appears twice the later value overwrites the earlier
     * one. Example: {"id":7,"title":"Camp","extra":[1]} yields id 7 and title Camp, skips extra,
     * and leaves every other field null.
     */
    override fun fromJson(reader: JsonReader): ServiceActivity? {
        // Every local starts as null so that, after the loop, a required field that never appeared
        // can be told apart from one that was read. For optional fields an absent key and an
        // explicit null both end as null.
        var uuid: Int? = null
        var id: Int? = null
        var project_date: String? = null
        var venue: String? = null
        var description: String? = null
        var beneficiaries: String? = null
        var project_hours: String? = null
        var status: Int? = null
        var final_value: String? = null
        var rc_attended: Int? = null
        var zc_attended: Int? = null
        var reject_message: String? = null
        var qty: Int? = null
        var funds_raised: Double? = null
        var funds_donated: Double? = null
        var rc_participated: Int? = null
        var zc_participated: Int? = null
        var club_secretary_approval: Int? = null
        var club_president_approval: Int? = null
        var rc_zc_approval: Int? = null
        var rc_approval: Int? = null
        var cpe_approval: Int? = null
        var cpe_comments: String? = null
        var project_type: Int? = null
        var project_type_value_id: Int? = null
        var chairman_id: Int? = null
        var title: String? = null
        var unlimited_beneficiaries: Int? = null
        var image_src: String? = null
        var chairman_src: String? = null
        var club_name: String? = null
        var created_by_name: String? = null
        var created_by_image_src: String? = null
        var category_name: String? = null
        var sub_category_name: String? = null
        var created: String? = null
        
        // Consumes the opening brace; input that is not a JSON object makes the reader throw here
        // before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its options index, or returns -1 and
            // leaves an unmatched name unread.
            when (reader.selectName(options)) {
                0 -> uuid = nullableIntAdapter.fromJson(reader)
                // A present but null id fails here as a non-null violation, separately from the
                // missing-key error raised when the object is built.
                1 -> id = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                2 -> project_date = nullableStringAdapter.fromJson(reader)
                3 -> venue = nullableStringAdapter.fromJson(reader)
                4 -> description = nullableStringAdapter.fromJson(reader)
                5 -> beneficiaries = nullableStringAdapter.fromJson(reader)
                6 -> project_hours = nullableStringAdapter.fromJson(reader)
                7 -> status = nullableIntAdapter.fromJson(reader)
                8 -> final_value = nullableStringAdapter.fromJson(reader)
                9 -> rc_attended = nullableIntAdapter.fromJson(reader)
                10 -> zc_attended = nullableIntAdapter.fromJson(reader)
                11 -> reject_message = nullableStringAdapter.fromJson(reader)
                12 -> qty = nullableIntAdapter.fromJson(reader)
                // A JSON number with a fraction, such as 1250.5, is kept as is here, unlike the
                // Int fields.
                13 -> funds_raised = nullableDoubleAdapter.fromJson(reader)
                14 -> funds_donated = nullableDoubleAdapter.fromJson(reader)
                15 -> rc_participated = nullableIntAdapter.fromJson(reader)
                16 -> zc_participated = nullableIntAdapter.fromJson(reader)
                17 -> club_secretary_approval = nullableIntAdapter.fromJson(reader)
                18 -> club_president_approval = nullableIntAdapter.fromJson(reader)
                19 -> rc_zc_approval = nullableIntAdapter.fromJson(reader)
                20 -> rc_approval = nullableIntAdapter.fromJson(reader)
                21 -> cpe_approval = nullableIntAdapter.fromJson(reader)
                22 -> cpe_comments = nullableStringAdapter.fromJson(reader)
                23 -> project_type = nullableIntAdapter.fromJson(reader)
                // Reads the key Project_type_value_id into a lower-case local; the capital P comes
                // back when the value is passed to the constructor.
                24 -> project_type_value_id = nullableIntAdapter.fromJson(reader)
                25 -> chairman_id = nullableIntAdapter.fromJson(reader)
                // Same rule as id: an explicit null title fails at once, with the path of the
                // offending value.
                26 -> title = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'title' was null at ${reader.path}")
                27 -> unlimited_beneficiaries = nullableIntAdapter.fromJson(reader)
                28 -> image_src = nullableStringAdapter.fromJson(reader)
                29 -> chairman_src = nullableStringAdapter.fromJson(reader)
                30 -> club_name = nullableStringAdapter.fromJson(reader)
                31 -> created_by_name = nullableStringAdapter.fromJson(reader)
                32 -> created_by_image_src = nullableStringAdapter.fromJson(reader)
                33 -> category_name = nullableStringAdapter.fromJson(reader)
                34 -> sub_category_name = nullableStringAdapter.fromJson(reader)
                35 -> created = nullableStringAdapter.fromJson(reader)
                // Unknown property: skip its name and value
                -1 -> {
                    // Skipping the name first puts the reader on the value, so skipValue then
                    // discards the whole value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so an enclosing array or object can go on reading after this
        // one.
        reader.endObject()
        
        // The object is built only after the whole JSON object is read, so the order of keys in
        // the input does not matter. The id and title checks here throw when either key never
        // appeared.
        return ServiceActivity(
            uuid = uuid,
            id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
            project_date = project_date,
            venue = venue,
            description = description,
            beneficiaries = beneficiaries,
            project_hours = project_hours,
            status = status,
            final_value = final_value,
            rc_attended = rc_attended,
            zc_attended = zc_attended,
            reject_message = reject_message,
            qty = qty,
            funds_raised = funds_raised,
            funds_donated = funds_donated,
            rc_participated = rc_participated,
            zc_participated = zc_participated,
            club_secretary_approval = club_secretary_approval,
            club_president_approval = club_president_approval,
            rc_zc_approval = rc_zc_approval,
            rc_approval = rc_approval,
            cpe_approval = cpe_approval,
            cpe_comments = cpe_comments,
            project_type = project_type,
            Project_type_value_id = project_type_value_id,
            chairman_id = chairman_id,
            title = title ?: throw JsonDataException("Required property 'title' missing at ${reader.path}"),
            unlimited_beneficiaries = unlimited_beneficiaries,
            image_src = image_src,
            chairman_src = chairman_src,
            club_name = club_name,
            created_by_name = created_by_name,
            created_by_image_src = created_by_image_src,
            category_name = category_name,
            sub_category_name = sub_category_name,
            created = created
        )
    }
    
    /**
     * Writes one object with every key in options order, using the same spelling as fromJson so
     * the output can be read back. Null properties are still handed to the nullable adapters;
     * whether their keys appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ServiceActivity?) {
        // A null top-level value is rejected rather than written as JSON null; wrapping this
        // adapter with nullSafe() handles null before this method is reached.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("uuid")
        nullableIntAdapter.toJson(writer, value.uuid)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("project_date")
        nullableStringAdapter.toJson(writer, value.project_date)
        writer.name("venue")
        nullableStringAdapter.toJson(writer, value.venue)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("beneficiaries")
        nullableStringAdapter.toJson(writer, value.beneficiaries)
        writer.name("project_hours")
        nullableStringAdapter.toJson(writer, value.project_hours)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("final_value")
        nullableStringAdapter.toJson(writer, value.final_value)
        writer.name("rc_attended")
        nullableIntAdapter.toJson(writer, value.rc_attended)
        writer.name("zc_attended")
        nullableIntAdapter.toJson(writer, value.zc_attended)
        writer.name("reject_message")
        nullableStringAdapter.toJson(writer, value.reject_message)
        writer.name("qty")
        nullableIntAdapter.toJson(writer, value.qty)
        writer.name("funds_raised")
        nullableDoubleAdapter.toJson(writer, value.funds_raised)
        writer.name("funds_donated")
        nullableDoubleAdapter.toJson(writer, value.funds_donated)
        writer.name("rc_participated")
        nullableIntAdapter.toJson(writer, value.rc_participated)
        writer.name("zc_participated")
        nullableIntAdapter.toJson(writer, value.zc_participated)
        writer.name("club_secretary_approval")
        nullableIntAdapter.toJson(writer, value.club_secretary_approval)
        writer.name("club_president_approval")
        nullableIntAdapter.toJson(writer, value.club_president_approval)
        writer.name("rc_zc_approval")
        nullableIntAdapter.toJson(writer, value.rc_zc_approval)
        writer.name("rc_approval")
        nullableIntAdapter.toJson(writer, value.rc_approval)
        writer.name("cpe_approval")
        nullableIntAdapter.toJson(writer, value.cpe_approval)
        writer.name("cpe_comments")
        nullableStringAdapter.toJson(writer, value.cpe_comments)
        writer.name("project_type")
        nullableIntAdapter.toJson(writer, value.project_type)
        // Written with a capital P to match the key fromJson accepts.
        writer.name("Project_type_value_id")
        nullableIntAdapter.toJson(writer, value.Project_type_value_id)
        writer.name("chairman_id")
        nullableIntAdapter.toJson(writer, value.chairman_id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("unlimited_beneficiaries")
        nullableIntAdapter.toJson(writer, value.unlimited_beneficiaries)
        writer.name("image_src")
        nullableStringAdapter.toJson(writer, value.image_src)
        writer.name("chairman_src")
        nullableStringAdapter.toJson(writer, value.chairman_src)
        writer.name("club_name")
        nullableStringAdapter.toJson(writer, value.club_name)
        writer.name("created_by_name")
        nullableStringAdapter.toJson(writer, value.created_by_name)
        writer.name("created_by_image_src")
        nullableStringAdapter.toJson(writer, value.created_by_image_src)
        writer.name("category_name")
        nullableStringAdapter.toJson(writer, value.category_name)
        writer.name("sub_category_name")
        nullableStringAdapter.toJson(writer, value.sub_category_name)
        writer.name("created")
        nullableStringAdapter.toJson(writer, value.created)
        writer.endObject()
    }
    
    /**
     * Label shown when the adapter is printed, for example in logs or a debugger.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ServiceActivity)"
}
