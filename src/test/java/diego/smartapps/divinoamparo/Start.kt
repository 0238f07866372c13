package diego.smartapps.divinoamparo

import android.webkit.WebView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Starts the app in Robolectric, its host here: the login page, then the panel for the carnet given as -Dci=.
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val web = shadowOf(main.findViewById<WebView>(R.id.webview))
        val page = web.lastLoadDataWithBaseURL
        println(page.baseUrl)
        println(page.data)
        (web.getJavascriptInterface("Android") as MainActivity.WebAppInterface).IniciarSesion(System.getProperty("ci", ""))
        val panel = Robolectric.buildActivity(PanelProfes::class.java, shadowOf(main).nextStartedActivity).setup().get()
        println(shadowOf(panel.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }
}
