// Stand-in for the Google sign-in service and the Firebase token exchange behind it, which these
// machines can't reach: it signs in the local user, without a browser, and hands back an id token
// in the three-part form of a JWT whose payload names that user. The signature part is empty: no
// server checks it.
package io.fentadex.auth

import java.util.Base64

object GoogleSignInService {
    fun signIn(): String {
        val user = System.getProperty("user.name") ?: "local"
        val now = System.currentTimeMillis() / 1000
        val header = """{"alg":"none","typ":"JWT"}"""
        val payload = """{"user_id":"$user","email":"$user@localhost","iat":$now,"exp":${now + 3600}}"""
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return listOf(header, payload).joinToString(".", postfix = ".") { encoder.encodeToString(it.toByteArray()) }
    }
}
