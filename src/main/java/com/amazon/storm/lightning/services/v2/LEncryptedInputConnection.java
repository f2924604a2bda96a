/*
 * Holds an initialization vector and an encrypted connection payload as plain byte arrays, tagged
 * with field ids 1 and 2 through TFieldMetadata. Set and unset accessors, a copying constructor,
 * equality and ordering by content through TBaseHelper, and validate together manage the record.
 * validate requires both arrays to be present before the record counts as complete.
 */
package com.amazon.storm.lightning.services.v2;

import com.amazon.whisperplay.thrift.TBaseHelper;
import com.amazon.whisperplay.thrift.TException;
import com.amazon.whisperplay.thrift.TFieldMetadata;
import com.amazon.whisperplay.thrift.TProtocolException;

public class LEncryptedInputConnection {

  @TFieldMetadata(id = 1)
  public byte[] initVector;

  @TFieldMetadata(id = 2)
  public byte[] connection;

  public LEncryptedInputConnection() {
  }

  public LEncryptedInputConnection(
    byte[] initVector,
    byte[] connection)
  {
    this();
    this.initVector = initVector;
    this.connection = connection;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public LEncryptedInputConnection(LEncryptedInputConnection other) {
    if (other.isSetInitVector()) {
      // This constructor allocates fresh arrays and copies the bytes, so the new record shares no
      // storage with other; unset fields stay null.
      this.initVector = new byte[other.initVector.length];
      System.arraycopy(other.initVector, 0, this.initVector, 0, other.initVector.length);
    }
    if (other.isSetConnection()) {
      this.connection = new byte[other.connection.length];
      System.arraycopy(other.connection, 0, this.connection, 0, other.connection.length);
    }
  }

  public LEncryptedInputConnection deepCopy() {
    return new LEncryptedInputConnection(this);
  }

  public void clear() {
    this.initVector = null;
    this.connection = null;
  }

  /**
   * Returns the stored array itself, not a copy, so changes made by the caller alter this record;
   * the setters likewise keep the caller's array.
   */
  public byte[] getInitVector() {
    return this.initVector;
  }

  public void setInitVector(byte[] initVector) {
    this.initVector = initVector;
  }

  public void unsetInitVector() {
    this.initVector = null;
  }

  /** Returns true if field initVector is set (has been assigned a value) and false otherwise */
  public boolean isSetInitVector() {
    return this.initVector != null;
  }

  /**
   * Passing true is a no-op, because being set just means non-null.
   */
  public void setInitVectorIsSet(boolean value) {
    if (!value) {
      this.initVector = null;
    }
  }

  public byte[] getConnection() {
    return this.connection;
  }

  public void setConnection(byte[] connection) {
    this.connection = connection;
  }

  public void unsetConnection() {
    this.connection = null;
  }

  /** Returns true if field connection is set (has been assigned a value) and false otherwise */
  public boolean isSetConnection() {
    return this.connection != null;
  }

  public void setConnectionIsSet(boolean value) {
    if (!value) {
      this.connection = null;
    }
  }

  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof LEncryptedInputConnection)
      return this.equals((LEncryptedInputConnection)that);
    return false;
  }

  public boolean equals(LEncryptedInputConnection that) {
    if (that == null)
      return false;

    boolean this_present_initVector = true && this.isSetInitVector();
    boolean that_present_initVector = true && that.isSetInitVector();
    if (this_present_initVector || that_present_initVector) {
      if (!(this_present_initVector && that_present_initVector))
        return false;
      // Two arrays are equal when TBaseHelper.compareTo reports 0 for them. Both unset also counts
      // as equal; one unset does not.
      if (!(TBaseHelper.compareTo(this.initVector,that.initVector) == 0))
        return false;
    }

    boolean this_present_connection = true && this.isSetConnection();
    boolean that_present_connection = true && that.isSetConnection();
    if (this_present_connection || that_present_connection) {
      if (!(this_present_connection && that_present_connection))
        return false;
      if (!(TBaseHelper.compareTo(this.connection,that.connection) == 0))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public int compareTo(Object other) {
    // A null other throws NullPointerException here. Records of different classes are ordered by
    // class name, and a same-class other is cast below.
    if (!this.getClass().equals(other.getClass())) {
      return this.getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    LEncryptedInputConnection typedOther = (LEncryptedInputConnection)other;

    // Presence is compared first, so a record missing initVector orders before one that has it.
    // Array contents decide only when both are set, and connection is checked only if initVector
    // ties.
    lastComparison = TBaseHelper.compareTo(isSetInitVector(), typedOther.isSetInitVector());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInitVector()) {
      lastComparison = TBaseHelper.compareTo(this.initVector, typedOther.initVector);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = TBaseHelper.compareTo(isSetConnection(), typedOther.isSetConnection());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConnection()) {
      lastComparison = TBaseHelper.compareTo(this.connection, typedOther.connection);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public String toString() {
    // Both fields always appear, with an unset one shown as "null".
    StringBuffer sb = new StringBuffer("LEncryptedInputConnection(");
    boolean first = true;

    sb.append("initVector:");
    if (this.initVector == null) {
      sb.append("null");
    } else {
      TBaseHelper.toString(this.initVector, sb);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("connection:");
    if (this.connection == null) {
      sb.append("null");
    } else {
      TBaseHelper.toString(this.connection, sb);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // Only presence is checked, so an empty array passes; the two checks run in field order, and a
    // record missing both fields reports initVector.
    if (!isSetInitVector()) {
      throw new TProtocolException("Required field 'initVector' is unset! Struct:" + toString());
    }
    if (!isSetConnection()) {
      throw new TProtocolException("Required field 'connection' is unset! Struct:" + toString());
    }
  }
}
