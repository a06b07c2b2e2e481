/*
 * Robolectric shadow of Resources that answers getText for mail_service_url with the companion's
 * url and hands every other id to the real Resources through a reflector. A test turns it on with
 * @Config(shadows) and sets url before the screen reads the string.
 */
package com.welravia.dialerhidephoto.start

import android.content.res.Resources
import com.welravia.dialerhidephoto.R
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowResources
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/** Points the mail service setting (the string mail_service_url) at [url]; every other string is the app's own. */
@Implements(Resources::class)
class MailServiceAt : ShadowResources() {
    @RealObject
    private lateinit var resources: Resources

    @Implementation
    protected fun getText(id: Int): CharSequence =
        if (id == R.string.mail_service_url) url!! else reflector(Real::class.java, resources).getText(id)

    @ForType(Resources::class)
    interface Real {
        @Direct
        fun getText(id: Int): CharSequence
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every instance of the shadow. The test that
         * sets it puts it back to null in its finally block.
         */
        var url: String? = null
    }
}
