// Stand-in for the sign-in screen: sign-in is a service that is not rebuilt here, so this is a plain Activity.
package com.evvalio.login;

import android.app.Activity;

public class LoginActivity extends Activity {
}
