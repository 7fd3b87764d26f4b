/*
 * Runs one phone through online play in name order, each method starting where the previous one
 * stopped. It covers a refused and then accepted registration, the high-score table, rating, a
 * score sent under its own name and under a taken name, the catalog URL, and a server that is gone
 * or silent. The server log lines pin down what each request carried.
 */
package unnamed;

import static org.junit.Assert.*;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/** Online play (log in, high scores, scores, rating, user name) and More games against the stand-in lobby; the methods run in name order on one phone. */
@RunWith(Phone.class)
@Phone.Jad("jad/online.jad")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OnlineTest {
    @Test
    public void a_unknownDeviceLogsInAfterARefusedName() throws Exception {
        Lobby.start();
        // Another device registers AD first, so the phone's first attempt with that name is
        // refused.
        Lobby.send("other", 5, "REGISTERUSER", -1, "AD");
        Lobby.boot();
        // The lookup of the username property returns -1 with an empty name, and the game then
        // shows account screen 29.
        assertEquals("200 player1/1 game 7 LookupUserProp: prop 'username' -> -1 ''", Lobby.awaitLog("LookupUserProp"));
        Phone.await(5, 29);
        Lobby.choose(92);
        Phone.await(5, 30);
        // Keys 2 and 3 type AD. After refusal screen 32, fire returns to the name field with the
        // text kept, so one more 6 makes ADM.
        Phone.press(Phone.digit(2), Phone.digit(3), Phone.LEFT_SOFT);
        Lobby.awaitLog("REGISTERUSER: name 'AD' mail (none) -> -41");
        Phone.await(5, 32);
        assertEquals("The name AD is already taken.", Lobby.text());
        Phone.press(Phone.FIRE);
        Phone.await(5, 30);
        Phone.press(Phone.digit(6), Phone.LEFT_SOFT);
        Lobby.awaitLog("player1/1 game 7 REGISTERUSER: name 'ADM' mail (none) -> 1");
        Lobby.mainMenu();
        assertEquals("ADM", new String(Phone.screen().getUserName(false)));
    }

    @Test
    public void b_onlineHighScoresShowTheTableAndTheRank() throws Exception {
        // Seeds the scores so that ADM's 4000 ranks second behind AD's 9000.
        Lobby.send("other", 5, "addHighScore", 9000, "AD");
        Lobby.send("player1", 1, "addHighScore", 4000, "ADM");
        Lobby.choose(40);
        Phone.await(5, 40);
        Lobby.choose(85);
        Lobby.awaitLog("player1/1 game 7 getHighScore: offset 0 count 10 name 'ADM' -> 0, rank 2 of 2, 2 rows");
        Phone.await(5, 39);
        GameScreen screen = Phone.screen();
        // attackCount and cellCount both equal 2, matching the two rows and rank 2 in the log.
        // playerNames[0] is the top name, and buffer[1] holds the second score.
        assertEquals(2, screen.highScoreReply.attackCount);
        assertEquals("AD", screen.highScoreReply.playerNames[0]);
        assertEquals(4000, screen.highScoreReply.buffer[1]);
        assertEquals(2, screen.highScoreReply.cellCount);
        assertEquals("Your rank: 2", new String(screen.resultLines[0]));
        Phone.press(Phone.RIGHT_SOFT);
        Phone.await(5, 40);
    }

    @Test
    public void c_rateTheGame() throws Exception {
        // Entry 86 opens rating screen 35, and entry 108 sends rating 7, as the log shows. Screen
        // 36 follows.
        Lobby.choose(86);
        Phone.await(5, 35);
        Lobby.choose(108);
        Lobby.awaitLog("player1/1 game 7 RATEGAME: rating 7, 1 ratings");
        Phone.await(5, 36);
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(5, 40);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.await(5, 5);
    }

    @Test
    public void d_submitAScoreAfterAGame() throws Exception {
        GameScreen screen = Phone.screen();
        // The log shows the 5000 put in slotCount sent as the score under ADM once pushState(4)
        // runs. Screen 48 then shows on state 6.
        screen.slotCount = 5000;
        screen.pushState(4);
        Lobby.awaitLog("player1/1 game 7 addHighScore: score 5000 name 'ADM' extra '' -> 0");
        Phone.await(6, 48);
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(5, 5);
        ((BaseCanvas) screen).userName = "AD".toCharArray();
        screen.pushState(4);
        Lobby.awaitLog("addHighScore: score 5000 name 'AD' extra '' -> -41");
        Phone.await(6, 49);
        assertEquals("The name AD belongs to another player.", Lobby.text());
        ((BaseCanvas) screen).userName = "ADM".toCharArray();
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(5, 5);
    }

    @Test
    public void e_moreGamesOpensTheCatalogUrl() throws Exception {
        // Entry 54 opens screen 8, and the left soft key confirms, which passes the catalog URL to
        // platformRequest and so to the listener.
        Lobby.listenForUrls();
        Lobby.choose(54);
        Phone.await(5, 8);
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(5, 5);
        Thread.sleep(300);
        assertEquals("MIDlet requests that the device handle the following URL: http://127.0.0.1:8910/games\n", Lobby.urls.toString());
    }

    @Test
    public void f_unreachableServerEndsOnTheErrorPage() throws Exception {
        // With the server process ended, the high-score request fails and ends on error screen 38.
        // The left soft key then returns to online menu 40.
        Lobby.stop(false);
        Lobby.choose(40);
        Phone.await(5, 40);
        Lobby.choose(85);
        Phone.await(5, 38);
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(5, 40);
    }

    @Test
    public void g_connectingPageCancelsAndTimesOut() throws Exception {
        // The socket that accepts and never replies keeps the request on connecting screen 27. The
        // right soft key cancels to screen 35, and fire starts the request again.
        Lobby.stop(true);
        GameScreen screen = Phone.screen();
        Lobby.choose(86);
        Lobby.choose(111);
        Phone.await(5, 27);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.await(5, 35);
        Phone.press(Phone.FIRE);
        Phone.await(5, 27);
        // The sixth int of slot 0 holds 60000. Setting it to 1500 lets screen 37 appear within the
        // wait, and closing the socket frees port 8910.
        assertEquals(60000, ((int[]) screen.menu.getSlot(0))[5]);
        ((int[]) screen.menu.getSlot(0))[5] = 1500;
        Phone.await(5, 37);
        Lobby.silent.close();
    }
}
