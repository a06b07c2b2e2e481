// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welravia.dialerhidephoto.data_migration

import android.graphics.drawable.ColorDrawable
import com.welravia.dialerhidephoto.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Highlights the trash row of the migration list and resets all other rows
 * to the card colour.
 */
internal class HideFilesColors13(
    private val activity: DataMigrationActivity,
    completion: Continuation<Any?>?
): SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Only state 0 exists. The body never suspends, so the label is never advanced past 0.
     */
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.label) {
            // Rethrows a failure passed in on resume before any view is touched, so an error never
            // leaves the rows half recoloured.
            0 -> result.getOrThrow()
            else -> {
                // Any label other than 0 means the lambda was resumed without going through
                // invoke; this instance has no later state to continue from.
                throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        // Every row is set on each run, not only the trash row, so whichever row was highlighted
        // before is reset to the card colour.
        this.activity.binding.layoutMoveImages.background =
            ColorDrawable(this.activity.getColor(R.color.card_color))
        this.activity.binding.layoutMoveVideos.background =
            ColorDrawable(this.activity.getColor(R.color.card_color))
        this.activity.binding.layoutMoveAudios.background =
            ColorDrawable(this.activity.getColor(R.color.card_color))
        this.activity.binding.layoutMoveFiles.background =
            ColorDrawable(this.activity.getColor(R.color.card_color))
        this.activity.binding.layoutMoveTrash.background =
            ColorDrawable(this.activity.getColor(R.color.colorAccent))
        this.activity.binding.layoutMoveContacts.background =
            ColorDrawable(this.activity.getColor(R.color.card_color))
        // Text colours mirror the backgrounds: accent text on card rows, white text on the single
        // accent row, so the text stays readable.
        this.activity.binding.textLabelMoveImages.setTextColor(this.activity.getColor(R.color.colorAccent))
        this.activity.binding.textLabelMoveVideos.setTextColor(this.activity.getColor(R.color.colorAccent))
        this.activity.binding.textLabelMoveAudios.setTextColor(this.activity.getColor(R.color.colorAccent))
        this.activity.binding.textLabelMoveFiles.setTextColor(this.activity.getColor(R.color.colorAccent))
        this.activity.binding.textLabelMoveTrash.setTextColor(this.activity.getColor(R.color.white))
        this.activity.binding.textLabelMoveContacts.setTextColor(this.activity.getColor(R.color.colorAccent))
        this.activity.binding.textProgressMoveImages.setTextColor(this.activity.getColor(R.color.colorAccent))
        this.activity.binding.textProgressMoveVideos.setTextColor(this.activity.getColor(R.color.colorAccent))
        this.activity.binding.textProgressMoveAudios.setTextColor(this.activity.getColor(R.color.colorAccent))
        this.activity.binding.textProgressMoveFiles.setTextColor(this.activity.getColor(R.color.colorAccent))
        this.activity.binding.textProgressMoveTrash.setTextColor(this.activity.getColor(R.color.white))
        this.activity.binding.textProgressMoveContacts.setTextColor(this.activity.getColor(R.color.colorAccent))

        return Unit
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each invoke gets a fresh instance with label 0 that shares the same activity, so one
        // lambda can be launched repeatedly.
        return HideFilesColors13(this.activity, completion as Continuation<Any?>)
    }

    public override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Runs the body straight away with a successful Unit result. It returns Unit rather than a
        // suspension marker, so the caller gets the result without suspending.
        return (this.create(scope, continuation) as HideFilesColors13).invokeSuspend(Result.success(Unit))
    }
}
