// Stands in for the ExoPlayer timeline (shrunk name j.c.b.b.w0): one window, the media the player
// stand-in p0 has loaded, seekable once its duration is known.
package j.c.b.b;

public class w0 {

    public final p0 player;

    public w0(p0 player) {
        this.player = player;
    }

    // Is empty: nothing is loaded.
    public boolean p() {
        return this.player.mediaPlayer == null;
    }

    // Fills the window at the index.
    public void m(int windowIndex, c window) {
        window.f = this.player.S() > 0;
    }

    // A window.
    public static class c {
        // Is seekable.
        public boolean f;
    }
}
