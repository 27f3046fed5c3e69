/*
 * Reads and writes Announcement as a JSON object with the keys id, title, image_src, created and
 * body. It uses one Int adapter for the required id and one shared String adapter for the four
 * nullable text fields. fromJson matches keys by index in options, skips unknown keys and builds
 * the object after the closing brace; toJson writes all five keys in a fixed order.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnnouncementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Announcement>() {
  /**
   * The index order here must match the when branches in fromJson: id is 0 and body is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image_src",
      "created", "body")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun toString(): String = "GeneratedJsonAdapter(Announcement)"

  override fun fromJson(reader: JsonReader): Announcement {
    var id: Int? = null
    var title: String? = null
    var image_src: String? = null
    var created: String? = null
    var body: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id fails here; a missing id fails later, when the object is built below.
        0 -> id = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> image_src = nullableStringAdapter.fromJson(reader)
        3 -> created = nullableStringAdapter.fromJson(reader)
        4 -> body = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped: skipName and then skipValue discard the pair, nested values
          // included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Announcement(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        title = title,
        image_src = image_src,
        created = created,
        body = body
    )
  }

  /**
   * Throws on a null value; wrap this adapter with nullSafe() to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value: Announcement?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("image_src")
    nullableStringAdapter.toJson(writer, value.image_src)
    writer.name("created")
    nullableStringAdapter.toJson(writer, value.created)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value.body)
    writer.endObject()
  }
}
