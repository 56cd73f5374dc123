/*
 * Collects permissions and callbacks through chained setters, then request() finds which
 * permissions are still missing and, when some are, the FragmentActivity behind the context.
 * Depending on earlier refusals it hands over to onRationale, shows the rationale dialog, or asks
 * directly by adding a RequestFragment with no view. That fragment asks the system once and passes
 * the answer back to onResult, which sorts refusals into plain denials and never-ask-again ones
 * before calling one callback. Static helpers check permissions and show settings or rationale
 * dialogs for a Context or fragment host.
 */
package com.tg.live.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the result:
 * {@code PermissionRequest.with(ctx).requestCode(..).permission(..).onGranted(..).onDenied(..).request()}.
 * The request runs through a fragment without a view added to the asking activity.
 */
public class PermissionRequest {

    public interface Action {
        void onAction(List<String> permissions);
    }

    private final Context context;
    /**
     * Also part of the fragment's tag, and its low 16 bits are the system request code.
     */
    private int requestCode;
    private final List<String> permissions = new ArrayList<>();
    /**
     * When null, no rationale dialog is ever shown.
     */
    private String rationale;
    private boolean showRationale;
    private Action onGranted;
    private Action onDenied;
    private Action onNeverAskAgain;
    private Action onRationale;

    private PermissionRequest(Context context) {
        this.context = context;
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(context);
    }

    public PermissionRequest requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequest permission(String permission) {
        permissions.add(permission);
        return this;
    }

    /** The text shown before asking again for a permission that the user refused once. */
    public PermissionRequest rationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    /** Shows the rationale before the first request too, not only after a refusal. */
    public PermissionRequest showRationale(boolean showRationale) {
        this.showRationale = showRationale;
        return this;
    }

    public PermissionRequest onGranted(Action action) {
        onGranted = action;
        return this;
    }

    public PermissionRequest onDenied(Action action) {
        onDenied = action;
        return this;
    }

    /** Called instead of onDenied for permissions the user refused for good. */
    public PermissionRequest onNeverAskAgain(Action action) {
        onNeverAskAgain = action;
        return this;
    }

    /** Called instead of asking when a permission was refused before; the caller explains. */
    public PermissionRequest onRationale(Action action) {
        onRationale = action;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // onGranted always receives the whole requested list, not only the permissions checked
            // now.
            call(onGranted, permissions);
            return;
        }
        FragmentActivity activity = findActivity(context);
        // Without a FragmentActivity there is nowhere to add the fragment, so the missing
        // permissions are reported as denied without asking.
        if (activity == null) {
            call(onDenied, missing);
            return;
        }
        List<String> refusedBefore = new ArrayList<>();
        for (String permission : missing) {
            // True after an earlier refusal that did not choose "don't ask again", so this
            // collects the permissions refused before.
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                refusedBefore.add(permission);
            }
        }
        // onRationale takes precedence over the dialog; in this branch nothing is asked, so asking
        // again is left to the callback.
        if (!refusedBefore.isEmpty() && onRationale != null) {
            onRationale.onAction(refusedBefore);
        } else if (rationale != null && (showRationale || !refusedBefore.isEmpty())) {
            // Not cancellable, so one of the two buttons decides; OK asks for every missing
            // permission, not only the ones refused before.
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> ask(activity, missing))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> call(onDenied, missing))
                    .setCancelable(false)
                    .show();
        } else {
            ask(activity, missing);
        }
    }

    private void ask(FragmentActivity activity, List<String> missing) {
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        fragment.missing = missing;
        // The tag carries the request code, e.g. code 7 gives the class name followed by 7;
        // allowing state loss lets the add go through after the activity saved its state.
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName() + requestCode)
                .commitAllowingStateLoss();
    }

    private void onResult(Activity activity, String[] asked, int[] results) {
        List<String> denied = new ArrayList<>();
        List<String> never = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            // A missing result counts as a refusal, e.g. asked [CAMERA, RECORD_AUDIO] with results
            // [GRANTED] denies RECORD_AUDIO.
            if (results.length <= i || results[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(asked[i]);
                // Right after a refusal, a false answer here means the user chose not to be asked
                // again.
                if (!activity.shouldShowRequestPermissionRationale(asked[i])) {
                    never.add(asked[i]);
                }
            }
        }
        if (denied.isEmpty()) {
            call(onGranted, permissions);
        } else if (!never.isEmpty() && onNeverAskAgain != null) {
            onNeverAskAgain.onAction(never);
        } else {
            call(onDenied, denied);
        }
    }

    private static void call(Action action, List<String> permissions) {
        if (action != null) {
            action.onAction(permissions);
        }
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until a FragmentActivity turns up; an
     * application context, for instance, ends in null.
     */
    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * With no permissions given the answer is true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Says why a permission is needed and offers the app's system settings; the other button
     * calls onCancel. The host is a Context or a fragment.
     */
    public static void showSettingDialog(Object host, int messageRes, int settingRes, int cancelRes,
                                         DialogInterface.OnClickListener onCancel) {
        Context context = contextOf(host);
        if (context == null) {
            return;
        }
        // Not cancellable, so the user must pick settings or the cancel button.
        new AlertDialog.Builder(context)
                .setMessage(messageRes)
                .setPositiveButton(settingRes, (dialog, which) -> openAppSettings(context))
                .setNegativeButton(cancelRes, onCancel)
                .setCancelable(false)
                .show();
    }

    /** Explains a refused permission; the positive button calls onConfirm. */
    public static void showRationaleDialog(Object host, int messageRes, int confirmRes, int cancelRes,
                                           DialogInterface.OnClickListener onConfirm) {
        Context context = contextOf(host);
        if (context == null) {
            return;
        }
        // The negative button only closes the dialog, and this one can be dismissed with back.
        new AlertDialog.Builder(context)
                .setMessage(messageRes)
                .setPositiveButton(confirmRes, onConfirm)
                .setNegativeButton(cancelRes, null)
                .show();
    }

    /**
     * The platform fragment yields its activity; any other host gives null, and the dialogs then
     * show nothing.
     */
    private static Context contextOf(Object host) {
        if (host instanceof Context) {
            return (Context) host;
        } else if (host instanceof Fragment) {
            return ((Fragment) host).getContext();
        } else if (host instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) host).getContext();
        } else if (host instanceof android.app.Fragment) {
            return ((android.app.Fragment) host).getActivity();
        }
        return null;
    }

    private static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Asks once when added, hands the answer to its request and removes itself. */
    public static class RequestFragment extends Fragment {
        /**
         * Set by ask() before the fragment is added; a fragment that the system recreates on its
         * own starts with both fields null.
         */
        PermissionRequest request;
        List<String> missing;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment without a request, such as a recreated one, removes itself without
            // asking.
            if (request == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Keeps the low 16 bits of the code, e.g. 65543 becomes 7.
            requestPermissions(missing.toArray(new String[0]), request.requestCode & 0xFFFF);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            PermissionRequest owner = request;
            // Cleared before removal, so a second result for this fragment can't run the callbacks
            // twice.
            request = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (owner != null && getActivity() != null) {
                // An empty permissions array, as for an interrupted request, falls back to the
                // missing list; with empty results onResult then counts every one as denied.
                owner.onResult(getActivity(), permissions.length > 0 ? permissions
                        : missing.toArray(new String[0]), grantResults);
            }
        }
    }
}
