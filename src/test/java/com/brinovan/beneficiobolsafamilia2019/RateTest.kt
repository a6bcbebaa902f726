/*
 * Robolectric tests of the rate-the-app prompt that follows a search when alreadyClickedOnRate is
 * unset. Tapping Avaliar stores the answer, opens the market link and suppresses later prompts.
 * Agora não only closes the dialog. When no activity takes the market link, Avaliar opens the web
 * store page instead.
 */
package com.brinovan.beneficiobolsafamilia2019

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.brinovan.beneficiobolsafamilia2019.AppStart.Companion.settle
import com.brinovan.beneficiobolsafamilia2019.AppStart.Companion.startServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RateTest {
    private val server = startServer()
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    @After
    fun stop() = server.stop()

    private fun searchAndWaitForPrompt(): AlertDialog? {
        launch(ratePrompt = true).search("12345678901")
        // The prompt is scheduled after a delay, so the test waits 1500 ms before reading the
        // latest dialog.
        settle(1500)
        // Only a showing AlertDialog counts; anything else gives null.
        return (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
    }

    @Test
    fun yesStoresTheAnswerAndOpensTheStorePage() {
        val dialog = searchAndWaitForPrompt()!!
        assertEquals("Avalie o aplicativo\nGostou do aplicativo? Deixe sua avaliação na loja.\nAgora não\nAvaliar\n", dialogText())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(100)
        assertTrue(prefs().getBoolean("alreadyClickedOnRate", false))
        assertEquals(Uri.parse("market://details?id=com.brinovan.beneficiobolsafamilia2019"), app.nextStartedActivity.data)

        dialog.dismiss()
        // launch(ratePrompt = true) never clears the stored true, so this search must show no
        // prompt.
        assertNull(searchAndWaitForPrompt())
    }

    @Test
    fun webPageWhenNoStoreAppAndCancelOnlyCloses() {
        val dialog = searchAndWaitForPrompt()!!
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle(100)
        assertFalse(dialog.isShowing)
        assertFalse(prefs().getBoolean("alreadyClickedOnRate", false))
        assertNull(app.nextStartedActivity)

        // From here on, starting an intent with no matching activity fails, so the market link
        // cannot open and the web link registered next is used instead.
        app.checkActivities(true)
        val web = Uri.parse("http://play.google.com/store/apps/details?id=com.brinovan.beneficiobolsafamilia2019")
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, web), ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        searchAndWaitForPrompt()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(100)
        assertEquals(web, app.nextStartedActivity.data)
    }
}
