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
        val intent = intent
        val cipad = intent.getStringExtra(EXTRA_MESSAGE)
        val html = "https://school.example/administrador/profesapp/"
        val myweb = findViewById<WebView>(R.id.webview)
        val websett = myweb.settings
        websett.javaScriptEnabled = true
        websett.setAppCacheEnabled(true)
        websett.useWideViewPort = true
        websett.loadWithOverviewMode = true
        myweb.setWebViewClient(WebChrome())
        if(cipad == ""){
            myweb.loadUrl(""+html+"0")
        } else {
            myweb.loadUrl(""+html+cipad)
        }
    }

    class WebChrome : WebViewClient() {
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            handler.cancel()
        }
    }
}
