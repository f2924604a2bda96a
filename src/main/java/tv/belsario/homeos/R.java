package tv.belsario.homeos;

public final class R {

    private R() {
        // Private Constructor to prevent instantiation.
    }
}
