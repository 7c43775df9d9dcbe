package com.cyvolor;

/**
 * Share of the phone's RAM in use, shown by the floating ball and its panel.
 */
public class RamMonitor {
    private static final RamMonitor INSTANCE = new RamMonitor();

    public static RamMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Used RAM in percent (0-100); 0 when the total cannot be read.
     */
    public int getRamPercent() {
        long total = MemoryUtils.getTotalMemory();
        if (total <= 0) {
            return 0;
        }
        long avail = MemoryUtils.getAvailableMemory(AppContext.getApp());
        // Multiplies before dividing to keep precision: total 6000 and avail 2000 give 400000 /
        // 6000 = 66.
        return (int) ((total - avail) * 100 / total);
    }
}
