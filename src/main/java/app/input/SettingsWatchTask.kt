package app.input

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import com.app.keyboard.MainActivity
import java.util.TimerTask

class SettingsWatchTask
(val appContext : Context)
: TimerTask()
{
   val activityManager : ActivityManager

   init
   {
     activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
   }

   // Waits until this keyboard shows up among the enabled input methods, then brings the main
   // activity back and stops watching. Since Android 5.1 getRunningAppProcesses() lists only this
   // app's own processes, so the settings screen cannot be seen in front and is not checked.
   override
   fun run() 
   {
     val imeManager = appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
     // The whole list is flattened to text, so any entry mentioning this package name counts as
     // enabled.
     val enabledList = imeManager.enabledInputMethodList.toString()
     if (enabledList.contains(appContext.packageName))
     {
       val intent = Intent(appContext, MainActivity::class.java)
       // Starting an activity from a non-activity context needs NEW_TASK; CLEAR_TASK drops
       // whatever that task held.
       intent.setFlags(  Intent.FLAG_ACTIVITY_NEW_TASK
                       or Intent.FLAG_ACTIVITY_CLEAR_TASK);
       appContext.startActivity(intent)
       // Cancelling ends later timer runs, so the activity launches once.
       this.cancel()
     }
  }

}
