/*
 * Converts Member to and from a JSON object one property at a time. The constructor asks Moshi for
 * one delegate adapter per value type, and both directions send every property through them.
 * fromJson matches keys by their index in options, gathers the values in locals and builds the
 * Member only after the object closes. toJson writes all 22 keys in one fixed order.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MemberJsonAdapter(moshi: Moshi) : JsonAdapter<Member>() {
  /**
   * The position of each name here is the number that the when in fromJson matches on, so adding,
   * removing or reordering a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "username", "email",
      "member_id", "spouce", "status", "last_login", "birthday", "mobile_number", "home_number",
      "office_number", "joined", "gender", "address", "occupation", "designation", "employer",
      "occupation_description", "club_name", "image_src", "ranks", "picture")

  /**
   * The primitive int adapter is for id. The last argument names the property the adapter serves.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  /**
   * String adapter for every optional text field. It is typed String? so a JSON null is stored as
   * null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  /**
   * Reads ranks as a JSON array of strings. A JSON null leaves ranks null, and an empty array
   * gives an empty list.
   */
  private val nullableMutableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "ranks")

  /**
   * The capacity of 35 only sets the builder's starting size. The result is
   * "GeneratedJsonAdapter(Member)".
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Member").append(')') }

  override fun fromJson(reader: JsonReader): Member {
    // Every local starts as null, so a key missing from the JSON leaves its field null. For id and
    // username, null here means the required key was never seen.
    var id: Int? = null
    var username: String? = null
    var email: String? = null
    var member_id: String? = null
    var spouce: String? = null
    var status: Int? = null
    var last_login: String? = null
    var birthday: String? = null
    var mobile_number: String? = null
    var home_number: String? = null
    var office_number: String? = null
    var joined: String? = null
    var gender: String? = null
    var address: String? = null
    var occupation: String? = null
    var designation: String? = null
    var employer: String? = null
    var occupation_description: String? = null
    var club_name: String? = null
    var image_src: String? = null
    var ranks: List<String>? = null
    var picture: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 if the key is not listed. For
      // {"id":7,"username":"ann","extra":1}, id gives 0, username gives 1 and extra gives -1. If a
      // key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // id and username reject JSON null right where they are read, with the reader's path in
        // the message. Leaving them out entirely is caught after the loop.
        0 -> id = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'id' was null at ${reader.path}")
        1 -> username = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'username' was null at ${reader.path}")
        // Optional fields take the value as read, so an explicit JSON null and a missing key both
        // end up null.
        2 -> email = nullableStringAdapter.fromJson(reader)
        3 -> member_id = nullableStringAdapter.fromJson(reader)
        4 -> spouce = nullableStringAdapter.fromJson(reader)
        5 -> status = nullableIntAdapter.fromJson(reader)
        6 -> last_login = nullableStringAdapter.fromJson(reader)
        7 -> birthday = nullableStringAdapter.fromJson(reader)
        8 -> mobile_number = nullableStringAdapter.fromJson(reader)
        9 -> home_number = nullableStringAdapter.fromJson(reader)
        10 -> office_number = nullableStringAdapter.fromJson(reader)
        11 -> joined = nullableStringAdapter.fromJson(reader)
        12 -> gender = nullableStringAdapter.fromJson(reader)
        13 -> address = nullableStringAdapter.fromJson(reader)
        14 -> occupation = nullableStringAdapter.fromJson(reader)
        15 -> designation = nullableStringAdapter.fromJson(reader)
        16 -> employer = nullableStringAdapter.fromJson(reader)
        17 -> occupation_description = nullableStringAdapter.fromJson(reader)
        18 -> club_name = nullableStringAdapter.fromJson(reader)
        19 -> image_src = nullableStringAdapter.fromJson(reader)
        20 -> ranks = nullableMutableListOfStringAdapter.fromJson(reader)
        21 -> picture = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must come after the loop has consumed every name and value, so the reader is left
    // just past this object.
    reader.endObject()
    // Only id and username are checked here. For {"username":"ann"}, id is still null and a
    // JsonDataException reports that id is missing at the reader's path.
    return Member(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        username = username ?: throw JsonDataException(
            "Required property 'username' missing at ${reader.path}"),
        email = email,
        member_id = member_id,
        spouce = spouce,
        status = status,
        last_login = last_login,
        birthday = birthday,
        mobile_number = mobile_number,
        home_number = home_number,
        office_number = office_number,
        joined = joined,
        gender = gender,
        address = address,
        occupation = occupation,
        designation = designation,
        employer = employer,
        occupation_description = occupation_description,
        club_name = club_name,
        image_src = image_src,
        ranks = ranks,
        picture = picture
    )
  }

  /**
   * Writes one JSON object with every key in the order of options.
   */
  override fun toJson(writer: JsonWriter, value: Member?) {
    // This adapter refuses a null Member. Callers that need null have to wrap it with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("email")
    // For null optional values the adapter writes a JSON null. Whether the writer then keeps the
    // key or drops it depends on its serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("member_id")
    nullableStringAdapter.toJson(writer, value.member_id)
    writer.name("spouce")
    nullableStringAdapter.toJson(writer, value.spouce)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value.status)
    writer.name("last_login")
    nullableStringAdapter.toJson(writer, value.last_login)
    writer.name("birthday")
    nullableStringAdapter.toJson(writer, value.birthday)
    writer.name("mobile_number")
    nullableStringAdapter.toJson(writer, value.mobile_number)
    writer.name("home_number")
    nullableStringAdapter.toJson(writer, value.home_number)
    writer.name("office_number")
    nullableStringAdapter.toJson(writer, value.office_number)
    writer.name("joined")
    nullableStringAdapter.toJson(writer, value.joined)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value.gender)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value.address)
    writer.name("occupation")
    nullableStringAdapter.toJson(writer, value.occupation)
    writer.name("designation")
    nullableStringAdapter.toJson(writer, value.designation)
    writer.name("employer")
    nullableStringAdapter.toJson(writer, value.employer)
    writer.name("occupation_description")
    nullableStringAdapter.toJson(writer, value.occupation_description)
    writer.name("club_name")
    nullableStringAdapter.toJson(writer, value.club_name)
    writer.name("image_src")
    nullableStringAdapter.toJson(writer, value.image_src)
    writer.name("ranks")
    nullableMutableListOfStringAdapter.toJson(writer, value.ranks)
    writer.name("picture")
    nullableIntAdapter.toJson(writer, value.picture)
    // Closes the object opened by beginObject. The two calls must stay paired or the writer is
    // left in an invalid state.
    writer.endObject()
  }
}
