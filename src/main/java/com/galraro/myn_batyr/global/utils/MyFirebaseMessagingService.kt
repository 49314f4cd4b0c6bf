/*
 * Receives Firebase Cloud Messaging pushes and shows each one as a system notification that opens
 * MainActivity. onMessageReceived takes the title and body from the data payload when it has
 * entries, otherwise from the notification payload. It passes them, together with the
 * LocalStorage.push setting, to setNotification. setNotification builds the tap intent, makes sure
 * the channel exists on Android 8 and above, and then posts the notification.
 */
package com.galraro.myn_batyr.global.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galraro.advise.main.utils.LocalStorage
import com.galraro.myn_batyr.R
import com.galraro.myn_batyr.main.presentation.activity.MainActivity

class MyFirebaseMessagingService: FirebaseMessagingService() {
    private lateinit var notificationManager: NotificationManager
    /**
     * The builder and the created channel share this ID. On Android 8 and above, a notification
     * posted to a channel that does not exist is not shown.
     */
    private val ADMIN_CHANNEL_ID = "newVideo"

    override fun onNewToken(token: String) {
        super.onNewToken(token)

    }

    companion object{
        const val TAG = "FMService"
    }
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        applicationContext.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE)
        // This setting gates everything: when it is false, setNotification posts nothing.
        val permPush = LocalStorage.push



        Log.i(TAG,"Received message");
        Log.i(TAG,"Received data: ${remoteMessage.data}");
        Log.i(TAG,"Received not data : ${remoteMessage.notification?.body}")
        remoteMessage.data.apply {
            Log.i(TAG,"message.data.apply")
            // A non-empty data map must carry both title and body keys; a missing one throws
            // NullPointerException here.
            if(this.isNotEmpty()) {
                val title: String = this[AppConstants.TITLE]!!
                val body: String = this[AppConstants.BODY]!!
                Log.i(TAG,"message.data?.apply")
                setNotification(title, body, permPush, true)
            }
            else{
                val title = remoteMessage.notification?.title
                val body = remoteMessage.notification?.body
                Log.i(TAG,"message.data?.apply")
                // A notification payload is shown only when both its title and body are present.
                if(title!=null&&body!=null)
                    setNotification(title, body, permPush, true)
            }
        }
    }

    /**
     * Every caller here passes permAudio as true.
     */
    private fun setNotification(title: String, body: String, permPush: Boolean, permAudio: Boolean){
        if(permPush){
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(AppConstants.TITLE, AppConstants.FROM_NOFICATION)

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
            // extras on each push.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

            // This must be assigned before setupNotificationChannels runs, because that method
            // reads this lateinit field and would otherwise throw.
            notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setupNotificationChannels()
            }

            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(this, ADMIN_CHANNEL_ID)
                .setSmallIcon(R.drawable.example4)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(permPush)
                .setSound(defaultSoundUri)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(body)
                )
                .setContentIntent(pendingIntent)
            if(permAudio){
                notificationBuilder.setSound(defaultSoundUri)
            }
            // A fixed ID means each new push replaces the notification already shown instead of
            // stacking beside it.
            notificationManager.notify(1000 /* ID of notification */, notificationBuilder.build())
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun setupNotificationChannels() {
        val adminChannelName = getString(R.string.notifications_admin_channel_name)
        val adminChannelDescription = getString(R.string.notifications_admin_channel_description)

        // Creating a channel whose ID already exists does not reset the settings the user changed,
        // so repeated calls on every push keep a single channel.
        val adminChannel = NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_DEFAULT)
        adminChannel.description = adminChannelDescription
        adminChannel.enableLights(true)
        adminChannel.lightColor = Color.DKGRAY
        adminChannel.enableVibration(true)
        notificationManager.createNotificationChannel(adminChannel)
    }
}
