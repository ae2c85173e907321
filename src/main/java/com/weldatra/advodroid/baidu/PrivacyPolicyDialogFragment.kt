/*
 * Shows a non-cancelable dialog with an HTML privacy policy, read from an asset into a web view,
 * and a checkbox that must be ticked before acceptance counts. newInstance stores the caller's
 * listener in the companion and the initial checkbox state in the arguments. onCreateDialog builds
 * the AlertDialog, and onResume, which runs after the dialog is shown, swaps the accept button's
 * click handler so an unticked box shows a snackbar instead of closing the dialog. Decline reports
 * false and dismisses; accept with the box ticked reports true and dismisses.
 */
package com.weldatra.advodroid.baidu

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.weldatra.hhe.android.googleplay.R
import app.databinding.ScrollWebBinding
import app.programs.FileUtils
import app.ui.colors.SnackbarHelper
import java.lang.ref.WeakReference

@Instrumented
class PrivacyPolicyDialogFragment : DialogFragment() ,TraceFieldInterface{

    private lateinit var alertDialog: AlertDialog
    private lateinit var viewBinder: ScrollWebBinding

    interface PolicySelectionListener {
        fun onPolicySelected(accepted: Boolean)
    }

    companion object Factory {

        private const val KEY_ACCEPTED_POLICY = "com.weldatra.advodroid.baidu.KEY_ACCEPTED_POLICY"

        /**
         * Held in the companion, so one listener is shared by every instance and a later
         * newInstance call replaces it; the button handlers throw if it was never set.
         */
        private lateinit var policySelectionListener: PolicySelectionListener

        fun setPolicySelectionListener(policySelectionListener: PolicySelectionListener){
            this.policySelectionListener = policySelectionListener
        }

        @JvmStatic
        fun newInstance(listener: PolicySelectionListener,isAccepted: Boolean) : DialogFragment {
            setPolicySelectionListener(listener)

            val args = Bundle()
            args.putBoolean(KEY_ACCEPTED_POLICY, isAccepted)

            val fragment = PrivacyPolicyDialogFragment()
            fragment.arguments = args

            return fragment
        }

        @JvmStatic
        fun createFragment(listener: PolicySelectionListener, isAccepted: Boolean): DialogFragment = newInstance(listener, isAccepted)
    }

    override fun _nr_setTrace(trace: Trace?) {
        // Trace is managed by the New Relic agent
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val layoutInflater = LayoutInflater.from(activity)
        viewBinder = DataBindingUtil.inflate(layoutInflater, R.layout.alert_privacy,null,false)

        val htmlText = FileUtils.readAssetFile(context, "privacy_policy_chinese.txt")
        // The asset text is loaded as inline UTF-8 HTML with no base URL.
        viewBinder.webView.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null)

        val builder = AlertDialog.Builder(this.activity!!,R.style.AlertDialogTheme)
        // Together with setCanceledOnTouchOutside(false) below, back presses and outside taps do
        // not close the dialog, so only the two buttons end it.
        builder.setCancelable(false)
        builder.setView(viewBinder.root)

        // Positive and Negative buttons will close the dialog by default
        builder.setPositiveButton(R.string.accept_ch) { dialog: DialogInterface, which: Int ->
            this.onPositiveClicked(dialog, which)
        }
        builder.setNegativeButton(R.string.decline_ch) { dialog: DialogInterface, which: Int ->
            this.onDeclineClicked(dialog,which)
        }

        alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)

        return alertDialog
    }

    private fun onPositiveClicked(dialog: DialogInterface, which: Int) {
        //Do nothing. See onResume / onAcceptClicked
    }

    private fun onDeclineClicked(dialog: DialogInterface, which: Int) {
        policySelectionListener.onPolicySelected(false)
        alertDialog.dismiss()
    }

    /**
     * Runs from the replacement listener set in onResume. With the box unticked it shows an error
     * snackbar on the scroll view and leaves the dialog open, and with no attached activity it
     * does nothing at all.
     */
    private fun onAcceptClicked(view: View) {
        if(viewBinder.checkBox.isChecked){
            policySelectionListener.onPolicySelected(true)
            alertDialog.dismiss()
        } else {
            activity?.let {
                val activityWeakReference = WeakReference(it)
                SnackbarHelper.showWeakSnackbar(activityWeakReference, viewBinder.scrollView, resources.getString(R.string.error_privacy_policy_ch), false, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Overriding here to prevent Dialog close event when button is clicked
        if(::alertDialog.isInitialized) {
            // Each resume sets the box from the newInstance argument, unticked when there are no
            // arguments.
            viewBinder.checkBox.isChecked = arguments?.getBoolean(KEY_ACCEPTED_POLICY) ?: false

            // Not null here because DialogFragment shows the dialog in onStart, and AlertDialog
            // creates its buttons when shown.
            val button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            if (button != null) {
                button.setOnClickListener { view ->
                    onAcceptClicked(view)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
