/*
 * Runs a countdown for a client in another process, which binds through a Messenger. Incoming
 * messages start or stop the countdown or ask for the remaining time and the pass-expired flags,
 * and each reply goes to the replyTo Messenger of the latest message. startCountDown posts a
 * TimerRunnable to a background HandlerThread, where it loops until the volatile isRunning flag is
 * cleared and pushes time updates to the client about once a second. The start time and period are
 * saved in IPCSharedPreferences so that a later start can resume the time left. On expiry the
 * one-time flag is set if it was clear, and the daily flag otherwise.
 */
package com.privoza.delta.authentication.torlerio

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.Process
import android.os.RemoteException
import android.text.format.DateUtils

import com.privoza.delta.common.util.HandlerUtils
import com.privoza.delta.ipc.content.IPCSharedPreferences

class TorleRioCountDownService : Service() {

    private val tag = TorleRioCountDownService::class.java.simpleName
    private val threadName = "${TorleRioCountDownService::class.java.simpleName}Thread"

    private var isOneTimePass: Boolean = true

    private var timerRunnable: TimerRunnable? = null

    /**
     * Shared between the main-thread handler, which sets and clears it, and the background loop,
     * which polls it; volatile lets the loop see a stop.
     */
    @Volatile
    private var isRunning = false

    private lateinit var backgroundHandlerThread: HandlerThread
    private lateinit var backgroundThreadMessageHandler: Handler

    private lateinit var outgoingMessenger: Messenger
    /**
     * Its binder is returned from onBind, so every client message arrives in
     * IncomingMessageHandler.
     */
    private val incomingMessenger: Messenger = Messenger(IncomingMessageHandler())

    private lateinit var sharedPreferences: IPCSharedPreferences

    override fun onCreate() {
        super.onCreate()
        // The countdown loop blocks this thread for its whole length, so it runs here instead of
        // on the thread handling incoming messages.
        backgroundHandlerThread = HandlerThread(threadName, Process.THREAD_PRIORITY_BACKGROUND)
        backgroundHandlerThread.start()

        backgroundThreadMessageHandler = Handler(backgroundHandlerThread.looper)

        sharedPreferences = IPCSharedPreferences(this)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return incomingMessenger.binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Asks the system to restart the service with the last intent if its process is killed.
        return START_REDELIVER_INTENT
    }

    @SuppressLint("ApplySharedPref")
    override fun onDestroy() {
        // Clearing isRunning first lets the loop in TimerRunnable.run exit before the thread's
        // looper is quit.
        stopCountDown()
        quitBackgroundThread()
        super.onDestroy()
    }

    private fun quitBackgroundThread() {
        HandlerUtils.removeAllCallbacksAndMessages(backgroundThreadMessageHandler)
        HandlerUtils.quit(backgroundHandlerThread, true)
    }

    private fun startCountDown(validTimePeriodSeconds: Long) {
        // A START that arrives while a countdown runs is ignored, so duplicate starts never post a
        // second runnable.
        if (!isRunning) {
            isRunning = true
            val oneTimePassExpired = !isOneTimePassExpired()
            isOneTimePass = oneTimePassExpired

            val startTimeMillis = sharedPreferences.getLong(KEY_START_TIME_IN_MILLIS, 0)
            val validTimePeriodMillis = sharedPreferences.getLong(KEY_VALID_TIME_PERIOD_IN_SECONDS, 0) * DateUtils.SECOND_IN_MILLIS
            // For example, a stored start 10 s ago with a 30 s period gives 30000 - 10000 = 20000
            // ms left, so the new runnable counts 20 s.
            if (startTimeMillis > 0 && validTimePeriodMillis > 0 && System.currentTimeMillis() - startTimeMillis < validTimePeriodMillis) {
                // a stored countdown is still running, so continue with the time remaining since its start
                val remainingTimeMillis = validTimePeriodMillis - (System.currentTimeMillis() - startTimeMillis)
                val remainingTimeSeconds = remainingTimeMillis / DateUtils.SECOND_IN_MILLIS
                timerRunnable = TimerRunnable(remainingTimeSeconds)
            } else {
                timerRunnable = TimerRunnable(validTimePeriodSeconds)
            }
            // The runnable blocks the background thread until isRunning becomes false.
            backgroundThreadMessageHandler.post(timerRunnable)
        }
    }

    private fun stopCountDown() {
        if (isRunning) {
            // stop() clears the same isRunning flag, which ends the runnable's loop on its next
            // check.
            timerRunnable?.stop()
            isRunning = false
        }
    }

    private fun isOneTimePassExpired(): Boolean {
        return sharedPreferences.getBoolean(KEY_ONE_TIME_PASS_EXPIRED, false)
    }

    private fun isDailyPassExpired(): Boolean {
        return sharedPreferences.getBoolean(KEY_DAILY_PASS_EXPIRED, false)
    }

    /**
     * outgoingMessenger is set only by an incoming message, so a message must arrive before
     * anything is sent.
     */
    private fun sendMessageToAppProcess(messageWhat: Int, data: Bundle) {
        val message = Message()
        message.what = messageWhat
        message.data = data
        try {
            outgoingMessenger.send(message)
        } catch (e: RemoteException) {
            // The client process is gone; the message is dropped.
        }
    }

