package app.ui.colors;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.weldatra.advodroid.util.ContextUtil;

/**
 * Shows toasts from any thread: the toast is always made and shown on the main thread. Calls
 * without a context use the application context.
 */
public class ToastHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastHelper() {
    }

    public static void showShortToast(int messageRes) {
        showToastWithDuration(appContext(), messageRes, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(int messageRes) {
        showToastWithDuration(appContext(), messageRes, Toast.LENGTH_LONG);
    }

    public static void show(int messageRes) {
        showShortToast(messageRes);
    }

    public static void showMessageRes(int messageRes) {
        showShortToast(messageRes);
    }

    public static void showShortText(int messageRes) {
        showShortToast(messageRes);
    }

    public static void showMessage(String message) {
        showToastText(appContext(), message, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, int messageRes, int duration) {
        Context target = context != null ? context : appContext();
        showToastText(target, target.getString(messageRes), duration);
    }

    public static void showToastText(Context context, String message, int duration) {
        if (message == null) {
            return;
        }
        final Context target = (context != null ? context : appContext()).getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(target, message, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(target, message, duration).show());
        }
    }

    private static Context appContext() {
        return ContextUtil.getContext();
    }
}
