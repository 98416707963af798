/*
 * Handles clicks on main-menu controls. The integer kind is fixed at construction and picks the
 * action. Kind 0 opens help through an interstitial shown by ResourceHelper. Kind 1 closes the
 * exit dialog and the activity, and kind 2 opens the drawer. Kind 3 builds a help dialog and
 * stores it in activity.activeDialog. Kind 4 and any other value dismiss that same field, so they
 * need kind 3 to have run first.
 */
package app.keyboard.controls

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import app.ui.DictionaryCopyTask
import app.ui.ResourceHelper
import callbacks.DatabaseCallback
import com.app.keyboard.MainActivity
import com.app.keyboard.R
import com.app.keyboard.ui.activities.help.HelpActivity

/**
 * Every branch dereferences activity with !!, so a listener built with a null activity throws on
 * its first click.
 */
class MainMenuClickListener(
    val activity: MainActivity?,
    val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {

            when (kind) {
                0 -> {

                    // The intent is not started here. It is wrapped with the value 6 in the
                    // DatabaseCallback that showAd receives.
                    var helpIntent = Intent(activity!!.applicationContext, HelpActivity::class.java)
                    var resourceHelper = ResourceHelper(4);
                    resourceHelper.showAd(
                        activity,
                        activity,
                        activity!!.getString(R.string.interstitial),
                        DatabaseCallback(activity!!, 6, helpIntent)
                    )



                }

                1 -> {
                    /*exit. */
                    val exitDialog = activity!!.exitDialog
                    // Dismissing first keeps the dialog window from outliving the activity that
                    // finish() tears down.
                    exitDialog.dismiss()
                    activity!!.finish()
                }

                4 -> {
                    /* closes the dialog opened by kind 3 */

                    activity!!.activeDialog!!.dismiss()

                }

                3 -> {

                    // Assigning a new Dialog replaces any earlier one in activeDialog. The cancel
                    // listener built below dismisses whatever this field holds when it is tapped.
                    activity!!.activeDialog = Dialog(activity!!)
                    // With a transparent window background, only the black LinearLayout set below
                    // shows as the dialog's backdrop.
                    activity!!.activeDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
                    activity!!.activeDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    activity!!.activeDialog!!.setContentView(R.layout.keyboard_help_dialog)
                    val editText = activity!!.activeDialog!!.findViewById<EditText>(R.id.editText)
                    editText.setOnClickListener(
                        ClickHandler(
                            activity,
                            ClickHandler.KIND_SHOW_KEYBOARD,
                            editText
                        )
                    )
                    val cancel = activity!!.activeDialog!!.findViewById<ImageView>(R.id.cancel)
                    cancel.setOnClickListener(MainMenuClickListener(activity, 4))
                    val handler = Handler(Looper.getMainLooper())
                    // postDelayed only queues the task, and show() below runs first in this same
                    // call. The task therefore runs on the main thread about 200 ms after the
                    // dialog is already showing.
                    handler.postDelayed(DictionaryCopyTask(activity, 8, editText), 200)


                    val dialogLayout = activity!!.activeDialog!!.findViewById<LinearLayout>(R.id.dialog)
                    dialogLayout.setBackgroundColor(activity!!.getColor(R.color.black))

                    activity!!.activeDialog!!.show()

                }
                2 -> {

                    /*DrawerOpenListener*/

                    val drawerLayout = activity!!.findViewById<DrawerLayout>(R.id.drawerLayout)
                    drawerLayout.openDrawer(Gravity.START)

                }
                else -> {

                    // Any kind outside 0 to 4 behaves like kind 4 and needs activeDialog to be
                    // non-null.
                    activity!!.activeDialog!!.dismiss()
                }

            }
    }
}
