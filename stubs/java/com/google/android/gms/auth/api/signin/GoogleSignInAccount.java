/*
 * Stand-in for Google sign-in, which this project cannot fetch. The app reads nothing of the
 * account.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
