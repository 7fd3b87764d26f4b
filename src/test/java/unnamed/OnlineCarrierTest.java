/*
 * Runs a phone configured by the carrier JAD against the lobby server process. It registers with a
 * typed name and number and checks the logged request. It then opens online entry 88, which sends
 * the user name, and entry 87, whose lobby URL is captured from platformRequest.
 */
package unnamed;

import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A carrier (OPERATORCOMMUNITY SPR) asks a number with the name, offers the account request and the game lobby. */
@RunWith(Phone.class)
@Phone.Jad("jad/online-spr.jad")
public class OnlineCarrierTest {
    @Test
    public void logsInWithANumberThenSendsTheNameAndOpensTheLobby() throws Exception {
        Lobby.start();
        Lobby.listenForUrls();
        Lobby.boot();
        Phone.await(5, 29);
        Lobby.choose(92);
        Phone.await(5, 30);
        // Screen 30 takes the name, where keys 4 and 6 type GM. Screen 31 takes the number, and
        // the right soft key removes the 2, which is why the log shows mail 41.
        Phone.press(Phone.digit(4), Phone.digit(6), Phone.LEFT_SOFT);
        Phone.await(5, 31);
        Phone.press(Phone.digit(4), Phone.digit(2), Phone.RIGHT_SOFT, Phone.digit(1), Phone.LEFT_SOFT);
        assertEquals("200 player2/2 game 7 REGISTERUSER: name 'GM' mail '41' -> 1 Welcome, GM!", Lobby.awaitLog("REGISTERUSER"));
        Lobby.mainMenu();
        Lobby.choose(40);
        Phone.await(5, 40);
        Lobby.choose(88);
        // Entry 88 makes the game look up the sendusername property. Screen 42 follows, and the
        // left soft key returns to online menu 40.
        Lobby.awaitLog("player2/2 game 7 LookupUserProp: prop 'sendusername' -> 1 'GM'");
        Phone.await(5, 42);
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(5, 40);
        Lobby.choose(87);
        Thread.sleep(300);
        assertEquals("MIDlet requests that the device handle the following URL: http://127.0.0.1:8910/lobby/slingo\n", Lobby.urls.toString());
    }
}
