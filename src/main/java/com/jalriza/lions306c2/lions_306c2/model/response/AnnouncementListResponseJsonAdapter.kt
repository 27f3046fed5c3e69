/*
 * Reads and writes one page of announcements as JSON. fromJson matches each key to an option
 * index, keeps current_page, total and data in nullable locals, and skips any other key. It builds
 * AnnouncementListResponse only after the object closes and all three keys have been seen. toJson
 * writes the same three keys in that order, with both ints sharing one adapter.
 */
package com.jalriza.lions306c2.lions_306c2.model.response

import com.jalriza.lions306c2.lions_306c2.model.dto.Announcement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AnnouncementListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnnouncementListResponse>() {
  /**
   * The order of these names fixes the indexes that selectName returns: 0, 1 and 2 in the when
   * below, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("current_page", "total", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "current_page")

  private val listOfAnnouncementAdapter: JsonAdapter<List<Announcement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Announcement::class.java),
      emptySet(), "data")

  public override fun fromJson(reader: JsonReader): AnnouncementListResponse {
    var current_page: Int? = null
    var total: Int? = null
    var data: List<Announcement>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with an explicit null fails here at once, while a key that is
        // absent fails only after endObject.
        0 -> current_page = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'current_page' was null at ${reader.path}")
        1 -> total = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'total' was null at ${reader.path}")
        2 -> data = listOfAnnouncementAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'data' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed, so an extra pair such as "per_page": 10 is dropped without
          // failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"current_page":1,"data":[]} reaches this point and throws because total is
    // missing.
    return AnnouncementListResponse(
        current_page = current_page ?: throw JsonDataException(
            "Required property 'current_page' missing at ${reader.path}"),
        total = total ?: throw JsonDataException("Required property 'total' missing at ${reader.path}"),
        data = data ?: throw JsonDataException("Required property 'data' missing at ${reader.path}")
    )
  }

  public override fun toJson(writer: JsonWriter, value: AnnouncementListResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_page")
    intAdapter.toJson(writer, value.current_page)
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.name("data")
    listOfAnnouncementAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AnnouncementListResponse").append(')') }
}
