package unnamed;

import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class StringUtils {
    /**
     * 压缩字符串，并在压缩后头4个字节为源字符串长度
     */
    public static String encodeWithLengthPrefix(String source) {
        try {
            byte[] length = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(source.length()).array();
            ByteArrayOutputStream out = new ByteArrayOutputStream(source.length());
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(source.getBytes(StringDecoder.decode("")));
            gzip.close();
            out.close();
            byte[] byteArray = new byte[out.toByteArray().length + 4];
            System.arraycopy(length, 0, byteArray, 0, 4);
            System.arraycopy(out.toByteArray(), 0, byteArray, 4, out.toByteArray().length);
            return Base64.encodeToString(byteArray, Base64.URL_SAFE);
        } catch (Exception e) {
            return "";
        }
    }

    public static String stackTraceToString(Throwable exception) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        exception.printStackTrace(printWriter);
        return writer.toString();
    }

    public static File getStorageDirectory() {
        try {
            return (File) Environment.class.getMethod(new String(ByteDecoder.decode(StringDecoder.decode("")))).invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * <p> Checks if a String is whitespace, empty ("") or null.
     * <pre>
     * StringUtils.isBlank(null)      = true
     * StringUtils.isBlank("")        = true
     * StringUtils.isBlank(" ")       = true
     * StringUtils.isBlank("bob")     = false
     * StringUtils.isBlank("  bob  ") = false
     * </pre>
     *
     * @param str the String to check, may be null
     * @return <code>true</code> if the String is null, empty or whitespace
     */
    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if ((Character.isWhitespace(str.charAt(i)) == false)) {
                return false;
            }
        }
        return true;
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean equalsNullSafe(String s1, String s2) {
        return s1 == null ? (s2 == null) : s1.equals(s2);
    }

    public static String getMapValue(Map<String, String> map, String key, String defValue) {
        if (map == null) {
            return defValue;
        }
        String v = map.get(key);
        return v == null ? defValue : v;
    }

    public static String compressToBase64(String input) {
        if (isBlank(input)) {
            return "";
        }
        try {
            ByteArrayInputStream bin = new ByteArrayInputStream(input.getBytes(StringDecoder.decode("")));
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            final int BUFFER = 1024;
            GZIPOutputStream gzip = new GZIPOutputStream(bout);
            int count;
            byte data[] = new byte[BUFFER];
            while ((count = bin.read(data, 0, BUFFER)) != -1) {
                gzip.write(data, 0, count);
            }
            gzip.flush();
            gzip.close();
            byte[] compressed = bout.toByteArray();
            bout.flush();
            bout.close();
            bin.close();
            return new String(Base64.encode(compressed, Base64.NO_WRAP));
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * “可见”ascii码为32-126（含126）
     */
    public static boolean isPrintableAscii(String aString){
        for(byte e:aString.getBytes()){
            if(e<32||e>126){
                return false;
            }
        }
        return true;
    }

    /**
     * 对输入字符串生成摘要
     */
    public static String digestHex(String input) {
        try {
            if (isBlank(input)) {
                return null;
            }
            MessageDigest crypt = MessageDigest.getInstance(StringDecoder.decode(""));

            crypt.update(input.getBytes(StringDecoder.decode("")));
            byte[] messageDigest = crypt.digest();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++) {
                stringBuilder.append(String.format(StringDecoder.decode(""), messageDigest[i]));
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String invokeStaticOrDefault(String key, String defValue) {
        try {
            return (String) Class.forName(StringDecoder.decode(""))
                    .getMethod(StringDecoder.decode(""), String.class, String.class)
                    .invoke(null, key, defValue);
        } catch (Exception ignored) {
            return defValue;
        }
    }
}
