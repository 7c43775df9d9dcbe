package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' Tasks API (not served here): failure callback of a Task.
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}
