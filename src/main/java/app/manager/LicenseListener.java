package app.manager;

/**
 * Callback pair for license operations; the checks in AuthManager report code 1, and server errors
 * pass the server's code.
 */
public interface LicenseListener {
   void onSuccess();

   void onFail(int errorCode, String msg);
}
