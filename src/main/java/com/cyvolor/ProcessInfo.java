package com.cyvolor;

/**
 * One running process: its pid and the package it belongs to.
 */
public class ProcessInfo {

    private final String packageName;
    /**
     * Several ProcessInfo objects can share one pid when a process hosts several packages.
     */
    private final int pid;

    public ProcessInfo(String packageName, int pid) {
        this.packageName = packageName;
        this.pid = pid;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPid() {
        return pid;
    }
}
