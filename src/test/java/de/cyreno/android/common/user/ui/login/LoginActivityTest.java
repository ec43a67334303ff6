package de.cyreno.android.common.user.ui.login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;

@RunWith(AppRunner.class)
public class LoginActivityTest {

    @Test
    public void debug() {
        ShadowLog.stream = System.out;
        Device device = Device.boot();
        device.settle(3000);
        device.drawer("loginAction");
        device.tap("btnFacebook");
        System.out.println("FBSCREEN " + device.screen() + device.log() + org.robolectric.shadows.ShadowDialog.getShownDialogs() + org.robolectric.Shadows.shadowOf(device.current()).peekNextStartedActivityForResult());
        if (true) return;
        device.tap("btnLogin");
        device.type("inputEmail", "test@example.com");
        device.type("inputPassword", "secret123");
        device.tap("btnSubmit");
        device.settle(3000);
        System.out.println(device.screen());
        de.cyreno.android.common.user.ActingUser u = de.cyreno.android.common.user.ActingUser_.getInstance_(device.app());
        System.out.println("LOGGEDIN " + u.isLoggedIn() + " " + u.getUserInfo().getScreenName() + " " + u.getLoginState().getValue());
    }
}
