/*
 * Converts a ServiceActivityInfoResponse to and from a JSON object using Moshi. The constructor
 * asks the given Moshi instance for three value adapters (nullable Int, nullable String and List
 * of String), and every field is read or written through one of them. fromJson matches each key
 * against the options table by index, stores the value in a local variable, then builds the
 * response once the object closes. toJson writes all 36 keys in the same fixed order as the
 * options table. Only images is required: it must be present and non-null when reading.
 */
package com.jalriza.lions306c2.lions_306c2.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ServiceActivityInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceActivityInfoResponse>() {
  /**
   * selectName returns a key's position in this list, and the branches in fromJson are keyed by
   * those positions (for example "qty" is 9 and "chairman_id" is 35), so inserting or reordering a
   * name means renumbering every later branch to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "images", "title",
      "description", "category_name", "sub_category_name", "chairman_name", "club_name",
      "final_value", "qty", "project_date", "venue", "project_hours", "beneficiaries",
      "club_secretary_approval", "rc_zc_approval", "rc_approval", "cpe_approval", "created_uid",
      "zone_id", "region_id", "reject_msg", "image_1_id", "image_1_url", "image_2_id",
      "image_2_url", "image_3_id", "image_3_url", "image_url", "project_image", "funds_donated",
      "rc_participated", "image_src", "project_type",
      "project_type_value_id", "chairman_id")

  /**
   * javaObjectType asks for the boxed Integer type, so this adapter can return null for a JSON
   * null; the one instance serves every nullable integer field, and the "id" argument only labels
   * the lookup.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Although typed as a non-null list, this adapter can still return null for a JSON null, which
   * is why fromJson checks its result.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "images")

  /**
   * Shared by every nullable string field, not only title.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Reads one JSON object into a ServiceActivityInfoResponse; keys may arrive in any order, and if
   * a key repeats, the later value overwrites the earlier one because each branch simply reassigns
   * its variable.
   */
  public override fun fromJson(reader: JsonReader): ServiceActivityInfoResponse {
    // Every local starts as null, so a key absent from the JSON leaves that property null in the
    // result; only images is checked after the loop.
    var id: Int? = null
    var images: List<String>? = null
    var title: String? = null
    var description: String? = null
    var category_name: String? = null
    var sub_category_name: String? = null
    var chairman_name: String? = null
    var club_name: String? = null
    var final_value: String? = null
    var qty: String? = null
    var project_date: String? = null
    var venue: String? = null
    var project_hours: String? = null
    var beneficiaries: String? = null
    var club_secretary_approval: Int? = null
    var rc_zc_approval: Int? = null
    var rc_approval: Int? = null
    var cpe_approval: Int? = null
    var created_uid: Int? = null
    var zone_id: Int? = null
    var region_id: Int? = null
    var reject_msg: String? = null
    var image_1_id: Int? = null
    var image_1_url: String? = null
    var image_2_id: Int? = null
    var image_2_url: String? = null
    var image_3_id: Int? = null
    var image_3_url: String? = null
    var image_url: String? = null
    var project_image: Int? = null
    var funds_donated: String? = null
    var rc_participated: Int? = null
    var image_src: String? = null
    var project_type: Int? = null
    var project_type_value_id: Int? = null
    var chairman_id: Int? = null

    // Throws JsonDataException if the next token is not the start of an object, for example when
    // the payload is an array.
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the matching index into options, or -1 for a key that is not in the table.
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        // An explicit "images": null is rejected here with the reader's path in the message, while
        // a missing key is caught later, at construction.
        1 -> images = listOfStringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'images' was null at ${reader.path}")
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> category_name = nullableStringAdapter.fromJson(reader)
        5 -> sub_category_name = nullableStringAdapter.fromJson(reader)
        6 -> chairman_name = nullableStringAdapter.fromJson(reader)
        7 -> club_name = nullableStringAdapter.fromJson(reader)
        8 -> final_value = nullableStringAdapter.fromJson(reader)
        9 -> qty = nullableStringAdapter.fromJson(reader)
        10 -> project_date = nullableStringAdapter.fromJson(reader)
        11 -> venue = nullableStringAdapter.fromJson(reader)
        12 -> project_hours = nullableStringAdapter.fromJson(reader)
        13 -> beneficiaries = nullableStringAdapter.fromJson(reader)
        14 -> club_secretary_approval = nullableIntAdapter.fromJson(reader)
        15 -> rc_zc_approval = nullableIntAdapter.fromJson(reader)
        16 -> rc_approval = nullableIntAdapter.fromJson(reader)
        17 -> cpe_approval = nullableIntAdapter.fromJson(reader)
        18 -> created_uid = nullableIntAdapter.fromJson(reader)
        19 -> zone_id = nullableIntAdapter.fromJson(reader)
        20 -> region_id = nullableIntAdapter.fromJson(reader)
        21 -> reject_msg = nullableStringAdapter.fromJson(reader)
        22 -> image_1_id = nullableIntAdapter.fromJson(reader)
        23 -> image_1_url = nullableStringAdapter.fromJson(reader)
        24 -> image_2_id = nullableIntAdapter.fromJson(reader)
        25 -> image_2_url = nullableStringAdapter.fromJson(reader)
        26 -> image_3_id = nullableIntAdapter.fromJson(reader)
        27 -> image_3_url = nullableStringAdapter.fromJson(reader)
        28 -> image_url = nullableStringAdapter.fromJson(reader)
        29 -> project_image = nullableIntAdapter.fromJson(reader)
        30 -> funds_donated = nullableStringAdapter.fromJson(reader)
        31 -> rc_participated = nullableIntAdapter.fromJson(reader)
        32 -> image_src = nullableStringAdapter.fromJson(reader)
        33 -> project_type = nullableIntAdapter.fromJson(reader)
        34 -> project_type_value_id = nullableIntAdapter.fromJson(reader)
        35 -> chairman_id = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value pending; skipValue discards it whole, including
          // any nested arrays or objects, so the next hasNext or selectName call lands on the
          // following key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; it must run after the loop so the reader is positioned past this
    // object for whatever reads next.
    reader.endObject()
    // If images never appeared, construction fails here with "Required property 'images' missing";
    // for example {"id": 5} throws, while {"id": 5, "images": []} yields id 5, an empty list and
    // null for everything else.
    return ServiceActivityInfoResponse(
        id = id,
        images = images ?: throw JsonDataException(
            "Required property 'images' missing at ${reader.path}"),
        title = title,
        description = description,
        category_name = category_name,
        sub_category_name = sub_category_name,
        chairman_name = chairman_name,
        club_name = club_name,
        final_value = final_value,
        qty = qty,
        project_date = project_date,
        venue = venue,
        project_hours = project_hours,
        beneficiaries = beneficiaries,
        club_secretary_approval = club_secretary_approval,
        rc_zc_approval = rc_zc_approval,
        rc_approval = rc_approval,
        cpe_approval = cpe_approval,
        created_uid = created_uid,
        zone_id = zone_id,
        region_id = region_id,
        reject_msg = reject_msg,
        image_1_id = image_1_id,
        image_1_url = image_1_url,
        image_2_id = image_2_id,
        image_2_url = image_2_url,
        image_3_id = image_3_id,
        image_3_url = image_3_url,
        image_url = image_url,
        project_image = project_image,
        funds_donated = funds_donated,
        rc_participated = rc_participated,
        image_src = image_src,
        project_type = project_type,
        project_type_value_id = project_type_value_id,
        chairman_id = chairman_id
    )
  }

  /**
   * Writes every property of value as one JSON object, with keys in the same order as options.
   */
  public override fun toJson(writer: JsonWriter, value: ServiceActivityInfoResponse?):
      Unit {
    // A null value is refused rather than written as JSON null; callers that need null output must
    // wrap this adapter with nullSafe(), as the message says.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still passed to their adapters; whether the key and null appear in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("images")
    listOfStringAdapter.toJson(writer, value.images)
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
    writer.name("club_secretary_approval")
    nullableIntAdapter.toJson(writer, value.club_secretary_approval)
    writer.name("rc_zc_approval")
    nullableIntAdapter.toJson(writer, value.rc_zc_approval)
    writer.name("rc_approval")
    nullableIntAdapter.toJson(writer, value.rc_approval)
    writer.name("cpe_approval")
    nullableIntAdapter.toJson(writer, value.cpe_approval)
    writer.name("created_uid")
    nullableIntAdapter.toJson(writer, value.created_uid)
    writer.name("zone_id")
    nullableIntAdapter.toJson(writer, value.zone_id)
    writer.name("region_id")
    nullableIntAdapter.toJson(writer, value.region_id)
    writer.name("reject_msg")
    nullableStringAdapter.toJson(writer, value.reject_msg)
    writer.name("image_1_id")
    nullableIntAdapter.toJson(writer, value.image_1_id)
    writer.name("image_1_url")
    nullableStringAdapter.toJson(writer, value.image_1_url)
    writer.name("image_2_id")
    nullableIntAdapter.toJson(writer, value.image_2_id)
    writer.name("image_2_url")
    nullableStringAdapter.toJson(writer, value.image_2_url)
    writer.name("image_3_id")
    nullableIntAdapter.toJson(writer, value.image_3_id)
    writer.name("image_3_url")
    nullableStringAdapter.toJson(writer, value.image_3_url)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value.image_url)
    writer.name("project_image")
    nullableIntAdapter.toJson(writer, value.project_image)
    writer.name("funds_donated")
    nullableStringAdapter.toJson(writer, value.funds_donated)
    writer.name("rc_participated")
    nullableIntAdapter.toJson(writer, value.rc_participated)
    writer.name("image_src")
    nullableStringAdapter.toJson(writer, value.image_src)
    writer.name("project_type")
    nullableIntAdapter.toJson(writer, value.project_type)
    writer.name("project_type_value_id")
    nullableIntAdapter.toJson(writer, value.project_type_value_id)
    writer.name("chairman_id")
    nullableIntAdapter.toJson(writer, value.chairman_id)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the target type, for debugging output; 48 is only the builder's
   * starting capacity, and the builder grows if the label is longer.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ServiceActivityInfoResponse").append(')') }
}
