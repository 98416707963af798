// Stand-in for androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions under the name the code uses.
package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

// kind: the merged class's selector; 1 is the permissions request, the only one the code builds.
class B_2(kind: Int) : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    private val contract = ActivityResultContracts.RequestMultiplePermissions()

    override fun createIntent(context: Context, input: Array<String>): Intent = contract.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: Array<String>) = contract.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> = contract.parseResult(resultCode, intent)
}
