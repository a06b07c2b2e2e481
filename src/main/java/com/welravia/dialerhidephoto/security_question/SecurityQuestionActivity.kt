/*
 * Collects a security question, its answer and a recovery email, stores them through Preferences,
 * then either closes or opens DialerActivity. onCreate fills the question wheel with six fixed
 * strings and prefills the email from Preferences. When the intent carries the FromSetting extra,
 * it also restores the saved answer and question. Focusing the email field or pressing the
 * choose-email button opens a dialog that offers device account addresses as radio buttons plus a
 * manual-entry option, and writes the chosen address back into the activity's email field. The
 * save button runs saveAnswerEmail, which checks both fields and shows errors on whichever fail.
 */
package com.welravia.dialerhidephoto.security_question

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.welravia.dialerhidephoto.R
import com.welravia.dialerhidephoto.databinding.ActivitySecurityQuestionBinding
import com.welravia.dialerhidephoto.databinding.DialogAddEmailBinding
import com.welravia.dialerhidephoto.dialer.DialerActivity
import com.welravia.dialerhidephoto.utils.FunctionHelper
import com.welravia.dialerhidephoto.utils.Preferences
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.radiobutton.MaterialRadioButton

class SecurityQuestionActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySecurityQuestionBinding
    /**
     * Set in onCreate when the FromSetting extra is present; it decides whether saving just
     * finishes or first starts DialerActivity.
     */
    private var mFromSettings = false
    /**
     * Filled once in onCreate from FunctionHelper.getEmails; the dialog fetches its own list
     * rather than reading this one.
     */
    private val emails: ArrayList<CharSequence> = ArrayList()

    private fun isValidEmail(target: CharSequence?): Boolean {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(
            target!!
        ).matches()
    }

    private fun openEmailChooseDialog() {
        // Fetched fresh on every open; whether it is empty selects both the dialog layout and the
        // save path below.
        val accountEmails: List<CharSequence> = FunctionHelper.getEmails(applicationContext)
        val dialogBuilder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        val dialogBinding = DialogAddEmailBinding.inflate(layoutInflater)
        dialogBuilder.setTitle(getString(R.string.enter_email))
        dialogBuilder.setMessage(getString(R.string.email_need_description))
        // Back and outside taps do nothing, so the dialog closes only when the save handler
        // dismisses it.
        dialogBuilder.setCancelable(false)
        val dialog = dialogBuilder.create()

        // With no account addresses there is nothing to choose, so the text input is shown
        // directly and the radio group is hidden.
        if (accountEmails.isEmpty()) {
            dialogBinding.radioGroupEmail.visibility = View.GONE
            dialogBinding.textInputEmail.visibility = View.VISIBLE
        } else {
            dialogBinding.radioGroupEmail.visibility = View.VISIBLE
            dialogBinding.textInputEmail.visibility = View.GONE
            // Each address becomes a radio button whose tag holds the address itself, which the
            // save handler reads; the button at index 0 starts checked so a selection exists
            // before any tap.
            for ((i, email) in accountEmails.withIndex()) {
                val radioButton = MaterialRadioButton(this)
                // Generated ids let the radio group track checks and let findViewById locate the
                // checked button later.
                radioButton.id = View.generateViewId()
                radioButton.text = email
                radioButton.tag = email
                radioButton.buttonTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.text_color))
                radioButton.setHighlightColor(ContextCompat.getColor(this, R.color.text_color))
                dialogBinding.radioGroupEmail.addView(radioButton)
                if (i == 0) {
                    radioButton.isChecked = true
                }

            }
            // Last option lets the user type an address by hand
            val manualEmailRadioButton = MaterialRadioButton(this)
            // The tag "custom" is the marker that both the checked-change listener and the save
            // handler compare against.
            manualEmailRadioButton.tag = "custom"
            manualEmailRadioButton.id = View.generateViewId()
            manualEmailRadioButton.text =
                getString(R.string.add_email_address)
            manualEmailRadioButton.buttonTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.text_color))
            manualEmailRadioButton.setHighlightColor(ContextCompat.getColor(this, R.color.text_color))
            dialogBinding.radioGroupEmail.addView(manualEmailRadioButton)
        }
        // Shows the manual input only while the custom option is checked; posting the scroll waits
        // until the newly visible field is laid out, so the scroll reaches it.
        dialogBinding.radioGroupEmail.setOnCheckedChangeListener { _, checkedId ->
            val selectedOption: MaterialRadioButton? = dialogBinding.radioGroupEmail.findViewById(checkedId)
            if (selectedOption?.tag == "custom") {
                dialogBinding.textInputEmail.visibility = View.VISIBLE
                dialogBinding.scrollView.post {
                    dialogBinding.scrollView.fullScroll(View.FOCUS_DOWN)
                }
            } else {
                dialogBinding.textInputEmail.visibility = View.GONE
            }
        }
        dialogBinding.buttonSave.setOnClickListener {
            // Same emptiness test as when the dialog was built, so this branch matches the layout
            // that shows only the text input.
            if (accountEmails.isEmpty()) {
                if (isValidEmail(dialogBinding.editTextEmail.text)) {
                    binding.editTextEmail.setText(dialogBinding.editTextEmail.text.toString())
                    dialogBinding.textInputEmail.error = null
                    dialog.dismiss()
                } else {
                    dialogBinding.textInputEmail.error = getString(R.string.enter_valid_email)
                }
            } else {
                // checkedRadioButtonId gives the current choice, which starts as the first account
                // button.
                val selectedOption: MaterialRadioButton? =
                    dialogBinding.radioGroupEmail.findViewById(dialogBinding.radioGroupEmail.checkedRadioButtonId)
                if (selectedOption?.tag == "custom") {

                    if (isValidEmail(dialogBinding.editTextEmail.text)) {
                        binding.editTextEmail.setText(dialogBinding.editTextEmail.text.toString())
                        dialogBinding.textInputEmail.error = null
                        dialog.dismiss()
                    } else {
                        dialogBinding.textInputEmail.error = getString(R.string.enter_valid_email)
                    }
                } else {
                    dialogBinding.textInputEmail.error = null
                    // For a listed account the tag carries the address, so it is copied without
                    // the pattern check.
                    binding.editTextEmail.setText(selectedOption!!.tag.toString())
                    dialog.dismiss()
                }
            }
        }
        // The content view is set before show; show is skipped when the activity is already
        // finishing.
        dialog.setView(dialogBinding.root)
        if (!isFinishing)
            dialog.show()
        dialog.setOnCancelListener {
        }

    }

    /**
     * Four outcomes from two checks: a non-blank answer with a valid email saves and leaves; a
     * blank answer with a valid email flags only the answer; a non-blank answer with an invalid
     * email flags only the email; otherwise both are flagged. The answer is tested trimmed but
     * stored as typed.
     */
    private fun saveAnswerEmail() {
        if (binding.edittextSecurityQuestion.text.toString().trim().isNotEmpty()) {
            if (isValidEmail(binding.editTextEmail.text)) {
                // The question stored is the wheel's selected item text, which onCreate later
                // matches back to a list index.
                Preferences.setSecurityQuestion(
                    applicationContext,
                    binding.securityQuestionWheel.selectedItem
                )
                Preferences.setSecurityAnswer(
                    applicationContext,
                    binding.edittextSecurityQuestion.text.toString()
                )
                Preferences.setEmail(applicationContext, binding.editTextEmail.text.toString())
                if (mFromSettings) {
                    finish()
                } else {
                    startActivity(Intent(applicationContext, DialerActivity::class.java))
                    finish()
                }
                return
            }
        }
        if (binding.edittextSecurityQuestion.text.toString().trim().isEmpty()) {
            if (isValidEmail(binding.editTextEmail.text)) {
                binding.textInputSecurityQuestion.error = getString(R.string.str_enter_ans)
                binding.textInputEmail.error = null
                return
            }
        }
        if (binding.edittextSecurityQuestion.text.toString().trim().isNotEmpty()) {
            if (!isValidEmail(binding.editTextEmail.text)) {
                binding.textInputSecurityQuestion.error = null
                binding.textInputEmail.error = getString(R.string.enter_valid_email)
                return
            }
        }
        // Reached only when the answer is blank and the email is invalid, since every other
        // combination returned above.
        binding.textInputSecurityQuestion.error = getString(R.string.str_enter_ans)
        binding.textInputEmail.error = getString(R.string.enter_valid_email)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySecurityQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.activity_security_question)
        setSupportActionBar(binding.toolbar)
        if (intent.hasExtra("FromSetting")) {
            mFromSettings = true
            if (supportActionBar != null) {
                supportActionBar?.setHomeButtonEnabled(true)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
            }
        }
        // The order of these six strings sets the wheel indices, and a saved question is restored
        // by looking up its exact text in this list.
        val list: MutableList<String> = ArrayList()
        list.add(getString(R.string.str_que1))
        list.add(getString(R.string.str_que2))
        list.add(getString(R.string.str_que3))
        list.add(getString(R.string.str_que4))
        list.add(getString(R.string.str_que5))
        list.add(getString(R.string.str_que6))
        binding.securityQuestionWheel.setOffset(1)
        binding.securityQuestionWheel.setItems(list)
        binding.securityQuestionWheel.setSelection(0)
        emails.addAll(FunctionHelper.getEmails(applicationContext))
        val savedEmail = Preferences.getEmail(applicationContext)
        binding.textInputEmail.visibility = View.VISIBLE
        // A saved email is placed in the field only when it passes isValidEmail; otherwise the
        // field stays as the layout left it.
        if (isValidEmail(savedEmail)) {
            binding.editTextEmail.setText(savedEmail)
        }

        if (intent.hasExtra("FromSetting")) {
            binding.edittextSecurityQuestion.setText(Preferences.getSecurityAnswer(applicationContext))
            // indexOf gives -1 when the stored text matches none of the six, and the wheel then
            // keeps the selection 0 set above.
            val savedQuestionIndex = list.indexOf(Preferences.getSecurityQuestion(applicationContext))
            if (savedQuestionIndex >= 0) {
                binding.securityQuestionWheel.setSelection(savedQuestionIndex)
            }

        }
        // Every time the field gains focus the chooser opens, so the address is normally picked
        // through the dialog.
        binding.editTextEmail.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus) {
                openEmailChooseDialog()
            }
        }
        binding.buttonSecurityQuestion.setOnClickListener {
            saveAnswerEmail()
        }
        binding.btnChooseEmail.setOnClickListener {
            openEmailChooseDialog()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow, enabled only in the FromSetting case, finishes the activity; the item
        // still goes to the superclass.
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
