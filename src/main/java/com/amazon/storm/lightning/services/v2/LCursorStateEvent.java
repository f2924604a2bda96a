/*
 * Holds one cursor event (a sequence number, a client time in milliseconds, x and y coordinates
 * and a touch state) and serializes it in the Thrift field-tagged format. Each of the five values
 * has a presence flag in one shared byte; the full constructor, the setters and deserialization
 * raise these flags, and the unset methods and clear lower them. read and write look up a scheme
 * in the static schemes map by the protocol's scheme class and delegate to it. The standard scheme
 * writes every field and, when reading, rejects input that lacks any field. Java serialization
 * goes through the same binary path, and _Fields with metaDataMap give generic access by id or
 * name.
 */
package com.amazon.storm.lightning.services.v2;

import androidx.appcompat.app.a0_2;

import base.BitFieldHelper;
import base.ComparisonHelper;
import base.CursorColumns;
import base.FieldIdEnum;
import base.ProtocolException;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import meta.FieldMetadata;
import meta.FieldValueMetaData;

import protocol.BaseProfileManager;
import protocol.BinaryProtocol;
import protocol.ChannelItemMapper;
import protocol.DeviceLimitViewModel;
import org.apache.thrift.protocol.TStruct;
import protocol.InvalidDataException;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.TupleScheme;
import scheme.SchemeFactory;
import scheme.StandardScheme;

import transport.StreamTransport;

