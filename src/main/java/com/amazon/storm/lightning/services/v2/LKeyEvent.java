/*
 * Holds one key event (input type, key code, an optional key action and an optional char flag) and
 * converts it to and from Thrift wire formats. Presence is tracked in two ways: the enum fields
 * count as set when non-null, while keyCode and isKeyCodeChar use bits 0 and 1 of
 * __isset_bitfield. read and write pick a scheme from the static schemes map by the protocol's
 * scheme class. The standard scheme walks fields by id and requires keyCode and inputType to be
 * present. Java serialization goes through the same path using a binary protocol over the object
 * stream, and _Fields maps wire ids and names to the constants used by the generic accessors.
 */
package com.amazon.storm.lightning.services.v2;

import androidx.appcompat.app.a0_2;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TException;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;

import metadata.EnumMetaData;
import metadata.FieldMetaData;
import metadata.PrimitiveMetaData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import wire.BinaryProtocol;
import wire.FieldDesc;
import wire.Protocol;
import wire.ProtocolException;
import wire.ProtocolUtils;
import wire.StructDesc;

import encoding.Scheme;
import encoding.SchemeFactory;
import encoding.StandardScheme;
import encoding.TupleScheme;

import transport.StreamTransport;

public class LKeyEvent implements Serializable, Cloneable, TBase {

  /**
   * Per-field metadata built in the static block, wrapped as unmodifiable and registered under
   * this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  /**
   * Bit positions in __isset_bitfield: keyCode uses bit 0 and isKeyCodeChar uses bit 1, so an
   * event with both set has a bitfield value of 3 (binary 11).
   */
  private static final int __ISKEYCODECHAR_ISSET_ID = 1;
  private static final int __KEYCODE_ISSET_ID = 0;
  /**
   * Each descriptor holds the field name, the Thrift type code (8 for i32, 2 for bool) and the
   * field id. The ids run 1, 2, 3, 5 with no field 4, and the standard scheme writes them in that
   * order.
   */
  private static final FieldDesc INPUT_TYPE_FIELD_DESC = new FieldDesc("inputType", (byte) 8, (short) 1);
  private static final FieldDesc IS_KEY_CODE_CHAR_FIELD_DESC = new FieldDesc("isKeyCodeChar", (byte) 2, (short) 5);
  private static final FieldDesc KEY_ACTION_FIELD_DESC = new FieldDesc("keyAction", (byte) 8, (short) 3);
  private static final FieldDesc KEY_CODE_FIELD_DESC = new FieldDesc("keyCode", (byte) 8, (short) 2);
  private static final StructDesc STRUCT_DESC = new StructDesc("LKeyEvent");
  /**
   * Maps a scheme class to the factory for this struct. It is filled in the static block and
   * consulted on every read and write.
   */
  private static final Map<Class<? extends Scheme>, SchemeFactory> schemes = new HashMap<>();
  public LInputType inputType;
  public boolean isKeyCodeChar;
  public KeyAction keyAction;
  public int keyCode;
  private _Fields optionals[] = {
    _Fields.KEY_ACTION, _Fields.IS_KEY_CODE_CHAR
  };
  /**
   * Only the two primitive fields need presence bits, because they have no null value to mark
   * absence.
   */
  private byte __isset_bitfield;

  /**
   * Both enum fields start non-null and so already count as set. keyCode starts at 0 and unset
   * until a setter or a read sets bit 0.
   */
  public LKeyEvent() {
    __isset_bitfield = 0;
    inputType = LInputType.EV_BTN;
    keyAction = KeyAction.ACTION_DOWN_UP;
  }

  /**
   * Marks keyCode as set, so the event satisfies the standard reader's required-keyCode check
   * after a write and read back.
   */
  public LKeyEvent(LInputType linputtype, int i) {
    this();
    inputType = linputtype;
    keyCode = i;
    setKeyCodeIsSet(true);
  }

