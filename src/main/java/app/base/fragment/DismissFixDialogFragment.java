/*
 * Once the activity exists, the dialog's cancel and dismiss listeners are replaced. The cancel
 * listener becomes a no-op, and the dismiss listener holds the fragment only weakly. When the
 * dialog closes, that listener uses reflection on DialogFragment's private members to finish the
 * fragment's own dismissal.
 */
package app.base.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import androidx.fragment.app.DialogFragment;

/**
 * 对话框被关闭时, 若 DialogFragment 尚未标记为已关闭, 则通过反射调用其内部的关闭方法
 */
public class DismissFixDialogFragment extends DialogFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        // With no dialog there is nothing to hook, so both listeners are skipped.
        if (dialog == null) return;
        // This replaces any cancel listener set earlier with one that does nothing.
        dialog.setOnCancelListener(new NoopCancelListener());
        dialog.setOnDismissListener(new WeakDismissListener(this));
    }

    public static class NoopCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {/*NOOP*/}
    }

    public static class WeakDismissListener implements DialogInterface.OnDismissListener {
        /**
         * A weak reference keeps the dialog's listener from holding a destroyed fragment alive.
         * Once the reference is cleared, onDismiss returns at once.
         */
        public final WeakReference<DialogFragment> fragmentRef;

        public WeakDismissListener(DialogFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            DialogFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            try {
                // The lookup is by name and exact signature. If either private member is absent,
                // an exception is thrown, which the catch below logs and ignores.
                Field mDismissedField = DialogFragment.class.getDeclaredField("mDismissed");
                Method mCallDismissMethod = DialogFragment.class.getDeclaredMethod("dismissInternal", boolean.class, boolean.class);
                mDismissedField.setAccessible(true);
                mCallDismissMethod.setAccessible(true);
                boolean mDismissed = mDismissedField.getBoolean(fragment);
                if (!mDismissed) {
                    // The check on mDismissed keeps dismissInternal from running a second time
                    // after the fragment has already dismissed itself.
                    mCallDismissMethod.invoke(fragment, true, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
