// Stand-in for Google Play services' client, a sign-in service that is not rebuilt: an empty class.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
