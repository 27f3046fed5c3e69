/*
 * Converts between JSON objects and AdminActivityInfoResponse using Moshi's streaming reader and
 * writer. Three member adapters handle every property: one for nullable integers, one for nullable
 * strings and one for the list of strings under "images". They are built once from the Moshi
 * instance passed to the constructor. fromJson matches each key against a fixed name table, fills
 * one local per property, skips unknown keys and then builds the response, and toJson writes the
 * same keys back in table order. Only "images" is required; every other property may be absent or
 * null.
 */
package com.jalriza.lions306c2.lions_306c2.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AdminActivityInfoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdminActivityInfoResponse>() {
    /**
     * Name table read by selectName in fromJson: a key's position here (0 for "id" up to 36 for
     * "created_by_image_src") is the branch number taken in the when. Inserting or reordering a
     * name shifts every later branch, so the table and the branches must be renumbered together.
     */
    private val options = JsonReader.Options.of("id", "date", "type", "title", "description", "points",
        "points_allowed", "cpe_comments", "status", "lion_year", "created_uid", "updated_uid", "created",
        "updated", "club_id", "region_id", "zone_id", "club_secretary_approval", "rc_zc_approval",
        "rc_approval", "cpe_approval", "admin_type_value_id", "img_1", "img_2", "img_3", "img_4",
        "reject_msg", "images", "image1_src", "image2_src", "image3_src", "image4_src", "club_name",
        "category_name", "sub_category_name", "created_by_name", "created_by_image_src")

    /**
     * One adapter is shared by all seventeen integer properties. It is looked up for the boxed
     * Integer class rather than the primitive, matching the Int? locals it fills.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "id")
    /**
     * One adapter is shared by all nineteen string properties; points and points_allowed go
     * through it too, so on output they are written as JSON strings.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "date")

    /**
     * Adapter for the "images" list; its declared result type is non-nullable, which is why
     * fromJson treats a null from it as an error.
     */
    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(
        List::class.java, String::class.java), emptySet(), "images")

    /**
     * Readable name for debugging; 52 is only the builder's starting capacity, and the built text
     * is 47 characters long.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("AdminActivityInfoResponse").append(')')
    }

    /**
     * Every property starts as null and is set only when its key is seen, so an absent key leaves
     * the null in place. If a key repeats, the last value wins because each branch simply
     * reassigns. For example, {"id": 7, "images": []} yields id 7, an empty images list and null
     * for the other 35 properties.
     */
    override fun fromJson(reader: JsonReader): AdminActivityInfoResponse = reader.run {
        var id: Int? = null
        var date: String? = null
        var type: Int? = null
        var title: String? = null
        var description: String? = null
        var points: String? = null
        var points_allowed: String? = null
        var cpe_comments: String? = null
        var status: Int? = null
        var lion_year: String? = null
        var created_uid: Int? = null
        var updated_uid: Int? = null
        var created: String? = null
        var updated: String? = null
        var club_id: Int? = null
        var region_id: Int? = null
        var zone_id: Int? = null
        var club_secretary_approval: Int? = null
        var rc_zc_approval: Int? = null
        var rc_approval: Int? = null
        var cpe_approval: Int? = null
        var admin_type_value_id: Int? = null
        var img_1: Int? = null
        var img_2: Int? = null
        var img_3: Int? = null
        var img_4: Int? = null
        var reject_msg: String? = null
        var images: List<String>? = null
        var image1_src: String? = null
        var image2_src: String? = null
        var image3_src: String? = null
        var image4_src: String? = null
        var club_name: String? = null
        var category_name: String? = null
        var sub_category_name: String? = null
        var created_by_name: String? = null
        var created_by_image_src: String? = null
        // beginObject throws if the next token is not an object, so a top-level array or null is
        // rejected before any property is read.
        beginObject()
        while (hasNext()) {
            // When a key matches the table, selectName consumes it and returns its index. On -1
            // the key is left unread, which is why the fallback branch calls skipName before
            // skipValue.
            when (selectName(options)) {
                // Each branch reads exactly one value with the adapter for that property's type; a
                // value of the wrong JSON type makes the adapter throw and aborts the whole read.
                0 -> id = nullableIntAdapter.fromJson(this)
                1 -> date = nullableStringAdapter.fromJson(this)
                2 -> type = nullableIntAdapter.fromJson(this)
                3 -> title = nullableStringAdapter.fromJson(this)
                4 -> description = nullableStringAdapter.fromJson(this)
                5 -> points = nullableStringAdapter.fromJson(this)
                6 -> points_allowed = nullableStringAdapter.fromJson(this)
                7 -> cpe_comments = nullableStringAdapter.fromJson(this)
                8 -> status = nullableIntAdapter.fromJson(this)
                9 -> lion_year = nullableStringAdapter.fromJson(this)
                10 -> created_uid = nullableIntAdapter.fromJson(this)
                11 -> updated_uid = nullableIntAdapter.fromJson(this)
                12 -> created = nullableStringAdapter.fromJson(this)
                13 -> updated = nullableStringAdapter.fromJson(this)
                14 -> club_id = nullableIntAdapter.fromJson(this)
                15 -> region_id = nullableIntAdapter.fromJson(this)
                16 -> zone_id = nullableIntAdapter.fromJson(this)
                17 -> club_secretary_approval = nullableIntAdapter.fromJson(this)
                18 -> rc_zc_approval = nullableIntAdapter.fromJson(this)
                19 -> rc_approval = nullableIntAdapter.fromJson(this)
                20 -> cpe_approval = nullableIntAdapter.fromJson(this)
                21 -> admin_type_value_id = nullableIntAdapter.fromJson(this)
                22 -> img_1 = nullableIntAdapter.fromJson(this)
                23 -> img_2 = nullableIntAdapter.fromJson(this)
                24 -> img_3 = nullableIntAdapter.fromJson(this)
                25 -> img_4 = nullableIntAdapter.fromJson(this)
                26 -> reject_msg = nullableStringAdapter.fromJson(this)
                // An explicit "images": null fails here, reported at path $.images for a top-level
                // object, instead of reaching the missing-property check below.
                27 -> images = listOfStringAdapter.fromJson(this)
                    ?: throw JsonDataException("Non-null value 'images' was null at $path")
                28 -> image1_src = nullableStringAdapter.fromJson(this)
                29 -> image2_src = nullableStringAdapter.fromJson(this)
                30 -> image3_src = nullableStringAdapter.fromJson(this)
                31 -> image4_src = nullableStringAdapter.fromJson(this)
                32 -> club_name = nullableStringAdapter.fromJson(this)
                33 -> category_name = nullableStringAdapter.fromJson(this)
                34 -> sub_category_name = nullableStringAdapter.fromJson(this)
                35 -> created_by_name = nullableStringAdapter.fromJson(this)
                36 -> created_by_image_src = nullableStringAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // unknown keys of any shape are tolerated.
                    skipValue()
                }
            }
        }
        // endObject runs before the response is built, so a missing images key is reported only
        // after the whole object has been consumed, with the path of the enclosing object.
        endObject()
        // images is the only argument here that can throw, and it does so when the key never
        // appeared; for example, {"id": 7} fails with "Required property 'images' missing at $".
        AdminActivityInfoResponse(
            id = id,
            date = date,
            type = type,
            title = title,
            description = description,
            points = points,
            points_allowed = points_allowed,
            cpe_comments = cpe_comments,
            status = status,
            lion_year = lion_year,
            created_uid = created_uid,
            updated_uid = updated_uid,
            created = created,
            updated = updated,
            club_id = club_id,
            region_id = region_id,
            zone_id = zone_id,
            club_secretary_approval = club_secretary_approval,
            rc_zc_approval = rc_zc_approval,
            rc_approval = rc_approval,
            cpe_approval = cpe_approval,
            admin_type_value_id = admin_type_value_id,
            img_1 = img_1,
            img_2 = img_2,
            img_3 = img_3,
            img_4 = img_4,
            reject_msg = reject_msg,
            images = images ?: throw JsonDataException("Required property 'images' missing at $path"),
            image1_src = image1_src,
            image2_src = image2_src,
            image3_src = image3_src,
            image4_src = image4_src,
            club_name = club_name,
            category_name = category_name,
            sub_category_name = sub_category_name,
            created_by_name = created_by_name,
            created_by_image_src = created_by_image_src
        )
    }

    /**
     * Writes a non-null response as an object with all 37 keys in table order. For a null
     * property, the writer's serializeNulls setting decides whether the key is kept or dropped.
     */
    override fun toJson(writer: JsonWriter, value: AdminActivityInfoResponse?): Unit = writer.run {
        if (value === null) {
            // A null response is refused here; callers that need to write null must go through the
            // nullSafe() wrapper named in the message.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value.date)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("points")
        nullableStringAdapter.toJson(writer, value.points)
        writer.name("points_allowed")
        nullableStringAdapter.toJson(writer, value.points_allowed)
        writer.name("cpe_comments")
        nullableStringAdapter.toJson(writer, value.cpe_comments)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("lion_year")
        nullableStringAdapter.toJson(writer, value.lion_year)
        writer.name("created_uid")
        nullableIntAdapter.toJson(writer, value.created_uid)
        writer.name("updated_uid")
        nullableIntAdapter.toJson(writer, value.updated_uid)
        writer.name("created")
        nullableStringAdapter.toJson(writer, value.created)
        writer.name("updated")
        nullableStringAdapter.toJson(writer, value.updated)
        writer.name("club_id")
        nullableIntAdapter.toJson(writer, value.club_id)
        writer.name("region_id")
        nullableIntAdapter.toJson(writer, value.region_id)
        writer.name("zone_id")
        nullableIntAdapter.toJson(writer, value.zone_id)
        writer.name("club_secretary_approval")
        nullableIntAdapter.toJson(writer, value.club_secretary_approval)
        writer.name("rc_zc_approval")
        nullableIntAdapter.toJson(writer, value.rc_zc_approval)
        writer.name("rc_approval")
        nullableIntAdapter.toJson(writer, value.rc_approval)
        writer.name("cpe_approval")
        nullableIntAdapter.toJson(writer, value.cpe_approval)
        writer.name("admin_type_value_id")
        nullableIntAdapter.toJson(writer, value.admin_type_value_id)
        writer.name("img_1")
        nullableIntAdapter.toJson(writer, value.img_1)
        writer.name("img_2")
        nullableIntAdapter.toJson(writer, value.img_2)
        writer.name("img_3")
        nullableIntAdapter.toJson(writer, value.img_3)
        writer.name("img_4")
        nullableIntAdapter.toJson(writer, value.img_4)
        writer.name("reject_msg")
        nullableStringAdapter.toJson(writer, value.reject_msg)
        writer.name("images")
        // images is passed to the list adapter without a null check because the value handed over
        // is typed as a non-null List<String>.
        listOfStringAdapter.toJson(writer, value.images)
        writer.name("image1_src")
        nullableStringAdapter.toJson(writer, value.image1_src)
        writer.name("image2_src")
        nullableStringAdapter.toJson(writer, value.image2_src)
        writer.name("image3_src")
        nullableStringAdapter.toJson(writer, value.image3_src)
        writer.name("image4_src")
        nullableStringAdapter.toJson(writer, value.image4_src)
        writer.name("club_name")
        nullableStringAdapter.toJson(writer, value.club_name)
        writer.name("category_name")
        nullableStringAdapter.toJson(writer, value.category_name)
        writer.name("sub_category_name")
        nullableStringAdapter.toJson(writer, value.sub_category_name)
        writer.name("created_by_name")
        nullableStringAdapter.toJson(writer, value.created_by_name)
        writer.name("created_by_image_src")
        nullableStringAdapter.toJson(writer, value.created_by_image_src)
        endObject()
    }
}
