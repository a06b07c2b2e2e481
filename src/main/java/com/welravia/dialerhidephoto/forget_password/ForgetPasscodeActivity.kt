/*
 * Recovers a forgotten passcode in one of two ways: by checking the stored security answer, or by
 * emailing the stored credentials to a saved address. Both the keyboard Done action and the answer
 * button compare the typed answer with Preferences. On a match they show the passcode, plus the
 * fake passcode when one is set, in a dialog whose OK finishes the activity. The forgot button
 * first ensures an email is saved, then opens a confirm dialog whose OK starts sendEmail.
 * sendEmail shows the shared progressDialog through showAlertDialog, enqueues a Retrofit request,
 * and hides it again in the callbacks before showing a Snackbar.
 */
package com.welravia.dialerhidephoto.forget_password

import android.app.ProgressDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.base.BaseActivity
import com.welravia.dialerhidephoto.databinding.ActivityForgetPasscodeBinding
import com.welravia.dialerhidephoto.databinding.DialogAddEmailBinding
import com.welravia.dialerhidephoto.network.ApiClient
import com.welravia.dialerhidephoto.network.ApiInterface
import com.welravia.dialerhidephoto.network.EmailRequestEntity
import com.welravia.dialerhidephoto.network.EmailResponseEntity
import com.welravia.dialerhidephoto.network.Sender
import com.welravia.dialerhidephoto.network.To
import com.welravia.dialerhidephoto.utils.FunctionHelper
import com.welravia.dialerhidephoto.utils.Preferences
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog
import com.github.javiersantos.materialstyleddialogs.enums.Style
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgetPasscodeActivity : BaseActivity() {
    lateinit var binding: ActivityForgetPasscodeBinding
    /**
     * Created in onCreate and shared by every showAlertDialog call; the null checks there make
     * calls that come before creation do nothing.
     */
    var progressDialog: ProgressDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgetPasscodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setTitle(R.string.activity_forget)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }

        // Not cancelable, so while the email request is pending only showAlertDialog(false) can
        // close it.
        progressDialog = ProgressDialog(this)
        progressDialog?.setCancelable(false)
        binding.textSecurityQuestion.text = Preferences.getSecurityQuestion(applicationContext)

        // Keyboard path; it matches the button handler below except for the error string and its
        // return values.
        binding.edittextSecurityAnswer.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // When empty, the error is set and control falls through to return false, so
                    // the Done action is reported as not consumed.
                    if (binding.edittextSecurityAnswer.text.toString().equals("", ignoreCase = true) || (binding.edittextSecurityAnswer.text == null)) {
                        binding.textInputSecurityAnswer.error = getString(R.string.str_err_enter_pass)
                    } else if (binding.edittextSecurityAnswer.text != null) {
                        val answer = binding.edittextSecurityAnswer.text.toString()
                        // The comparison ignores case, so a typed "Paris" matches a stored
                        // "paris". A wrong answer shows nothing and sets no error.
                        if (answer.equals(Preferences.getSecurityAnswer(applicationContext), ignoreCase = true)) {
                            var yourPass: String
                            // A null or empty fake passcode selects the one-argument format;
                            // otherwise the second format gets the real passcode first and the
                            // fake one second.
                            if (Preferences.getFakePasscode(applicationContext).isNullOrEmpty()) {
                                yourPass = String.format(getString(R.string.str_your_pass), Preferences.getPasscode(applicationContext))
                            } else {
                                yourPass =
                                    String.format(
                                        getString(R.string.str_your_pass_with_fake),
                                        Preferences.getPasscode(applicationContext),
                                        Preferences.getFakePasscode(
                                            applicationContext,
                                        ),
                                    )
                            }
                            // The dialog cannot be cancelled, so OK is the only way out, and it
                            // closes this activity as well.
                            MaterialStyledDialog.Builder(this@ForgetPasscodeActivity)
                                .setTitle(R.string.passcode)
                                .setCancelable(false)
                                .setDescription(yourPass)
                                .setPositiveText(getString(R.string.ok))
                                .setStyle(Style.HEADER_WITH_TITLE)
                                .setHeaderColor(R.color.colorAccent)
                                .onPositive { dialog, which ->
                                    finish()
                                }
                                .show()
                        }
                        // Returned for any non-empty answer, matched or not, so the Done action is
                        // consumed in both cases.
                        return true
                    }
                }
                return false
            }
        })
        // Button path with the same checks as the keyboard path, using R.string.str_enter_pass for
        // the empty-answer error.
        binding.buttonSecurityAnswer.setOnClickListener({ v ->
            if (binding.edittextSecurityAnswer.text.toString().equals("", ignoreCase = true) || (binding.edittextSecurityAnswer.text == null)) {
                binding.textInputSecurityAnswer.error = getString(R.string.str_enter_pass)
            } else if (binding.edittextSecurityAnswer.text != null) {
                val answer = binding.edittextSecurityAnswer.text.toString()
                // Same case-insensitive check against the stored answer; a mismatch leaves the
                // screen unchanged.
                if (answer.equals(Preferences.getSecurityAnswer(applicationContext), ignoreCase = true)) {
                    var yourPass: String
                    if (Preferences.getFakePasscode(applicationContext).isNullOrEmpty()) {
                        yourPass = String.format(getString(R.string.str_your_pass), Preferences.getPasscode(applicationContext))
                    } else {
                        yourPass =
                            String.format(
                                getString(R.string.str_your_pass_with_fake),
                                Preferences.getPasscode(applicationContext),
                                Preferences.getFakePasscode(
                                    applicationContext,
                                ),
                            )
                    }
                    MaterialStyledDialog.Builder(this@ForgetPasscodeActivity)
                        .setTitle(R.string.passcode)
                        .setCancelable(false)
                        .setDescription(yourPass)
                        .setPositiveText(getString(R.string.ok))
                        .setStyle(Style.HEADER_WITH_TITLE)
                        .setHeaderColor(R.color.colorAccent)
                        .onPositive { dialog, which ->
                            finish()
                        }
                        .show()
                }
            }
        })

        // An email address already stored in Preferences skips the picker and goes straight to the
        // confirm dialog.
        binding.btnForgot.setOnClickListener { view ->
            if (Preferences.getEmail(applicationContext).isNullOrEmpty()) {
                // Candidate addresses are offered as radio buttons; with none, the user types an
                // address instead.
                val emailList = FunctionHelper.getEmails(applicationContext)
                val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                val emailDialogBinding = DialogAddEmailBinding.inflate(layoutInflater)
                builder.setTitle(this.getString(R.string.enter_email))
                builder.setMessage(getString(R.string.email_need_description))
                builder.setCancelable(false)
                val emailDialog = builder.create()
                // Exactly one of the two inputs is visible. For example, two candidates give two
                // radio buttons and hide the text field, while zero candidates show only the text
                // field.
                emailDialogBinding.radioGroupEmail.visibility = if (emailList.isEmpty()) View.GONE else View.VISIBLE
                emailDialogBinding.textInputEmail.visibility = if (emailList.isEmpty()) View.VISIBLE else View.GONE
                for (i in 0 until emailList.size) {
                    val newRadioButton = MaterialRadioButton(this)
                    // A generated id lets the RadioGroup track which button is checked and lets
                    // the save handler find it by checkedRadioButtonId.
                    newRadioButton.id = View.generateViewId()
                    newRadioButton.text = emailList[i]
                    // The tag carries the address that the save handler reads back.
                    newRadioButton.tag = emailList[i]
                    emailDialogBinding.radioGroupEmail.addView(newRadioButton)
                    newRadioButton.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.text_color));
                    newRadioButton.highlightColor = ContextCompat.getColor(this, R.color.text_color)
                    // Pre-checking the first button means a non-empty list always starts with a
                    // selection.
                    if (i == 0)
                        newRadioButton.isChecked = true
                }
                emailDialogBinding.buttonSave.setOnClickListener { i ->
                    val selectedId: Int = emailDialogBinding.radioGroupEmail.checkedRadioButtonId
                    val radioButton =
                        emailDialogBinding.radioGroupEmail.findViewById<MaterialRadioButton>(selectedId)
                    val selectedEmail = radioButton?.tag?.toString()
                        ?: emailDialogBinding.textInputEmail.editText?.text?.toString().orEmpty().trim()
                    // A blank result keeps the dialog open and saves nothing.
                    if (selectedEmail.isEmpty()) return@setOnClickListener
                    // Saved before openConfirmDialog, because that method reads the address back
                    // from Preferences.
                    Preferences.setEmail(applicationContext, selectedEmail)
                    openConfirmDialog()
                    emailDialog.dismiss();
                }

                // The view is attached after create() but before show(), so it is in place when
                // the dialog first appears.
                emailDialog.setView(emailDialogBinding.root)
                // Skips showing the dialog if the activity is already finishing.
                if (!this.isFinishing) {
                    emailDialog.show()
                }
                emailDialog.setOnCancelListener {
                }
            } else {
                openConfirmDialog()
            }
        }
    }

    /**
     * The BaseActivity hook has no work to do on this screen.
     */
    override suspend fun initCall() {
    }

    /**
     * The home arrow closes the screen; the item is still passed to super for its return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows the saved address in the description. OK starts sendEmail in lifecycleScope on the
     * main dispatcher, so that coroutine is tied to this activity's lifecycle.
     */
    private fun openConfirmDialog() {
        val builder = MaterialStyledDialog.Builder(this)
            .setTitle(R.string.forgot_answer_pin)
            .setCancelable(false)
        val description = String.format(getString(R.string.pin_answer_dialog_description), Preferences.getEmail(applicationContext))
        builder
            .setDescription(description)
            .setPositiveText(getString(R.string.ok))
            .setStyle(Style.HEADER_WITH_TITLE)
            .setHeaderColor(R.color.colorAccent)
            .onPositive { dialog, which ->
                lifecycleScope.launch(Dispatchers.Main) {
                    sendEmail()
                }
            }
            .show()
    }

    /**
     * Suspends only inside showAlertDialog. The request itself is enqueued, so this returns before
     * any response arrives, and the callbacks do the rest.
     */
    suspend fun sendEmail() {
        val email = Preferences.getEmail(applicationContext)
        showAlertDialog(true, "Sending email")
        // The Retrofit instance and the API interface are both held as nullable; a null either way
        // leaves call null, and the safe calls then skip enqueue.
        val retrofit = ApiClient.getRetrofit(applicationContext)
        val apiInterface: ApiInterface? = retrofit?.create(ApiInterface::class.java)
        var call: Call<EmailResponseEntity>? = null
        val emailBody: EmailRequestEntity
        // The subject and body name the fake pin only when one is set. In both cases the
        // recipient's name and address are the saved email.
        if (Preferences.getFakePasscode(applicationContext).isNullOrEmpty()) {
            var yourPass =
                "Your Pin is '" + Preferences.getPasscode(applicationContext) + "', Your Security Question is '" + Preferences.getSecurityQuestion(
                    applicationContext,
                ) + "' and your Security Answer is '" + Preferences.getSecurityAnswer(applicationContext) + "'"
            emailBody =
                EmailRequestEntity(
                    "Forgot Pin and Security Question/Answer", yourPass,
                    to = listOf(To(email, email)),
                    sender = Sender(
                        getString(R.string.support_email),
                        "Dialer Vault (zDialer)",
                    ),
                )
        } else {
            val yourPass =
                "Your Pin is '" + Preferences.getPasscode(applicationContext) + "', Your Fake Pin is '" + Preferences.getFakePasscode(
                    applicationContext,
                ) + "', Your Security Question is '" + Preferences.getSecurityQuestion(
                    applicationContext,
                ) + "' and your Security Answer is '" + Preferences.getSecurityAnswer(
                    applicationContext,
                ) + "'"
            emailBody =
                EmailRequestEntity(
                    "Forgot Pin/Fake Pin and Security Question/Answer",
                    yourPass,
                    to = listOf(To(email, email)),
                    sender = Sender(
                        getString(R.string.support_email),
                        "Dialer Vault (zDialer)",
                    ),
                )
        }
        // enqueue sends the request asynchronously and reports back through exactly one of
        // onFailure or onResponse.
        call = apiInterface?.sendEmail(emailBody)
        call?.enqueue(object : Callback<EmailResponseEntity> {
            override fun onFailure(call: Call<EmailResponseEntity>, t: Throwable) {
                // Network failure: the progress dialog is hidden and an indefinite Snackbar gives
                // the target address and the support address.
                lifecycleScope.launch(Dispatchers.Main) {
                    showAlertDialog(false)
                    val snack =
                        Snackbar.make(
                            binding.root,
                            "Failed to send an email on " + email + ", Please try after some time or contact on " + getString(
                                R.string.support_email
                            ),
                            Snackbar.LENGTH_INDEFINITE
                        )
                    // An indefinite Snackbar stays until the user taps "X".
                    snack.setAction("X") { snack.dismiss() }
                    snack.show()
                }
            }

            override fun onResponse(
                call: Call<EmailResponseEntity>,
                response: Response<EmailResponseEntity>
            ) {
                // Only HTTP 201 counts as success, so a 200 or a 400 both take the failure branch
                // below.
                if (response.code() == 201) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showAlertDialog(false)
                        val snack =
                            Snackbar.make(
                                binding.root,
                                "Email sent on " + email + " successfully, Please also check spam or junk mail",
                                Snackbar.LENGTH_INDEFINITE
                            )
                        snack.setAction("X") { snack.dismiss() }
                        snack.show()
                    }
                } else {
                    // Non-201 status: same hide-and-notify steps and message as onFailure.
                    lifecycleScope.launch(Dispatchers.Main) {
                        showAlertDialog(false)
                        val snack =
                            Snackbar.make(
                                binding.root,
                                "Failed to send an email on " + email + ", Please try after some time or contact on " + getString(
                                    R.string.support_email
                                ),
                                Snackbar.LENGTH_INDEFINITE
                            )
                        snack.setAction("X") { snack.dismiss() }
                        snack.show()
                    }
                }
            }
        })
    }


    /**
     * Shows the dialog only when it is hidden, so a second show call while it is visible neither
     * changes the message nor stacks a dialog. It hides only when visible and logs any exception
     * from dismiss.
     */
    suspend fun showAlertDialog(needToShow: Boolean, message: String = "") {
        // Switching to Main lets callers on any dispatcher use this.
        withContext(Dispatchers.Main) {
            if (needToShow) {
                if (progressDialog != null && !progressDialog!!.isShowing) {
                    progressDialog!!.setMessage(message);
                    progressDialog!!.show()
                }
            } else {
                if (progressDialog != null && progressDialog!!.isShowing) {
                    try {
                        progressDialog!!.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
