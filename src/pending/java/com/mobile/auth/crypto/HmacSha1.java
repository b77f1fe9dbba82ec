/*
 * Computes 20-byte SHA-1 digests and HMAC-SHA1 tags. digest calls processInput, which copies
 * initialState into state and pads the input with padMessage. It then loads each 64-byte block as
 * sixteen big-endian words into schedule for compressBlock to fold into state, and writeWordBE
 * writes the five state words out. hmacSha1 builds a 64-byte key block, derives the inner and
 * outer pads and calls digest twice on one instance. Every method catches Throwable, passes it to
 * ExceptionProcessor.processException, and returns null, -1 or nothing instead of throwing.
 */
package com.mobile.auth.crypto;

import android.text.TextUtils;
import android.util.Log;

import com.mobile.auth.gatewayauth.ExceptionProcessor;

import java.util.Locale;

// Hand-written SHA-1 digest with an HMAC-SHA1 helper on top.
public class HmacSha1 {
    private static final String LOG_TAG = "g";
    /**
     * Starting chaining values; processInput copies them into state before each message, so every
     * digest begins from the same point.
     */
    private final int[] initialState = new int[]{1732584193, -271733879, -1732584194, 271733878, -1009589776};
    /**
     * Running five-word hash value, updated by compressBlock and read out by digest.
     */
    private int[] state = new int[5];
    /**
     * processInput fills words 0 to 15 from one block and compressBlock derives words 16 to 79.
     */
    private int[] schedule = new int[80];

    private int rotateLeft(int value, int bits) {
        // Circular rotation: rotateLeft(x, 5) moves the top five bits to the bottom, and the
        // unsigned >>> keeps the sign bit from spreading.
        return value >>> 32 - bits | value << bits;
    }

    private int parity(int x, int y, int z) {
        return x ^ y ^ z;
    }

    private int majority(int x, int y, int z) {
        // Each result bit is 1 when at least two of x, y and z have it set.
        return x & (y | z) | y & z;
    }

    private int choose(int x, int y, int z) {
        // Where x has a 1 the bit comes from y, otherwise from z.
        return x & y | ~x & z;
    }

