/*
 * Power states, each with a three-character label; the label for ON is padded with a space.
 */
package tv.belsario.discovery.device;

public enum PowerState {
    ON      ( "ON " ),
    OFF     ( "OFF" ),
    INVALID ( "INV" ),
    VERIFYING ( "???" );

    private final String label;

    PowerState(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
