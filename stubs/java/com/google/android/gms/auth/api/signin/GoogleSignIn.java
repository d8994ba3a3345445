/*
 * Stand-in for Google sign-in, which this project cannot fetch. The sign-in screen is Android's
 * own account chooser. The chosen account is remembered in the app's SharedPreferences, in the
 * context that getClient or getLastSignedInAccount was last given.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;
    private static SharedPreferences accounts;

    private static SharedPreferences accounts(Context context) {
        return accounts = context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        accounts(activity);
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return accounts(context).contains(AccountManager.KEY_ACCOUNT_NAME) ? new GoogleSignInAccount() : null;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "Sign-in was cancelled")));
        }
        accounts.edit().putString(AccountManager.KEY_ACCOUNT_NAME, name).apply();
        return Tasks.forResult(new GoogleSignInAccount());
    }
}
