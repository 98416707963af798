package callbacks

import android.util.Log
import androidx.activity.result.ActivityResultCallback

/** Receives the splash's permission answers (kind 27); the screens ask again where they need one. */
class PermissionResultContract(val kind: Int) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        Log.d("permissions", result.toString())
    }
}
