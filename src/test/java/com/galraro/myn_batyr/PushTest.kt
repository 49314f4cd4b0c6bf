/*
 * Feeds push messages straight to MyFirebaseMessagingService and checks the notifications it
 * posts, as Robolectric's shadow NotificationManager records them. The tests cover plain data
 * keys, the notification-message keys, and the case where LocalStorage.push is off.
 */
package com.galraro.myn_batyr

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.galraro.advise.main.utils.LocalStorage
import com.galraro.myn_batyr.global.utils.AppConstants
import com.galraro.myn_batyr.global.utils.MyFirebaseMessagingService
import com.galraro.myn_batyr.main.presentation.activity.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PushTest : AppTest() {

    /**
     * This is read again on each access, so it always lists what is posted at that moment.
     */
    private val notifications get() = shadowOf(
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    ).allNotifications

    /**
     * Each call sets up a new service instance and hands it a RemoteMessage built from the given
     * string pairs.
     */
    private fun receive(vararg pairs: Pair<String, String>) = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        .onMessageReceived(RemoteMessage(Bundle().apply { pairs.forEach { putString(it.first, it.second) } }))

    @Test
    fun dataOrNotificationMessagePostsNotificationOpeningMainActivity() {
        receive("title" to "Жаңалық", "body" to "Жаңа сабақ қосылды")
        val posted = notifications.single()
        assertEquals("Жаңалық", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Жаңа сабақ қосылды", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("newVideo", posted.channelId)
        val intent = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Tapping the notification opens MainActivity with the TITLE extra set to FROM_NOFICATION.
        assertEquals(AppConstants.FROM_NOFICATION, intent.getStringExtra(AppConstants.TITLE))
        // Setting "gcm.n.e" to "1" marks a notification message, whose title and body sit under
        // the gcm.n keys. Calling single() again proves the second message left exactly one
        // notification, now with the new title.
        receive("gcm.n.e" to "1", "gcm.n.title" to "Хабарлама", "gcm.n.body" to "Мәтін")
        assertEquals("Хабарлама", notifications.single().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun nothingIsPostedWhenPushIsOff() {
        // With push turned off, a message that posted a notification above posts nothing.
        LocalStorage.push = false
        receive("title" to "Жаңалық", "body" to "Жаңа сабақ қосылды")
        assertTrue(notifications.isEmpty())
    }
}
