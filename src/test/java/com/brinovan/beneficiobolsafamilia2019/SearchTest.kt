/*
 * Robolectric tests of the home search against the local server. They check that a known NIS shows
 * merged months and saves nis, data and date, and that a second NIS replaces it. They check that
 * the saved result reappears without the form, that cents and a month without a town display, and
 * that bad, unknown or unreachable searches show their dialogs. They also cover the update and
 * clear menu items and the bank notice button, and that the NIS sent to the bank is the AES
 * encryption of the padded NIS under a key assembled from pieces.
 */
package com.brinovan.beneficiobolsafamilia2019

import android.view.View
import app.home.NisCipherHandler
import com.brinovan.beneficiobolsafamilia2019.AppStart.Companion.pointSettingsAt
import com.brinovan.beneficiobolsafamilia2019.AppStart.Companion.startServer
import com.brinovan.beneficiobolsafamilia2019.AppStart.Companion.visibleText
import com.brinovan.beneficiobolsafamilia2019.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.ServerSocket
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun goodNisShowsMergedMonthsAndSavesThem() {
        val activity = launch()
        activity.search("12345678901")
        val screen = visibleText(activity.window.decorView)
        // The screen text is the failure message, so a mismatch prints what was shown.
        assertTrue(screen, screen.contains("MARIA APARECIDA DA SILVA\nÚltima atualização: "))
        assertTrue(screen, screen.contains("2019\nJaneiro\nRECIFE - PE\nR$ 89,00\nFevereiro\nRECIFE - PE\nR$ 130,00\n"))
        assertEquals("Maio", visibleText(activity.row(5)).lines()[0])
        assertEquals(6, activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertEquals("12345678901", prefs().getString("nis", null))
        assertTrue(prefs().getString("data", "")!!.contains("\"beneficiario\":\"MARIA APARECIDA DA SILVA\""))
        // The date is stored as dd/MM/yyyy followed by a space and more text.
        assertTrue(prefs().getString("date", "")!!.matches(Regex("\\d\\d/\\d\\d/\\d{4} .*")))

        activity.search("10987654321")
        assertTrue(visibleText(activity.window.decorView).contains("JOSE CARLOS PEREIRA"))
        assertEquals("10987654321", prefs().getString("nis", null))

        // the saved result is shown at the next start, without the form
        val again = launch()
        assertFalse(again.findViewById<View>(R.id.linearLayoutFrm).isShown)
        assertTrue(visibleText(again.window.decorView).contains("JOSE CARLOS PEREIRA\n"))
    }

    @Test
    fun centsAndAMonthWithoutTownAreShown() {
        // A temp directory holding bank/ and payments/ files named by NIS feeds a second
        // ReplacementServer on a free port.
        val data = java.nio.file.Files.createTempDirectory("data").toFile()
        java.io.File(data, "bank").mkdir()
        java.io.File(data, "payments").mkdir()
        java.io.File(data, "bank/11122233344.json").writeText("""{"parcelas":[{"dataReferencia":"201901","valor":89.5,"canal":"CONTA","descricao":"Básico","situacao":"PAGO","dataCalendarioPgto":"21/01/2019"}]}""")
        // The bank value 89.5 is a JSON number, while the payments value "89,50" uses a decimal
        // comma. The February entry has no municipio or uf, yet it still appears under RECIFE -
        // PE.
        java.io.File(data, "payments/11122233344.json").writeText("""[{"mesReferencia":"01/2019","mesFolha":"01/2019","valor":"89,50","municipio":"RECIFE","uf":"PE","beneficiarioBrinoVan":{"nome":"ANA"}},
            {"mesReferencia":"02/2019","mesFolha":"02/2019","valor":"130,00","beneficiarioBrinoVan":{"nome":"ANA"}}]""")
        val other = standin.ReplacementServer(data, 0).start()
        try {
            pointSettingsAt("http://127.0.0.1:${other.port}")
            val activity = launch()
            activity.search("11122233344")
            assertTrue(visibleText(activity.window.decorView).contains("2019\nJaneiro\nRECIFE - PE\nR$ 89,50\nFevereiro\nRECIFE - PE\nR$ 130,00\n"))
        } finally {
            other.stop()
        }
    }

    @Test
    fun failuresShowTheirDialogs() {
        val activity = launch()
        // Ten digits give the validation dialog.
        activity.search("1234567890")
        assertEquals("Atenção\nPor favor, informe um NIS válido.\nOK\n", dialogText())

        // The local server does not know this NIS, so the not-found error text appears.
        activity.search("99999999999")
        assertEquals("Opss.. Uma falha ocorreu.\n" + activity.getString(R.string.error_nis_nao_encontrado) + "\nOK\n", dialogText())

        // With the server stopped, the search ends in the internet error and the form stays
        // visible.
        server.stop()
        activity.search("12345678901")
        assertTrue(dialogText().contains(activity.getString(R.string.error_internet)))
        assertTrue(activity.findViewById<View>(R.id.linearLayoutFrm).isShown)
    }

    @Test
    fun menuUpdatesTheSavedNisAndClears() {
        // Seeds an older saved result for the NIS. The update menu item must fetch again for the
        // saved nis and replace the name.
        prefs().edit().putString("nis", "10987654321")
            .putString("data", """{"beneficiario":"NOME ANTIGO","saques":[{"mesFolha":"01/2018","municipio":"X","uf":"Y","valor":"1,00"}]}""")
            .commit()
        val activity = launch()
        assertTrue(visibleText(activity.window.decorView).contains("NOME ANTIGO"))
        val home = activity.supportFragmentManager.fragments[0] as HomeFragment
        shadowOf(activity).clickMenuItem(R.id.update)
        AppStart.waitFor { !home.dialog.isShowing }
        assertTrue(visibleText(activity.window.decorView).contains("JOSE CARLOS PEREIRA"))

        // Clear brings back the form and hides the list.
        shadowOf(activity).clickMenuItem(R.id.clear)
        assertTrue(activity.findViewById<View>(R.id.linearLayoutFrm).isShown)
        assertFalse(activity.findViewById<View>(R.id.linearLayoutList).isShown)
    }

    @Test
    fun infoButtonShowsTheBanksNoticeOnlyWhenThereIsOne() {
        val activity = launch()
        activity.search("12345678901")
        val info = activity.findViewById<View>(R.id.imageButtonInfo)
        assertTrue(info.isShown)
        info.performClick()
        assertTrue(dialogText().startsWith("Comunicado\nAtualize seu Cadastro Único até 30/04/2019"))

        activity.search("10987654321")
        // The same button view, after a search whose bank data carries no notice, must now be
        // hidden.
        assertFalse(info.isShown)
    }

    @Test
    fun cipherOfTheNisIsAesUnderTheKeysPieces() {
        // Sixty-four hex digits with the key pieces at offsets 0, 24, 32 and 56 and filler between
        // them. Joined, the pieces give the 32-digit key in aesKey below.
        val key = "00112233" + "deadbeef".repeat(2) + "44556677" + "8899aabb" + "cafebabe".repeat(2) + "ccddeeff"
        ServerSocket(0).use { bank ->
            pointSettingsAt("http://127.0.0.1:${bank.localPort}")
            // A session that already has a cookie lets the handler send its request straight to
            // the socket.
            val session = HomeFragment.Session().apply { cookie = "JSESSIONID=1" }
            NisCipherHandler(session, {}, "12345678901").invoke(key)
            // Only the request line is read. The message sits in it URL-encoded, with %22 for a
            // quote.
            val request = bank.accept().use { BufferedReader(InputStreamReader(it.getInputStream())).readLine() }
            val message = Regex("%22message%22:%22([0-9a-f]+)%22").find(request)!!.groupValues[1]

            val aesKey = "00112233445566778899aabbccddeeff".chunked(2).map { it.toInt(16).toByte() }.toByteArray()
            // "12345678901_nis_" is exactly 16 bytes and is xored with the key before one ECB
            // block. For example, the first byte is 0x31 ^ 0x00 = 0x31.
            val block = "12345678901_nis_".toByteArray().mapIndexed { i, b -> (b.toInt() xor aesKey[i].toInt()).toByte() }.toByteArray()
            val aes = Cipher.getInstance("AES/ECB/NoPadding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, "AES")) }
            // The handler must send the 16 cipher bytes as 32 lower-case hex digits.
            assertEquals(aes.doFinal(block).joinToString("") { "%02x".format(it) }, message)
        }
    }
}
