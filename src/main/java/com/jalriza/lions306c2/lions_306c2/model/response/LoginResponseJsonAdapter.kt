/*
 * Converts between JSON objects and LoginResponse with Moshi, handling the thirteen keys listed in
 * options. Reading walks the object once: each key is matched to its slot in options, decoded by
 * the adapter for its type into a local variable, and all locals are passed to the constructor at
 * the end. Writing emits the same keys, in the same order, from the value's properties. Three
 * nested adapters are built once from the given Moshi and shared by every field of their type.
 */
package com.jalriza.lions306c2.lions_306c2.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class LoginResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginResponse>() {
    /**
     * The position of each name here is the number selectName returns for it, so the order must
     * match the when branches in fromJson; a name not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "error",
        "name", "email", "user_id", "member_id", "permissions", "roles", "ranks", "club_id",
        "zone_id", "region_id", "image")

    /**
     * All nine String? fields use this adapter; the name argument is only the first field that
     * uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "access_token")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null is read as null instead of
     * failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "user_id")

    /**
     * Used for permissions, roles and ranks, each read as a nullable list of boxed ints.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "permissions")

    public override fun fromJson(reader: JsonReader): LoginResponse {
        // Every field starts as null, so a key missing from the JSON reaches LoginResponse as
        // null; no field is checked for presence.
        var access_token: String? = null
        var error: String? = null
        var name: String? = null
        var email: String? = null
        var user_id: Int? = null
        var member_id: String? = null
        var permissions: List<Int>? = null
        var roles: List<Int>? = null
        var ranks: List<Int>? = null
        var club_id: String? = null
        var zone_id: String? = null
        var region_id: String? = null
        var image: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                0 -> access_token = this.nullableStringAdapter.fromJson(reader)
                1 -> error = this.nullableStringAdapter.fromJson(reader)
                2 -> name = this.nullableStringAdapter.fromJson(reader)
                3 -> email = this.nullableStringAdapter.fromJson(reader)
                4 -> user_id = this.nullableIntAdapter.fromJson(reader)
                5 -> member_id = this.nullableStringAdapter.fromJson(reader)
                6 -> permissions = this.nullableListOfIntAdapter.fromJson(reader)
                7 -> roles = this.nullableListOfIntAdapter.fromJson(reader)
                8 -> ranks = this.nullableListOfIntAdapter.fromJson(reader)
                9 -> club_id = this.nullableStringAdapter.fromJson(reader)
                10 -> zone_id = this.nullableStringAdapter.fromJson(reader)
                11 -> region_id = this.nullableStringAdapter.fromJson(reader)
                12 -> image = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return LoginResponse(
            access_token = access_token,
            error = error,
            name = name,
            email = email,
            user_id = user_id,
            member_id = member_id,
            permissions = permissions,
            roles = roles,
            ranks = ranks,
            club_id = club_id,
            zone_id = zone_id,
            region_id = region_id,
            image = image
        )
    }

    /**
     * Takes a nullable value only to match JsonAdapter's signature; a null here is rejected rather
     * than written as JSON null.
     */
    public override fun toJson(writer: JsonWriter, value: LoginResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named, even when its value is null; whether a null pair actually appears in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("access_token")
        this.nullableStringAdapter.toJson(writer, value.access_token)
        writer.name("error")
        this.nullableStringAdapter.toJson(writer, value.error)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("email")
        this.nullableStringAdapter.toJson(writer, value.email)
        writer.name("user_id")
        this.nullableIntAdapter.toJson(writer, value.user_id)
        writer.name("member_id")
        this.nullableStringAdapter.toJson(writer, value.member_id)
        writer.name("permissions")
        this.nullableListOfIntAdapter.toJson(writer, value.permissions)
        writer.name("roles")
        this.nullableListOfIntAdapter.toJson(writer, value.roles)
        writer.name("ranks")
        this.nullableListOfIntAdapter.toJson(writer, value.ranks)
        writer.name("club_id")
        this.nullableStringAdapter.toJson(writer, value.club_id)
        writer.name("zone_id")
        this.nullableStringAdapter.toJson(writer, value.zone_id)
        writer.name("region_id")
        this.nullableStringAdapter.toJson(writer, value.region_id)
        writer.name("image")
        this.nullableStringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    /**
     * The 42 is only the starting capacity of the builder.
     */
    public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LoginResponse").append(')')
    }
}
