/*
 * Converts AdministrationActivity objects to and from JSON objects with Moshi, mapping 37 keys
 * one-to-one onto constructor parameters. Reading passes over the object once. Each key is matched
 * against the options table by index, its value is decoded by one of four shared adapters into a
 * local variable, and the object is built after the closing brace. Writing emits every key in the
 * same fixed order. Only id is required; every other field may be absent or null and then stays
 * null.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdministrationActivityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdministrationActivity>() {
  /**
   * Key table for selectName. The position of each name is the index that the when in fromJson
   * branches on, so inserting, removing or reordering a name here shifts every later branch and
   * must be mirrored there. For example, "points" sits at index 6 and is read as a Double, while
   * "club_name" sits at index 32 and is read as a String.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "id",
      "date", "type", "title", "description", "points", "points_allowed",
      "cpe_comments", "status", "lion_year", "created_uid", "updated_uid",
      "created", "updated", "club_id", "region_id", "zone_id",
      "club_secretary_approval", "rc_zc_approval", "rc_approval", "cpe_approval",
      "admin_type_value_id", "img_1", "img_2", "img_3", "img_4", "reject_msg",
      "image1_src", "image2_src", "image3_src", "image4_src", "club_name",
      "category_name", "sub_category_name", "created_by_name",
      "created_by_image_src")

  /**
   * One adapter instance serves all 17 nullable Int fields, not just uuid. javaObjectType asks for
   * the boxed Integer type so that a JSON null can come back as null. The name passed here is only
   * the first field that uses the adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "uuid")

  /**
   * Primitive Int adapter, used only for the required id field.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by all 17 nullable String fields, from date through created_by_image_src.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "date")

  /**
   * Covers the two fractional fields, points and points_allowed, as boxed Doubles.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "points")

  override fun toString(): String = "GeneratedJsonAdapter(AdministrationActivity)"

  /**
   * Every field starts as null, so after the loop a null means the key was absent or carried a
   * JSON null. Keys may arrive in any order, and if a key repeats, the later value overwrites the
   * earlier one.
   */
  override fun fromJson(reader: JsonReader): AdministrationActivity {
    var uuid: Int? = null
    var id: Int? = null
    var date: String? = null
    var type: Int? = null
    var title: String? = null
    var description: String? = null
    var points: Double? = null
    var points_allowed: Double? = null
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
    var image1_src: String? = null
    var image2_src: String? = null
    var image3_src: String? = null
    var image4_src: String? = null
    var club_name: String? = null
    var category_name: String? = null
    var sub_category_name: String? = null
    var created_by_name: String? = null
    var created_by_image_src: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not in the table. For
      // example, {"id": 7, "club_name": "X", "extra": 1} yields 1, then 32, then -1.
      when (reader.selectName(options)) {
        0 -> uuid = nullableIntAdapter.fromJson(reader)
        // A JSON null for id fails here at once with the reader path in the message, rather than
        // at the missing-key check after the loop.
        1 -> id = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        2 -> date = nullableStringAdapter.fromJson(reader)
        3 -> type = nullableIntAdapter.fromJson(reader)
        4 -> title = nullableStringAdapter.fromJson(reader)
        5 -> description = nullableStringAdapter.fromJson(reader)
        6 -> points = nullableDoubleAdapter.fromJson(reader)
        7 -> points_allowed = nullableDoubleAdapter.fromJson(reader)
        8 -> cpe_comments = nullableStringAdapter.fromJson(reader)
        9 -> status = nullableIntAdapter.fromJson(reader)
        10 -> lion_year = nullableStringAdapter.fromJson(reader)
        11 -> created_uid = nullableIntAdapter.fromJson(reader)
        12 -> updated_uid = nullableIntAdapter.fromJson(reader)
        13 -> created = nullableStringAdapter.fromJson(reader)
        14 -> updated = nullableStringAdapter.fromJson(reader)
        15 -> club_id = nullableIntAdapter.fromJson(reader)
        16 -> region_id = nullableIntAdapter.fromJson(reader)
        17 -> zone_id = nullableIntAdapter.fromJson(reader)
        18 -> club_secretary_approval = nullableIntAdapter.fromJson(reader)
        19 -> rc_zc_approval = nullableIntAdapter.fromJson(reader)
        20 -> rc_approval = nullableIntAdapter.fromJson(reader)
        21 -> cpe_approval = nullableIntAdapter.fromJson(reader)
        22 -> admin_type_value_id = nullableIntAdapter.fromJson(reader)
        23 -> img_1 = nullableIntAdapter.fromJson(reader)
        24 -> img_2 = nullableIntAdapter.fromJson(reader)
        25 -> img_3 = nullableIntAdapter.fromJson(reader)
        26 -> img_4 = nullableIntAdapter.fromJson(reader)
        27 -> reject_msg = nullableStringAdapter.fromJson(reader)
        28 -> image1_src = nullableStringAdapter.fromJson(reader)
        29 -> image2_src = nullableStringAdapter.fromJson(reader)
        30 -> image3_src = nullableStringAdapter.fromJson(reader)
        31 -> image4_src = nullableStringAdapter.fromJson(reader)
        32 -> club_name = nullableStringAdapter.fromJson(reader)
        33 -> category_name = nullableStringAdapter.fromJson(reader)
        34 -> sub_category_name = nullableStringAdapter.fromJson(reader)
        35 -> created_by_name = nullableStringAdapter.fromJson(reader)
        36 -> created_by_image_src = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name must be consumed by skipName before skipValue discards the value, including
          // any nested object or array, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so the result is built only from a fully read JSON
    // object.
    reader.endObject()
    // Arguments are passed by name, so their order here does not matter. id is the only one
    // checked, and it throws if the key never appeared, e.g. for {"uuid": 3}.
    return AdministrationActivity(
        uuid = uuid,
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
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
   * A null value is rejected with NullPointerException; callers that need to write JSON null must
   * wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: AdministrationActivity?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all 37 keys in the same order as options. Null fields go to the nullable adapters,
    // which write a JSON null; the writer's serializeNulls setting decides whether such a name and
    // its null actually appear in the output.
    writer.beginObject()
    writer.name("uuid")
    nullableIntAdapter.toJson(writer, value.uuid)
    writer.name("id")
    // id is a non-null Int, so this key always carries a number.
    intAdapter.toJson(writer, value.id)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value.date)
    writer.name("type")
    nullableIntAdapter.toJson(writer, value.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("points")
    nullableDoubleAdapter.toJson(writer, value.points)
    writer.name("points_allowed")
    nullableDoubleAdapter.toJson(writer, value.points_allowed)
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
    // Closes the object opened by beginObject above; the writer expects these two calls to pair
    // up.
    writer.endObject()
  }
}