public class LCursorStateEvent implements Serializable, Cloneable, CursorColumns<LCursorStateEvent, LCursorStateEvent._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("LCursorStateEvent");

  /**
   * Each descriptor passes a field name, a Thrift wire type code and a field id; the standard read
   * checks the same ids and codes (10 is i64, 4 is double, 8 is i32).
   */
  private static final BaseProfileManager SEQUENCE_FIELD_DESC = new BaseProfileManager("sequence", (byte) 10, (short)1);
  private static final BaseProfileManager CLIENT_TIME_IN_MS_FIELD_DESC = new BaseProfileManager("clientTimeInMs", (byte) 10, (short)2);
  private static final BaseProfileManager X_FIELD_DESC = new BaseProfileManager("x", (byte) 4, (short)3);
  private static final BaseProfileManager Y_FIELD_DESC = new BaseProfileManager("y", (byte) 4, (short)4);
  private static final BaseProfileManager TOUCH_STATE_FIELD_DESC = new BaseProfileManager("touchState", (byte) 8, (short)5);

  /**
   * read and write pick the scheme by the protocol's getSchemeClass(); a class with no entry here
   * makes get return null, so the call fails with a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new LCursorStateEventStandardSchemeFactory());
    schemes.put(TupleScheme.class, new LCursorStateEventTupleSchemeFactory());
  }

  /**
   * Public fields can be assigned directly, but that bypasses the presence flags, so isSet and
   * compareTo still see the field's old flag.
   */
  public long sequence; // required
  public long clientTimeInMs; // required
  public double x; // required
  public double y; // required
  public int touchState; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements FieldIdEnum  {
    SEQUENCE((short)1, "sequence"),
    CLIENT_TIME_IN_MS((short)2, "clientTimeInMs"),
    X((short)3, "x"),
    Y((short)4, "y"),
    TOUCH_STATE((short)5, "touchState");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Builds the name index once from every constant, so findByName needs no switch and returns
      // null for any name not among the five.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids follow the declared field numbers 1 to 5; any other id, including 0 or a negative one,
      // yields null so callers can skip unknown fields.
      switch(fieldId) {
        case 1: // SEQUENCE
          return SEQUENCE;
        case 2: // CLIENT_TIME_IN_MS
          return CLIENT_TIME_IN_MS;
        case 3: // X
          return X;
        case 4: // Y
          return Y;
        case 5: // TOUCH_STATE
          return TOUCH_STATE;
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

  // isset id assignments
  private static final int __SEQUENCE_ISSET_ID = 0;
  /**
   * Each field owns a distinct id from 0 to 4 into __isset_bitfield, so all five flags fit in the
   * single byte below.
   */
  private static final int __CLIENTTIMEINMS_ISSET_ID = 1;
  private static final int __X_ISSET_ID = 2;
  private static final int __Y_ISSET_ID = 3;
  private static final int __TOUCHSTATE_ISSET_ID = 4;
  /**
   * Starts at 0, meaning no field is marked present until a setter, the full constructor or a read
   * marks it.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetadata> metaDataMap;
  static {
    // all fields are required (1)
    Map<_Fields, FieldMetadata> tmpMap = new EnumMap<_Fields, FieldMetadata>(_Fields.class);
    // The byte 1 marks each field as required, and the inner type byte repeats the wire code used
    // by the matching descriptor above.
    tmpMap.put(_Fields.SEQUENCE, new FieldMetadata("sequence", (byte) 1, 
        new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.CLIENT_TIME_IN_MS, new FieldMetadata("clientTimeInMs", (byte) 1, 
        new FieldValueMetaData((byte) 10)));
    tmpMap.put(_Fields.X, new FieldMetadata("x", (byte) 1, 
        new FieldValueMetaData((byte) 4)));
    tmpMap.put(_Fields.Y, new FieldMetadata("y", (byte) 1, 
        new FieldValueMetaData((byte) 4)));
    tmpMap.put(_Fields.TOUCH_STATE, new FieldMetadata("touchState", (byte) 1, 
        new FieldValueMetaData((byte) 8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the unmodifiable map against this class so code holding only the class can find
    // its field metadata.
    FieldMetadata.addStructMetadata(LCursorStateEvent.class, metaDataMap);
  }

  /**
   * Leaves every value at 0 and every flag cleared; a standard write still emits all five zeros,
   * because write ignores the flags.
   */
  public LCursorStateEvent() {
  }

  public LCursorStateEvent(
    long sequence,
    long clientTimeInMs,
    double x,
    double y,
    int touchState)
  {
    // Each assignment is followed by raising its flag, so an instance built here passes the
    // required-field checks after a round trip.
    this();
    this.sequence = sequence;
    setSequenceIsSet(true);
    this.clientTimeInMs = clientTimeInMs;
    setClientTimeInMsIsSet(true);
    this.x = x;
    setXIsSet(true);
    this.y = y;
    setYIsSet(true);
    this.touchState = touchState;
    setTouchStateIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public LCursorStateEvent(LCursorStateEvent other) {
    // All state is primitive, so copying the flag byte and the five values reproduces the source
    // completely, flags included.
    __isset_bitfield = other.__isset_bitfield;
    this.sequence = other.sequence;
    this.clientTimeInMs = other.clientTimeInMs;
    this.x = other.x;
    this.y = other.y;
    this.touchState = other.touchState;
  }

  public LCursorStateEvent deepCopy() {
    return new LCursorStateEvent(this);
  }

  @Override
  public void clear() {
    // Both flags and values go back to their defaults, leaving the same state as the no-argument
    // constructor.
    setSequenceIsSet(false);
    this.sequence = 0;
    setClientTimeInMsIsSet(false);
    this.clientTimeInMs = 0;
    setXIsSet(false);
    this.x = 0.0;
    setYIsSet(false);
    this.y = 0.0;
    setTouchStateIsSet(false);
    this.touchState = 0;
  }

  public long getSequence() {
    return this.sequence;
  }

  public LCursorStateEvent setSequence(long sequence) {
    this.sequence = sequence;
    setSequenceIsSet(true);
    return this;
  }

  public void unsetSequence() {
    // Only the flag is cleared; the stored value stays, so getSequence and a standard write still
    // see it.
    __isset_bitfield = BitFieldHelper.clearBit(__isset_bitfield, __SEQUENCE_ISSET_ID);
  }

  /** Returns true if field sequence is set (has been assigned a value) and false otherwise */
  public boolean isSetSequence() {
    return BitFieldHelper.isBitSet(__isset_bitfield, __SEQUENCE_ISSET_ID);
  }

  public void setSequenceIsSet(boolean value) {
    // Setting true raises this field's flag and false lowers it, leaving the other four flags
    // untouched.
    __isset_bitfield = BitFieldHelper.setBit(__isset_bitfield, __SEQUENCE_ISSET_ID, value);
  }

  public long getClientTimeInMs() {
    return this.clientTimeInMs;
  }

  public LCursorStateEvent setClientTimeInMs(long clientTimeInMs) {
    this.clientTimeInMs = clientTimeInMs;
    setClientTimeInMsIsSet(true);
    return this;
  }

  public void unsetClientTimeInMs() {
    __isset_bitfield = BitFieldHelper.clearBit(__isset_bitfield, __CLIENTTIMEINMS_ISSET_ID);
  }

  /** Returns true if field clientTimeInMs is set (has been assigned a value) and false otherwise */
  public boolean isSetClientTimeInMs() {
    return BitFieldHelper.isBitSet(__isset_bitfield, __CLIENTTIMEINMS_ISSET_ID);
  }

  public void setClientTimeInMsIsSet(boolean value) {
    __isset_bitfield = BitFieldHelper.setBit(__isset_bitfield, __CLIENTTIMEINMS_ISSET_ID, value);
  }

  public double getX() {
    return this.x;
  }

  public LCursorStateEvent setX(double x) {
    this.x = x;
    setXIsSet(true);
    return this;
  }

  public void unsetX() {
    __isset_bitfield = BitFieldHelper.clearBit(__isset_bitfield, __X_ISSET_ID);
  }

  /** Returns true if field x is set (has been assigned a value) and false otherwise */
  public boolean isSetX() {
    return BitFieldHelper.isBitSet(__isset_bitfield, __X_ISSET_ID);
  }

  public void setXIsSet(boolean value) {
    __isset_bitfield = BitFieldHelper.setBit(__isset_bitfield, __X_ISSET_ID, value);
  }

  public double getY() {
    return this.y;
  }

  public LCursorStateEvent setY(double y) {
    this.y = y;
    setYIsSet(true);
    return this;
  }

  public void unsetY() {
    __isset_bitfield = BitFieldHelper.clearBit(__isset_bitfield, __Y_ISSET_ID);
  }

  /** Returns true if field y is set (has been assigned a value) and false otherwise */
  public boolean isSetY() {
    return BitFieldHelper.isBitSet(__isset_bitfield, __Y_ISSET_ID);
  }

  public void setYIsSet(boolean value) {
    __isset_bitfield = BitFieldHelper.setBit(__isset_bitfield, __Y_ISSET_ID, value);
  }

  public int getTouchState() {
    return this.touchState;
  }

  public LCursorStateEvent setTouchState(int touchState) {
    this.touchState = touchState;
    setTouchStateIsSet(true);
    return this;
  }

  public void unsetTouchState() {
    __isset_bitfield = BitFieldHelper.clearBit(__isset_bitfield, __TOUCHSTATE_ISSET_ID);
  }

  /** Returns true if field touchState is set (has been assigned a value) and false otherwise */
  public boolean isSetTouchState() {
    return BitFieldHelper.isBitSet(__isset_bitfield, __TOUCHSTATE_ISSET_ID);
  }

  public void setTouchStateIsSet(boolean value) {
    __isset_bitfield = BitFieldHelper.setBit(__isset_bitfield, __TOUCHSTATE_ISSET_ID, value);
  }

  /**
   * A null value unsets the field, and a non-null one must be the matching boxed type; for
   * example, an Integer passed for SEQUENCE throws ClassCastException at the cast. A null field
   * throws NullPointerException from the switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case SEQUENCE:
      if (value == null) {
        unsetSequence();
      } else {
        setSequence((Long)value);
      }
      break;

    case CLIENT_TIME_IN_MS:
      if (value == null) {
        unsetClientTimeInMs();
      } else {
        setClientTimeInMs((Long)value);
      }
      break;

    case X:
      if (value == null) {
        unsetX();
      } else {
        setX((Double)value);
      }
      break;

    case Y:
      if (value == null) {
        unsetY();
      } else {
        setY((Double)value);
      }
      break;

    case TOUCH_STATE:
      if (value == null) {
        unsetTouchState();
      } else {
        setTouchState((Integer)value);
      }
      break;

    }
  }

  /**
   * Boxes the current value whether or not its flag is set, so an unset field reads back as its
   * stored number, 0 after clear.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SEQUENCE:
      return Long.valueOf(getSequence());

    case CLIENT_TIME_IN_MS:
      return Long.valueOf(getClientTimeInMs());

    case X:
      return Double.valueOf(getX());

    case Y:
      return Double.valueOf(getY());

    case TOUCH_STATE:
      return Integer.valueOf(getTouchState());

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here before the switch, which would otherwise throw
    // NullPointerException on the null enum.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case SEQUENCE:
      return isSetSequence();
    case CLIENT_TIME_IN_MS:
      return isSetClientTimeInMs();
    case X:
      return isSetX();
    case Y:
      return isSetY();
    case TOUCH_STATE:
      return isSetTouchState();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof LCursorStateEvent)
      return this.equals((LCursorStateEvent)that);
    return false;
  }

  /**
   * Compares all five values and ignores the presence flags, since every present_ flag is fixed at
   * true; doubles use ==, so 0.0 and -0.0 count as equal.
   */
  public boolean equals(LCursorStateEvent that) {
    if (that == null)
      return false;

    boolean this_present_sequence = true;
    boolean that_present_sequence = true;
    if (this_present_sequence || that_present_sequence) {
      if (!(this_present_sequence && that_present_sequence))
        return false;
      if (this.sequence != that.sequence)
        return false;
    }

    boolean this_present_clientTimeInMs = true;
    boolean that_present_clientTimeInMs = true;
    if (this_present_clientTimeInMs || that_present_clientTimeInMs) {
      if (!(this_present_clientTimeInMs && that_present_clientTimeInMs))
        return false;
      if (this.clientTimeInMs != that.clientTimeInMs)
        return false;
    }

    boolean this_present_x = true;
    boolean that_present_x = true;
    if (this_present_x || that_present_x) {
      if (!(this_present_x && that_present_x))
        return false;
      if (this.x != that.x)
        return false;
    }

    boolean this_present_y = true;
    boolean that_present_y = true;
    if (this_present_y || that_present_y) {
      if (!(this_present_y && that_present_y))
        return false;
      if (this.y != that.y)
        return false;
    }

    boolean this_present_touchState = true;
    boolean that_present_touchState = true;
    if (this_present_touchState || that_present_touchState) {
      if (!(this_present_touchState && that_present_touchState))
        return false;
      if (this.touchState != that.touchState)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Every instance hashes to 0, which stays consistent with equals whatever the fields hold.
    return 0;
  }

  @Override
  public int compareTo(LCursorStateEvent other) {
    // Objects of different runtime classes are ordered by class name, so subclasses still get a
    // total order.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, and for each one presence is compared first: Boolean false
    // sorts before true, so an event with sequence unset returns -1 against one with it set,
    // before any value is looked at.
    lastComparison = Boolean.valueOf(isSetSequence()).compareTo(other.isSetSequence());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSequence()) {
      // Values are compared only when both sides have the flag set, since the flag comparison
      // above has already returned whenever they differ.
      lastComparison = ComparisonHelper.compareLong(this.sequence, other.sequence);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClientTimeInMs()).compareTo(other.isSetClientTimeInMs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClientTimeInMs()) {
      lastComparison = ComparisonHelper.compareLong(this.clientTimeInMs, other.clientTimeInMs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetX()).compareTo(other.isSetX());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetX()) {
      lastComparison = ComparisonHelper.compareDouble(this.x, other.x);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetY()).compareTo(other.isSetY());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetY()) {
      lastComparison = ComparisonHelper.compareDouble(this.y, other.y);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTouchState()).compareTo(other.isSetTouchState());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTouchState()) {
      lastComparison = ComparisonHelper.compareInt(this.touchState, other.touchState);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(ChannelItemMapper iprot) throws ProtocolException {
    // The scheme chosen by the protocol fills this instance in place, so flags from a previous
    // state persist unless clear or the readObject reset runs first.
    schemes.get(iprot.getSchemeClass()).getScheme().read(iprot, this);
  }

  public void write(ChannelItemMapper oprot) throws ProtocolException {
    schemes.get(oprot.getSchemeClass()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints all five stored values whatever their flags; because first is set false right after
    // the first field, a comma precedes each later field.
    StringBuilder sb = new StringBuilder("LCursorStateEvent(");
    boolean first = true;

    sb.append("sequence:");
    sb.append(this.sequence);
    first = false;
    if (!first) sb.append(", ");
    sb.append("clientTimeInMs:");
    sb.append(this.clientTimeInMs);
    first = false;
    if (!first) sb.append(", ");
    sb.append("x:");
    sb.append(this.x);
    first = false;
    if (!first) sb.append(", ");
    sb.append("y:");
    sb.append(this.y);
    first = false;
    if (!first) sb.append(", ");
    sb.append("touchState:");
    sb.append(this.touchState);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Required-field checks happen in the standard scheme's read, not here, so validate adds nothing
   * for either read or write.
   */
  public void validate() throws ProtocolException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the Thrift binary form through the object stream, wrapping any
      // ProtocolException in an IOException.
      write(new BinaryProtocol(new StreamTransport(out)));
    } catch (ProtocolException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Resetting the flags first means only fields actually present in the stream can pass read's
      // required-field checks.
      read(new BinaryProtocol(new StreamTransport(in)));
    } catch (ProtocolException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Registered under StandardScheme in schemes, so a protocol reporting that scheme class reaches
   * the reader and writer below through a new instance on each call.
   */
  private static class LCursorStateEventStandardSchemeFactory implements SchemeFactory {
    public LCursorStateEventStandardScheme getScheme() {
      return new LCursorStateEventStandardScheme();
    }
  }

  private static class LCursorStateEventStandardScheme extends StandardScheme<LCursorStateEvent> {

    public void read(ChannelItemMapper iprot, LCursorStateEvent struct) throws ProtocolException {
      BaseProfileManager schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Reads field headers until one carries type 0, which is the stop marker that write emits
        // after the last field.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { // stop
          break;
        }
        // A known id with the wrong wire type is skipped like an unknown id rather than rejected.
        // If an id repeats, the later value overwrites the earlier one.
        switch (schemeField.id) {
          case 1: // SEQUENCE
            if (schemeField.type == 10) {
              struct.sequence = iprot.readI64();
              struct.setSequenceIsSet(true);
            } else { 
              DeviceLimitViewModel.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CLIENT_TIME_IN_MS
            if (schemeField.type == 10) {
              struct.clientTimeInMs = iprot.readI64();
              struct.setClientTimeInMsIsSet(true);
            } else { 
              DeviceLimitViewModel.skip(iprot, schemeField.type);
            }
            break;
          case 3: // X
            if (schemeField.type == 4) {
              struct.x = iprot.readDouble();
              struct.setXIsSet(true);
            } else { 
              DeviceLimitViewModel.skip(iprot, schemeField.type);
            }
            break;
          case 4: // Y
            if (schemeField.type == 4) {
              struct.y = iprot.readDouble();
              struct.setYIsSet(true);
            } else { 
              DeviceLimitViewModel.skip(iprot, schemeField.type);
            }
            break;
          case 5: // TOUCH_STATE
            if (schemeField.type == 8) {
              struct.touchState = iprot.readI32();
              struct.setTouchStateIsSet(true);
            } else { 
              DeviceLimitViewModel.skip(iprot, schemeField.type);
            }
            break;
          default:
            DeviceLimitViewModel.skip(iprot, schemeField.type);
        }
        // readFieldEnd runs for every field, including skipped ones, so the protocol stays aligned
        // with the next header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Presence is checked only after the whole struct is consumed; for example, input holding
      // fields 1, 2, 3 and 5 fails on 'y', and the message embeds toString with y still at its
      // prior value.
      if (!struct.isSetSequence()) {
        throw new InvalidDataException("Required field 'sequence' was not found in serialized data! Struct: " + struct.toString());
      }
      if (!struct.isSetClientTimeInMs()) {
        throw new InvalidDataException("Required field 'clientTimeInMs' was not found in serialized data! Struct: " + struct.toString());
      }
      if (!struct.isSetX()) {
        throw new InvalidDataException("Required field 'x' was not found in serialized data! Struct: " + struct.toString());
      }
      if (!struct.isSetY()) {
        throw new InvalidDataException("Required field 'y' was not found in serialized data! Struct: " + struct.toString());
      }
      if (!struct.isSetTouchState()) {
        throw new InvalidDataException("Required field 'touchState' was not found in serialized data! Struct: " + struct.toString());
      }
      struct.validate();
    }

    public void write(ChannelItemMapper oprot, LCursorStateEvent struct) throws ProtocolException {
      // Fields are written in id order without consulting the flags, so even unset fields appear
      // in the output with their stored values.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(SEQUENCE_FIELD_DESC);
      oprot.writeI64(struct.sequence);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CLIENT_TIME_IN_MS_FIELD_DESC);
      oprot.writeI64(struct.clientTimeInMs);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(X_FIELD_DESC);
      oprot.writeDouble(struct.x);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(Y_FIELD_DESC);
      oprot.writeDouble(struct.y);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(TOUCH_STATE_FIELD_DESC);
      oprot.writeI32(struct.touchState);
      oprot.writeFieldEnd();
      // The stop field ends the struct for readers; without it the standard read loop would run
      // past this struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Registered under TupleScheme in schemes, so a protocol whose getSchemeClass reports
   * TupleScheme is routed to the tuple scheme below.
   */
  private static class LCursorStateEventTupleSchemeFactory implements SchemeFactory {
    public LCursorStateEventTupleScheme getScheme() {
      return new LCursorStateEventTupleScheme();
    }
  }

  // Neither method ever completes normally.
  private static class LCursorStateEventTupleScheme extends TupleScheme<LCursorStateEvent> {

    @Override
    public void write(ChannelItemMapper prot, LCursorStateEvent struct) throws ProtocolException {
      a0_2.a(prot);
      long sequence = struct.sequence;
      throw null;
    }

    @Override
    public void read(ChannelItemMapper prot, LCursorStateEvent struct) throws ProtocolException {
      a0_2.a(prot);
      throw null;
    }
  }

}

// kate: tab-width 2;
