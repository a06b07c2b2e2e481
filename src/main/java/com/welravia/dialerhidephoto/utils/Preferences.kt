/*
 * Stores and reads the app's settings (passcodes, security question and answer, break-in data,
 * theme, ad timing and ad config, and on/off flags) as key-value pairs in Android
 * SharedPreferences. Each setter opens an editor on one store, puts one key and calls apply(),
 * which updates the in-memory copy at once and writes to disk in the background, so a getter
 * called right afterwards already sees the new value. Getters pass a default that comes back when
 * the key was never written. Every method taking a nullable Context does nothing, or returns null
 * or a fixed fallback, when that Context is null.
 */
package com.welravia.dialerhidephoto.utils

import android.content.Context
import android.os.Build
import androidx.preference.PreferenceManager
import com.welravia.dialerhidephoto.model.AdJson
import com.google.gson.Gson

/**
 * Values live in three stores: the "WelraVia" file, the "PREFS" file and the default preference
 * file; a getter must read the same store its setter writes or it only ever sees the default.
 */
object Preferences {

    fun setSecurityQuestion(context: Context, securityQuestion: String?) {
        val editor = context.getSharedPreferences("WelraVia",Context.MODE_PRIVATE).edit()
        // Passing null to putString removes the key, so getSecurityQuestion then returns its null
        // default; the other String setters behave the same way.
        editor.putString("SecurityQuestion", securityQuestion)
        editor.apply()
    }

    fun setEmail(context: Context?, email: String?) {
        val editor = context?.getSharedPreferences("WelraVia",Context.MODE_PRIVATE)?.edit()
        editor?.putString("email", email)
        editor?.apply()
    }

    fun setBreakInCount(context: Context?, breakInCount: Int) {
        val editor = context?.getSharedPreferences("WelraVia",Context.MODE_PRIVATE)?.edit()
        // getBreakInCount reads this key with 0 as its default, so the count starts at 0 until the
        // first write.
        editor?.putInt("BreakInCount", breakInCount)
        editor?.apply()
    }

    fun setBreakInAlert(context: Context, isBreakInAlertOn:Boolean){
        val editor = context.getSharedPreferences("WelraVia",Context.MODE_PRIVATE)?.edit()
        editor?.putBoolean("breakinalert", isBreakInAlertOn)
        editor?.apply()

    }
    fun setFakePinEnable(context: Context, isFakePinEnable: Boolean) {
        val editor = context.getSharedPreferences("WelraVia",Context.MODE_PRIVATE)?.edit()
        // isFakePinEnable reads this flag with default false, so the fake PIN stays off until this
        // is called with true.
        editor?.putBoolean("IsFakePin", isFakePinEnable)
        editor?.apply()
    }

    fun setFakePasscode(context: Context?, passcode: String?) {
        val editor = context?.getSharedPreferences("WelraVia",Context.MODE_PRIVATE)?.edit()
        editor?.putString("FakePasscode", passcode)
        editor?.apply()
    }

    fun setAlertDialog(context: Context, isShowAlertDialog:Boolean){
        val editor = context.getSharedPreferences("WelraVia",Context.MODE_PRIVATE).edit()
        // getAlertDialog defaults to true, so the dialog counts as enabled until this stores
        // false.
        editor?.putBoolean("AlertDialog",isShowAlertDialog)
        editor.apply()
    }
    fun setLastAdShownTime(context: Context, lastAdShownTime: Long) {
        // Inside this scope block the bare apply() resolves to the Editor's own member, because
        // members win over Kotlin's apply extension, so the edit is saved.
        context.getSharedPreferences("WelraVia", Context.MODE_PRIVATE).edit().apply {
            putLong("LastAdShownTime", lastAdShownTime)
            apply()
        }
    }

    fun setAppIntro(context: Context, setAppIntroDone:Boolean){
        val editor = context.getSharedPreferences("WelraVia",Context.MODE_PRIVATE).edit()
        editor?.putBoolean("AppIntro",setAppIntroDone)
        editor.apply()
    }

    fun setCreateDirectory(context: Context, isCreate: Boolean){
        val editor = context.getSharedPreferences("WelraVia",Context.MODE_PRIVATE).edit()
        editor?.putBoolean("CreateDirectory",isCreate)
        editor?.apply()
    }

