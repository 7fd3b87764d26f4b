/*
 * Hands a new GameScreen to the parent constructor, then registers this instance with
 * BitmapFont.setAppInfo.
 */
package unnamed;

public class GameMidlet extends MainMidlet {
    public GameMidlet() {
        super(new GameScreen());
        BitmapFont.setAppInfo(this, "");
    }
}
