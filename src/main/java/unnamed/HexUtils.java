/*
 * Hex digit helpers plus a scan that turns a code point index within UTF-8 bytes into a UTF-16
 * char offset. utf8ToUtf16Offset walks the bytes once and decodes one sequence per step, counting
 * code points and UTF-16 chars as it goes. It stops at the requested index, at the first malformed
 * sequence or disallowed character, or at the end of input. utf8Offset and hexDigitToInt are plain
 * aliases for utf8ToUtf16Offset and decodeHexDigit.
 */
package unnamed;

public abstract class HexUtils {

    /**
     * Lowercase digits indexed by nibble value, so HEX_DIGITS[11] is 'b'. hexDigits() returns this
     * same array rather than a copy.
     */
    public static final char[] HEX_DIGITS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static final int utf8Offset(byte[] bytes, int find) {
        return utf8ToUtf16Offset(bytes, find);
    }

    public static final int hexDigitToInt(char c) {
        return decodeHexDigit(c);
    }

    /**
     * Returns the number of UTF-16 chars that precede the code point at index {@code find} in the
     * UTF-8 {@code bytes}, or -1 if a malformed sequence or a disallowed character comes first.
     */
    public static final int utf8ToUtf16Offset(byte[] bytes, int find) {
        // byteIndex walks the input, codePointCount counts decoded code points and charCount sums
        // their UTF-16 lengths. The answer is charCount at the moment codePointCount equals find.
        int length = bytes.length;
        int byteIndex = 0;
        int charCount = 0;
        int codePointCount = 0;
        while (byteIndex < length) {
            // Non-negative bytes are ASCII and take the path after this block. Negative bytes
            // begin multi-byte sequences.
            byte b0 = bytes[byteIndex];
            if (b0 < 0) {
                int nextCount;
                // Shifting a signed byte keeps its sign, so b0 >> 5 is -2 exactly when the top
                // three bits are 110. The later branches test 1110 with >> 4 and 11110 with >> 3.
                if (b0 >> 5 == -2) {
                    // Two-byte sequence.
                    int end = byteIndex + 1;
                    // Every failure check first asks whether this sequence is the requested one.
                    // If it is, the chars counted so far are still the answer and the bad bytes
                    // never matter. Otherwise the scan returns -1.
                    if (length <= end) {
                        if (codePointCount == find) {
                            return charCount;
                        }
                        return -1;
                    }
                    byte b1 = bytes[end];
                    // A continuation byte must have the form 10xxxxxx, which is tested by masking
                    // its top two bits.
                    if ((b1 & 0xc0) != 128) {
                        if (codePointCount == find) {
                            return charCount;
                        }
                        return -1;
                    }
                    int codePoint = b1 ^ 0xf80 ^ b0 << 6;
                    // A value below 128 fits in one byte, so a two-byte form of it is rejected as
                    // overlong. The three- and four-byte branches apply 2048 and 65536 the same
                    // way.
                    if (codePoint < 128) {
                        if (codePointCount == find) {
                            return charCount;
                        }
                        return -1;
                    }
                    nextCount = codePointCount + 1;
                    // For bytes 61 C3 A9 ("aé") and find 1, the ASCII path counts 'a' as one char.
                    // This branch then reaches code point 1, U+00E9, and returns 1.
                    if (codePointCount == find) {
                        return charCount;
                    }
                    // The find check above runs before this filter, so a control character at
                    // index find is still accepted. Elsewhere, controls other than LF (10) and CR
                    // (13), the range 127 to 159, and U+FFFD end the scan with -1.
                    if (codePoint != 10 && codePoint != 13 && (codePoint >= 0 && codePoint < 32 || 127 <= codePoint && codePoint < 160) || codePoint == 65533) {
                        return -1;
                    }
                    // A two-byte code point is always below 65536, so this adds 1. The four-byte
                    // branch always adds 2, because it rejects values under 65536.
                    charCount += codePoint < 65536 ? 1 : 2;
                    UnitValue ignored = UnitValue.INSTANCE;
                    byteIndex += 2;
                } else if (b0 >> 4 == -2) {
                    // Three-byte sequence.
                    int end = byteIndex + 2;
                    if (length <= end) {
                        if (codePointCount == find) {
                            return charCount;
                        }
                        return -1;
                    }
                    byte b1 = bytes[byteIndex + 1];
                    if ((b1 & 0xc0) != 128) {
                        if (codePointCount == find) {
                            return charCount;
                        }
                        return -1;
                    }
                    byte b2 = bytes[end];
                    if ((b2 & 0xc0) != 128) {
                        if (codePointCount == find) {
                            return charCount;
                        }
                        return -1;
                    }
                    int codePoint = b2 ^ 0xfffe1f80 ^ b1 << 6 ^ b0 << 12;
                    if (codePoint < 2048) {
                        if (codePointCount == find) {
                            return charCount;
                        }
                        return -1;
                    }
                    // Values 55296 to 57343 are UTF-16 surrogates, which UTF-8 may not encode
                    // directly.
                    if (55296 <= codePoint && codePoint < 57344) {
                        if (codePointCount == find) {
                            return charCount;
                        }
                        return -1;
                    }
                    nextCount = codePointCount + 1;
                    if (codePointCount == find) {
                        return charCount;
                    }
                    if (codePoint != 10 && codePoint != 13 && (codePoint >= 0 && codePoint < 32 || 127 <= codePoint && codePoint < 160) || codePoint == 65533) {
                        return -1;
                    }
                    charCount += codePoint < 65536 ? 1 : 2;
                    UnitValue ignored = UnitValue.INSTANCE;
                    byteIndex += 3;
                } else {
                    // Four-byte sequence.
                    if (b0 >> 3 != -2) {
                        // Reached by a negative byte that matches none of the lead patterns, such
                        // as a lone continuation byte, which makes the input malformed.
                        if (codePointCount == find) {
                            return charCount;
                        }
                        return -1;
                    }
                    int end = byteIndex + 3;
                    if (length <= end) {
                        if (codePointCount == find) {
                            return charCount;
                        }
                        return -1;
                    }
                    byte b1 = bytes[byteIndex + 1];
                    if ((b1 & 0xc0) != 128) {
                        if (codePointCount == find) {
                            return charCount;
                        }
                        return -1;
                    }
                    byte b2 = bytes[byteIndex + 2];
                    if ((b2 & 0xc0) != 128) {
                        if (codePointCount == find) {
                            return charCount;
                        }
                        return -1;
                    }
                    byte b3 = bytes[end];
                    if ((b3 & 0xc0) != 128) {
                        if (codePointCount == find) {
                            return charCount;
                        }
                        return -1;
                    }
                    int codePoint = b3 ^ 0x381f80 ^ b2 << 6 ^ b1 << 12 ^ b0 << 18;
                    // Values above 1114111 (U+10FFFF) lie outside Unicode.
                    if (codePoint > 1114111) {
                        if (codePointCount == find) {
                            return charCount;
                        }
                        return -1;
                    }
                    if (55296 <= codePoint && codePoint < 57344) {
                        if (codePointCount == find) {
                            return charCount;
                        }
                        return -1;
                    }
                    if (codePoint < 65536) {
                        if (codePointCount == find) {
                            return charCount;
                        }
                        return -1;
                    }
                    nextCount = codePointCount + 1;
                    if (codePointCount == find) {
                        return charCount;
                    }
                    if (codePoint != 10 && codePoint != 13 && (codePoint >= 0 && codePoint < 32 || 127 <= codePoint && codePoint < 160) || codePoint == 65533) {
                        return -1;
                    }
                    charCount += codePoint < 65536 ? 1 : 2;
                    UnitValue ignored = UnitValue.INSTANCE;
                    byteIndex += 4;
                }
                // The count advances only after a whole sequence has been accepted and byteIndex
                // has moved past it.
                codePointCount = nextCount;
                continue;
            }
            // Single-byte (ASCII) character, followed by any run of further ASCII bytes.
            int nextCount = codePointCount + 1;
            // The ASCII path checks find once here. The inner loop then consumes further ASCII
            // bytes without returning to the outer loop, and breaks out at the first negative byte
            // or at the end of input.
            if (codePointCount == find) {
                break;
            }
            if (b0 != 10 && b0 != 13 && (b0 >= 0 && b0 < 32 || 127 <= b0 && b0 < 160) || b0 == 65533) {
                return -1;
            }
            charCount += b0 < 65536 ? 1 : 2;
            byteIndex++;
            while (true) {
                // codePointCount catches up with nextCount at the top of each round, so when the
                // loop breaks it covers every byte consumed.
                codePointCount = nextCount;
                if (byteIndex >= length) {
                    break;
                }
                byte b1 = bytes[byteIndex];
                if (b1 < 0) {
                    break;
                }
                byteIndex++;
                nextCount = codePointCount + 1;
                if (codePointCount == find) {
                    return charCount;
                }
                if (b1 != 10 && b1 != 13 && (b1 >= 0 && b1 < 32 || 127 <= b1 && b1 < 160) || b1 == 65533) {
                    return -1;
                }
                charCount += b1 < 65536 ? 1 : 2;
            }
        }
        // Reached when find is at or past the number of code points, or is negative. The result is
        // then the UTF-16 length of the whole input, so an empty array gives 0 for any find.
        return charCount;
    }

    /**
     * Writes {@code byteCount} bytes of the segment's data, starting at {@code offset}, to {@code buffer}.
     */
    public static final void writeSegment(ByteSegment segment, DataBuffer buffer, int offset, int byteCount) {
        // Both arguments are checked for null first, and offset and byteCount pass unchanged to
        // buffer.write.
        Intrinsics.checkNotNullParameter(segment, "<this>");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        buffer.write(segment.getData(), offset, byteCount);
    }

    /**
     * Accepts 0-9, a-f and A-F. ':' and 'g'/'G' are the first chars past each range. For example,
     * 'B' gives 66 - 65 + 10 = 11. Any other char throws IllegalArgumentException.
     */
    public static final int decodeHexDigit(char c) {
        if ('0' <= c && c < ':') {
            return c - 48;
        }
        if ('a' <= c && c < 'g') {
            return c - 97 + 10;
        }
        if ('A' <= c && c < 'G') {
            return c - 65 + 10;
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    public static final char[] hexDigits() {
        return HEX_DIGITS;
    }
}
