/*
 * Represents a two-field record, an initialization vector and an encrypted state event, each held
 * as a ByteBuffer, and moves it to and from a Protocol. read and write look up the protocol's
 * scheme class in the static schemes map and hand off to one of two nested schemes: a standard
 * scheme that tags each field, or a tuple scheme that writes them by position. The _Fields enum
 * and metaDataMap let generic code address the two fields by id or name, and setFieldValue,
 * getFieldValue and isSet switch on those constants. Java serialization goes through the same
 * write and read path, using a BinaryProtocol over the object streams.
 */
package com.amazon.storm.lightning.services.v2;

import androidx.appcompat.app.a0_2;

import thrift.CursorColumns;
import thrift.GoogleChannelUtilities;
import thrift.ThriftException;
import thrift.ThriftUtils;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import metadata.FieldMetaData;
import metadata.FieldValueMetaData;

import protocol.BaseProfileManager;
import protocol.BinaryProtocol;
import protocol.DeviceLimitViewModel;
import org.apache.thrift.protocol.TStruct;
import protocol.Protocol;
import protocol.ProtocolException;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.TupleScheme;
import scheme.SchemeFactory;
import scheme.StandardScheme;

import transport.StreamTransport;

public class LEncryptedCursorStateEvent implements Serializable, Cloneable, CursorColumns {
  /**
   * Struct descriptor handed to writeStructBegin when the standard scheme writes this record.
   */
  private static final TStruct STRUCT_DESC = new TStruct("LEncryptedCursorStateEvent");

  /**
   * Field headers for the standard scheme, each pairing a field name with type code 11 and the
   * field id; the ids must match the case labels in the standard read loop and the _Fields
   * constants.
   */
  private static final BaseProfileManager INIT_VECTOR_FIELD_DESC = new BaseProfileManager("initVector", (byte)11, (short)1);
  private static final BaseProfileManager ENCRYPTED_STATE_EVENT_FIELD_DESC = new BaseProfileManager("encryptedStateEvent", (byte)11, (short)2);

  /**
   * Maps a protocol's scheme class to the factory for this record's matching scheme. read and
   * write index it with getSchemeClass(), so only StandardScheme and TupleScheme are served, and
   * any other class gets null from the lookup.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new LEncryptedCursorStateEventStandardSchemeFactory());
    schemes.put(TupleScheme.class, new LEncryptedCursorStateEventTupleSchemeFactory());
  }

  public ByteBuffer initVector; // required
  public ByteBuffer encryptedStateEvent; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements GoogleChannelUtilities {
    INIT_VECTOR((short)1, "initVector"),
    ENCRYPTED_STATE_EVENT((short)2, "encryptedStateEvent");

    /**
     * Filled once from every constant in the static block below, so findByName resolves only the
     * exact strings "initVector" and "encryptedStateEvent"; anything else, including null, returns
     * null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Any id other than 1 or 2, such as 3, falls to default and yields null, which fieldForId
      // passes straight on.
      switch(fieldId) {
        case 1: // INIT_VECTOR
          return INIT_VECTOR;
        case 2: // ENCRYPTED_STATE_EVENT
          return ENCRYPTED_STATE_EVENT;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The EnumMap keeps entries in constant order. It is wrapped read-only and registered with
    // FieldMetaData under this class, so lookups by class find it. Both fields carry identical
    // metadata.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.INIT_VECTOR, new FieldMetaData("initVector", (byte)1, 
        new FieldValueMetaData((byte)11, true)));
    tmpMap.put(_Fields.ENCRYPTED_STATE_EVENT, new FieldMetaData("encryptedStateEvent", (byte)1, 
        new FieldValueMetaData((byte)11, true)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(LEncryptedCursorStateEvent.class, metaDataMap);
  }

  public LEncryptedCursorStateEvent() {
  }

  public LEncryptedCursorStateEvent(
    ByteBuffer initVector,
    ByteBuffer encryptedStateEvent)
  {
    this();
    this.initVector = initVector;
    this.encryptedStateEvent = encryptedStateEvent;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public LEncryptedCursorStateEvent(LEncryptedCursorStateEvent other) {
    if (other.isSetInitVector()) {
      // Only set fields are copied; an unset field in other stays null here rather than becoming
      // an empty buffer.
      this.initVector = ThriftUtils.copyBinary(other.initVector);
;
    }
    if (other.isSetEncryptedStateEvent()) {
      this.encryptedStateEvent = ThriftUtils.copyBinary(other.encryptedStateEvent);
;
    }
  }

  public LEncryptedCursorStateEvent deepCopy() {
    return new LEncryptedCursorStateEvent(this);
  }

  /**
   * Resets both fields to unset. Since validate rejects nulls, a cleared record cannot be written
   * until both fields are set again.
   */
  public void clear() {
    this.initVector = null;
    this.encryptedStateEvent = null;
  }

