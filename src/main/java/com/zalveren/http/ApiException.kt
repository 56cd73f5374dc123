package com.zalveren.http

/** A failed call to the youth-mode server: the HTTP or server code and its message. */
class ApiException(val code: Int, message: String?) : Exception(message) {

    /** The text shown to the user: the server's message, else the code. */
    fun errorMessage(): String = message ?: "错误码 $code"
}
