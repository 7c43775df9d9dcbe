package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' Tasks API (not served here): success callback of a Task.
 */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
