/*
 * Shows a login page, built as an inline HTML string, inside a WebView and hands the typed
 * identity-card number to the next screen. onCreate configures the WebView and loads the markup
 * with the asset folder as base. It then registers WebAppInterface under the script name Android.
 * Tapping the button runs the page's IniciarSesion function, which forwards the field value to
 * WebAppInterface.IniciarSesion. That method starts PanelProfes with the value stored under
 * EXTRA_MESSAGE.
 */
package diego.smartapps.divinoamparo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Intent extra key that PanelProfes reads back to get the number typed here.
 */
const val EXTRA_MESSAGE = "diego.smartapps.divinoamparo.MESSAGE"
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val myweb = findViewById<WebView>(R.id.webview)
        val websett = myweb.settings
        // Script must run for the button's onclick and for the IniciarSesion function that calls
        // into the Android bridge.
        websett.javaScriptEnabled = true
        websett.setAllowFileAccess(true)
        websett.setAllowFileAccessFromFileURLs(true)
        websett.setAllowUniversalAccessFromFileURLs(true)
        websett.setAppCacheEnabled(true)
        websett.setDatabaseEnabled(true)
        websett.setDomStorageEnabled(true)
        websett.cacheMode = WebSettings.LOAD_DEFAULT
        // The application cache is kept in this app's own cache directory.
        websett.setAppCachePath(myweb.getContext().getCacheDir().getAbsolutePath())
        // Together with overview mode, the layout follows the page's viewport meta tag and fits
        // the content to the screen width.
        websett.useWideViewPort = true
        websett.loadWithOverviewMode = true
        websett.setAllowFileAccessFromFileURLs(true)
        // The button is type='button', not a submit, so the input's required attribute is never
        // checked and an empty field sends an empty string. Its onclick reads the txtCI input by
        // id and calls the trailing script's IniciarSesion.
        val html = "<!doctype html><html lang='en'>" +
                "<head><meta charset='utf-8'><meta http-equiv='x-ua-compatible' content='ie=edge'><meta name='viewport' content='width=device-width, initial-scale=1'>" +
                "<link rel='stylesheet' href='css/bootstrap.min.css'><link rel='stylesheet' href='css/font-awesome.min.css'><link rel='stylesheet' href='css/animate.css'><link rel='stylesheet' href='css/normalize.css'>" +
                "<link rel='stylesheet' href='css/meanmenu.min.css'><link rel='stylesheet' href='css/main.css'><link rel='stylesheet' href='css/summernote/summernote.css'>" +
                "<link rel='stylesheet' href='css/modals.css'><link rel='stylesheet' href='style.css'><link rel='stylesheet' href='css/responsive.css'>" +
                "<script src='js/vendor/modernizr-2.8.3.min.js'></script><script src='js/vendor/jquery-1.12.4.min.js'></script><script src='js/bootstrap.min.js'></script><script src='js/main.js'></script>" +
                "<style>#txtCI{font-size: 24px;padding: 11px;text-align: center;}select{font-size: 24px;padding: 7px;width: 100%;text-align: center;}.btn{width: 77%;background:#cccccc;color:#000E4B;}.form-control{padding: 11px;}img{max-width: 100%;}</style>" +
                "</head><body style='background:#000e4b'><div class='basic-form-area mg-b-15' style='background:#000e4b'><div class='container-fluid' style='background:#000e4b'><div class='row'><div class='col-lg-3 col-md-3 col-sm-3 col-xs-12'>"+
                "</div><div class='col-lg-6 col-md-6 col-sm-6 col-xs-12'><div class='sparkline9-list responsive-mg-b-30' style='background:#000e4b'><div class='sparkline9-graph'><div class='basic-login-form-ad' style='background:#000e4b'> "+
                "<div class='row'><div class='col-lg-12 col-md-12 col-sm-12 col-xs-12'><div class='basic-login-inner'><center><img src='img/divinoamparo.png' width='57%'></center><h2 align=center style='color:white'>App Profesores</h2><h4 align=center style='color:white'>Ingrese su Número Carnet de Identidad " +
                "para Iniciar Sesión en el Sistema</h4><form><div class='form-group-inner'><div class='row'><div class='col-lg-2 col-md-2 col-sm-2 col-xs-12'></div><div class='col-lg-2 col-md-2 col-sm-2 col-xs-12'>&nbsp;</div>"+
                "<div class='col-lg-6 col-md-6 col-sm-6 col-xs-12'><input style='padding: 11px 11px;' id='txtCI' type='number' class='form-control' placeholder='Ingrese su Carnet de Identidad' required /></div><div class='col-lg-2 col-md-2 col-sm-2 col-xs-12'></div></div></div>"+
                "<br><div class='login-btn-inner'> <div class='row'><div class='col-lg-12 col-md-12 col-sm-12 col-xs-12'><div class='login-horizontal' align=center>" +
                "<input style='font-size:21px;' onclick='IniciarSesion(txtCI.value)' class='btn btn-sm btn-primary login-submit-cs' type='button' value='INICIAR SESIÓN'>"+
                "<div id='res'></div></div></div></div></div></form></div></div></div></div></div></div></div></div><div class='col-lg-3 col-md-3 col-sm-3 col-xs-12'></div></div></div></div></body></html>" +
                "</body></html>"+
                "<script>function IniciarSesion(ci) {Android.IniciarSesion(ci);}</script>"
        myweb.loadDataWithBaseURL("file:///android_asset/", html,"text/html","UTF-8",null)
        // Exposes the login callback to the page's script as "Android"
        myweb.addJavascriptInterface(WebAppInterface(this), "Android")
    }
    /**
     * Bridge object for page script; it keeps the activity context so it can launch the next
     * screen.
     */
    class WebAppInterface(private val mContext: Context) {
        /**
         * Only annotated methods are visible to page script, and those calls arrive on a WebView
         * background thread rather than the UI thread.
         */
        @JavascriptInterface
        fun IniciarSesion(txtCI: String) {
            val intent = Intent(mContext, PanelProfes::class.java).apply {
                // The raw field text is passed unchanged, for example "1234567", or "" when the
                // field was left blank.
                putExtra(EXTRA_MESSAGE, txtCI)
            }
            mContext.startActivity(intent)
        }
    }
}