    inner class TimerRunnable(private val validTimePeriodSeconds: Long) : Runnable {

        private val oneSecondInMillis = DateUtils.SECOND_IN_MILLIS

        private var countDownTimeSeconds: Long = 0
        private var startTimeMillis: Long = 0

        @SuppressLint("ApplySharedPref")
        override fun run() {
            // A STOP handled before the posted runnable starts makes it return without sending
            // anything.
            if (!isRunning) return

            // The value holds milliseconds: a 30 s period gives 30000, and each tick subtracts the
            // elapsed milliseconds.
            countDownTimeSeconds = validTimePeriodSeconds * oneSecondInMillis
            val bundle = Bundle().apply {
                putLong(KEY_TIME_SECONDS, countDownTimeSeconds)
            }
            sendMessageToAppProcess(CountDownOperation.GET_TIME.ordinal, bundle)

            val isOneTimePassExpired = isOneTimePassExpired()

            startTimeMillis = System.currentTimeMillis()
            // Saving the start time and period lets startCountDown resume with the time left if
            // the countdown is started again.
            sharedPreferences.edit()
                .putLong(KEY_START_TIME_IN_MILLIS, startTimeMillis)
                .putLong(KEY_VALID_TIME_PERIOD_IN_SECONDS, validTimePeriodSeconds).apply()
            var lastTimeMillis = startTimeMillis

            // One extra second is added: a 30 s period started at t stops at t + 31000 ms.
            val stopTimeMillis = startTimeMillis + validTimePeriodSeconds * oneSecondInMillis + oneSecondInMillis
            while (isRunning) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis >= stopTimeMillis) {
                    // Past the stop time, the expiry work runs once the count reaches zero, and
                    // isRunning is then cleared; otherwise the loop just checks again.
                    if (countDownTimeSeconds <= 0) {
                        val timingsBundle = Bundle().apply {
                            putLong(KEY_TIME_SECONDS, 0L)
                            // Which flag is set depends on the flag read when this run began: a
                            // clear one-time flag becomes set, and otherwise the daily flag is
                            // set.
                            if (!isOneTimePassExpired) {
                                putBoolean(KEY_ONE_TIME_PASS_EXPIRED, true)
                                sharedPreferences.edit().putBoolean(KEY_ONE_TIME_PASS_EXPIRED, true).apply()
                            } else {
                                putBoolean(KEY_DAILY_PASS_EXPIRED, true)
                                sharedPreferences.edit().putBoolean(KEY_DAILY_PASS_EXPIRED, true).apply()
                            }
                        }
                        sendMessageToAppProcess(CountDownOperation.GET_TIME.ordinal, timingsBundle)
                        sendMessageToAppProcess(CountDownOperation.GET_PASSES_EXPIRED_STATE.ordinal, timingsBundle)
                        isRunning = false
                    }
                    continue
                }

                val tempDiffMillis = currentTimeMillis - lastTimeMillis
                when {
                    // An update goes out only once more than 1000 ms have passed since the last
                    // one, so updates arrive about once a second and carry the value before the
                    // subtraction.
                    tempDiffMillis > oneSecondInMillis -> {
                        val bundle = Bundle().apply {
                            putLong(KEY_TIME_SECONDS, countDownTimeSeconds)
                        }
                        sendMessageToAppProcess(CountDownOperation.GET_TIME.ordinal, bundle)

                        countDownTimeSeconds -= tempDiffMillis
                        lastTimeMillis = currentTimeMillis
                    }
                }
            }
        }

        fun stop() {
            isRunning = false
        }

        fun getCountDownTimeInSeconds(): Long {
            return countDownTimeSeconds
        }
    }

    inner class IncomingMessageHandler : Handler() {
        @SuppressLint("ApplySharedPref")
        override fun handleMessage(message: Message) {
            // Replies always go to the sender of the most recent message, which replaces any
            // earlier client.
            outgoingMessenger = message.replyTo
            val data = message.data
            when (message.what) {
                CountDownOperation.START.ordinal -> {
                    val validTimePeriodSeconds = data.getLong(KEY_VALID_TIME_PERIOD_IN_SECONDS)
                    startCountDown(validTimePeriodSeconds)
                }
                CountDownOperation.STOP.ordinal -> {
                    stopCountDown()
                }
                CountDownOperation.GET_TIME.ordinal -> {
                    val bundle = Bundle().apply {
                        // Returns 0 when no countdown has been started yet.
                        putLong(KEY_TIME_SECONDS, timerRunnable?.getCountDownTimeInSeconds() ?: 0)
                    }
                    sendMessageToAppProcess(message.what, bundle)
                }
                CountDownOperation.GET_PASSES_EXPIRED_STATE.ordinal -> {
                    val bundle = Bundle().apply {
                        putBoolean(KEY_ONE_TIME_PASS_EXPIRED, isOneTimePassExpired())
                        putBoolean(KEY_DAILY_PASS_EXPIRED, isDailyPassExpired())
                        putLong(KEY_TIME_SECONDS, timerRunnable?.getCountDownTimeInSeconds() ?: 0)
                    }
                    sendMessageToAppProcess(message.what, bundle)
                }
            }
        }
    }
}
