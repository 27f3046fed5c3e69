/*
 * Reads and writes the JSON object for a MeResponse through Moshi, one key at a time. The
 * constructor gets one adapter per value type from the given Moshi once, and every call to
 * fromJson and toJson reuses them. fromJson matches each key against the options table and parses
 * its value into a local variable. It builds MeResponse only after the object ends, so a missing
 * key is reported only at that point. Twelve keys must be present and non-null, while image,
 * club_id, zone_id and region_id may be null or absent; toJson writes the same sixteen keys back
 * in the options order.
 */
package com.jalriza.lions306c2.lions_306c2.model.response

import com.jalriza.lions306c2.lions_306c2.model.dto.AdminCategory
import com.jalriza.lions306c2.lions_306c2.model.dto.AdminSubCategory
import com.jalriza.lions306c2.lions_306c2.model.dto.ClubMember
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceCategory
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceSubCategory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeResponse>() {
    /**
     * Each key's position here is the index selectName returns, so the when branches in fromJson
     * depend on this order: for example "club_id" is index 13 and is read by
     * nullableStringAdapter. Adding, removing or reordering a key means renumbering those branches
     * to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "email", "user_id", "member_id", "permissions", "roles", "ranks", "club_members",
            "service_categories", "service_sub_categories", "administration_categories",
            "administration_sub_categories", "image", "club_id", "zone_id", "region_id")

    /**
     * Shared by name, email and member_id; the last argument only names the field in Moshi's error
     * message if no adapter for the type can be found.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "user_id")

    /**
     * One List<Int> adapter serves permissions, roles and ranks, since all three have the same
     * element type.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "permissions")

    private val listOfClubMemberAdapter: JsonAdapter<List<ClubMember>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ClubMember::class.java),
            emptySet(), "club_members")

    private val listOfServiceCategoryAdapter: JsonAdapter<List<ServiceCategory>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ServiceCategory::class.java),
            emptySet(), "service_categories")

    private val listOfServiceSubCategoryAdapter: JsonAdapter<List<ServiceSubCategory>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ServiceSubCategory::class.java), emptySet(), "service_sub_categories")

    private val listOfAdminCategoryAdapter: JsonAdapter<List<AdminCategory>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AdminCategory::class.java),
            emptySet(), "administration_categories")

    private val listOfAdminSubCategoryAdapter: JsonAdapter<List<AdminSubCategory>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    AdminSubCategory::class.java), emptySet(), "administration_sub_categories")

    /**
     * Uses the same String type as stringAdapter but is typed to allow null, so the four optional
     * fields can come back as null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "image")

    /**
     * Returns a MeResponse or throws JsonDataException; as written it never returns null. The
     * reader must be positioned at the start of an object.
     */
    override fun fromJson(reader: JsonReader): MeResponse? {
        // Every property starts as null, which means "not seen yet" until the constructor call at
        // the end checks it.
        var name: String? = null
        var email: String? = null
        var user_id: Int? = null
        var member_id: String? = null
        var permissions: List<Int>? = null
        var roles: List<Int>? = null
        var ranks: List<Int>? = null
        var club_members: List<ClubMember>? = null
        var service_categories: List<ServiceCategory>? = null
        var service_sub_categories: List<ServiceSubCategory>? = null
        var administration_categories: List<AdminCategory>? = null
        var administration_sub_categories: List<AdminSubCategory>? = null
        var image: String? = null
        var club_id: String? = null
        var zone_id: String? = null
        var region_id: String? = null
        reader.beginObject()
        // If a key appears twice, the later value replaces the earlier one, because each branch
        // simply reassigns its variable; for the optional fields a later null clears an earlier
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field is rejected right here, and the message carries
                // the reader path of that value, for example $.name.
                0 -> name = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                1 -> email = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'email' was null at ${reader.path}")
                2 -> user_id = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'user_id' was null at ${reader.path}")
                3 -> member_id = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'member_id' was null at ${reader.path}")
                4 -> permissions = listOfIntAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'permissions' was null at ${reader.path}")
                5 -> roles = listOfIntAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'roles' was null at ${reader.path}")
                6 -> ranks = listOfIntAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'ranks' was null at ${reader.path}")
                7 -> club_members = listOfClubMemberAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'club_members' was null at ${reader.path}")
                8 -> service_categories = listOfServiceCategoryAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'service_categories' was null at ${reader.path}")
                9 -> service_sub_categories = listOfServiceSubCategoryAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'service_sub_categories' was null at ${reader.path}")
                10 -> administration_categories = listOfAdminCategoryAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'administration_categories' was null at ${reader.path}")
                11 -> administration_sub_categories = listOfAdminSubCategoryAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'administration_sub_categories' was null at ${reader.path}")
                // Optional fields take whatever the adapter returns, null included, with no
                // further check.
                12 -> image = nullableStringAdapter.fromJson(reader)
                13 -> club_id = nullableStringAdapter.fromJson(reader)
                14 -> zone_id = nullableStringAdapter.fromJson(reader)
                15 -> region_id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their value, including nested objects
                    // and arrays, so extra fields in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The missing-property errors below are built after endObject, so their path points at the
        // enclosing object rather than at a field.
        reader.endObject()
        // A required field that is still null here was never present in the object. For example, a
        // body without "ranks" fails with "Required property 'ranks' missing", while an absent
        // "image" just gives image = null.
        return MeResponse(
            name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
            email = email ?: throw JsonDataException("Required property 'email' missing at ${reader.path}"),
            user_id = user_id ?: throw JsonDataException("Required property 'user_id' missing at ${reader.path}"),
            member_id = member_id ?: throw JsonDataException("Required property 'member_id' missing at ${reader.path}"),
            permissions = permissions ?: throw JsonDataException("Required property 'permissions' missing at ${reader.path}"),
            roles = roles ?: throw JsonDataException("Required property 'roles' missing at ${reader.path}"),
            ranks = ranks ?: throw JsonDataException("Required property 'ranks' missing at ${reader.path}"),
            club_members = club_members ?: throw JsonDataException("Required property 'club_members' missing at ${reader.path}"),
            service_categories = service_categories ?: throw JsonDataException("Required property 'service_categories' missing at ${reader.path}"),
            service_sub_categories = service_sub_categories ?: throw JsonDataException("Required property 'service_sub_categories' missing at ${reader.path}"),
            administration_categories = administration_categories ?: throw JsonDataException("Required property 'administration_categories' missing at ${reader.path}"),
            administration_sub_categories = administration_sub_categories ?: throw JsonDataException("Required property 'administration_sub_categories' missing at ${reader.path}"),
            image = image,
            club_id = club_id,
            zone_id = zone_id,
            region_id = region_id
        )
    }

    /**
     * Writes all sixteen keys in the options order. Whether a null optional value keeps its key
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: MeResponse?) {
        if (value == null) {
            // A null MeResponse is refused rather than written as JSON null; callers that may pass
            // null must use the nullSafe() wrapper that the message names.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("user_id")
        intAdapter.toJson(writer, value.user_id)
        writer.name("member_id")
        stringAdapter.toJson(writer, value.member_id)
        writer.name("permissions")
        listOfIntAdapter.toJson(writer, value.permissions)
        writer.name("roles")
        listOfIntAdapter.toJson(writer, value.roles)
        writer.name("ranks")
        listOfIntAdapter.toJson(writer, value.ranks)
        writer.name("club_members")
        listOfClubMemberAdapter.toJson(writer, value.club_members)
        writer.name("service_categories")
        listOfServiceCategoryAdapter.toJson(writer, value.service_categories)
        writer.name("service_sub_categories")
        listOfServiceSubCategoryAdapter.toJson(writer, value.service_sub_categories)
        writer.name("administration_categories")
        listOfAdminCategoryAdapter.toJson(writer, value.administration_categories)
        writer.name("administration_sub_categories")
        listOfAdminSubCategoryAdapter.toJson(writer, value.administration_sub_categories)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("club_id")
        nullableStringAdapter.toJson(writer, value.club_id)
        writer.name("zone_id")
        nullableStringAdapter.toJson(writer, value.zone_id)
        writer.name("region_id")
        nullableStringAdapter.toJson(writer, value.region_id)
        writer.endObject()
    }

    /**
     * Gives the adapter a readable name when it is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(MeResponse)"
}
