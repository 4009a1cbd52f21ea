package com.bytedance.android.libui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import com.bytedance.android.databinding.AppOpsDialogBinding

/**
 * Explains why the location permission is needed; confirming closes it and runs confirmCallback,
 * cancelling only closes it.
 */
class AppOpsPermissionDialog(
    context: Context,
    private val confirmCallback: () -> Unit
) : Dialog(context) {

    private val binding = AppOpsDialogBinding.inflate(LayoutInflater.from(context))

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        binding.confirmButton.setOnClickListener {
            // Dismissed first, so whatever the callback opens next is not covered by this dialog.
            dismiss()
            confirmCallback()
        }
        binding.cancel.setOnClickListener { dismiss() }
    }
}