  /**
   * This function returns InitVector in the form of byte array after
   * converting from ByteBuffer
   */
  public byte[] getInitVector() {
    // Replaces the stored buffer with the result of ThriftUtils.rightSize before exposing it, so
    // this getter changes the field itself. The array returned is the stored buffer's backing
    // array, so writes to it change this record's bytes.
    setInitVector(ThriftUtils.rightSize(this.initVector));
    return this.initVector == null ? null : this.initVector.array();
  }

  public ByteBuffer bufferForInitVector() {
    return this.initVector;
  }

  public LEncryptedCursorStateEvent setInitVector(byte[] initVector) {
    // ByteBuffer.wrap shares the caller's array rather than copying it, so later changes to that
    // array show up in this record; null maps to the unset state.
    setInitVector(initVector == null ? (ByteBuffer)null : ByteBuffer.wrap(initVector));
    return this;
  }

  public LEncryptedCursorStateEvent setInitVector(ByteBuffer initVector) {
    this.initVector = initVector;
    return this;
  }

  public void unsetInitVector() {
    this.initVector = null;
  }

  /** Returns true if field initVector is set (has been assigned a value) and false otherwise */
  public boolean isSetInitVector() {
    return this.initVector != null;
  }

  /**
   * Passing true does nothing, because a field counts as set only when its buffer is non-null; the
   * schemes call this with true right after assigning the buffer.
   */
  public void setInitVectorIsSet(boolean value) {
    if (!value) {
      this.initVector = null;
    }
  }

  /**
   * This function returns EncryptedStateEvent in the form of byte array after
   * converting from ByteBuffer
   */
  public byte[] getEncryptedStateEvent() {
    // Has the same side effect as getInitVector: the stored buffer is swapped for rightSize's
    // result, and that buffer's backing array is returned.
    setEncryptedStateEvent(ThriftUtils.rightSize(this.encryptedStateEvent));
    return this.encryptedStateEvent == null ? null : this.encryptedStateEvent.array();
  }

  public ByteBuffer bufferForEncryptedStateEvent() {
    return this.encryptedStateEvent;
  }

  public LEncryptedCursorStateEvent setEncryptedStateEvent(byte[] encryptedStateEvent) {
    setEncryptedStateEvent(encryptedStateEvent == null ? (ByteBuffer)null : ByteBuffer.wrap(encryptedStateEvent));
    return this;
  }

  public LEncryptedCursorStateEvent setEncryptedStateEvent(ByteBuffer encryptedStateEvent) {
    this.encryptedStateEvent = encryptedStateEvent;
    return this;
  }

  public void unsetEncryptedStateEvent() {
    this.encryptedStateEvent = null;
  }

  /** Returns true if field encryptedStateEvent is set (has been assigned a value) and false otherwise */
  public boolean isSetEncryptedStateEvent() {
    return this.encryptedStateEvent != null;
  }

