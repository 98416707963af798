// Stand-in for the consent SDK's consent-information update request under the name StartActivity
// uses. The update always succeeds and no consent form is required (status 1).
package com.google.android.gms.internal.ads;

import android.app.Activity;

import collect.ConsentPreferences;

public final class Le implements Runnable {
    public interface SuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface FailureListener {
        void onConsentInfoUpdateFailure(String message);
    }

    private final ConsentPreferences client;
    private final SuccessListener onSuccess;

    public Le(ConsentPreferences client, Activity activity, s4.d_2 parameters, SuccessListener onSuccess,
              FailureListener onFailure) {
        this.client = client;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        client.config.sharedPreferences.edit().putInt("consent_status", 1).apply();
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
