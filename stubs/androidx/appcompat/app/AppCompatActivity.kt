// Stand-in for androidx.appcompat's AppCompatActivity, which no registry here serves:
// the platform Activity, which has every member that the app's activities call.
package androidx.appcompat.app

open class AppCompatActivity : android.app.Activity()
