// Stand-in for RxHttp 2.x (not served by any registry): only the members this app calls.
package rxhttp.wrapper.entity;

/** Download progress reported by RxHttp.asDownload. */
public class Progress {
    private final int progress;

    public Progress(int progress) {
        this.progress = progress;
    }

    /** Percent done, 0 to 100. */
    public int getProgress() {
        return progress;
    }
}
