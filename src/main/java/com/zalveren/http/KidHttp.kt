/*
 * Sends requests to the adolescent endpoints on the mob host. Each suspend method builds a
 * parameter map, switches to the IO dispatcher and hands the map to post. post adds account fields
 * and a timestamp, AES-encrypts the JSON body and sends it over HttpURLConnection. It returns the
 * "data" object of a response whose code is 100 and throws ApiException otherwise. The two status
 * calls turn that object into a KidAdolescentStatus.
 */
package com.zalveren.http

import android.util.Log
import com.tg.live.util.ApiUrls
import com.zalveren.kid.KidSdk
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class KidHttp private constructor() {

    companion object {
        /**
         * A single shared instance, created on first access; lazy initialization is synchronized
         * by default.
         */
        val instance: KidHttp by lazy {
            KidHttp()
        }
    }

    suspend fun getUserStatus() =
        withContext(Dispatchers.IO) {
            val result = post("/Adolescent/GetUserStatus")
            json2KidAdolescentStatus(result)
        }

    suspend fun upLockStatus(type: Int, password: String? = null) =
        withContext(Dispatchers.IO) {
            val params = mutableMapOf<String, Any?>()
            params["type"] = type
            // pwd is sent only when type is not 3 and the password is non-null and non-empty. Type
            // 3 sends timeNum 5 instead, so type 1 with "1234" sends pwd, while type 3 with "1234"
            // sends only timeNum.
            if (type != 3) password?.takeIf { it.isNotEmpty() }?.let {
                params["pwd"] = it
            }
            params["appName"] = KidSdk.account?.appName
            if (type == 3) params["timeNum"] = 5
            params["deviceType"] = 0

            val result = post("/Adolescent/upLockStatus", params)
            json2KidAdolescentStatus(result)
        }

    private fun json2KidAdolescentStatus(json: JSONObject): KidAdolescentStatus {
        // getJSONObject throws JSONException if adolescentStatus is missing, while the optInt
        // reads fall back to 0 for absent fields.
        val status = json.getJSONObject("adolescentStatus")
        return KidAdolescentStatus(
            json.optInt("sysSwitch"),
            json.optInt("timeInterval"),
            status.optInt("lockStatus"),
            status.optInt("timeLock")
        )
    }

    suspend fun checkPassword(password: String) =
        withContext(Dispatchers.IO) {
            val params = mutableMapOf<String, Any?>()
            params["pwd"] = password
            post("/Adolescent/CheckPassword", params)
        }

    suspend fun updatePassword(password: String, newPassword: String) =
        withContext(Dispatchers.IO) {
            val params = mutableMapOf<String, Any?>()
            params["pwd"] = password
            params["newPwd"] = newPassword
            post("/Adolescent/UpdatePassword", params)
        }

    suspend fun deleteUser(platform: Int, userId: String) =
        withContext(Dispatchers.IO) {
            val params = mutableMapOf<String, Any?>()
            params["appType"] = platform
            params["useridx"] = userId
            post("/Adolescent/DeleteAdol", params)
        }

    private fun post(
        path: String,
        params: MutableMap<String, Any?> = mutableMapOf()
    ): JSONObject {

        val url = "${ApiUrls.mobHost}$path"

        // Account fields are added only when an account exists. getOrPut keeps caller-supplied
        // appType and useridx, so deleteUser's values take precedence over the account's. The
        // timestamp is set fresh on every call.
        KidSdk.account?.let {
            params.getOrPut("appType") { KidSdk.account?.appType }
            params.getOrPut("useridx") { KidSdk.account?.userIdx }
            params["timestamp"] = System.currentTimeMillis()
        }

        val iv = "AES_KEY_PLACEHOLDER_32_BYTES_LEN"
        // The JSON body is encrypted with these bytes as the AES key. encrypt returns null unless
        // the key is exactly 32 bytes, and a null result becomes ApiException(-1).
        val encodeBytes = encrypt(iv.toByteArray(), JSONObject(params).toString().toByteArray())
            ?: throw ApiException(-1, "加密失败")

        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = 5000
            readTimeout = 5000
            // 设置通用的请求属性
            doOutput = true
            doInput = true
            useCaches = false
            requestMethod = "POST"
            setRequestProperty("Content-Type", "application/json;charset=utf-8")
            // The length is the encrypted byte count, not the length of the plain JSON.
            setRequestProperty("Content-Length", "${encodeBytes?.size}")
        }

        return try {
            conn.connect()
            if (encodeBytes?.isNotEmpty()!!) {
                conn.outputStream.apply {
                    write(encodeBytes)
                    flush()
                    close()
                }
            }
            // For 4xx and 5xx statuses, reading inputStream throws an IOException. Those responses
            // therefore reach the IOException handler rather than the responseCode check below.
            val inputStream = conn.inputStream
            val reader = BufferedReader(InputStreamReader(inputStream))
            val sb = StringBuilder()
            reader.forEachLine { sb.append(it) }
            inputStream.close()
            reader.close()

            val res = sb.toString()
            if (KidSdk.isDebug) {
                Log.d("kid", "$url\n$res")
            }

            if (conn.responseCode !in 200..299) {
                throw ApiException(conn.responseCode, res)
            }

            // The body must be JSON with a code field, and only code 100 counts as success; any
            // other code throws with its msg. The result is the data object, or null if it is
            // absent.
            JSONObject(res).apply {
                if (!has("code")) throw ApiException(conn.responseCode, res)

                val code = optInt("code")
                if (code != 100) throw ApiException(code, optString("msg"))
            }.optJSONObject("data")
        } catch (e: ConnectException) {
            conn.disconnect()
            throw ApiException(-1, "网络连接失败")
        } catch (e: UnknownHostException) {
            conn.disconnect()
            throw ApiException(-1, "网络连接失败")
        } catch (e: IOException) {
            conn.disconnect()
            throw ApiException(-1, e.toString())
        }
    }

    private fun encrypt(keyBytes: ByteArray?, srcBytes: ByteArray): ByteArray? {
        var bRet: ByteArray? = null
        // A key of any other length, or any cipher failure such as a missing BC provider, yields
        // null instead of an exception.
        if (keyBytes != null && keyBytes.size == 32) {
            try {
                val key: Key = SecretKeySpec(keyBytes, "AES")
                // With PKCS7 padding, the output is the input rounded up to the next 16-byte
                // block, so 20 bytes become 32 and 32 bytes become 48.
                val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC")
                cipher.init(Cipher.ENCRYPT_MODE, key)
                bRet = cipher.doFinal(srcBytes)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bRet
    }
}
