/*
 * Checks the app's login and teacher-panel screens inside Robolectric, reading each WebView's
 * recorded state through its shadow. The login tests inspect the HTML that MainActivity hands to
 * its webview and the "Android" JavaScript bridge. They then call the bridge's IniciarSesion to
 * confirm that it starts PanelProfes carrying the carnet. The panel tests check which URL the
 * panel loads and how its WebViewClient handles an SSL error.
 */
package diego.smartapps.divinoamparo

import android.content.Intent
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * The expected panel URL is this prefix followed by the carnet, so "1234567" gives
     * ".../profesapp/1234567".
     */
    private val panelUrl = "https://school.example/administrador/profesapp/"

    /**
     * Runs PanelProfes through setup() with the carnet in EXTRA_MESSAGE and returns its webview,
     * whose shadow records what the panel loaded.
     */
    private fun panelWeb(carnet: String): WebView {
        val intent = Intent().putExtra(EXTRA_MESSAGE, carnet)
        return Robolectric.buildActivity(PanelProfes::class.java, intent).setup().get().findViewById(R.id.webview)
    }

    @Test
    fun loginPageShowsLogoCarnetFieldAndButton() {
        val web = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<WebView>(R.id.webview)
        // The asset base URL is what lets the page's relative img path resolve from the app's
        // assets.
        val page = shadowOf(web).lastLoadDataWithBaseURL
        assertEquals("file:///android_asset/", page.baseUrl)
        listOf("<img src='img/divinoamparo.png'", "id='txtCI'", "value='INICIAR SESIÓN'", "Identidad para").forEach {
            assertTrue(it, page.data.contains(it))
        }
        assertTrue(web.settings.javaScriptEnabled)
        assertTrue(shadowOf(web).getJavascriptInterface("Android") is MainActivity.WebAppInterface)
    }

    @Test
    fun signInStartsPanelWithCarnet() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val android = shadowOf(main.findViewById<WebView>(R.id.webview)).getJavascriptInterface("Android")
        (android as MainActivity.WebAppInterface).IniciarSesion("1234567")
        // The shadow records the started intent without launching it, so its target and extra can
        // be checked.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PanelProfes::class.java.name, started.component!!.className)
        assertEquals("1234567", started.getStringExtra(EXTRA_MESSAGE))
    }

    @Test
    fun panelLoadsTeacherPageAndZeroForEmptyCarnet() {
        assertEquals(panelUrl + "1234567", shadowOf(panelWeb("1234567")).lastLoadedUrl)
        // An empty carnet gives the suffix "0".
        assertEquals(panelUrl + "0", shadowOf(panelWeb("")).lastLoadedUrl)
    }

    @Test
    fun panelCancelsLoadOnSslError() {
        val web = panelWeb("1234567")
        // The shadow of this handler records whether cancel() was called.
        val handler = Shadow.newInstanceOf(SslErrorHandler::class.java)
        val error = SslError(SslError.SSL_UNTRUSTED, SslCertificate("a", "b", Date(), Date()), panelUrl)
        shadowOf(web).webViewClient.onReceivedSslError(web, handler, error)
        assertTrue(shadowOf(handler).wasCancelCalled())
    }
}