    public static String toHex(byte[] bytes) {
        try {
            StringBuilder builder = new StringBuilder("");
            // Null or empty input gives null rather than an empty string.
            if (bytes == null || bytes.length <= 0) {
                return null;
            } else {
                for (int i = 0; i < bytes.length; ++i) {
                    int value = bytes[i];
                    // Bytes are signed, so -1 becomes 255 before formatting and prints as FF.
                    if (value < 0) {
                        value += 256;
                    }

                    String hex = Integer.toHexString(value).toUpperCase(Locale.CHINA);
                    // Values below 16 give one digit, so a leading 0 keeps two characters per
                    // byte; 10 becomes 0A.
                    if (hex.length() < 2) {
                        builder.append(0);
                    }

                    builder.append(hex);
                }

                return builder.toString();
            }
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
                return null;
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
                return null;
            }
        }
    }

    private int processInput(byte[] input) {
        try {
            int result = -1;
            // Resetting state first lets one instance hash several messages in turn, as hmacSha1
            // does.
            System.arraycopy(this.initialState, 0, this.state, 0, this.initialState.length);
            byte[] padded = this.padMessage(input);
            // padMessage sizes its output to a multiple of 64 bytes, so this division leaves no
            // remainder.
            int blockCount = padded.length / 64;

            for (int block = 0; block < blockCount; ++block) {
                for (int word = 0; word < 16; ++word) {
                    this.schedule[word] = this.readWordBE(padded, block * 64 + word * 4);
                }

                this.compressBlock();
            }

            result = 20;
            return result;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
                return -1;
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
                return -1;
            }
        }
    }

    private int readWordBE(byte[] bytes, int offset) {
        try {
            // Masking with 255 stops negative bytes from sign-extending; bytes 01 02 03 04 give
            // 0x01020304.
            int word = bytes[offset] & 255;
            word <<= 8;
            word |= bytes[offset + 1] & 255;
            word <<= 8;
            word |= bytes[offset + 2] & 255;
            word <<= 8;
            word |= bytes[offset + 3] & 255;
            return word;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
                return -1;
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
                return -1;
            }
        }
    }

    private void compressBlock() {
        try {
            int i;
            for (i = 16; i <= 79; ++i) {
                // Each extra word is the XOR of the words 3, 8, 14 and 16 places back, rotated
                // left by one bit.
                this.schedule[i] = this.rotateLeft(this.schedule[i - 3] ^ this.schedule[i - 8] ^ this.schedule[i - 14] ^ this.schedule[i - 16], 1);
            }

            int[] work = new int[5];

            // Rounds work on a copy, so state keeps its pre-block values until the final addition.
            for (i = 0; i < 5; ++i) {
                work[i] = this.state[i];
            }

            int round;
            int temp;
            // The four groups of twenty rounds differ only in mixing function and added constant;
            // after each round the words shift along, with work[1] rotated by 30 bits into
            // work[2].
            for (round = 0; round <= 19; ++round) {
                temp = this.rotateLeft(work[0], 5) + this.choose(work[1], work[2], work[3]) + work[4] + this.schedule[round] + 1518500249;
                work[4] = work[3];
                work[3] = work[2];
                work[2] = this.rotateLeft(work[1], 30);
                work[1] = work[0];
                work[0] = temp;
            }

            for (round = 20; round <= 39; ++round) {
                temp = this.rotateLeft(work[0], 5) + this.parity(work[1], work[2], work[3]) + work[4] + this.schedule[round] + 1859775393;
                work[4] = work[3];
                work[3] = work[2];
                work[2] = this.rotateLeft(work[1], 30);
                work[1] = work[0];
                work[0] = temp;
            }

            for (round = 40; round <= 59; ++round) {
                temp = this.rotateLeft(work[0], 5) + this.majority(work[1], work[2], work[3]) + work[4] + this.schedule[round] + -1894007588;
                work[4] = work[3];
                work[3] = work[2];
                work[2] = this.rotateLeft(work[1], 30);
                work[1] = work[0];
                work[0] = temp;
            }

            for (round = 60; round <= 79; ++round) {
                temp = this.rotateLeft(work[0], 5) + this.parity(work[1], work[2], work[3]) + work[4] + this.schedule[round] + -899497514;
                work[4] = work[3];
                work[3] = work[2];
                work[2] = this.rotateLeft(work[1], 30);
                work[1] = work[0];
                work[0] = temp;
            }

            for (i = 0; i < 5; ++i) {
                // Adding the block result into state, with int overflow wrapping, chains this
                // block to all earlier ones.
                this.state[i] += work[i];
            }

            for (i = 0; i < this.schedule.length; ++i) {
                this.schedule[i] = 0;
            }
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }

    }

    private void writeWordBE(int word, byte[] out, int offset) {
        try {
            // Most significant byte first, the inverse of readWordBE.
            out[offset] = (byte) (word >>> 24);
            out[offset + 1] = (byte) (word >>> 16);
            out[offset + 2] = (byte) (word >>> 8);
            out[offset + 3] = (byte) word;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }

    }

    public static byte[] hmacSha1(String data, String key) {
        try {
            // An empty or null key is logged and returns null without hashing anything.
            if (TextUtils.isEmpty(key)) {
                Log.i(LOG_TAG, "when getHmacSHA1,the key is null");
                return null;
            } else {
                try {
                    byte[] innerPad = new byte[64];
                    byte[] outerPad = new byte[64];
                    byte[] keyBlock = new byte[64];
                    int keyLength = key.length();
                    HmacSha1 sha1 = new HmacSha1();
                    byte[] buffer;
                    int i;
                    // Keys longer than one block are hashed first
                    if (key.length() > 64) {
                        buffer = sha1.digest(Placement.toBytes(key));
                        // keyLength becomes the digest length, 20, so the key block is zeroed from
                        // there on.
                        keyLength = buffer.length;

                        for (i = 0; i < keyLength; ++i) {
                            keyBlock[i] = buffer[i];
                        }
                    } else {
                        buffer = Placement.toBytes(key);

                        for (i = 0; i < buffer.length; ++i) {
                            keyBlock[i] = buffer[i];
                        }
                    }

                    for (i = keyLength; i < 64; ++i) {
                        keyBlock[i] = 0;
                    }

                    for (i = 0; i < 64; ++i) {
                        // XOR with two different constants derives distinct inner and outer pads
                        // from the one key block.
                        innerPad[i] = (byte) (keyBlock[i] ^ 54);
                        outerPad[i] = (byte) (keyBlock[i] ^ 92);
                    }

                    // Hashes outerPad followed by the hash of innerPad and data; the 20-byte
                    // result can go to toHex for a 40-character string.
                    buffer = sha1.digest(concat(outerPad, sha1.digest(concat(innerPad, Placement.toBytes(data)))));
                    return buffer;
                } catch (Throwable e) {
                    Log.w(LOG_TAG, "getHmacSHA1 error", e);
                    return null;
                }
            }
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
                return null;
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
                return null;
            }
        }
    }

    public byte[] digest(byte[] input) {
        try {
            this.processInput(input);
            byte[] result = new byte[20];

            // Word i fills result bytes 4i to 4i+3, so five words make 20 bytes.
            for (int i = 0; i < this.state.length; ++i) {
                this.writeWordBE(this.state[i], result, i * 4);
            }

            return result;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
                return null;
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
                return null;
            }
        }
    }

    private static byte[] concat(byte[] first, byte[] second) {
        try {
            byte[] result = new byte[first.length + second.length];

            for (int i = 0; i < first.length; ++i) {
                result[i] = first[i];
            }

            for (int j = 0; j < second.length; ++j) {
                result[first.length + j] = second[j];
            }

            return result;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
                return null;
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
                return null;
            }
        }
    }

    // Appends 0x80, zero bytes and the 64-bit big-endian bit length so the size is a multiple of 64
    private byte[] padMessage(byte[] input) {
        try {
            // For 3 bytes, 52 zeros follow the 0x80 and 3+1+52+8 = 64. For 56 bytes the trailer no
            // longer fits, so 63 zeros give 56+1+63+8 = 128. For 60 bytes, 59 zeros also give 128.
            long length = (long) input.length;
            int paddedLength;
            int zeroCount;
            if (input.length % 64 < 56) {
                zeroCount = 55 - input.length % 64;
                paddedLength = (int) (length - (long) ((int) length % 64) + (long) 64);
            } else if (input.length % 64 == 56) {
                zeroCount = 63;
                paddedLength = (int) ((long) ((int) length) + (long) 72);
            } else {
                zeroCount = 119 - input.length % 64;
                paddedLength = (int) (length - (long) ((int) length % 64) + (long) 64 + (long) 64);
            }

            byte[] padded = new byte[paddedLength];
            System.arraycopy(input, 0, padded, 0, (int) length);
            int pos = (int) length;
            padded[pos++] = -128;

            for (int i = 0; i < zeroCount; ++i) {
                padded[pos++] = 0;
            }

            // The trailer holds the length in bits, not bytes, written most significant byte
            // first.
            length *= 8L;
            padded[pos++] = (byte) ((int) (length >> 56));
            padded[pos++] = (byte) ((int) (length >> 48 & 255L));
            padded[pos++] = (byte) ((int) (length >> 40 & 255L));
            padded[pos++] = (byte) ((int) (length >> 32 & 255L));
            padded[pos++] = (byte) ((int) (length >> 24 & 255L));
            padded[pos++] = (byte) ((int) (length >> 16 & 255L));
            padded[pos++] = (byte) ((int) (length >> 8 & 255L));
            padded[pos++] = (byte) ((int) (length & 255L));
            return padded;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
                return null;
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
                return null;
            }
        }
    }
}
