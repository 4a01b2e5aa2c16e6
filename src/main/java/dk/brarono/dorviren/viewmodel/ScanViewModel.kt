/*
 * Holds LiveData for the account overview, the user and a periodic scan tick. The load methods
 * hand their MutableLiveData to repository singletons, which fill it. startScan creates a Handler
 * on the calling thread's looper, builds the runnable once and posts it at once. The runnable sets
 * the scan result to true and reposts itself every ten seconds until stopScan clears the runnable
 * and removes all pending posts. md5 turns a string into a lowercase hex digest.
 */
package dk.brarono.dorviren.viewmodel

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.MemberRepository
import app.repository.UserApiClient
import dk.dorviren.data.remote.resource.Resource
import dk.dorviren.entities.AccountOverview
import dk.dorviren.entities.User
import logging.debug.DebugLog
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit

class ScanViewModel() : ViewModel() {

    private val scanResult = MutableLiveData<Any>()
    private val accountOverview = MutableLiveData<Resource<AccountOverview>>()
    private val user = MutableLiveData<Resource<User>>()

    /**
     * Both stay null outside a scan; stopScan resets them so the next startScan starts fresh.
     */
    private var handler: Handler? = null
    private var scanRunnable: Runnable? = null

    private val scanIntervalSeconds: Long = 10

    val accountOverviewLiveData: MutableLiveData<Resource<AccountOverview>> get() = accountOverview
    val userLiveData: MutableLiveData<Resource<User>> get() = user
    val scanResultLiveData: MutableLiveData<Any> get() = scanResult

    fun loadAccountOverview() {
        val memberRepository = MemberRepository.getInstance()
        memberRepository.fetchAccountOverview(accountOverview)
    }

    fun loadUser(force: Boolean) {
        val userApiClient = UserApiClient.getInstance()
        userApiClient.fetchUser(user, force)
    }

    /**
     * Handler() binds to the current thread's looper, and the runnable calls setValue, so this
     * must be called on the main thread.
     */
    fun startScan() {
        handler = Handler()
        startScanThread()
        handler!!.post(scanRunnable!!)
    }

    private fun startScanThread() {
        if (scanRunnable == null) {
            DebugLog.log("startScanThread()  runnable was null")
            scanRunnable = object : Runnable {
                override fun run() {
                    scanResultLiveData.value = true
                    // Reads the handler field on each run, so after stopScan nulls it, a run
                    // already in progress does not repost.
                    handler?.postDelayed(this, TimeUnit.SECONDS.toMillis(scanIntervalSeconds))
                }
            }
        }
    }

    fun stopScan() {
        scanRunnable = null
        // A null token removes every pending callback and message on this handler, including the
        // delayed repost.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * Hashes the UTF-8 bytes of s. Each byte becomes two hex characters: 0x0A gives 0x10A, or
     * "10a", which is cut to "0a", and -1 gives 0x1FF, cut to "ff". The result is 32 characters,
     * or "" if MD5 is unavailable.
     */
    fun md5(s: String): String {
        try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(s.toByteArray())
            val messageDigest = digest.digest()
            val hexString = StringBuffer()
            for (message in messageDigest) {
                //Pad each byte to two hex digits.
                hexString.append(Integer.toHexString(0xFF and message.toInt() or 0x100).substring(1, 3))
            }
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""
    }

}