  /**
   * Copying the whole bitfield carries over the presence of keyCode and isKeyCodeChar. The enum
   * fields are copied only when non-null, and the primitives are copied whatever their bits say.
   */
  public LKeyEvent(LKeyEvent lkeyevent) {
    __isset_bitfield = 0;
    __isset_bitfield = lkeyevent.__isset_bitfield;
    if (lkeyevent.isSetInputType()) {
      inputType = lkeyevent.inputType;
    }
    keyCode = lkeyevent.keyCode;
    if (lkeyevent.isSetKeyAction()) {
      keyAction = lkeyevent.keyAction;
    }
    isKeyCodeChar = lkeyevent.isKeyCodeChar;
  }

  /**
   * Returns the event to the default-constructor state: both enum fields get their defaults back
   * (so they still count as set) and both presence bits are cleared.
   */
  public void clear() {
    inputType = LInputType.EV_BTN;
    setKeyCodeIsSet(false);
    keyCode = 0;
    keyAction = KeyAction.ACTION_DOWN_UP;
    setIsKeyCodeCharIsSet(false);
    isKeyCodeChar = false;
  }

  /**
   * Compares fields in id order, checking presence first and then value. Boolean false sorts below
   * true, so an event with keyCode unset ranks below one with keyCode 7 whatever the stored ints
   * are. Values are compared only when both sides have the field set.
   */
  public int compareTo(LKeyEvent lkeyevent) {
    if (!getClass().equals(lkeyevent.getClass())) return getClass().getName().compareTo(lkeyevent.getClass().getName());
    int i = Boolean.valueOf(isSetInputType()).compareTo(Boolean.valueOf(lkeyevent.isSetInputType()));
    if (i != 0) return i;
    if (isSetInputType()) {
      i = TBaseHelper.compareTo(inputType, lkeyevent.inputType);
      if (i != 0) return i;
    }
    i = Boolean.valueOf(isSetKeyCode()).compareTo(Boolean.valueOf(lkeyevent.isSetKeyCode()));
    if (i != 0) return i;
    if (isSetKeyCode()) {
      i = TBaseHelper.compareTo(keyCode, lkeyevent.keyCode);
      if (i != 0) return i;
    }
    i = Boolean.valueOf(isSetKeyAction()).compareTo(Boolean.valueOf(lkeyevent.isSetKeyAction()));
    if (i != 0) return i;
    if (isSetKeyAction()) {
      i = TBaseHelper.compareTo(keyAction, lkeyevent.keyAction);
      if (i != 0) return i;
    }
    i = Boolean.valueOf(isSetIsKeyCodeChar()).compareTo(Boolean.valueOf(lkeyevent.isSetIsKeyCodeChar()));
    if (i != 0) return i;
    return !isSetIsKeyCodeChar() ? 0 : TBaseHelper.compareTo(isKeyCodeChar, lkeyevent.isKeyCodeChar);
  }

  /**
   * Untyped entry point; an argument that is not an LKeyEvent fails the cast with
   * ClassCastException.
   */
  @Override
  public int compareTo(Object o) {
    return compareTo((LKeyEvent) o);
  }

  /**
   * The copy constructor carries over the values and presence bits.
   */
  public LKeyEvent deepCopy() {
    return new LKeyEvent(this);
  }

  public boolean equals(Object o) {
    if (o == null)
      return false;
    if (o instanceof LKeyEvent)
      return equals((LKeyEvent) o);
    else
      return false;
  }

  /**
   * The enum fields and isKeyCodeChar must match in presence, and also in value when both are
   * present. keyCode is compared by value alone and ignores bit 0, so two events holding 0 are
   * equal even if only one has keyCode set.
   */
  public boolean equals(LKeyEvent lkeyevent) {
    if (lkeyevent == null)
      return false;
    boolean thisSet = true && isSetInputType();
    boolean thatSet = true && lkeyevent.isSetInputType();
    if (thisSet || thatSet) {
      if (!thisSet || !thatSet)
        return false;
      if (!inputType.equals(lkeyevent.inputType))
        return false;
    }
    if (keyCode != lkeyevent.keyCode)
      return false;
    thisSet = isSetKeyAction();
    thatSet = lkeyevent.isSetKeyAction();
    if (thisSet || thatSet) {
      if (!thisSet || !thatSet)
        return false;
      if (!keyAction.equals(lkeyevent.keyAction))
        return false;
    }
    thisSet = isSetIsKeyCodeChar();
    thatSet = lkeyevent.isSetIsKeyCodeChar();
    return !thisSet && !thatSet || thisSet && thatSet && isKeyCodeChar == lkeyevent.isKeyCodeChar;
  }

