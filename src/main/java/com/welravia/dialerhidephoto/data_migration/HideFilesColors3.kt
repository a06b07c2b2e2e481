// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welravia.dialerhidephoto.data_migration

import android.graphics.drawable.ColorDrawable
import com.welravia.dialerhidephoto.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Highlights the images row of the migration list and resets all other rows
 * to the card colour.
 */
internal class HideFilesColors3(
    private val activity: DataMigrationActivity,
    completion: Continuation<Any?>?
): SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Stays at 0 because the body has no suspension point. Only a direct resume with no invoke
     * first reaches the else branch.
     */
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.label) {
            // A failed result is rethrown before any colour changes, so the rows are either all
            // updated or left as they were.
            0 -> result.getOrThrow()
            else -> {
                throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        // The images row alone gets the accent background. The other five rows are explicitly
        // reset to the card colour, because a previous step may have highlighted any of them.
        this.activity.binding.layoutMoveImages.setBackground(
            ColorDrawable(
                this.activity.getColor(
                    R.color.colorAccent
                )
            )
        )
        this.activity.binding.layoutMoveVideos.setBackground(
            ColorDrawable(
                this.activity.getColor(
                    R.color.card_color
                )
            )
        )
        this.activity.binding.layoutMoveAudios.setBackground(
            ColorDrawable(
                this.activity.getColor(
                    R.color.card_color
                )
            )
        )
        this.activity.binding.layoutMoveFiles.setBackground(
            ColorDrawable(
                this.activity.getColor(
                    R.color.card_color
                )
            )
        )
        this.activity.binding.layoutMoveTrash.setBackground(
            ColorDrawable(
                this.activity.getColor(
                    R.color.card_color
                )
            )
        )
        this.activity.binding.layoutMoveContacts.setBackground(
            ColorDrawable(
                this.activity.getColor(
                    R.color.card_color
                )
            )
        )
        // The images label and progress turn white to stay readable on the accent background. All
        // other rows use accent text on the card background, the inverse pairing.
        this.activity.binding.textLabelMoveImages.setTextColor(this.activity.getColor(R.color.white))
        this.activity.binding.textLabelMoveVideos.setTextColor(this.activity.getColor(R.color.colorAccent))
        this.activity.binding.textLabelMoveAudios.setTextColor(this.activity.getColor(R.color.colorAccent))
        this.activity.binding.textLabelMoveFiles.setTextColor(this.activity.getColor(R.color.colorAccent))
        this.activity.binding.textLabelMoveTrash.setTextColor(this.activity.getColor(R.color.colorAccent))
        this.activity.binding.textLabelMoveContacts.setTextColor(this.activity.getColor(R.color.colorAccent))
        this.activity.binding.textProgressMoveImages.setTextColor(this.activity.getColor(R.color.white))
        this.activity.binding.textProgressMoveVideos.setTextColor(this.activity.getColor(R.color.colorAccent))
        this.activity.binding.textProgressMoveAudios.setTextColor(this.activity.getColor(R.color.colorAccent))
        this.activity.binding.textProgressMoveFiles.setTextColor(this.activity.getColor(R.color.colorAccent))
        this.activity.binding.textProgressMoveTrash.setTextColor(this.activity.getColor(R.color.colorAccent))
        this.activity.binding.textProgressMoveContacts.setTextColor(this.activity.getColor(R.color.colorAccent))

        return Unit
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance starts at label 0, so each launch runs the body once from the top; the
        // input value is ignored.
        return HideFilesColors3(this.activity, completion as Continuation<Any?>)
    }

    public override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // The body completes synchronously with Unit, so the UI updates happen on whatever
        // dispatcher the launching scope uses.
        return (this.create(scope, continuation) as HideFilesColors3).invokeSuspend(Result.success(Unit))
    }
}
