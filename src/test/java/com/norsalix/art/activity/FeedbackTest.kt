/*
 * Drives FeedbackActivity against a local content server. A filled-in message is posted and closes
 * the screen, a server error keeps the text and shows a toast, and an empty message is refused
 * with a dialog. The email field is filled from the owner's profile once contacts may be read.
 * setUp starts the server and points RequestManager to it before any screen opens. Every test must
 * call open, because tearDown destroys controller, which is lateinit. runUntil polls the main
 * looper with real sleeps, so work finishing on other threads has time to post back.
 */
package com.norsalix.art.activity

import android.Manifest
import android.database.ContentObserver
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.widget.TextView
import com.ixvonix.lib.AlertDialogImpl
import com.norsalix.art.coloring.color.number.paint.warrior.R
import com.norsalix.art.request.RequestManager
import contentserver.ContentServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private lateinit var server: ContentServer
    private lateinit var controller: ActivityController<FeedbackActivity>
    private lateinit var feedback: FeedbackActivity

    @Before
    fun setUp() {
        server = ContentServer.start()
        RequestManager.baseUrl = server.baseUrl
        // The do-while in runUntil makes { true } run exactly one idle pass, which settles pending
        // start-up work before a screen is built.
        runUntil { true }
    }

    @After
    fun tearDown() {
        // If a test never called open, reading controller here throws
        // UninitializedPropertyAccessException.
        controller.pause().stop().destroy()
        server.stop()
    }

    private fun open() {
        controller = Robolectric.buildActivity(FeedbackActivity::class.java).setup()
        feedback = controller.get()
    }

    /**
     * Always idles at least once before checking. It gives up without failing after 10 seconds of
     * real time, so callers assert the outcome themselves.
     */
    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    private fun send(content: String, email: String) {
        feedback.contentEditText.setText(content)
        feedback.emailEditText.setText(email)
        // clickMenuItem goes through the activity's options-item handling, as a tap on the
        // toolbar's send action would.
        shadowOf(feedback).clickMenuItem(R.id.action_send)
    }

    @Test
    fun messageIsPostedToTheServerAndTheScreenCloses() {
        open()
        send("The brush is great", "me@example.com")
        runUntil { feedback.isFinishing }

        // single() fails unless exactly one post reached the server, so a double send is also
        // caught.
        val posted = JSONObject(server.receivedFeedback.single())
        assertEquals("The brush is great", posted.getString("content"))
        // The text is sent under both "content" and "message", and the address under both "email"
        // and "contact".
        assertEquals("The brush is great", posted.getString("message"))
        assertEquals("me@example.com", posted.getString("email"))
        assertEquals("me@example.com", posted.getString("contact"))
        assertTrue(posted.getString("extra").startsWith("playService:"))
        assertEquals(feedback.packageName, posted.getString("package"))
        assertTrue(feedback.isFinishing)
        assertEquals(feedback.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun serverErrorIsShownAndTheMessageStays() {
        server.setServerError(true)
        open()
        send("Hello", "")
        runUntil { ShadowToast.getTextOfLatestToast() == feedback.getString(R.string.feedback_send_failed) }

        assertEquals(feedback.getString(R.string.feedback_send_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(feedback.isFinishing)
        assertEquals("Hello", feedback.contentEditText.text.toString())
    }

    @Test
    fun emptyMessageIsRefusedAndNothingIsSent() {
        open()
        send("", "me@example.com")
        // With { false } the loop runs the full 10 second deadline. Any request has time to
        // arrive, so an empty receivedFeedback shows nothing was sent.
        runUntil { false }

        val dialog = feedback.dialog as AlertDialogImpl
        assertTrue(dialog.isShowing)
        assertEquals(feedback.getString(R.string.error_feedback_content),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(server.receivedFeedback.isEmpty())

        // android.R.id.button1 is the dialog's positive button; dismissing it should hand focus
        // back to the message field.
        dialog.findViewById<TextView>(android.R.id.button1)!!.performClick()
        runUntil { !dialog.isShowing }
        assertFalse(dialog.isShowing)
        assertTrue(feedback.contentEditText.hasFocus())
    }

    @Test
    fun emailIsFilledFromTheOwnersProfileOnceContactsMayBeRead() {
        val profileEmails = Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI, ContactsContract.Contacts.Data.CONTENT_DIRECTORY)
        // registerContentObserver is overridden to do nothing, so code that watches this cursor
        // for changes registers without effect.
        val cursor = object : RoboCursor() {
            override fun registerContentObserver(observer: ContentObserver?) {}
        }
        cursor.setColumnNames(listOf(ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract.CommonDataKinds.Email.IS_PRIMARY))
        // One profile row: the address with IS_PRIMARY set to 1.
        cursor.setResults(arrayOf(arrayOf<Any>("owner@example.com", 1)))
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).setCursor(profileEmails, cursor)
        open()
        // Opening the screen alone asks for READ_CONTACTS; the recorded request supplies the code
        // passed back below.
        val request = shadowOf(feedback).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), request.requestedPermissions.toList())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        // 0 is PackageManager.PERMISSION_GRANTED. The permission is granted on the application
        // first, so a later permission check also passes.
        feedback.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        runUntil { feedback.emailEditText.text.toString().isNotEmpty() }

        assertEquals("owner@example.com", feedback.emailEditText.text.toString())
    }
}
