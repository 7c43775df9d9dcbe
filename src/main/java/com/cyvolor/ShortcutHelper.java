/*
 * Pins a launcher shortcut that starts target with the given extras, using ShortcutManager on
 * Android 8 and later and the legacy install broadcast before.
 */
package com.cyvolor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;

/**
 * Pins a home screen shortcut that opens one of the app's screens with the given extras.
 */
public class ShortcutHelper {

    public static void createShortcut(Context context, String name, Bitmap icon, Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target).setAction(Intent.ACTION_MAIN).putExtras(extras);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The target class name is the shortcut id, so every shortcut to the same screen
            // shares one id; the user must confirm the pin, and the null argument means no
            // callback.
            ShortcutInfo info = new ShortcutInfo.Builder(context, target.getName())
                    .setShortLabel(name)
                    .setIcon(Icon.createWithBitmap(icon))
                    .setIntent(intent)
                    .build();
            context.getSystemService(ShortcutManager.class).requestPinShortcut(info, null);
        } else {
            // Older launchers that handle this broadcast read the name, bitmap and launch intent
            // from these extras.
            Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            install.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
            install.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
            install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            context.sendBroadcast(install);
        }
    }
}
