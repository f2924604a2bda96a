package app.callbacks4;

/** Receives a title and an index. */
public interface TitleListener {
    /**
     * Carries only the index; the title arrives separately through setTitle.
     */
    void setIndex(int index);
    void setTitle(String title);
}
