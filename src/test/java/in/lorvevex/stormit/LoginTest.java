/*
 * Follows sign-in on the Login screen. Clicking the connect button stores the user name, token,
 * secret and logged-in flag in Shared_preference_class, opens StromMessage and finishes Login. A
 * later Login start goes straight to StromMessage.
 */
package in.lorvevex.stormit;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import models.Shared_preference_class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class LoginTest {
    @Test
    public void signingInStoresTheSessionOpensComposeAndLaterStartsSkipSignIn() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Before sign-in, Login stays open.
        assertFalse(login.isFinishing());
        assertEquals("Connect Twitter Account", login.loginButton.getText().toString());
        assertEquals(login.getResources().getDimension(R.dimen.lg_20), login.loginButton.getTextSize(), 0.01f);

        login.loginButton.performClick();
        Shared_preference_class shared = new Shared_preference_class(login);
        TwitterAuthToken token = Twitter.getSessionManager().getActiveSession().getAuthToken();
        assertEquals("stormit_user", shared.getUsername());
        // The stored token and secret must equal those of the active session's auth token.
        assertEquals(token.token, shared.getOauthToken());
        assertEquals(token.secret, shared.getOauthTokenSecret());
        assertTrue(shared.getIsTwitterLoggedIn());
        assertEquals(StromMessage.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());

        // The logged-in state stored above makes a fresh Login skip the button, open compose and
        // finish.
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(StromMessage.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
