/*
 * Builds parent-linked chains of field nodes: each extend call creates an entry or block child
 * pointing back to the receiver, and subclasses implement writeTo.
 */
package encoding.fields;

abstract class ProtoFieldNode {

    /**
     * Shared start of every chain, an entry with null parent and both numbers zero.
     */
    static final ProtoFieldNode ROOT = new ProtoFieldEntry(null, 0, 0);

    private final ProtoFieldNode parent;

    ProtoFieldNode(ProtoFieldNode parent) {
        this.parent = parent;
    }

    abstract void writeTo(Object event, byte[] input);

    final ProtoFieldNode extendEntry(int field, int jsonKey) {
        return new ProtoFieldEntry(this, field, jsonKey);
    }

    final ProtoFieldNode extendBlock(int field, int jsonKey) {
        return new ProtoFieldBlock(this, field, jsonKey);
    }

    final ProtoFieldNode getParent() {
        return parent;
    }
}
