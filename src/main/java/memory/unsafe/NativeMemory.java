/*
 * Exposes static Java entry points, each of which passes its arguments in the same order to one
 * static method of N and returns that method's result unchanged. None of these methods checks,
 * converts, caches or stores anything, so any behavior, side effect or argument rule comes from N
 * alone. The class also holds two boolean flags that are fixed at false. Only static members are
 * declared, so the class carries no per-instance state.
 */
package memory.unsafe;

import J.N;

public abstract class NativeMemory {
    /**
     * Both flags are assigned in the static block rather than by an initializer, so they are not
     * compile-time constants, and other classes read false at run time instead of folding it into
     * their own code.
     */
    public static final boolean verifyEnabled;

    public static final boolean checkEnabled;

    static {
        verifyEnabled = false;
        checkEnabled = false;
    }

    /**
     * Methods with no parameters, like this one, pass control straight to N, and any effect they
     * have comes from there.
     */
    public static void resetNativeState() { N.MJdorYDE(); }

    public static void flushNativeState() { N.M6C2IQIc(); }

    /**
     * The level reaches N as given, with no range check here.
     */
    public static void setNativeLevel(int level) { N.Mrxu2pQS(level); }

    /**
     * Arguments go to N by position only, so two same-typed values such as the adjacent booleans
     * enabled and level compile just as well when swapped.
     */
    public static void writeFlagsForTesting(long native1, Object base1, boolean enabled, boolean level, boolean p4) { N.M6sIJDgy_ForTesting(native1, base1, enabled, level, p4); }
    public static void releaseBlock(long native1) { N.MMW1G0N1(native1); }
    /**
     * Parameter names in this class do not show what N expects. Only the type and position of each
     * argument reach N, so a caller must match N's order.
     */
    public static void mapNamed(String Property, long native1, long startOffset) { N.M_Gv8TwM(Property, native1, startOffset); }
    public static void writeReference(long base1, Object endOffset) { N.MCIk73GZ(base1, endOffset); }
    public static void writeFlagged(long base1, Object value1, Object p2) { N.MgIIMpT9(base1, value1, p2); }
    public static void writeIntBoolean(long native1, Object p1, int size, boolean startOffset) { N.MpWH3VIr(native1, p1, size, startOffset); }
    public static void writeNamedEntry(String Property, long native1, int startOffset, long base1) { N.MmyrhqXB(Property, native1, startOffset, base1); }
    public static void writeDescriptor(long native1, Object base1) { N.MKFm_qQ7(native1, base1); }
    public static void releaseMemory(long native1) { N.MYwg$x8E(native1); }
    /**
     * The long comes straight from N, and no validity check is made on it here.
     */
    public static long readNativeSize(long native1) { return N.M135Cu0D(native1); }
    public static void writeNamedSlot(String Property, long native1, int index, long base1) { N.MrWG2uUW(Property, native1, index, base1); }
    /**
     * Seven arguments pass through. The scopes array goes to N as the same reference, as Java does
     * for arrays, and no copy is made here.
     */
    public static int readIntRecord(long native1, Object base1, String Property, int startOffset, String endOffset, String[] scopes, boolean global) { return N.McDUim_I(native1, base1, Property, startOffset, endOffset, scopes, global); }
    public static void reportThrowable(boolean p0, Throwable p1) { N.MLlibBXh(p0, p1); }
    public static long lookupNamed(String PropertyValue, long PropertyValue1) { return N.MwX2YEhL(PropertyValue, PropertyValue1); }
    public static void linkNames(String PropertyValue, String PropertyValue1) { N.M9XfPu17(PropertyValue, PropertyValue1); }
    public static void attachNamed(String PropertyValue, long PropertyValue1) { N.MffNhCLU(PropertyValue, PropertyValue1); }
    public static void detachNamed(String PropertyValue, long PropertyValue1) { N.MHopMqLX(PropertyValue, PropertyValue1); }
    public static void setBufferSize(int PropertyValue) { N.MQNVaF2F(PropertyValue); }
    /**
     * The byte[][] is handed over as the caller's own reference, and this method makes no copy of
     * it.
     */
    public static void writeByteChunks(long PropertyValue, String PropertyValue1, byte[][] PropertyValue2, boolean PropertyValue3, long PropertyValue4) { N.Muq3ic6p(PropertyValue, PropertyValue1, PropertyValue2, PropertyValue3, PropertyValue4); }
    /**
     * The boolean result is N's own. This method does not retry or react to a false result.
     */
    public static boolean compareAndSwapObject(long PropertyValue, Object PropertyValue1, Object PropertyValue2, int PropertyValue3, int PropertyValue4) { return N.Md_rPmgC(PropertyValue, PropertyValue1, PropertyValue2, PropertyValue3, PropertyValue4); }
    public static long allocateNative(int PropertyValue, int PropertyValue1) { return N.M5_IQXaH(PropertyValue, PropertyValue1); }
    /**
     * Seven arguments pass through. The two adjacent Strings and the two adjacent booleans can be
     * swapped without a compile error.
     */
    public static void configureNative(int PropertyValue, int PropertyValue1, boolean PropertyValue2, boolean PropertyValue3, String PropertyValue4, String PropertyValue5, long PropertyValue6) { N.MmnP6i1r(PropertyValue, PropertyValue1, PropertyValue2, PropertyValue3, PropertyValue4, PropertyValue5, PropertyValue6); }
    public static void writeSlot(long PropertyValue, Object PropertyValue1) { N.MabZ5m6r(PropertyValue, PropertyValue1); }
    public static void writeLong(long PropertyValue, Object PropertyValue1, long PropertyValue2) { N.MDpuHJTB(PropertyValue, PropertyValue1, PropertyValue2); }
    public static void writeIntValue(long PropertyValue, Object PropertyValue1, int PropertyValue2, long PropertyValue3) { N.MbPIImnU(PropertyValue, PropertyValue1, PropertyValue2, PropertyValue3); }
    public static void fillMemory(long PropertyValue, long PropertyValue1) { N.MJcct7gJ(PropertyValue, PropertyValue1); }
    public static void reserveNamed(String PropertyValue, long PropertyValue1, int PropertyValue2, long PropertyValue3) { N.M7UXCmoq(PropertyValue, PropertyValue1, PropertyValue2, PropertyValue3); }
    public static void writeLongNative(long PropertyValue, Object PropertyValue1, long PropertyValue2, int PropertyValue3) { N.MBT1i5cd(PropertyValue, PropertyValue1, PropertyValue2, PropertyValue3); }
    public static boolean compareNamed(long PropertyValue, Object PropertyValue1, String PropertyValue2, boolean PropertyValue3) { return N.MgwJQAH1(PropertyValue, PropertyValue1, PropertyValue2, PropertyValue3); }
    public static long hashBytes(byte[] PropertyValue) { return N.MB3ntV7V(PropertyValue); }
    public static void writePointer(long PropertyValue, Object PropertyValue1) { N.MFpRjSMv(PropertyValue, PropertyValue1); }
    public static long readLongAt(Object PropertyValue, long PropertyValue1, long PropertyValue2) { return N.MA4X1aZa(PropertyValue, PropertyValue1, PropertyValue2); }
    /**
     * There is no null check here on either the argument or the String that comes back.
     */
    public static String normalizeNativeName(String PropertyValue) { return N.MpCt7siL(PropertyValue); }
    public static boolean compareArrays(long PropertyValue, Object PropertyValue1, Object[] PropertyValue2, int[] PropertyValue3, int[] PropertyValue4, boolean PropertyValue5) { return N.MwJCBTMQ(PropertyValue, PropertyValue1, PropertyValue2, PropertyValue3, PropertyValue4, PropertyValue5); }
    public static void copyMemory(long PropertyValue, long PropertyValue1) { N.MrKsqeCD(PropertyValue, PropertyValue1); }
    public static void writeLongVolatile(long PropertyValue, Object PropertyValue1, long PropertyValue2) { N.MiJIMrTb(PropertyValue, PropertyValue1, PropertyValue2); }
    public static void writeTagFlagOrdered(long PropertyValue, Object PropertyValue1, boolean PropertyValue2) { N.MnPUhNKP(PropertyValue, PropertyValue1, PropertyValue2); }
    public static void writeNamedFlagged(long PropertyValue, Object PropertyValue1, String PropertyValue2, boolean PropertyValue3, int PropertyValue4) { N.MTULt02u(PropertyValue, PropertyValue1, PropertyValue2, PropertyValue3, PropertyValue4); }
    public static void unmapNamed(String PropertyValue, long PropertyValue1, int PropertyValue2, long PropertyValue3) { N.MRlw2LEn(PropertyValue, PropertyValue1, PropertyValue2, PropertyValue3); }
    public static boolean compareNamedPair(long PropertyValue, Object PropertyValue1, String PropertyValue2, String PropertyValue3) { return N.MvHusd1J(PropertyValue, PropertyValue1, PropertyValue2, PropertyValue3); }
    public static void clearTag(long PropertyValue, Object PropertyValue1) { N.M6Dz0nZ5(PropertyValue, PropertyValue1); }
    /**
     * The array returned is exactly the one N hands back.
     */
    public static byte[] takeNativeBuffer() { return N.M7CZ_Klr(); }
    public static void writeTrailer(long PropertyValue, Object PropertyValue1) { N.Mhp54Oqs(PropertyValue, PropertyValue1); }
    public static void freeMemory(long PropertyValue) { N.MSZPA7qE(PropertyValue); }
    public static void writeNamedLong(long PropertyValue, Object PropertyValue1, long PropertyValue2, String PropertyValue3) { N.MGnQU$47(PropertyValue, PropertyValue1, PropertyValue2, PropertyValue3); }
    public static void writeTag(long PropertyValue, Object PropertyValue1) { N.MeBvNXm5(PropertyValue, PropertyValue1); }
    public static String getNativeInfo() { return N.M6xubM8G(); }
    public static boolean equalsNative(String source, String destination) { return N.MorcXgQd(source, destination); }
    public static void writeBoolean(long base1, Object startOffset, boolean endOffset) { N.MS2l1kNx(base1, startOffset, endOffset); }
    public static boolean compareNamedValue(long endOffset, Object startOffset, String endOffset1) { return N.M51RPBJe(endOffset, startOffset, endOffset1); }
    public static void freeBlock(long endOffset) { N.MERCiIV8(endOffset); }
    public static boolean isAllocated(long endOffset) { return N.MdFi6sVQ(endOffset); }
    public static void writeNamedInt(long endOffset, Object startOffset, int size, String endOffset1) { N.M0s8NeYn(endOffset, startOffset, size, endOffset1); }
    public static void writeLongArray(long endOffset, Object startOffset, long[] size) { N.MpF$179U(endOffset, startOffset, size); }
    public static boolean compareReferencePair(long endOffset, Object startOffset, Object size, int endOffset1, int delta) { return N.MfCxA8r3(endOffset, startOffset, size, endOffset1, delta); }
    public static boolean isTagged(long endOffset, Object startOffset) { return N.MjAZnhE4(endOffset, startOffset); }
    public static void writeMixedRecord(long endOffset, Object startOffset, String size, int endOffset1, String size1, String[] size2) { N.MyoFZt$2(endOffset, startOffset, size, endOffset1, size1, size2); }
    public static void writeTagFlag(long endOffset, Object startOffset, boolean size) { N.MpnFLFF2(endOffset, startOffset, size); }
    /**
     * Eight arguments pass through, with booleans in the third, fourth and sixth places and ints
     * in the fifth and seventh. Any mismatch with N's order changes the call silently.
     */
    public static long readPacked(Object endOffset, long startOffset, boolean size, boolean endOffset1, int size1, boolean p4, int size2, long offset) { return N.MqTDYvZd(endOffset, startOffset, size, endOffset1, size1, p4, size2, offset); }
    public static void writeHeader(long endOffset, Object startOffset) { N.Ml5G_GLY(endOffset, startOffset); }
    public static void flushBuffers() { N.MCImhGql(); }
    public static void writeStringRange(long endOffset, String startOffset, int size, int endOffset1) { N.MyRIv1Ij(endOffset, startOffset, size, endOffset1); }
    public static void writeHeaderFlag(long endOffset, Object startOffset, boolean size) { N.M4znfYdB(endOffset, startOffset, size); }
    public static void releaseNative() { N.MROCxiBo(); }
    /**
     * Twelve arguments pass through, with five booleans and four ints interleaved. Each must sit
     * at the exact position N expects, since the compiler cannot catch swaps of the same type.
     */
    public static long readExtended(Object endOffset, long startOffset, String size, int endOffset1, boolean size1, boolean p5, boolean p6, int size2, boolean p8, int size3, int size4, long offset) { return N.MuOIsMvf(endOffset, startOffset, size, endOffset1, size1, p5, p6, size2, p8, size3, size4, offset); }
    /**
     * Nothing here caches the answer, so each call asks N again.
     */
    public static boolean isNativeReady() { return N.MnfJQqTB(); }
    /**
     * setInt and putInt share the signature (long, Object, int). In the code here they differ only
     * in which N method they call.
     */
    public static void setInt(long native1, Object base1, int value) { N.Mg0W7eRL(native1, base1, value); }
    public static void putInt(long native1, Object base1, int value) { N.Mt26m31j(native1, base1, value); }
    public static void notifyObject(long native1, Object base1) { N.MGLIR7Sc(native1, base1); }
    /**
     * linkNamesWithHandle takes the same two Strings as linkNames plus a long, but calls a
     * different N method.
     */
    public static void linkNamesWithHandle(String source, String destination, long native1) { N.Mw73xTww(source, destination, native1); }
}