  public void setEncryptedStateEventIsSet(boolean value) {
    if (!value) {
      this.encryptedStateEvent = null;
    }
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case INIT_VECTOR:
      // A null value unsets the field. A non-null value must be a ByteBuffer, so passing the
      // byte[] that getFieldValue returns fails the cast with ClassCastException.
      if (value == null) {
        unsetInitVector();
      } else {
        setInitVector((ByteBuffer)value);
      }
      break;

    case ENCRYPTED_STATE_EVENT:
      if (value == null) {
        unsetEncryptedStateEvent();
      } else {
        setEncryptedStateEvent((ByteBuffer)value);
      }
      break;

    }
  }

  public void setFieldValue(GoogleChannelUtilities field, Object value) {
    // Accepts the GoogleChannelUtilities interface but casts to _Fields, so any other
    // implementation throws ClassCastException.
    setFieldValue((_Fields) field, value);
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case INIT_VECTOR:
      // Goes through getInitVector, so reading a field this way also swaps in the rightSize result
      // and returns a byte[] rather than the ByteBuffer.
      return getInitVector();

    case ENCRYPTED_STATE_EVENT:
      return getEncryptedStateEvent();

    }
    // Not reached for the two current constants; a null field throws NullPointerException at the
    // switch instead.
    throw new IllegalStateException();
  }

  public Object getFieldValue(GoogleChannelUtilities field) {
    return getFieldValue((_Fields) field);
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null field is rejected here with IllegalArgumentException before the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case INIT_VECTOR:
      return isSetInitVector();
    case ENCRYPTED_STATE_EVENT:
      return isSetEncryptedStateEvent();
    }
    throw new IllegalStateException();
  }

  public boolean isSet(GoogleChannelUtilities field) {
    return isSet((_Fields) field);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof LEncryptedCursorStateEvent)
      return this.equals((LEncryptedCursorStateEvent)that);
    return false;
  }

  public boolean equals(LEncryptedCursorStateEvent that) {
    if (that == null)
      return false;

    boolean this_present_initVector = true && this.isSetInitVector();
    boolean that_present_initVector = true && that.isSetInitVector();
    // A field unset on both sides counts as equal; a field set on only one side makes the records
    // differ.
    if (this_present_initVector || that_present_initVector) {
      if (!(this_present_initVector && that_present_initVector))
        return false;
      // ByteBuffer.equals compares only the remaining bytes from position to limit, so buffers
      // holding the same bytes at different positions compare unequal.
      if (!this.initVector.equals(that.initVector))
        return false;
    }

    boolean this_present_encryptedStateEvent = true && this.isSetEncryptedStateEvent();
    boolean that_present_encryptedStateEvent = true && that.isSetEncryptedStateEvent();
    if (this_present_encryptedStateEvent || that_present_encryptedStateEvent) {
      if (!(this_present_encryptedStateEvent && that_present_encryptedStateEvent))
        return false;
      if (!this.encryptedStateEvent.equals(that.encryptedStateEvent))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((LEncryptedCursorStateEvent) other);
  }

  public int compareTo(LEncryptedCursorStateEvent other) {
    // The cast in compareTo(Object) already rejects unrelated types with ClassCastException, so
    // this branch separates only subclasses. A null other throws NullPointerException at getClass.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a record missing initVector sorts before one
    // that has it. Contents are compared only when both records have the field, and
    // encryptedStateEvent breaks ties the same way.
    lastComparison = Boolean.valueOf(isSetInitVector()).compareTo(other.isSetInitVector());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInitVector()) {
      lastComparison = ThriftUtils.compareTo(this.initVector, other.initVector);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEncryptedStateEvent()).compareTo(other.isSetEncryptedStateEvent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEncryptedStateEvent()) {
      lastComparison = ThriftUtils.compareTo(this.encryptedStateEvent, other.encryptedStateEvent);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(Protocol iprot) throws ThriftException {
    // The protocol picks the encoding: StandardScheme yields field headers and TupleScheme a bare
    // positional form. Neither form can read the other's output.
    schemes.get(iprot.getSchemeClass()).getScheme().read(iprot, this);
  }

  public void write(Protocol oprot) throws ThriftException {
    schemes.get(oprot.getSchemeClass()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Both fields are always printed, with "null" for an unset one; set buffers are rendered by
    // ThriftUtils.toString.
    StringBuilder sb = new StringBuilder("LEncryptedCursorStateEvent(");
    boolean first = true;

    sb.append("initVector:");
    if (this.initVector == null) {
      sb.append("null");
    } else {
      ThriftUtils.toString(this.initVector, sb);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("encryptedStateEvent:");
    if (this.encryptedStateEvent == null) {
      sb.append("null");
    } else {
      ThriftUtils.toString(this.encryptedStateEvent, sb);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws ThriftException {
    // The standard scheme calls this after every read and before every write, so that scheme can
    // neither decode nor encode a record missing either buffer. The message embeds the toString
    // output.
    if (initVector == null) {
      throw new ProtocolException("Required field 'initVector' was not present! Struct: " + toString());
    }
    if (encryptedStateEvent == null) {
      throw new ProtocolException("Required field 'encryptedStateEvent' was not present! Struct: " + toString());
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization stores this record's protocol encoding in the object stream instead of
      // default field serialization. ThriftException is wrapped because writeObject may only throw
      // IOException.
      write(new BinaryProtocol(new StreamTransport(out)));
    } catch (ThriftException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Reads back what writeObject wrote; a ThriftException during decoding surfaces as an
      // IOException with the original as its cause.
      read(new BinaryProtocol(new StreamTransport(in)));
    } catch (ThriftException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class LEncryptedCursorStateEventStandardSchemeFactory implements SchemeFactory {
    public LEncryptedCursorStateEventStandardScheme getScheme() {
      // A new scheme instance is created on every read or write call.
      return new LEncryptedCursorStateEventStandardScheme();
    }
  }

  private static class LEncryptedCursorStateEventStandardScheme extends StandardScheme {

    public void read(Protocol iprot, LEncryptedCursorStateEvent struct) throws ThriftException {
      BaseProfileManager schemeField;
      iprot.readStructBegin();
      // Reads field headers until one has type 0, which the writer emits as its stop marker.
      // readFieldEnd after each field keeps the protocol aligned.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == (byte)0) {
          break;
        }
        // Fields may arrive in any order, and a repeated id overwrites the earlier value. Example:
        // headers id 2 type 11, then id 7 type 8, then type 0 set encryptedStateEvent and skip
        // field 7; validate then throws because initVector is still null.
        switch (schemeField.id) {
          case 1: // INIT_VECTOR
            // A known id with an unexpected type is skipped rather than rejected, so the field
            // stays unset and validate reports it.
            if (schemeField.type == (byte)11) {
              struct.initVector = iprot.readBinary();
              struct.setInitVectorIsSet(true);
            } else { 
              DeviceLimitViewModel.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ENCRYPTED_STATE_EVENT
            if (schemeField.type == (byte)11) {
              struct.encryptedStateEvent = iprot.readBinary();
              struct.setEncryptedStateEventIsSet(true);
            } else { 
              DeviceLimitViewModel.skip(iprot, schemeField.type);
            }
            break;
          default:
            DeviceLimitViewModel.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    public void write(Protocol oprot, LEncryptedCursorStateEvent struct) throws ThriftException {
      // Validation runs before any bytes are written, so a record missing a field throws without
      // leaving a partial struct in the output.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.initVector != null) {
        oprot.writeFieldBegin(INIT_VECTOR_FIELD_DESC);
        oprot.writeBinary(struct.initVector);
        oprot.writeFieldEnd();
      }
      if (struct.encryptedStateEvent != null) {
        oprot.writeFieldBegin(ENCRYPTED_STATE_EVENT_FIELD_DESC);
        oprot.writeBinary(struct.encryptedStateEvent);
        oprot.writeFieldEnd();
      }
      // This stop marker is what ends the reader's loop at type 0.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    @Override
    public void read(Protocol iprot, CursorColumns struct) throws ThriftException {
      read(iprot, (LEncryptedCursorStateEvent) struct);
    }

    @Override
    public void write(Protocol oprot, CursorColumns struct) throws ThriftException {
      write(oprot, (LEncryptedCursorStateEvent) struct);
    }

  }

  private static class LEncryptedCursorStateEventTupleSchemeFactory implements SchemeFactory {
    public LEncryptedCursorStateEventTupleScheme getScheme() {
      return new LEncryptedCursorStateEventTupleScheme();
    }
  }

  private static class LEncryptedCursorStateEventTupleScheme extends TupleScheme {

    /**
     * Writes the two buffers back to back with no field ids, types or stop marker, so read must
     * consume them in the same order: initVector, then encryptedStateEvent. Neither method in this
     * scheme calls validate.
     */
    public void write(Protocol prot, LEncryptedCursorStateEvent struct) throws ThriftException {
      a0_2.a(prot);
      prot.writeBinary(struct.initVector);
      prot.writeBinary(struct.encryptedStateEvent);
    }

    public void read(Protocol prot, LEncryptedCursorStateEvent struct) throws ThriftException {
      a0_2.a(prot);
      // Both fields are read unconditionally, because the tuple form carries no presence
      // information.
      struct.initVector = prot.readBinary();
      struct.setInitVectorIsSet(true);
      struct.encryptedStateEvent = prot.readBinary();
      struct.setEncryptedStateEventIsSet(true);
    }

    @Override
    public void read(Protocol prot, CursorColumns struct) throws ThriftException {
      read(prot, (LEncryptedCursorStateEvent) struct);
    }

    @Override
    public void write(Protocol prot, CursorColumns struct) throws ThriftException {
      write(prot, (LEncryptedCursorStateEvent) struct);
    }
  }

}