    fun setThemeType(context: Context?,themeId:Int?){
        val editor = context?.getSharedPreferences("WelraVia",android.content.Context.MODE_PRIVATE)?.edit()
        // getThemeType computes the same default. On API 29 (Q) and above a null themeId stores
        // MODE_TYPE_SYSTEM_DEFAULT; below that it stores MODE_TYPE_LIGHT.
        val defaultTheme = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Constants.MODE_TYPE_SYSTEM_DEFAULT else Constants.MODE_TYPE_LIGHT
        editor?.putInt("ThemeType",themeId?:defaultTheme)
        editor?.apply()
    }

    fun setSecurityAnswer(context: Context, passcode: String?) {
        val editor = context.getSharedPreferences("WelraVia",Context.MODE_PRIVATE).edit()
        // The passcode argument is stored under "SecurityAnswer" and read back by
        // getSecurityAnswer.
        editor.putString("SecurityAnswer", passcode)
        editor.apply()
    }

    fun setCallBackScreenEnable(context: Context, isCallBackScreenEnable: Boolean){
        // Stored in "PREFS", not "WelraVia", so isCallBackScreenEnable must read "PREFS" too.
        val editor = context.getSharedPreferences("PREFS",Context.MODE_PRIVATE).edit()
        editor.putBoolean("CallBackScreenEnable",isCallBackScreenEnable)
        editor.apply()
    }

    fun setAdJson(context: Context, adJson: String?){
        val editor = context.getSharedPreferences("PREFS",Context.MODE_PRIVATE).edit()
        // Kept as the raw string; getAdJson parses it into AdJson on each read.
        editor.putString("AdJson",adJson)
        editor.apply()
    }
    fun setADLoadCapSeconds(context: Context, seconds:Long){
        val editor = context.getSharedPreferences("WelraVia",Context.MODE_PRIVATE).edit()
        // getADLoadCapSeconds returns 10 until this is first written.
        editor?.putLong("ADLoadCapSeconds",seconds)
        editor.apply()
    }

    fun setPayload(context: Context?, payload: String?) {
        val editor = context?.getSharedPreferences("WelraVia",Context.MODE_PRIVATE)?.edit()
        editor?.putString("Payload", payload)
        editor?.apply()
    }

    fun setPasscode(context: Context?, passcode: String?) {
        val editor = context?.getSharedPreferences("WelraVia",Context.MODE_PRIVATE)?.edit()
        editor?.putString("Passcode", passcode)
        editor?.apply()
    }

    fun setFacedownLockEnable(context: Context?, isFaceDownLock: Boolean){
        // This key lives in the default preference file, so isFaceDownToLockEnable must read that
        // file as well.
        val editor = context?.let { PreferenceManager.getDefaultSharedPreferences(it).edit() }
        editor?.putBoolean("facedown",isFaceDownLock)
        editor?.apply()
    }

    /**
     * Writes "isDataMigrated" to the default preference file; returns the value written, or null
     * when the context is null.
     */
    fun setDataMigrated(context: Context?,isDataMigrated: Boolean): Boolean? {
        return context?.let { PreferenceManager.getDefaultSharedPreferences(it).edit().putBoolean("isDataMigrated", isDataMigrated).apply(); isDataMigrated }
    }

    fun isDataMigrated(context: Context?): Boolean? {
        // Returns false when the key was never written, and null only when the context is null.
        return context?.let { PreferenceManager.getDefaultSharedPreferences(it).getBoolean("isDataMigrated",false) }
    }

    fun getPayload(context: Context?): String? {
        return context?.getSharedPreferences("WelraVia",Context.MODE_PRIVATE)?.getString("Payload",null)
    }

    fun getAdJson(context: Context?): AdJson? {
        var adJson: AdJson? = null
        val sharedPreferences = context?.getSharedPreferences("PREFS",Context.MODE_PRIVATE)
        val adJsonString = try {
            // getString throws when the key holds a non-String value; that case is treated as
            // absent.
            sharedPreferences?.getString("AdJson",null)
        } catch (ex: Exception) {
            null
        }
        // A null here covers a null context, a missing key or a non-String value; in each case no
        // parsing is done and null is returned.
        if (adJsonString != null){
            try{
                adJson = Gson().fromJson(adJsonString, AdJson::class.java)
            }catch (ex:Exception){
                // malformed JSON is treated as no ad config
            }

        }

        return adJson
    }

