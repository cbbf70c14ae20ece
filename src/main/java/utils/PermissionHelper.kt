/*
 * Wraps the platform's runtime-permission check, request and rationale calls, and shows an
 * explanatory dialog whose two buttons hand control back to the caller through its callbacks. The
 * last dialog shown is held in one shared field until dismissDialog closes and clears it.
 */
package utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.evmerel.expirydatereminder.R

object PermissionHelper {

    /**
     * Only the most recent dialog from showPermissionDialog; null before any is shown and after
     * dismissDialog.
     */
    private var permissionDialog: AlertDialog? = null

    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /**
     * True if at least one of the permissions wants a rationale; an empty array gives false.
     */
    fun shouldShowRationale(activity: Activity, permissions: Array<String>): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    /**
     * Explains why the permission is needed; the positive button runs onRetry, the negative one
     * onDismiss.
     */
    fun showPermissionDialog(
        context: Context,
        title: String,
        message: String,
        onRetry: (DialogInterface) -> Unit,
        onDismiss: (DialogInterface) -> Unit
    ) {
        permissionDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.allow) { dialog, _ -> onRetry(dialog) }
            .setNegativeButton(R.string.cancel) { dialog, _ -> onDismiss(dialog) }
            .show()
    }

    fun dismissDialog() {
        // Clearing the field makes a second call do nothing.
        permissionDialog?.dismiss()
        permissionDialog = null
    }
}
