/*
 * Reads and writes AdminCategory as a JSON object with the keys id, title and code. fromJson
 * accepts the keys in any order and stores each value in a nullable local. Once the object has
 * been read, it builds the instance and fails if id or title is absent. toJson always writes all
 * three keys in a fixed order and writes code as JSON null when it is unset.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdminCategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdminCategory>() {
  /**
   * The position of each key here is the index selectName returns: 0 for id, 1 for title, 2 for
   * code. Reordering this list changes which branch handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  override fun toString(): String = "GeneratedJsonAdapter(AdminCategory)"

  override fun fromJson(reader: JsonReader): AdminCategory {
    var id: Int? = null
    var title: String? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for id or title fails right away, before the object is finished; a key
        // that is missing altogether is caught later, when the instance is built.
        0 -> id = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        1 -> title = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'title' was null at ${reader.path}")
        2 -> code = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdminCategory(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        title = title ?: throw JsonDataException("Required property 'title' missing at ${reader.path}"),
        code = code
    )
  }

  override fun toJson(writer: JsonWriter, value: AdminCategory?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