    fun getBreakInCount(context: Context?): Int {
        // The elvis gives 0 for a null context; an unset key also yields 0 through the getInt
        // default.
        return context?.getSharedPreferences("WelraVia",Context.MODE_PRIVATE)?.getInt("BreakInCount",0)?:0
    }

    fun getEmail(context: Context?): String? {
        return context?.getSharedPreferences("WelraVia",Context.MODE_PRIVATE)?.getString("email",null)
    }
    fun getSecurityQuestion(context: Context):String? {
        return context.getSharedPreferences("WelraVia",Context.MODE_PRIVATE)?.getString("SecurityQuestion",null)
    }

    fun getSecurityAnswer(context: Context):String? {
        return context.getSharedPreferences("WelraVia",Context.MODE_PRIVATE)?.getString("SecurityAnswer",null)
    }
    fun getPasscode(context: Context?): String? {
        return context?.getSharedPreferences("WelraVia",Context.MODE_PRIVATE)?.getString("Passcode",null)
    }

    fun getFakePasscode(context: Context?): String? {
        return context?.getSharedPreferences("WelraVia",Context.MODE_PRIVATE)?.getString("FakePasscode",null)
    }

    fun isFakePinEnable(context: Context?): Boolean {
        return context?.getSharedPreferences("WelraVia",Context.MODE_PRIVATE)?.getBoolean("IsFakePin",false)?: false
    }

    fun isBreakInAlertEnable(context: Context?): Boolean {
        return context?.getSharedPreferences("WelraVia",Context.MODE_PRIVATE)?.getBoolean("breakinalert",false) ?:false
    }

    fun getAlertDialog(context: Context):Boolean {
        // Defaults to true, unlike the other flags in this object, which default to false.
        return context.getSharedPreferences("WelraVia",Context.MODE_PRIVATE).getBoolean("AlertDialog",true)
    }

    fun getLastAdShownTime(context: Context): Long {
        // Returns 0 until setLastAdShownTime has stored a time.
        return context.getSharedPreferences("WelraVia",Context.MODE_PRIVATE).getLong("LastAdShownTime",0)
    }
    fun getAppIntro(context: Context):Boolean {
        return context.getSharedPreferences("WelraVia",Context.MODE_PRIVATE).getBoolean("AppIntro",false)
    }

    fun getCreateDirectory(context: Context): Boolean {
        return context.getSharedPreferences("WelraVia",Context.MODE_PRIVATE).getBoolean("CreateDirectory", false)
    }

    fun getThemeType(context:Context?): Int? {
        val defaultTheme = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Constants.MODE_TYPE_SYSTEM_DEFAULT else Constants.MODE_TYPE_LIGHT
        // Returns null only for a null context; otherwise it returns the stored theme or the
        // API-dependent default.
        return context?.getSharedPreferences("WelraVia",Context.MODE_PRIVATE)?.getInt("ThemeType",defaultTheme)
    }

    fun isFaceDownToLockEnable(context: Context?): Boolean? {
        return context?.let { PreferenceManager.getDefaultSharedPreferences(it).getBoolean("facedown",false) }
    }

    fun isCallBackScreenEnable(context: Context?): Boolean? {
        // Defaults to true, so the callback screen counts as enabled until setCallBackScreenEnable
        // stores false in "PREFS".
        return context?.getSharedPreferences("PREFS",Context.MODE_PRIVATE)?.getBoolean("CallBackScreenEnable",true)
    }

    fun isFingerprintEnable(context: Context?): Boolean? {
        // Read from the default preference file, like "facedown", with false when unset.
        return context?.let { PreferenceManager.getDefaultSharedPreferences(it).getBoolean("usefingerprint",false) }
    }

    fun getADLoadCapSeconds(context: Context):Long {
        return context.getSharedPreferences("WelraVia",Context.MODE_PRIVATE).getLong("ADLoadCapSeconds", 10)
    }

}
