package com.prinodor.changke.network.tlv;

import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Encoder and decoder of the TLV wire format. Plain Java (no Android), so the backend stand-in can
 * use it too.
 * <p>
 * Packet = header (TlvAccessHeader.HEADER_LENGTH = 13 bytes) + body; header.length is the length of
 * the whole packet. Everything is big-endian.
 * <ul>
 * <li>Header: the @TlvHeaderField fields by ascending index; Byte 1 byte, Integer 4 bytes (2 when
 * UINT16), so version 1, moduleId 4, encrypted 1, compresed 1, length 2, msgCode 2, type 1, msgId 1.</li>
 * <li>Body: one field after the other, in tag order: tag (UINT16) + value length (UINT32) + value.
 * Null fields are left out; unknown tags are skipped when reading.</li>
 * <li>Values: String as UTF-8; Byte/Short/Integer/Long (boxed or primitive) as 1/2/4/8 bytes signed,
 * or 2/4 bytes unsigned when the field says UINT16/UINT32 (a reader takes any width from 0 to 8
 * bytes); byte[] as is; a nested object as its own body; a List as a UINT32 count followed by, for
 * each non-null element, UINT32 length + element value.</li>
 * <li>TlvSignal.resultCode (when not 0) and resultMsg (when set) travel in the body under the
 * reserved tags {@link #RESULT_CODE_TAG} and {@link #RESULT_MSG_TAG}.</li>
 * </ul>
 */
public class TlvCodecUtil {

    /**
     * Reserved body tag of TlvSignal.resultCode (one signed byte). No protocol class uses it.
     */
    public static final int RESULT_CODE_TAG = 0xFFF0;

    /**
     * Reserved body tag of TlvSignal.resultMsg (UTF-8). No protocol class uses it.
     */
    public static final int RESULT_MSG_TAG = 0xFFF1;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final int MAX_PACKET_LENGTH = 0xFFFF;

    private static final List<Field> HEADER_FIELDS = headerFields();

    // ------------------------------------------------------------------ packets

    /**
     * Encodes a whole packet (header + body) as written to the connection. The header is the one
     * given, else the signal's own, else a new one built from the signal's @TlvMsg with msgId 0
     * (set on the signal). Its length is set to the packet length here.
     */
    public static byte[] encodeSignal(TlvAccessHeader header, TlvSignal signal, TlvStore store) throws Exception {
        if (header == null) {
            header = signal.getHeader();
        }
        if (header == null) {
            TlvMsg msg = signal.getClass().getAnnotation(TlvMsg.class);
            header = new TlvAccessHeader();
            header.setVersion(TlvAccessHeader.CLIENT_VERSION);
            header.setEncrypted(TlvAccessHeader.ENCRYPT_FLAG);
            header.setCompresed(TlvAccessHeader.COMPRESS_FLAG);
            header.setModuleId(msg.moduleId());
            header.setMsgCode(msg.msgCode());
            header.setType((byte) 1);
            header.setMsgId((byte) 0);
            signal.setHeader(header);
        }
        byte[] body = encodeTlvSignal(signal, store.getTlvFieldMeta(signal.getClass()), store);
        int length = TlvAccessHeader.HEADER_LENGTH + body.length;
        if (length > MAX_PACKET_LENGTH) {
            throw new IllegalArgumentException("packet too long: " + length + " bytes, " + signal.getClass().getName());
        }
        header.setLength(length);
        ByteArrayOutputStream out = new ByteArrayOutputStream(length);
        out.write(encodeHeader(header));
        out.write(body);
        return out.toByteArray();
    }

    /**
     * Encodes a whole packet with the signal's own header: same as encodeSignal(null, signal,
     * store). A server answering a request sets a header first (same msgId as the request, the
     * reply's moduleId/msgCode); without one a header is built from @TlvMsg with msgId 0.
     */
    public static byte[] encodePacket(TlvSignal signal, TlvStore store) throws Exception {
        return encodeSignal(null, signal, store);
    }

    /**
     * Decodes one whole packet (header + body, at least header.length bytes; more are ignored) into
     * the class the store holds for the header's moduleId/msgCode, with the header set on it.
     *
     * @throws IllegalArgumentException when the packet is short or no class is registered
     */
    public static TlvSignal decodePacket(byte[] whole, TlvStore store) throws Exception {
        TlvAccessHeader header = decodeHeader(whole, 0);
        int length = header.getLength();
        if (length < TlvAccessHeader.HEADER_LENGTH || length > whole.length) {
            throw new IllegalArgumentException("bad packet length " + length + " of " + whole.length + " bytes");
        }
        byte[] body = Arrays.copyOfRange(whole, TlvAccessHeader.HEADER_LENGTH, length);
        TlvSignal signal = decodeTlvSignal(header.getMsgCode(), header.getModuleId(), body, store);
        signal.setHeader(header);
        return signal;
    }

    /**
     * The 13 header bytes.
     */
    public static byte[] encodeHeader(TlvAccessHeader header) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream(TlvAccessHeader.HEADER_LENGTH);
        for (Field field : HEADER_FIELDS) {
            Number value = (Number) field.get(header);
            writeNumber(out, value == null ? 0 : value.longValue(), headerWidth(field));
        }
        return out.toByteArray();
    }

    /**
     * Reads a header from HEADER_LENGTH bytes at offset.
     */
    public static TlvAccessHeader decodeHeader(byte[] bytes, int offset) throws Exception {
        if (bytes.length - offset < TlvAccessHeader.HEADER_LENGTH) {
            throw new IllegalArgumentException("header needs " + TlvAccessHeader.HEADER_LENGTH + " bytes");
        }
        TlvAccessHeader header = new TlvAccessHeader();
        int pos = offset;
        for (Field field : HEADER_FIELDS) {
            int width = headerWidth(field);
            boolean unsigned = field.getAnnotation(TlvHeaderField.class).unsigned() != Unsigned.NONE;
            field.set(header, toType(field.getType(), readNumber(bytes, pos, width, unsigned)));
            pos += width;
        }
        return header;
    }

    // ------------------------------------------------------------------ bodies

    /**
     * Encodes the body of a signal (or of any object with @TlvSignalField fields, such as the UserInfo
     * carried in room message ext1): meta is store.getTlvFieldMeta(signal.getClass()).
     */
    public static byte[] encodeTlvSignal(TlvSignal signal, Map<Integer, Field> meta, TlvStore store) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeBody(out, signal, meta, store);
        return out.toByteArray();
    }

    /**
     * Decodes a body into the class registered for moduleId and typeCode (the message code).
     *
     * @throws IllegalArgumentException when no class is registered or the body is malformed
     */
    public static TlvSignal decodeTlvSignal(Integer typeCode, Integer moduleId, byte[] bytes, TlvStore store) throws Exception {
        Class<? extends TlvSignal> cls = store.getSignalClass(moduleId, typeCode);
        if (cls == null) {
            throw new IllegalArgumentException("no class registered for module 0x" + Integer.toHexString(moduleId)
                    + " code 0x" + Integer.toHexString(typeCode));
        }
        return (TlvSignal) readBody(cls, bytes, 0, bytes.length, store);
    }

    // ------------------------------------------------------------------ internals

    private static void writeBody(ByteArrayOutputStream out, Object obj, Map<Integer, Field> meta, TlvStore store) throws Exception {
        for (Map.Entry<Integer, Field> entry : meta.entrySet()) {
            Field field = entry.getValue();
            Object value = field.get(obj);
            if (value != null) {
                writeField(out, entry.getKey(), encodeValue(value, field.getAnnotation(TlvSignalField.class).unsigned(), store));
            }
        }
        if (obj instanceof TlvSignal) {
            TlvSignal signal = (TlvSignal) obj;
            if (signal.getResultCode() != null && signal.getResultCode() != 0) {
                writeField(out, RESULT_CODE_TAG, new byte[]{signal.getResultCode()});
            }
            if (signal.getResultMsg() != null) {
                writeField(out, RESULT_MSG_TAG, signal.getResultMsg().getBytes(UTF8));
            }
        }
    }

    private static void writeField(ByteArrayOutputStream out, int tag, byte[] value) {
        writeNumber(out, tag, 2);
        writeNumber(out, value.length, 4);
        out.write(value, 0, value.length);
    }

    private static byte[] encodeValue(Object value, Unsigned unsigned, TlvStore store) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (value instanceof String) {
            return ((String) value).getBytes(UTF8);
        } else if (value instanceof byte[]) {
            return (byte[]) value;
        } else if (value instanceof Byte) {
            writeNumber(out, (Byte) value, width(1, unsigned));
        } else if (value instanceof Short) {
            writeNumber(out, (Short) value, width(2, unsigned));
        } else if (value instanceof Integer) {
            writeNumber(out, (Integer) value, width(4, unsigned));
        } else if (value instanceof Long) {
            writeNumber(out, (Long) value, width(8, unsigned));
        } else if (value instanceof List) {
            List<byte[]> elements = new ArrayList<byte[]>();
            for (Object element : (List<?>) value) {
                if (element != null) {
                    elements.add(encodeValue(element, unsigned, store));
                }
            }
            writeNumber(out, elements.size(), 4);
            for (byte[] element : elements) {
                writeNumber(out, element.length, 4);
                out.write(element, 0, element.length);
            }
        } else {
            writeBody(out, value, store.getTlvFieldMeta(value.getClass()), store);
        }
        return out.toByteArray();
    }

    private static Object readBody(Class<?> cls, byte[] buf, int start, int end, TlvStore store) throws Exception {
        Constructor<?> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object obj = constructor.newInstance();
        Map<Integer, Field> meta = store.getTlvFieldMeta(cls);
        int pos = start;
        while (pos < end) {
            if (end - pos < 6) {
                throw new IllegalArgumentException("truncated field in " + cls.getName());
            }
            int tag = (int) readNumber(buf, pos, 2, true);
            long len = readNumber(buf, pos + 2, 4, true);
            pos += 6;
            if (len > end - pos) {
                throw new IllegalArgumentException("field " + tag + " of " + cls.getName() + " longer than its body");
            }
            Field field = meta.get(tag);
            if (field != null) {
                Unsigned unsigned = field.getAnnotation(TlvSignalField.class).unsigned();
                field.set(obj, readValue(field.getType(), field.getGenericType(), unsigned, buf, pos, (int) len, store));
            } else if (tag == RESULT_CODE_TAG && obj instanceof TlvSignal) {
                ((TlvSignal) obj).setResultCode((byte) readNumber(buf, pos, (int) len, false));
            } else if (tag == RESULT_MSG_TAG && obj instanceof TlvSignal) {
                ((TlvSignal) obj).setResultMsg(new String(buf, pos, (int) len, UTF8));
            }
            pos += (int) len;
        }
        return obj;
    }

    private static Object readValue(Class<?> type, Type genericType, Unsigned unsigned, byte[] buf, int pos, int len,
                                    TlvStore store) throws Exception {
        if (type == String.class) {
            return new String(buf, pos, len, UTF8);
        } else if (type == byte[].class) {
            return Arrays.copyOfRange(buf, pos, pos + len);
        } else if (isNumber(type)) {
            return toType(type, readNumber(buf, pos, len, unsigned != Unsigned.NONE));
        } else if (List.class.isAssignableFrom(type)) {
            if (!(genericType instanceof ParameterizedType)) {
                throw new IllegalArgumentException("list without element type: " + genericType);
            }
            Type elementType = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            Class<?> elementClass = elementType instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) elementType).getRawType() : (Class<?>) elementType;
            int count = (int) readNumber(buf, pos, 4, true);
            int end = pos + len;
            int p = pos + 4;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < count; i++) {
                int elementLength = (int) readNumber(buf, p, 4, true);
                p += 4;
                if (elementLength < 0 || elementLength > end - p) {
                    throw new IllegalArgumentException("list element longer than its list");
                }
                list.add(readValue(elementClass, elementType, unsigned, buf, p, elementLength, store));
                p += elementLength;
            }
            return list;
        }
        return readBody(type, buf, pos, pos + len, store);
    }

    private static boolean isNumber(Class<?> type) {
        return type == Byte.class || type == byte.class || type == Short.class || type == short.class
                || type == Integer.class || type == int.class || type == Long.class || type == long.class;
    }

    private static Object toType(Class<?> type, long value) {
        if (type == Byte.class || type == byte.class) {
            return (byte) value;
        } else if (type == Short.class || type == short.class) {
            return (short) value;
        } else if (type == Integer.class || type == int.class) {
            return (int) value;
        }
        return value;
    }

    private static int width(int natural, Unsigned unsigned) {
        if (unsigned == Unsigned.UINT16) {
            return 2;
        } else if (unsigned == Unsigned.UINT32) {
            return 4;
        }
        return natural;
    }

    private static void writeNumber(ByteArrayOutputStream out, long value, int width) {
        for (int shift = (width - 1) * 8; shift >= 0; shift -= 8) {
            out.write((int) (value >>> shift) & 0xff);
        }
    }

    private static long readNumber(byte[] buf, int pos, int width, boolean unsigned) {
        if (width > 8 || pos + width > buf.length) {
            throw new IllegalArgumentException("bad number width " + width);
        }
        long value = 0;
        for (int i = 0; i < width; i++) {
            value = (value << 8) | (buf[pos + i] & 0xff);
        }
        if (!unsigned && width > 0 && width < 8) {
            int shift = 64 - width * 8;
            value = (value << shift) >> shift;
        }
        return value;
    }

    private static int headerWidth(Field field) {
        Class<?> type = field.getType();
        int natural = type == Byte.class ? 1 : type == Short.class ? 2 : type == Integer.class ? 4 : 8;
        return width(natural, field.getAnnotation(TlvHeaderField.class).unsigned());
    }

    private static List<Field> headerFields() {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : TlvAccessHeader.class.getDeclaredFields()) {
            if (field.getAnnotation(TlvHeaderField.class) != null) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                return a.getAnnotation(TlvHeaderField.class).index() - b.getAnnotation(TlvHeaderField.class).index();
            }
        });
        int length = 0;
        for (Field field : fields) {
            length += headerWidth(field);
        }
        if (length != TlvAccessHeader.HEADER_LENGTH) {
            throw new IllegalStateException("header fields add up to " + length + " bytes");
        }
        return fields;
    }
}
