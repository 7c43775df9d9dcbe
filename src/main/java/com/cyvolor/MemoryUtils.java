/*
 * Reads device memory and storage sizes in bytes from /proc/meminfo, ActivityManager and StatFs.
 */
package com.cyvolor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;

public class MemoryUtils {

    // 获取总内存大小
    public static long getTotalMemory() {
        long size = 0;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            String line = br.readLine();
            String[] fields = line.split("\\s+");
            // The first meminfo line is the MemTotal entry in kB, so the second field times 1024
            // gives bytes: 2048000 kB gives 2097152000.
            size = Long.parseLong(fields[1]) * 1024;
            br.close();
            fr.close();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception ignored) {
        }
        // Stays 0 when the file cannot be read or parsed.
        return size;
    }

    // 获取可用内存大小
    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
    }

    // Total bytes of the volume holding path
    public static long getTotalSize(String path) {
        StatFs stat = new StatFs(path);
        // Block count times block size, both long, so large volumes do not overflow int.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

}
