/*
 * Pairs each interaction kind with one built-in kind from the generated track protobuf, fixed at
 * construction and read back through a getter.
 */
package analytics.heaptrack;

import io.heap.core.common.proto.TrackProtos;

/**
 * Enumeration of possible interaction kinds.
 */
public enum InteractionKind {
    /**
     * Maps to the protobuf's unspecified built-in kind.
     */
    UNSPECIFIED(TrackProtos.Interaction.BuiltinKind.BUILTIN_KIND_UNSPECIFIED),
    CLICK(TrackProtos.Interaction.BuiltinKind.BUILTIN_KIND_CLICK),
    TOUCH(TrackProtos.Interaction.BuiltinKind.BUILTIN_KIND_TOUCH),
    CHANGE(TrackProtos.Interaction.BuiltinKind.BUILTIN_KIND_CHANGE),
    SUBMIT(TrackProtos.Interaction.BuiltinKind.BUILTIN_KIND_SUBMIT);
    private final TrackProtos.Interaction.BuiltinKind protoKind;

    InteractionKind(TrackProtos.Interaction.BuiltinKind protoKind) {
        this.protoKind = protoKind;
    }

    /**
     * Returns the protobuf constant passed to the constructor, which never changes for a given
     * kind.
     */
    public final TrackProtos.Interaction.BuiltinKind getProtoKind() {
        return protoKind;
    }
}