  public _Fields fieldForId(int i) {
    return _Fields.findByThriftId(i);
  }

  /**
   * Returns the stored value whether or not the field is set, boxing the primitives. A null field
   * makes the switch throw NullPointerException.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
      case INPUT_TYPE: 
        return getInputType();

      case KEY_CODE: // '\002'
        return Integer.valueOf(getKeyCode());

      case KEY_ACTION: // '\003'
        return getKeyAction();

      case IS_KEY_CODE_CHAR: // '\005'
        return Boolean.valueOf(isIsKeyCodeChar());
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(TFieldIdEnum field) {
    return getFieldValue((_Fields) field);
  }

  public LInputType getInputType() {
    return inputType;
  }

  public KeyAction getKeyAction() {
    return keyAction;
  }

  public int getKeyCode() {
    return keyCode;
  }

  /**
   * Every instance hashes to 0, which keeps equal events on equal hash codes.
   */
  public int hashCode() {
    return 0;
  }

  public boolean isIsKeyCodeChar() {
    return isKeyCodeChar;
  }

  /**
   * Rejects a null field explicitly with IllegalArgumentException before the switch.
   */
  public boolean isSet(_Fields field) {
    if (field == null)
      throw new IllegalArgumentException();
    switch (field) {
      case INPUT_TYPE: 
        return isSetInputType();

      case KEY_CODE: // '\002'
        return isSetKeyCode();

      case KEY_ACTION: // '\003'
        return isSetKeyAction();

      case IS_KEY_CODE_CHAR: // '\005'
        return isSetIsKeyCodeChar();
    }
    throw new IllegalStateException();
  }

  public boolean isSet(TFieldIdEnum field) {
    return isSet((_Fields) field);
  }

  public boolean isSetInputType() {
    return inputType != null;
  }

  public boolean isSetIsKeyCodeChar() {
    return EncodingUtils.testBit(__isset_bitfield, 1);
  }

  public boolean isSetKeyAction() {
    return keyAction != null;
  }

  public boolean isSetKeyCode() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  /**
   * Looks up the factory for the protocol's scheme class and creates a fresh scheme for each call.
   * A scheme class missing from the map makes get return null, and the chained call then throws
   * NullPointerException.
   */
  public void read(Protocol protocol) throws TException {
    schemes.get(protocol.getSchemeClass()).getScheme().read(protocol, this);
  }

  /**
   * Passing null here leaves inputType unset, because its presence is just its non-null value.
   */
  public LKeyEvent setInputType(LInputType linputtype) {
    inputType = linputtype;
    return this;
  }

  /**
   * true does nothing, since presence comes from the value itself; false clears the field. The
   * standard reader calls this with true right after assigning the decoded enum.
   */
  public void setInputTypeIsSet(boolean flag) {
    if (!flag)
      inputType = null;
  }

  public LKeyEvent setIsKeyCodeChar(boolean flag) {
    isKeyCodeChar = flag;
    setIsKeyCodeCharIsSet(true);
    return this;
  }

