/*
 * Opens a remote teacher panel in a WebView for the number received from MainActivity. It appends
 * that number to a fixed HTTPS path and loads the result through WebChrome.
 */
package diego.smartapps.divinoamparo

import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

class PanelProfes : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_panel_profes)
        val carnet = intent.getStringExtra(EXTRA_MESSAGE)
        val panelUrl = "https://school.example/administrador/profesapp/"
        val myweb = findViewById<WebView>(R.id.webview)
        val websett = myweb.settings
        websett.javaScriptEnabled = true
        websett.setAppCacheEnabled(true)
        websett.useWideViewPort = true
        websett.loadWithOverviewMode = true
        myweb.setWebViewClient(WebChrome())
        // A blank field from MainActivity arrives as "", which becomes the suffix "0"; "1234567"
        // is appended as is.
        if(carnet == ""){
            myweb.loadUrl(panelUrl+"0")
        } else {
            myweb.loadUrl(panelUrl+carnet)
        }
    }

    class WebChrome : WebViewClient() {
        /**
         * Cancelling aborts the load instead of proceeding past the certificate error.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            handler.cancel()
        }
    }
}
