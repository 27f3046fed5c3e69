/*
 * Stand-in for the PhilJay JWT library (not served by the registry): decoding a token into its
 * header and payload with the caller's JSON and Base64 decoders. Only what the app calls.
 */
package com.philjay.jwt

open class JWTAuthHeader(val alg: String, val kid: String)

open class JWTAuthPayload(val iss: String, val iat: Long)

interface JsonDecoder<H : JWTAuthHeader, P : JWTAuthPayload> {
    fun headerFrom(json: String): H
    fun payloadFrom(json: String): P
}

interface Base64Decoder {
    fun decode(bytes: ByteArray): ByteArray
    fun decode(string: String): ByteArray
}

class JWTToken<H : JWTAuthHeader, P : JWTAuthPayload>(val header: H, val payload: P, val signature: String)

object JWT {
    /** Splits header.payload.signature and decodes the first two parts; null if it has not three parts. */
    fun <H : JWTAuthHeader, P : JWTAuthPayload> decode(
        token: String, jsonDecoder: JsonDecoder<H, P>, decoder: Base64Decoder
    ): JWTToken<H, P>? {
        val parts = token.split(".")
        if (parts.size != 3) return null
        val header = jsonDecoder.headerFrom(String(decoder.decode(parts[0])))
        val payload = jsonDecoder.payloadFrom(String(decoder.decode(parts[1])))
        return JWTToken(header, payload, parts[2])
    }
}