  public void setIsKeyCodeCharIsSet(boolean flag) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, flag);
  }

  /**
   * A null value unsets the field; any other value is cast to the field's type, and a wrong boxed
   * type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object obj) {
    switch (field) {
      case INPUT_TYPE: 
        if (obj == null) {
          unsetInputType();
        } else {
          setInputType((LInputType) obj);
        }
        break;

      case KEY_CODE: // '\002'
        if (obj == null) {
          unsetKeyCode();
        } else {
          setKeyCode(((Integer) obj).intValue());
        }
        break;

      case KEY_ACTION: // '\003'
        if (obj == null) {
          unsetKeyAction();
        } else {
          setKeyAction((KeyAction) obj);
        }
        break;

      case IS_KEY_CODE_CHAR: // '\005'
        if (obj == null)
          unsetIsKeyCodeChar();
        else
          setIsKeyCodeChar(((Boolean) obj).booleanValue());
        break;
    }
  }

  public void setFieldValue(TFieldIdEnum field, Object obj) {
    setFieldValue((_Fields) field, obj);
  }

  public LKeyEvent setKeyAction(KeyAction keyaction) {
    keyAction = keyaction;
    return this;
  }

  public void setKeyActionIsSet(boolean flag) {
    if (!flag)
      keyAction = null;
  }

  /**
   * Storing the value also sets bit 0, so keyCode becomes present even when the value is 0.
   */
  public LKeyEvent setKeyCode(int i) {
    keyCode = i;
    setKeyCodeIsSet(true);
    return this;
  }

  public void setKeyCodeIsSet(boolean flag) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, flag);
  }

  /**
   * inputType and keyCode are always printed, keyCode even when bit 0 is clear. keyAction and
   * isKeyCodeChar appear only when set.
   */
  public String toString() {
    StringBuilder stringbuilder = new StringBuilder("LKeyEvent(");
    stringbuilder.append("inputType:");
    if (inputType == null) {
      stringbuilder.append("null");
    } else {
      stringbuilder.append(inputType);
    }
    stringbuilder.append(", ");
    stringbuilder.append("keyCode:");
    stringbuilder.append(keyCode);
    if (isSetKeyAction()) {
      stringbuilder.append(", ");
      stringbuilder.append("keyAction:");
      if (keyAction == null) {
        stringbuilder.append("null");
      } else {
        stringbuilder.append(keyAction);
      }
    }
    if (isSetIsKeyCodeChar()) {
      stringbuilder.append(", ");
      stringbuilder.append("isKeyCodeChar:");
      stringbuilder.append(isKeyCodeChar);
    }
    stringbuilder.append(")");
    return stringbuilder.toString();
  }

  public void unsetInputType() {
    inputType = null;
  }

  public void unsetIsKeyCodeChar() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 1);
  }

  public void unsetKeyAction() {
    keyAction = null;
  }

  public void unsetKeyCode() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
  }

  /**
   * Only inputType is checked here. The keyCode requirement is enforced by the standard reader
   * after a struct is read, because an unset keyCode still holds an int that can be written.
   */
  public void validate() throws TException {
    if (inputType == null)
      throw new ProtocolException((new StringBuilder()).append("Required field 'inputType' was not present! Struct: ").append(toString()).toString());
    else
      return;
  }

  public void write(Protocol protocol) throws TException {
    schemes.get(protocol.getSchemeClass()).getScheme().write(protocol, this);
  }

  /**
   * The bitfield is cleared so that presence comes only from the stream. A TException is wrapped
   * in IOException because readObject can throw only that type.
   */
  private void readObject(ObjectInputStream objectinputstream) throws IOException, ClassNotFoundException {
    try {
      __isset_bitfield = 0;
      read(new BinaryProtocol(new StreamTransport(objectinputstream)));
    } catch (TException thriftexception) {
      throw new IOException(thriftexception);
    }
  }

  /**
   * Writes through the same scheme lookup as write, using a binary protocol over the object stream
   * and wrapping a TException in IOException.
   */
  private void writeObject(ObjectOutputStream objectoutputstream) throws IOException {
    try {
      write(new BinaryProtocol(new StreamTransport(objectoutputstream)));
    } catch (TException thriftexception) {
      throw new IOException(thriftexception);
    }
  }

  static {
    // Registers both scheme factories before building the metadata. Requirement code 1 marks
    // inputType and keyCode as required; code 2 marks keyAction and isKeyCodeChar as optional,
    // matching the optionals array.
    schemes.put(StandardScheme.class, new LKeyEventStandardSchemeFactory());
    schemes.put(TupleScheme.class, new LKeyEventTupleSchemeFactory());
    EnumMap enummap = new EnumMap(_Fields.class);
    enummap.put(_Fields.INPUT_TYPE, new FieldMetaData("inputType", (byte) 1, new EnumMetaData((byte) 16, LInputType.class)));
    enummap.put(_Fields.KEY_CODE, new FieldMetaData("keyCode", (byte) 1, new PrimitiveMetaData((byte) 8)));
    enummap.put(_Fields.KEY_ACTION, new FieldMetaData("keyAction", (byte) 2, new EnumMetaData((byte) 16, KeyAction.class)));
    enummap.put(_Fields.IS_KEY_CODE_CHAR, new FieldMetaData("isKeyCodeChar", (byte) 2, new PrimitiveMetaData((byte) 2)));
    metaDataMap = Collections.unmodifiableMap(enummap);
    FieldMetaData.register(LKeyEvent.class, metaDataMap);
  }

  private static class LKeyEventStandardScheme extends StandardScheme {

    /**
     * Reads fields until a stop marker (type 0). A known id with the expected type is stored; a
     * known id with the wrong type, or an unknown id such as 4, is skipped, so later fields are
     * still read.
     */
    public void read(Protocol protocol, LKeyEvent lkeyevent) throws TException {
      protocol.readStructStart();
      do {
        FieldDesc field = protocol.readFieldStart();
        if (field.type == 0)
          break;
        switch (field.id) {
          case 1: // '\001'
            if (field.type == 8) {
              // inputType's presence is its value, so the call that follows leaves whatever
              // findByValue returned.
              lkeyevent.inputType = LInputType.findByValue(protocol.readInt());
              lkeyevent.setInputTypeIsSet(true);
            } else {
              ProtocolUtils.skip(protocol, field.type);
            }
            break;

          case 2: // '\002'
            if (field.type == 8) {
              lkeyevent.keyCode = protocol.readInt();
              lkeyevent.setKeyCodeIsSet(true);
            } else {
              ProtocolUtils.skip(protocol, field.type);
            }
            break;

          case 3: // '\003'
            if (field.type == 8) {
              lkeyevent.keyAction = KeyAction.findByValue(protocol.readInt());
              lkeyevent.setKeyActionIsSet(true);
            } else {
              ProtocolUtils.skip(protocol, field.type);
            }
            break;

          case 5: // '\005'
            if (field.type == 2) {
              lkeyevent.isKeyCodeChar = protocol.readBool();
              lkeyevent.setIsKeyCodeCharIsSet(true);
            } else {
              ProtocolUtils.skip(protocol, field.type);
            }
            break;

          default:
            ProtocolUtils.skip(protocol, field.type);
            break;
        }
        protocol.readFieldEnd();
      } while (true);
      protocol.readStructEnd();
      // keyCode must have arrived in the stream. After that, validate also requires inputType to
      // be non-null, so data missing either field fails with ProtocolException.
      if (!lkeyevent.isSetKeyCode())
        throw new ProtocolException((new StringBuilder()).append("Required field 'keyCode' was not found in serialized data! Struct: ").append(lkeyevent.toString()).toString());
      else
        lkeyevent.validate();
      return;
    }

    /**
     * validate runs first, so a write never starts without an inputType. keyCode is always
     * written, even when bit 0 is clear, which lets the reader's required check pass. keyAction is
     * written when non-null, and isKeyCodeChar only when bit 1 is set. The field stop ends the
     * reader's loop.
     */
    public void write(Protocol protocol, LKeyEvent lkeyevent) throws TException {
      lkeyevent.validate();
      protocol.writeStructStart(LKeyEvent.STRUCT_DESC);
      if (lkeyevent.inputType != null) {
        protocol.writeFieldStart(LKeyEvent.INPUT_TYPE_FIELD_DESC);
        protocol.writeInt(lkeyevent.inputType.getValue());
        protocol.writeFieldEnd();
      }
      protocol.writeFieldStart(LKeyEvent.KEY_CODE_FIELD_DESC);
      protocol.writeInt(lkeyevent.keyCode);
      protocol.writeFieldEnd();
      if (lkeyevent.keyAction != null && lkeyevent.isSetKeyAction()) {
        protocol.writeFieldStart(LKeyEvent.KEY_ACTION_FIELD_DESC);
        protocol.writeInt(lkeyevent.keyAction.getValue());
        protocol.writeFieldEnd();
      }
      if (lkeyevent.isSetIsKeyCodeChar()) {
        protocol.writeFieldStart(LKeyEvent.IS_KEY_CODE_CHAR_FIELD_DESC);
        protocol.writeBool(lkeyevent.isKeyCodeChar);
        protocol.writeFieldEnd();
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public void read(Protocol protocol, TBase struct) throws TException {
      read(protocol, (LKeyEvent) struct);
    }

    @Override
    public void write(Protocol protocol, TBase struct) throws TException {
      write(protocol, (LKeyEvent) struct);
    }

    private LKeyEventStandardScheme() {
    }
  }

  /**
   * Returns a new standard scheme on each call; read and write use one scheme per operation.
   */
  private static class LKeyEventStandardSchemeFactory
    implements SchemeFactory {

    @Override
    public LKeyEventStandardScheme getScheme() {
      return new LKeyEventStandardScheme();
    }

    private LKeyEventStandardSchemeFactory() {
    }
  }

  private static class LKeyEventTupleScheme extends TupleScheme {

    public void read(Protocol protocol, LKeyEvent lkeyevent) throws TException {
      // Tuple encoding always ends in a NullPointerException.
      a0_2.a(protocol);
      throw null;
    }

    public void write(Protocol protocol, LKeyEvent lkeyevent) throws TException {
      // Tuple encoding always ends in a NullPointerException.
      a0_2.a(protocol);
      lkeyevent.inputType.getValue();
      throw null;
    }

    @Override
    public void read(Protocol protocol, TBase struct) throws TException {
      read(protocol, (LKeyEvent) struct);
    }

    @Override
    public void write(Protocol protocol, TBase struct) throws TException {
      write(protocol, (LKeyEvent) struct);
    }

    private LKeyEventTupleScheme() {
    }
  }

  private static class LKeyEventTupleSchemeFactory
    implements SchemeFactory {

    @Override
    public LKeyEventTupleScheme getScheme() {
      return new LKeyEventTupleScheme();
    }

    private LKeyEventTupleSchemeFactory() {
    }
  }


  /**
   * Pairs each struct field with its wire id and name. The generic accessors and fieldForId
   * resolve fields through these constants.
   */
  public static enum _Fields implements TFieldIdEnum {

    INPUT_TYPE((short) 1, "inputType"),
    KEY_CODE((short) 2, "keyCode"),
    KEY_ACTION((short) 3, "keyAction"),
    IS_KEY_CODE_CHAR((short) 5, "isKeyCodeChar");

    /**
     * Filled once in the static block from every constant's name. Lookups need the exact field
     * name, and unknown names return null.
     */
    private static final Map<String, _Fields> byName = new HashMap<>();
    private final String _fieldName;
    private final short _thriftId;

    public static _Fields findByName(String s) {
      return byName.get(s);
    }

    /**
     * Ids without a field, including 4, return null instead of throwing.
     */
    public static _Fields findByThriftId(int i) {
      switch (i) {
        case 1: // '\001'
          return INPUT_TYPE;

        case 2: // '\002'
          return KEY_CODE;

        case 3: // '\003'
          return KEY_ACTION;

        case 5: // '\005'
          return IS_KEY_CODE_CHAR;
      }
      return null;
    }

    /**
     * Same lookup as findByThriftId, but an unknown id throws IllegalArgumentException naming the
     * id, for example "Field 4 doesn't exist!".
     */
    public static _Fields findByThriftIdOrThrow(int i) {
      _Fields field = findByThriftId(i);
      if (field == null)
        throw new IllegalArgumentException((new StringBuilder()).append("Field ").append(i).append(" doesn't exist!").toString());
      else
        return field;
    }

    public String getFieldName() {
      return _fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }

    }

    private _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }
  }

}
